/*
 * Lists hotspots by name for a RecyclerView. When a current location is known, each row also shows
 * the distance to that hotspot in kilometres. Taps on any part of a row send its position to a
 * HotSpotItemClick. refresh swaps the list and the location together and redraws.
 */
package com.brirotix.planmyride.adapter;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirotix.R;
import com.brirotix.model.pojo.HotspotRider;
import com.brirotix.planmyride.controller.HotSpotItemClick;

import java.text.DecimalFormat;
import java.util.List;

public class HotSpotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<HotspotRider> mHotspotRiderResponse;
    HotSpotItemClick iController;
    Location mLocation;
    /**
     * Holds the most recently bound holder, overwritten on each bind.
     */
    ViewHolder genericHolder;

    public HotSpotListAdapter(Context context, List<HotspotRider> hotspotRiderResponse, HotSpotItemClick controller, Location location) {
        this.context = context;
        this.mHotspotRiderResponse = hotspotRiderResponse;
        this.iController = controller;
        mLocation = location;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_hot_spot_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        genericHolder = (ViewHolder) holder;
        genericHolder.txtHotSpotName.setText(mHotspotRiderResponse.get(position).getName());
        // With no location the distance view is hidden, since there is nothing to measure from.
        if (mLocation != null) {
            Location locHotSpot = new Location("");
            // The hotspot's location list holds longitude at index 0 and latitude at index 1.
            locHotSpot.setLatitude(mHotspotRiderResponse.get(position).getLocation().get(1));
            locHotSpot.setLongitude(mHotspotRiderResponse.get(position).getLocation().get(0));
            // distanceTo gives metres, so dividing by 1000 gives kilometres. For example, 2345 m
            // becomes 2.345, which the "##.#" format shows as "2.3" followed by the km suffix.
            Float distanceInKm = mLocation.distanceTo(locHotSpot) / 1000;
            genericHolder.txtKm.setText(new DecimalFormat("##.#").format(distanceInKm) + context.getString(R.string.km));
            genericHolder.txtKm.setVisibility(View.VISIBLE);
        } else
            genericHolder.txtKm.setVisibility(View.GONE);
        // The row, the distance and the name all report the same position, which is captured when
        // the row is bound.
        genericHolder.laParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iController.itemClick(position);
            }
        });
        genericHolder.txtKm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iController.itemClick(position);
            }
        });
        genericHolder.txtHotSpotName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iController.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed in must not be null, because its size is the row count.
        return mHotspotRiderResponse.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtHotSpotName, txtKm;
        RelativeLayout laParent;

        public ViewHolder(View itemView) {
            super(itemView);
            txtHotSpotName = itemView.findViewById(R.id.hotspot_name);
            txtKm = itemView.findViewById(R.id.km);
            laParent = itemView.findViewById(R.id.layout_parent);
        }
    }

    /**
     * Replaces both the list and the reference location, then redraws every row.
     */
    public void refresh(List<HotspotRider> mHotspotResponse, Location mLocation) {
        this.mHotspotRiderResponse = mHotspotResponse;
        this.mLocation = mLocation;
        notifyDataSetChanged();
    }
}
