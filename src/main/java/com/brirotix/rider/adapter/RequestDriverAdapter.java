/*
 * Lists drivers under sticky group headers through the StickyRecyclerHeadersAdapter contract. Each
 * row shows a name and picture; a tap on the request text calls requestClick and a tap on the row
 * calls nameClick, both with the Driver at that position. The header library asks getHeaderId for
 * each position to decide grouping, then binds a header from the item at a position of that group,
 * showing the group name and, when present, the hot-spot distance.
 */
package com.brirotix.rider.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirotix.R;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.model.pojo.Driver;
import com.brirotix.rider.controller.HotSpotDriverListItemClick;
import com.brirotix.utils.Log;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class RequestDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {
    Context context;
    List<Driver> lstDrivers;
    GenericViewHolder viewHolder;
    HotSpotDriverListItemClick iHotSpotDriverListItemClick;
    String TAG = "RequestDriverAdapter";

    public RequestDriverAdapter(Context context, List<Driver> lstDrivers, HotSpotDriverListItemClick hotSpotDriverListItemClick) {
        this.context = context;
        this.lstDrivers = lstDrivers;
        iHotSpotDriverListItemClick = hotSpotDriverListItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_request_hotspot_driver, parent, false);
        return new GenericViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder builds only GenericViewHolder, so the cast matches; the field keeps
        // the latest holder only.
        viewHolder = (GenericViewHolder) holder;
        viewHolder.txtRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Driver is fetched when the tap happens, using the position captured when the
                // row was bound.
                iHotSpotDriverListItemClick.requestClick(getItem(position));
            }
        });
        viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iHotSpotDriverListItemClick.nameClick(getItem(position));
            }
        });

        viewHolder.txtDriverName.setText(getItem(position).getFirstName() + " " + getItem(position).getLastName());
        Glide.with(context).load(getItem(position).getProfilePic())
                .asBitmap().placeholder(R.drawable.profile_pic_place_holder).error(R.drawable.profile_pic_place_holder)
                .into(viewHolder.ivProfilePic);
    }


    @Override
    public int getItemCount() {
        return lstDrivers.size();
    }

    public Driver getItem(int position) {
        return lstDrivers.get(position);
    }

    /**
     * The header id is the hashCode of the driver's group, so drivers whose groups are equal get
     * the same id.
     */
    @Override
    public long getHeaderId(int position) {
        Log.e(TAG,"getTag"+lstDrivers.get(position).getGroup());
        return lstDrivers.get(position).getGroup().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_request_driver_header, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The header text comes from whichever item in the group the library passes the position
        // of.
        headerHolder.txtTitleHeader.setText(getItem(position).getGroupName());
        // Distance is shown only when non-null; setting GONE otherwise keeps a recycled header
        // from showing an earlier group's distance.
        if(getItem(position).getHotSpotDistance()!=null) {
            headerHolder.txtKm.setText(getItem(position).getHotSpotDistance());
            headerHolder.txtKm.setVisibility(View.VISIBLE);
        }
        else {
            headerHolder.txtKm.setVisibility(View.GONE);
        }

    }

    /**
     * Holds the title and distance views of the group header layout.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitleHeader;
        TextView txtKm;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitleHeader = itemView.findViewById(R.id.request_driver_header);
            txtKm= itemView.findViewById(R.id.km);
        }
    }

    /**
     * Holds the row views; rlParent and txtRequest carry separate click targets.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivProfilePic;
        TextView txtDriverName;
        RelativeLayout rlParent;
        TextView txtRequest;

        public GenericViewHolder(View itemView) {
            super(itemView);
            txtDriverName = itemView.findViewById(R.id.driver_profile_name);
            rlParent = itemView.findViewById(R.id.layout_parent);
            txtRequest = itemView.findViewById(R.id.request);
            ivProfilePic = itemView.findViewById(R.id.rider_profile_image);
        }
    }
}
