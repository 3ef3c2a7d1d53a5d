/*
 * Lists riders with name, id, profile picture and an icon whose drawable and tint encode
 * friendStatus. Taps on the icon are routed by that same status to the RideCompleteListItemClick
 * controller: 0 sends a request, 1 unfriends, 2 accepts, 3 shows a pending message. After the
 * controller acts it can call refresh with the updated rider and the position it was given, which
 * swaps the element and redraws. The list passed to the constructor is stored by reference, so the
 * caller and adapter share it.
 */
package com.brirotix.rider.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirotix.R;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.model.data.DriverCompleteData;
import com.brirotix.rider.activity.RideCompleteActivity;
import com.brirotix.rider.controller.RideCompleteListItemClick;

import java.util.List;

public class AddFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<DriverCompleteData> lstDataSyncRiders;
    /**
     * Holds only the holder bound most recently; each bind overwrites it.
     */
    ViewHolder viewHolder;
    RideCompleteListItemClick iController;

    public AddFriendsAdapter(Context context, List<DriverCompleteData> lstDataSyncRiders, RideCompleteListItemClick iController) {
        this.context = context;
        this.lstDataSyncRiders = lstDataSyncRiders;
        this.iController = iController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_add_friends, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so this cast matches.
        viewHolder = (ViewHolder) holder;
        viewHolder.txtRiderName.setText(lstDataSyncRiders.get(position).getFirstName() + " " + lstDataSyncRiders.get(position).getLastName());
        viewHolder.txtRiderID.setText(lstDataSyncRiders.get(position).getRsId());
        // AppCompat vector loading from resources is switched on just while the status icons are
        // fetched and switched off again after the status checks.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Status 0 gives the contact icon in the unfriend colour, 1 the friend icon in yellow, 2
        // the friend icon in blue accent, 3 the contact icon in blue accent. Any other value sets
        // nothing, so a recycled row keeps its previous icon and tint.
        if (lstDataSyncRiders.get(position).getFriendStatus() == 0) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.contact_black));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.contact_unfriend));
        } else if (lstDataSyncRiders.get(position).getFriendStatus() == 1) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact_friend));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
        } else if (lstDataSyncRiders.get(position).getFriendStatus() == 2) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact_friend));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent));
        } else if (lstDataSyncRiders.get(position).getFriendStatus() == 3) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.contact_black));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent));
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);
        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item and its status are read when the tap happens, using the position
                // captured at bind; the controller gets both so it can later pass that index back
                // to refresh.
                if (lstDataSyncRiders.get(position).getFriendStatus() == 0) {
                    iController.sendFriendRequest(lstDataSyncRiders.get(position), position);
                } else if (lstDataSyncRiders.get(position).getFriendStatus() == 1) {
                    iController.unFriendRequest(lstDataSyncRiders.get(position), position);
                } else if (lstDataSyncRiders.get(position).getFriendStatus() == 2) {
                    iController.acceptFriendRequest(lstDataSyncRiders.get(position), position);
                } else if (lstDataSyncRiders.get(position).getFriendStatus() == 3) {
                    ((RideCompleteActivity) context).showMessage("Friend request are pending");
                }
            }
        });
        // Glide loads the picture as a bitmap, showing the placeholder while loading and again if
        // loading fails.
        Glide.with(context).load(lstDataSyncRiders.get(position).getProfilePic())
                .asBitmap().placeholder(R.drawable.profile_pic_place_holder).error(R.drawable.profile_pic_place_holder)
                .into(viewHolder.ivProfilePic);
    }


    @Override
    public int getItemCount() {
        return lstDataSyncRiders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivProfilePic;
        TextView txtRiderName;
        ImageView ivAdd;
        TextView txtRiderID;

        public ViewHolder(View itemView) {
            super(itemView);
            txtRiderName = itemView.findViewById(R.id.driver_profile_name);
            txtRiderID = itemView.findViewById(R.id.driver_id);
            ivAdd = itemView.findViewById(R.id.add);
            ivProfilePic = itemView.findViewById(R.id.rider_profile_image);
        }
    }


    /**
     * Replaces the element at the index and redraws every row; an index outside 0..size-1 makes
     * List.set throw.
     */
    public void refresh(DriverCompleteData mRiderForFriendRequest, int mItemPositionForFriendRequest) {
        lstDataSyncRiders.set(mItemPositionForFriendRequest, mRiderForFriendRequest);
        notifyDataSetChanged();

    }
}
