/*
 * Lists the riders of a drive for pickup, one row per DataSyncRiders, with picture, name and
 * landmark. Tapping a row opens RiderProfileActivity with that rider serialized in the intent. The
 * call icon opens the dialer through the hosting DriveCompleteActivity. The push-location and
 * cancel icons forward the rider and its position to IPickupLocationListClick, and both are shown
 * only while the rider is not started. refresh replaces the whole list and rebinds.
 */
package com.brirotix.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirotix.R;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.driver.activity.DriveCompleteActivity;
import com.brirotix.driver.activity.RiderProfileActivity;
import com.brirotix.driver.controller.IPickupLocationListClick;
import com.brirotix.home.model.pojo.DataSyncRiders;
import com.brirotix.utils.AppConstant;

import java.io.Serializable;
import java.util.List;

public class PickUpLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<DataSyncRiders> lstRiders;
    /**
     * Holds whichever holder was bound last and is overwritten on every bind.
     */
    private ViewHolder viewHolder;
    IPickupLocationListClick iPickupLocationListClick;
    public PickUpLocationAdapter(Context mContext, List<DataSyncRiders> mRiders,IPickupLocationListClick iPickupLocationListClick) {
        this.context = mContext;
        this.iPickupLocationListClick=iPickupLocationListClick;
        this.lstRiders = mRiders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_pick_up_locations, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;

        viewHolder.lyParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built at tap time from the item at the captured position, so it
                // carries whatever rider the current list holds there.
                Intent iRiderProfile = new Intent(context, RiderProfileActivity.class);
                Bundle bundle = new Bundle();
                // The rider must be Serializable for this cast; RiderProfileActivity reads it back
                // under the same RIDER_DETAILS key.
                bundle.putSerializable(AppConstant.RIDER_DETAILS, (Serializable) lstRiders.get(position));
                iRiderProfile.putExtras(bundle);
                context.startActivity(iRiderProfile);
            }
        });

        // Visibility is set in both branches because recycled holders keep the previous row's
        // state; a started rider has both the cancel and push-location icons hidden.
        if(lstRiders.get(position).getIsStarted()) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);

            viewHolder.ivCancelRider.setVisibility(View.GONE);
            viewHolder.ivPushLocation.setVisibility(View.GONE);
        }
        else {
            viewHolder.ivCancelRider.setVisibility(View.VISIBLE);
            viewHolder.ivPushLocation.setVisibility(View.VISIBLE);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);
        }

        // The adapter's context must be a DriveCompleteActivity, otherwise the cast fails on tap.
        // The number dialed is the country code string followed by the rider's mobile.
        viewHolder.ivCallRider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DriveCompleteActivity)context).openDialerPad(context.getString(R.string.countryCode)+lstRiders.get(position).getRider().getMobile());
            }
        });

        // The placeholder covers both loading and a failed load.
        Glide.with(context)
                .load(lstRiders.get(position).getRider().getProfilePic())
                .asBitmap()
                .placeholder(R.drawable.profile_pic_place_holder)
                .error(R.drawable.profile_pic_place_holder)
                .into(viewHolder.ivProfilePic);

        // trim removes the joining space when one name part is empty.
        viewHolder.txtRiderName.setText((lstRiders.get(position).getRider().getFirstName()+" "+lstRiders.get(position).getRider().getLastName()).trim());
        // The landmark is prefixed with the landMark label string.
        viewHolder.txtLandmark.setText(context.getString(R.string.landMark)+lstRiders.get(position).getLandMark());

        viewHolder.ivPushLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the rider together with its bind-time index.
                iPickupLocationListClick.sendLocation(lstRiders.get(position),position);
            }
        });

        viewHolder.ivCancelRider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iPickupLocationListClick.cancelRider(lstRiders.get(position),position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lstRiders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtRiderName;
        ImageView ivCancelRider;
        TextView txtPickupPoint;
        TextView txtLandmark;
        ImageView ivCallRider;
        ImageView ivPushLocation;
        RelativeLayout lyParent;
        RoundedImageView ivProfilePic;

        public ViewHolder(View itemView) {
            super(itemView);
            txtRiderName = itemView.findViewById(R.id.rider_name);
            ivCancelRider = itemView.findViewById(R.id.cancel);
            txtPickupPoint = itemView.findViewById(R.id.rider_picup_point);
            txtLandmark = itemView.findViewById(R.id.rider_landmark);
            ivCallRider = itemView.findViewById(R.id.call);
            ivPushLocation = itemView.findViewById(R.id.push_location);
            lyParent = itemView.findViewById(R.id.layout_parent);
            ivProfilePic=itemView.findViewById(R.id.rider_profile_image);
        }
    }

    /**
     * Replaces the list reference and rebinds every row, after which row listeners read from the
     * new list.
     */
    public void refresh(List<DataSyncRiders> riders) {
        this.lstRiders=riders;
        notifyDataSetChanged();
    }
}
