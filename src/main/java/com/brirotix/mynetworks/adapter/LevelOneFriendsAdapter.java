/*
 * Lists first-level friends in a RecyclerView, binding each LevelOneFriends item to a row with its
 * name, id text, photo and a status icon. The status string sets the icon's look when a row is
 * bound, and the icon's click handler maps the status read at tap time to a LevelOneListItemClick
 * callback with the item and its index. The controller later passes the updated item and index to
 * refresh, which stores it in the shared list and rebinds every row.
 */
package com.brirotix.mynetworks.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.brirotix.model.pojo.LevelOneFriends;
import com.brirotix.mynetworks.controller.LevelOneListItemClick;

import java.util.List;

/**
 * @purpose For showing first Level Group List
 */
public class LevelOneFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Needed for drawables, colors and Glide, and must be a HomeActivity for the status "3" tap to
     * work.
     */
    Context context;
    /**
     * Holds only the most recently bound holder and is reassigned on each bind.
     */
    ViewHolder viewHolder;
    List<LevelOneFriends> lstLevelOneFriends;
    /**
     * Target of the icon taps; each callback gets the tapped item and its row index.
     */
    LevelOneListItemClick iController;

    /**
     * The list passed in is stored, not copied, so refresh() changes the
     * caller's list too.
     */
    public LevelOneFriendsAdapter(Context context, LevelOneListItemClick iController, List<LevelOneFriends> lstLevelOneFriends) {
        this.context = context;
        this.lstLevelOneFriends = lstLevelOneFriends;
        this.iController = iController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows come from the same layout as the corporate group list, so both need the same view
        // ids.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_add_friends, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;
        // For example first name "Sam" and last name "Ray" show as "Sam Ray".
        viewHolder.txtDriverName.setText(lstLevelOneFriends.get(position).getFirstName() + " " + lstLevelOneFriends.get(position).getLastName());
        viewHolder.txtDriverID.setText(lstLevelOneFriends.get(position).getRsId());

        // Icon and tint by status: "0" black contact with the unfriend color, "1" friend icon
        // tinted yellow, "2" friend icon tinted blue accent, "3" black contact tinted blue accent.
        // An unmatched status keeps the recycled row's earlier icon, and getStatus must not return
        // null.
        if (lstLevelOneFriends.get(position).getStatus().equals("0")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.contact_black));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.contact_unfriend));
        } else if (lstLevelOneFriends.get(position).getStatus().equals("1")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact_friend));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.yellow));

        } else if (lstLevelOneFriends.get(position).getStatus().equals("2")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact_friend));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent));
        } else if (lstLevelOneFriends.get(position).getStatus().equals("3")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.contact_black));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent));
        }

        // The captured position stays valid because refresh() rebinds all rows through
        // notifyDataSetChanged. "2" accepts the request; "3" casts context to HomeActivity.
        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked when tapped, not when bound: "0" sends a friend request and "1"
                // unfriends, each passing the item and its index.
                if (lstLevelOneFriends.get(position).getStatus().equals("0")) {
                    iController.sendFriendRequest(lstLevelOneFriends.get(position), position);
                } else if (lstLevelOneFriends.get(position).getStatus().equals("1")) {
                    iController.unFriendRequest(lstLevelOneFriends.get(position), position);
                } else if (lstLevelOneFriends.get(position).getStatus().equals("2")) {
                    iController.acceptFriendRequest(lstLevelOneFriends.get(position), position);
                } else if (lstLevelOneFriends.get(position).getStatus().equals("3")) {
                    ((HomeActivity) context).showMessage("Friend request are pending");
                }
            }
        });

        // Loads the photo into the rounded view; one drawable serves as both placeholder and error
        // image.
        Glide.with(context)
                .load(lstLevelOneFriends.get(position).getProfilePic())
                .asBitmap()
                .placeholder(R.drawable.profile_pic_place_holder)
                .error(R.drawable.profile_pic_place_holder)
                .into(viewHolder.ivProfilePic);

    }


    @Override
    public int getItemCount() {
        // Number of rows equals the list size; an empty list shows no rows.
        return lstLevelOneFriends.size();

    }


    /**
     * Caches the row's name, id, icon and photo views from the inflated layout so each bind reuses
     * them.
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
     * Index must lie within the list or List.set throws; for example refresh(item, 0) replaces the
     * first friend, then notifyDataSetChanged rebinds every row so the icon and handler match the
     * new status.
     */
    public void refresh(LevelOneFriends mLevelOneFriends, int mItemPositionForFriendRequest) {
        lstLevelOneFriends.set(mItemPositionForFriendRequest, mLevelOneFriends );
        notifyDataSetChanged();
    }
}
