/*
 * Shows corporate group members in a RecyclerView, one row per CorporateGroup with a name, an id
 * text, a profile photo and a status icon. onBindViewHolder reads each item's status string to
 * pick the icon and tint. The icon's click handler reads the status again at tap time to choose
 * which CorporateGroupListItemClick callback gets the item and its index. After the item changes,
 * the controller hands it back through refresh with that same index, which writes it into the list
 * and rebinds every row.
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
import com.brirotix.model.pojo.CorporateGroup;
import com.brirotix.mynetworks.controller.CorporateGroupListItemClick;

import java.util.List;

/**
 * @purpose For showing Corporate Group List
 */
public class CorporateGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to load icon drawables and tint colors, to start Glide, and cast to HomeActivity for
     * the pending message.
     */
    Context context;
    /**
     * Overwritten on every bind with the holder just bound; the click handlers use the captured
     * position and the list, not this field.
     */
    ViewHolder viewHolder;
    /**
     * Held by reference, so refresh writes into the caller's list; getItemCount needs it non-null.
     */
    List<CorporateGroup> lstCorporateGroup;
    CorporateGroupListItemClick iController;


    public CorporateGroupAdapter(Context context, CorporateGroupListItemClick iController, List<CorporateGroup> lstCorporateGroup) {
        this.context = context;
        this.lstCorporateGroup = lstCorporateGroup;
        this.iController = iController;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; attachToRoot false applies the parent's layout params
        // but leaves adding the view to RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_add_friends, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        viewHolder = (ViewHolder) holder;

        // Name is first and last name joined by one space, for example "Ann" and "Lee" give "Ann
        // Lee".
        viewHolder.txtDriverName.setText(lstCorporateGroup.get(position).getFirstName() + " " + lstCorporateGroup.get(position).getLastName());
        viewHolder.txtDriverID.setText(lstCorporateGroup.get(position).getRsId());

        // Status picks icon and tint: "0" black contact in the unfriend color, "1" friend icon in
        // yellow, "2" friend icon in blue accent, "3" black contact in blue accent. Any other
        // status leaves the icon and tint the recycled row had before, and a null status throws
        // NullPointerException.
        if (lstCorporateGroup.get(position).getStatus().equals("0")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.contact_black));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.contact_unfriend));
        } else if (lstCorporateGroup.get(position).getStatus().equals("1")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact_friend));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
        } else if (lstCorporateGroup.get(position).getStatus().equals("2")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact_friend));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent));
        } else if (lstCorporateGroup.get(position).getStatus().equals("3")) {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.contact_black));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent));
        }

        // position is fixed when the row is bound. refresh() rebinds every row, so the handler
        // sees the current index after an update. Status "2" accepts the request, and status
        // "3" needs context to be a HomeActivity.
        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Status is read again at tap time, so a change already written by refresh picks
                // the matching callback: "0" sends a request and "1" removes the friend.
                if (lstCorporateGroup.get(position).getStatus().equals("0")) {
                    iController.sendFriendRequest(lstCorporateGroup.get(position), position);
                } else if (lstCorporateGroup.get(position).getStatus().equals("1")) {
                    iController.unFriendRequest(lstCorporateGroup.get(position), position);
                } else if (lstCorporateGroup.get(position).getStatus().equals("2")) {
                    iController.acceptFriendRequest(lstCorporateGroup.get(position), position);
                } else if (lstCorporateGroup.get(position).getStatus().equals("3")) {
                    ((HomeActivity) context).showMessage("Friend request are pending");
                }
            }
        });

        viewHolder.ivProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The same placeholder shows while the photo loads and if loading fails; asBitmap decodes
        // it as a still image.
        Glide.with(context)
                .load(lstCorporateGroup.get(position).getProfilePic())
                .asBitmap()
                .placeholder(R.drawable.profile_pic_place_holder)
                .error(R.drawable.profile_pic_place_holder)
                .into(viewHolder.ivProfilePic);

    }

    @Override
    public int getItemCount() {
        return lstCorporateGroup.size();

    }

    /**
     * Finds the four row views once per inflated row so binding does not search the layout again;
     * rider_profile_image must be a RoundedImageView.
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
     * Replaces the item at the given index and rebinds all rows, for example refresh(updated, 2)
     * swaps the third entry and its icon then follows the new status. An index outside the list
     * makes List.set throw IndexOutOfBoundsException.
     */
    public void refresh(CorporateGroup mCorporateGroup, int mItemPositionForFriendRequest) {
        lstCorporateGroup.set(mItemPositionForFriendRequest, mCorporateGroup);
        notifyDataSetChanged();
    }


}
