/*
 * Binds a list of DriverCompleteData rows into a RecyclerView. Each row shows the rider's name,
 * id, amount and profile picture, plus two tappable icons: a friend icon whose image and tint come
 * from the friend status, and a verify icon chosen by the verify status. Taps on either icon go to
 * the IDriveCompleteListItemClick controller with the row's data and position, and the controller
 * decides what request to make. The two refresh methods either swap in a new list or replace one
 * entry, then redraw every row.
 */
package com.brirotix.driver.adapter;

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
import com.brirotix.driver.activity.DriveCompleteActivity;
import com.brirotix.driver.controller.IDriveCompleteListItemClick;
import com.brirotix.model.data.DriverCompleteData;
import com.brirotix.utils.Log;

import java.util.List;

public class RecommendAndAddFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context context;
    /**
     * The caller's list reference is kept as is, so the single-item refresh writes straight into
     * the caller's list through set().
     */
    List<DriverCompleteData> lstRider;
    ViewHolder viewHolder;
    /**
     * Receives every icon tap as a callback carrying the row's data and position.
     */
    IDriveCompleteListItemClick iController;

    public RecommendAndAddFriendsAdapter(Context context, List<DriverCompleteData> lstRider, IDriveCompleteListItemClick iController) {
        this.context = context;
        this.lstRider = lstRider;
        this.iController = iController;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the row view itself, while the
        // parent still supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_recommend_and_add_friends, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        viewHolder = (ViewHolder) holder;

        // Trimming removes the joining space when a part is empty, e.g. first name "A" and an
        // empty last name gives "A " and shows "A".
        viewHolder.txtRiderName.setText((lstRider.get(position).getFirstName() + " " + lstRider.get(position).getLastName()).trim());
        viewHolder.txtRSID.setText(lstRider.get(position).getRsId());
        // The amount is shown after the currency-symbol string resource.
        viewHolder.txtAmount.setText(context.getString(R.string.rupee_symbol_with_space) + lstRider.get(position).getAmount());
            // Glide shows the placeholder while the picture loads and shows it again if the load
            // fails.
            Glide.with(context)
                    .load(lstRider.get(position).getProfilePic())
                    .asBitmap()
                    .placeholder(R.drawable.profile_pic_place_holder)
                    .error(R.drawable.profile_pic_place_holder)
                    .into(viewHolder.ivProfilePic);

        // This flag is static and applies to the whole app, so it is switched on only for the
        // friend-icon lookups below and switched off right after them.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        //Set appropriate add icon
        if (lstRider.get(position).getFriendStatus() == 0)
        {
            // Status 0 gets the contact icon with the unfriend tint, 1 the friend icon in yellow,
            // 2 the friend icon in blue and 3 the contact icon in blue; any other value leaves
            // ivAdd as it was.
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.contact_black));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.contact_unfriend));
        }
        else if (lstRider.get(position).getFriendStatus() == 1)
        {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact_friend));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
        }
        else if (lstRider.get(position).getFriendStatus() == 2)
        {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact_friend));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent));
        }
        else if (lstRider.get(position).getFriendStatus() == 3)
        {
            viewHolder.ivAdd.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.contact_black));
            viewHolder.ivAdd.setColorFilter(ContextCompat.getColor(context, R.color.blue_accent));
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);

        //Set appropriate verify icon
        Log.e("Verify status", "" + lstRider.get(position).getVerifyStatus());
        Log.e("Friend status", "" + lstRider.get(position).getFriendStatus());

        // Verify status 0 shows the small thumbs-up and 1 the yellow one; other values leave
        // ivVerify unchanged.
        if (lstRider.get(position).getVerifyStatus() == 0)
        {
            viewHolder.ivVerify.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.thumbs_up_small));
        }
        else if (lstRider.get(position).getVerifyStatus() == 1)
        {
            viewHolder.ivVerify.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.thumbs_up_yellow));
        }

        // The status is read again at tap time, so a row updated through refresh dispatches
        // according to its new status.
        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Status 0 sends a request, 1 unfriends and 2 accepts; 3 only shows a message,
                // which requires the context to be a DriveCompleteActivity.
                if (lstRider.get(position).getFriendStatus() == 0)//Send friend request
                {
                    iController.sendFriendRequest(lstRider.get(position), position);
                }
                else if (lstRider.get(position).getFriendStatus() == 1)//Unfriend
                {
                    iController.unFriendRequest(lstRider.get(position), position);
                }
                else if (lstRider.get(position).getFriendStatus() == 2)//Accept Friend request
                {
                    iController.acceptFriendRequest(lstRider.get(position), position);
                }
                else if (lstRider.get(position).getFriendStatus() == 3)//Friend request pending
                {
                    ((DriveCompleteActivity)context).showMessage("Friend request are pending");
                }
            }
        });

        viewHolder.ivVerify.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Verify taps are forwarded whatever the current verify status, and the controller
                // chooses between verifying and un-verifying.
                iController.riderVerify(lstRider.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return lstRider.size();
    }

    /**
     * Caches the row's child views once per holder; ivVerify is the view with id like.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView txtRiderName, txtRSID, txtAmount;
        RoundedImageView ivProfilePic;
        ImageView ivAdd, ivVerify;

        public ViewHolder(View itemView)
        {
            super(itemView);

            txtRiderName = itemView.findViewById(R.id.rider_name);
            txtRSID = itemView.findViewById(R.id.rider_id);
            txtAmount = itemView.findViewById(R.id.amount);
            ivProfilePic = itemView.findViewById(R.id.rider_profile_image);
            ivAdd = itemView.findViewById(R.id.add);
            ivVerify = itemView.findViewById(R.id.like);
        }
    }

    public void refresh(List<DriverCompleteData> riderDetails)
    {
        // Replaces the backing list reference and redraws all rows.
        lstRider = riderDetails;
        notifyDataSetChanged();
    }

    public void refresh(DriverCompleteData mDriverCompleteData, int mItemPositionForFriendRequest)
    {
        // The position must be inside the current list, otherwise set() throws; every row is
        // redrawn, not just this one.
        lstRider.set(mItemPositionForFriendRequest, mDriverCompleteData);
        notifyDataSetChanged();
    }
}
