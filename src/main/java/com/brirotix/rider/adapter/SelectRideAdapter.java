/*
 * Shows drivers offering rides as rows grouped under sticky headers, through the timehop
 * sticky-headers library's StickyRecyclerHeadersAdapter. Every row uses the same layout and
 * holder, whatever its view type. The library asks getHeaderId for each position and draws one
 * header for each run of adjacent rows that share an id; the header's title comes from that row's
 * group number. Row taps and request taps go to the ISelectRide callback by position, and
 * refreshList swaps in the whole list.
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
import com.brirotix.rider.controller.ISelectRide;
import com.brirotix.rider.model.pojo.FriendsAbstract;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.Log;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class SelectRideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    Context context;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    List<FriendsAbstract> lstDrivers;
    /**
     * Points at the row holder bound last; every bind overwrites it.
     */
    GenericViewHolder viewHolder;
    ISelectRide iISelectRide;
    CommonUtils mCommonUtils = CommonUtils.getInstance();
    /**
     * Log tag used by the header-id logging below.
     */
    String TAG = "SelectRideAdapter";
    public SelectRideAdapter(Context context, List<FriendsAbstract> lstDrivers, ISelectRide iISelectRide) {
        this.context = context;
        this.lstDrivers = lstDrivers;
        this.iISelectRide = iISelectRide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_select_ride, viewGroup, false);
        return new GenericViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        this.viewHolder = (GenericViewHolder) viewHolder;
        // Both listeners capture the bound position, so the callback receives the index into
        // lstDrivers as it was when this row was bound.
        this.viewHolder.txtRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iISelectRide.requestClick(position);
            }
        });
        // Tapping anywhere on the row's parent layout reports a name click, while the request text
        // on its own reports a request click.
        this.viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iISelectRide.nameClick(position);
            }
        });
        this.viewHolder.txtDriverName.setText(getItem(position).getDriver().getFirstName()+" "+getItem(position).getDriver().getLastName());
        // The location line shows the route's via text, not its endpoints.
        this.viewHolder.txtLocation.setText(getItem(position).getRoute().getRouteVia());
        Glide.with(context).load(getItem(position).getDriver().getProfilePic()).asBitmap()
                .placeholder(R.drawable.profile_pic_place_holder)
                .error(R.drawable.profile_pic_place_holder)
                .into(this.viewHolder.ivProfilePic);
    }

    /**
     * Indexes the list directly, so an out-of-range position throws IndexOutOfBoundsException, as
     * List.get does.
     */
    public FriendsAbstract getItem(int position) {
        return lstDrivers.get(position);
    }

    private boolean isPositionHeader(int position) {
        return position == 0 || position == 5;
    }

    @Override
    public long getHeaderId(int position) {
        Log.e(TAG,"getTag"+lstDrivers.get(position).getGroup());
        // Rows with equal group values map to equal ids, so consecutive drivers of one group share
        // a single header. The list must therefore be ordered by group for each group to get
        // exactly one header.
        return lstDrivers.get(position).getGroup().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Header views come from their own layout and holder, separate from the row holders.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_request_driver_header, parent, false);
        return new HeaderViewHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The title is set only when the check on the group's string form passes; otherwise the
        // header text is left as it was.
        if(mCommonUtils.isNullCheck(String.valueOf(getItem(position).getGroup()))) {
            // Groups 1 to 4 map to fixed titles; for example, a row whose group is 2 gets the
            // header "Office Group". Any other value falls to the default case and leaves the text
            // untouched.
            switch (getItem(position).getGroup()) {
                case 1:
                    headerHolder.txtTitleHeader.setText("Friends");
                    break;
                case 2:
                    headerHolder.txtTitleHeader.setText("Office Group");
                    break;
                case 3:
                    headerHolder.txtTitleHeader.setText("Level 1");
                    break;
                case 4:
                    headerHolder.txtTitleHeader.setText("Public");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return lstDrivers.size();
    }
    class GenericViewHolder extends RecyclerView.ViewHolder{
        TextView txtDriverName,txtLocation,txtRequest;
        RelativeLayout rlParent;
        RoundedImageView ivProfilePic;
        public GenericViewHolder(View itemView) {
            super(itemView);
            txtDriverName = itemView.findViewById(R.id.name);
            rlParent = itemView.findViewById(R.id.layout_parent);
            txtLocation = itemView.findViewById(R.id.location);
            txtRequest = itemView.findViewById(R.id.request);
            ivProfilePic = itemView.findViewById(R.id.rider_profile_image);
        }
    }
    /**
     * Keeps the new list by reference and redraws every row. Because header ids are read from the
     * list, the new list also decides the grouping.
     */
    public void refreshList(List<FriendsAbstract> lstDrivers) {
        this.lstDrivers = lstDrivers;
        notifyDataSetChanged();
    }
    class HeaderViewHolder extends RecyclerView.ViewHolder{
        /**
         * The header's only view: the group title set in onBindHeaderViewHolder.
         */
        TextView txtTitleHeader;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitleHeader = itemView.findViewById(R.id.request_driver_header);
        }
    }
}
