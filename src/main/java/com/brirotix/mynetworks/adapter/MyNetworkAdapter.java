/*
 * Shows the user's friends in a RecyclerView, one row per AllFriends item with name, id text,
 * photo and a status icon. Binding turns the status string into an icon and tint, and the icon's
 * click handler turns the status read at tap time into a ListItemClick callback carrying the item
 * and its index. Two entry points change the data: refresh replaces one item at an index,
 * refreshList swaps in a whole new list, and both rebind every row.
 */
package com.brirotix.mynetworks.adapter;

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
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.pojo.AllFriends;
import com.brirotix.mynetworks.controller.ListItemClick;

import java.util.List;

/**
 * @purpose for showing Friends List
 */

public class MyNetworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for drawables, colors and Glide, and cast to HomeActivity when a pending request is
     * tapped.
     */
    Context context;
    /**
     * Reassigned to the current holder on each bind, so it only ever points at the last row bound.
     */
    ViewHolder viewHolder;
    ListItemClick iController;
    /**
     * Starts as the constructor's list and is replaced by refreshList; refresh writes into
     * whichever list is current.
     */
    List<AllFriends> lstAllFriends;

    public MyNetworkAdapter(Context context, ListItemClick iController, List<AllFriends> lstAllFriends) {
        this.context = context;
        this.lstAllFriends = lstAllFriends;
        this.iController = iController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses its own row layout, which must hold the same four view ids as the other lists.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_my_networks, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        viewHolder = (ViewHolder) holder;
        // Shows first and last name with one space between, for example "Lee" and "Chan" become
        // "Lee Chan".
        viewHolder.txtDriverName.setText(lstAllFriends.get(position).getFirstName() + " " + lstAllFriends.get(position).getLastName());
        viewHolder.txtDriverID.setText(lstAllFriends.get(position).getRsId());

        // Turns on the global AppCompat vector-from-resources flag only while the status icons are
        // loaded, and the call after the status checks turns it off again.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // "0" black contact in unfriend color, "1" friend icon in yellow, "2" friend icon in blue
        // accent, "3" black contact in blue accent. A status outside these leaves the recycled
        // row's earlier icon and tint, and a null status throws.
        if (lstAllFriends.get(position).getStatus().equals("0")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.contact_black));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.contact_unfriend));
        } else if (lstAllFriends.get(position).getStatus().equals("1")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact_friend));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
        } else if (lstAllFriends.get(position).getStatus().equals("2")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact_friend));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent));
        } else if (lstAllFriends.get(position).getStatus().equals("3")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.contact_black));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent));
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);

        // Status "2" accepts the request, as in the other two lists. "3"
        // needs context to be a HomeActivity. The captured position stays current because both
        // refresh methods rebind every row.
        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read when tapped, so an update written by refresh is honored: "0"
                // sends a friend request and "1" unfriends.
                if (lstAllFriends.get(position).getStatus().equals("0")) {
                    iController.sendFriendRequest(lstAllFriends.get(position), position);
                } else if (lstAllFriends.get(position).getStatus().equals("1")) {
                    iController.unFriendRequest(lstAllFriends.get(position), position);
                } else if (lstAllFriends.get(position).getStatus().equals("2")) {
                    iController.acceptFriendRequest(lstAllFriends.get(position), position);
                }else if (lstAllFriends.get(position).getStatus().equals("3")) {
                    ((HomeActivity) context).showMessage("Friend request are pending");
                }

            }
        });

        // Photo loads as a bitmap, with the same drawable shown while loading and on failure.
        Glide.with(context)
                .load(lstAllFriends.get(position).getProfilePic())
                .asBitmap()
                .placeholder(R.drawable.profile_pic_place_holder)
                .error(R.drawable.profile_pic_place_holder)
                .into(viewHolder.ivProfilePic);


    }


    @Override
    public int getItemCount() {
        // Row count follows whichever list refreshList last set.
        return lstAllFriends.size();
    }

    /**
     * Looks up the name, id, icon and photo views once per row, so rebinding only sets their
     * contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtDriverName, txtDriverID;
        ImageView ivAdd;
        RoundedImageView ivProfilePic;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDriverName = itemView.findViewById(R.id.driver_profile_name);
            txtDriverID = itemView.findViewById(R.id.driver_id);
            ivAdd = itemView.findViewById(R.id.add);
            ivProfilePic = itemView.findViewById(R.id.rider_profile_image);

        }


    }

    /**
     * Writes the item back at the index the controller got from the tap, then rebinds all rows;
     * for example refresh(updated, 4) changes the fifth row. An out-of-range index makes List.set
     * throw.
     */
    public void refresh(AllFriends mAllFriends, int mItemPositionForFriendRequest) {
        lstAllFriends.set(mItemPositionForFriendRequest, mAllFriends);
        notifyDataSetChanged();
    }

    /**
     * Swaps the reference rather than copying, so later changes to the passed list show on the
     * next rebind and later refresh calls write into it.
     */
    public void refreshList(List<AllFriends> lstAllFriends) {
        this.lstAllFriends = lstAllFriends;
        notifyDataSetChanged();
    }
}
