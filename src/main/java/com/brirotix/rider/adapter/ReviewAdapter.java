/*
 * Feeds a RecyclerView with one row per driver review from the list given to the constructor. The
 * adapter keeps that list by reference and never changes it. Each holder is inflated once from the
 * reviews layout. Binding fills in the reviewer's name, the review text, a formatted time and a
 * profile picture loaded with Glide.
 */
package com.brirotix.rider.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirotix.R;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.rider.model.pojo.DriverProfileReviews;
import com.brirotix.utils.DateTimeUtils;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Used only as the Glide context for profile pictures; row inflation uses the parent view's
     * context instead.
     */
    Context context;
    List<DriverProfileReviews> lstDriverProfileReviews;
    /**
     * Holds whichever row holder was bound last; every bind overwrites it.
     */
    ViewHolder viewHolder;
    public ReviewAdapter(Context context, List<DriverProfileReviews> lstDriverProfileReviews){
        this.context = context;
        this.lstDriverProfileReviews = lstDriverProfileReviews;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.inflate_reviews, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.viewHolder = (ViewHolder) viewHolder;
        // First and last name are joined with a single space between them.
        this.viewHolder.txtDriverName.setText(lstDriverProfileReviews.get(position).getReviewer().getFirstName()+" " + lstDriverProfileReviews.get(position).getReviewer().getLastName());
        this.viewHolder.txtReview.setText(lstDriverProfileReviews.get(position).getReview());
        // The raw review time is passed through the shared date formatter before it is shown.
        this.viewHolder.txtReviewTime.setText(DateTimeUtils.getInstance().cvtReviewDateFormat(lstDriverProfileReviews.get(position).getTime()));
        // The same placeholder drawable shows while the picture loads and when the load fails, so
        // a failed load looks the same as one still in progress.
        Glide.with(context).load(lstDriverProfileReviews.get(position).getReviewer().getProfilePic()).asBitmap()
                .placeholder(R.drawable.profile_pic_place_holder)
                .error(R.drawable.profile_pic_place_holder)
                .into(this.viewHolder.ivProfilePic);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size, so outside changes to that list
        // show up only after a notify call.
        return lstDriverProfileReviews.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding a recycled row does
     * not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtDriverName,txtReview,txtReviewTime;
        RoundedImageView ivProfilePic;
        public ViewHolder(View itemView) {
            super(itemView);
            txtDriverName = itemView.findViewById(R.id.driver_profile_name);
            txtReview = itemView.findViewById(R.id.driver_profile_review);
            txtReviewTime = itemView.findViewById(R.id.review_time);
            ivProfilePic = itemView.findViewById(R.id.rider_profile_image);
        }
    }
}
