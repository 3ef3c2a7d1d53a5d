/*
 * Lists the user's friends with name, id, profile picture and an action icon, reusing the
 * add-friends row layout. Status is a string: the icon's tint separates "0" from every other
 * value, and a tap on the icon routes "0" to sendFriendRequest, "1" to unFriendRequest and "3" to
 * a pending message on HomeActivity. The controller can call refresh with the updated entry and
 * its position to swap it into the shared list and redraw.
 */
package com.brirotix.rider.adapter;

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
import com.brirotix.model.pojo.MyFriends;
import com.brirotix.mynetworks.controller.MyFriendsListItemClick;

import java.util.List;

public class MyFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<MyFriends> lstMyFriends;
    ViewHolder viewHolder;
    MyFriendsListItemClick iController;

    public MyFriendsAdapter(Context context, MyFriendsListItemClick iController, List<MyFriends> lstMyFriends) {
        this.context = context;
        this.lstMyFriends = lstMyFriends;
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
        // Holders all come from onCreateViewHolder, so the cast matches; the field keeps only the
        // latest one.
        viewHolder = (ViewHolder) holder;
        viewHolder.txtDriverName.setText(lstMyFriends.get(position).getFirstName() + " " + lstMyFriends.get(position).getLastName());
        viewHolder.txtDriverID.setText(lstMyFriends.get(position).getRsId());
        // Only the tint changes here and the drawable is whatever the layout supplies; every
        // status other than "0", including "3", gets yellow.
        if (lstMyFriends.get(position).getStatus().equals("0")) {
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.contact_unfriend));
        } else {
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
        }

        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read at tap time from the position captured at bind; "2" and any value
                // not listed fall through with no action.
                if (lstMyFriends.get(position).getStatus().equals("0")) {
                    iController.sendFriendRequest(lstMyFriends.get(position), position);
                } else if (lstMyFriends.get(position).getStatus().equals("1")) {
                    iController.unFriendRequest(lstMyFriends.get(position), position);
                } else if(lstMyFriends.get(position).getStatus().equals("3")){
                    ((HomeActivity) context).showMessage("Friend request are pending");
                }
            }
        });
        // Bitmap load with the placeholder used both while loading and on error.
        Glide.with(context).load(lstMyFriends.get(position).getProfilePic())
                .asBitmap().placeholder(R.drawable.profile_pic_place_holder).error(R.drawable.profile_pic_place_holder)
                .into(viewHolder.ivProfilePic);
    }


    @Override
    public int getItemCount() {
        return lstMyFriends.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivProfilePic;
        TextView txtDriverName;
        ImageView ivAdd;
        TextView txtDriverID;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDriverName = itemView.findViewById(R.id.driver_profile_name);
            txtDriverID = itemView.findViewById(R.id.driver_id);
            ivAdd = itemView.findViewById(R.id.add);
            ivProfilePic = itemView.findViewById(R.id.rider_profile_image);
        }
    }


    /**
     * Swaps the element at the index and redraws all rows; the index must lie in 0..size-1 or
     * List.set throws.
     */
    public void refresh(MyFriends mMyFriendsForFriendRequest, int mItemPositionForFriendRequest) {
        lstMyFriends.set(mItemPositionForFriendRequest, mMyFriendsForFriendRequest);
        notifyDataSetChanged();

    }
}
