package com.brirotix.planmyride.adapter;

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
import com.brirotix.model.data.OneHourData;
import com.brirotix.rider.controller.ISelectRide;

import java.util.List;

/**
 * Shows available drivers for a RecyclerView: name, route, and profile picture. Tapping Request
 * calls requestClick on the ISelectRide, and tapping elsewhere on the row calls nameClick; both
 * pass the row position. refreshList swaps in a new list of OneHourData and redraws all rows.
 */
public class PlanMyRideListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<OneHourData> mlstDriverData;
    ISelectRide iISelectRide;
    /**
     * Holds the most recently bound holder, reassigned on every bind.
     */
    ViewHolder viewHolder;

    public PlanMyRideListViewAdapter(Context context, List<OneHourData> mlstDriverData, ISelectRide iISelectRide) {
        this.context = context;
        this.mlstDriverData = mlstDriverData;
        this.iISelectRide = iISelectRide;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_select_ride, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;
        // The name shown is first name, a space, then last name.
        viewHolder.txtDriverName.setText(getItem(position).getDriver().getFirstName() + " " + getItem(position).getDriver().getLastName());
        viewHolder.txtLocation.setText(getItem(position).getRoute().getRouteVia());
        viewHolder.txtDriverName.setText(getItem(position).getDriver().getFirstName() + " " + getItem(position).getDriver().getLastName());
        // Glide loads the profile picture as a bitmap. It shows the placeholder while loading and
        // also when the load fails.
        Glide.with(context)
                .load(getItem(position).getDriver().getProfilePic())
                .asBitmap()
                .placeholder(R.drawable.profile_pic_place_holder)
                .error(R.drawable.profile_pic_place_holder)
                .into(viewHolder.ivProfilePic);

        // Only the Request view triggers requestClick. The row container triggers nameClick.
        viewHolder.txtRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iISelectRide.requestClick(position);
            }
        });
        viewHolder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iISelectRide.nameClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the list's size, so the list must not be null.
        return mlstDriverData.size();
    }

    /**
     * Reads the list directly, so a position outside the list throws, as List.get does.
     */
    public OneHourData getItem(int position) {
        return mlstDriverData.get(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDriverName, txtRequest, txtLocation;
        RelativeLayout rlParent;
        RoundedImageView ivProfilePic;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDriverName = itemView.findViewById(R.id.name);
            txtLocation = itemView.findViewById(R.id.location);
            rlParent = itemView.findViewById(R.id.layout_parent);
            txtRequest = itemView.findViewById(R.id.request);
            ivProfilePic = itemView.findViewById(R.id.rider_profile_image);
        }
    }

    /**
     * Replaces the list and redraws every row. No per-item change is reported.
     */
    public void refreshList(List<OneHourData> mlstDriverData) {
        this.mlstDriverData = mlstDriverData;
        PlanMyRideListViewAdapter.this.notifyDataSetChanged();

    }
}
