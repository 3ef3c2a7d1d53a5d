/*
 * Shows one rider's profile, taken from a serialized DataSyncRiders in the intent under
 * AppConstant.RIDER_DETAILS. onCreate hands off to bindViews, which inflates the layout, puts
 * icons on the three header labels, and wires the toolbar views and click listeners. It then calls
 * setUserData to fill in the name, office, phone, ride count and picture. Tapping the phone number
 * opens the dialer with the displayed text, country code included, and the back icon closes the
 * screen.
 */
package com.brirotix.driver.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.home.model.pojo.DataSyncRiders;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.Log;

public class RiderProfileActivity extends BaseActivity implements View.OnClickListener {
    RoundedImageView ivProfilePic;
    TextView txtTitle;
    TextView txtCompanyName;
    TextView txtPhoneNo;
    TextView txtRidesWith;
    ImageView ivBack;

    /**
     * Replaces only the left compound drawable and draws it at its intrinsic size.
     * getCompoundDrawables returns left, top, right, bottom, so indices 1 to 3 keep the existing
     * top, right and bottom drawables.
     */
    public static void setDrawableLeft(TextView tv, int resourceId) {
        Drawable drawable = VectorDrawableCompat.create(tv.getResources(), resourceId, tv.getContext().getTheme());
        Drawable[] old = tv.getCompoundDrawables();
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, old[1], old[2], old[3]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        // Must run before any findViewById, including those in setVectorDrawableTextViewLeft.
        this.setContentView(R.layout.activity_rider_profile);

        setVectorDrawableTextViewLeft();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        txtTitle = toolbar.findViewById(R.id.title);

        txtCompanyName = findViewById(R.id.company_name);
        txtPhoneNo = findViewById(R.id.phone_no);
        txtPhoneNo.setOnClickListener(this);
        txtRidesWith = findViewById(R.id.ride_with);
        ivProfilePic = toolbar.findViewById(R.id.profile_pic);
        ivBack = toolbar.findViewById(R.id.back);
        ivBack.setOnClickListener(this);

        ivProfilePic.setVisibility(View.VISIBLE);
        // Both dimensions are set to the margin40 dimension in pixels by editing the existing
        // layout params in place.
        ivProfilePic.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.margin40);
        ivProfilePic.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.margin40);

        ivBack.setVisibility(View.VISIBLE);

        setSupportActionBar(toolbar);

        setUserData();
    }

    private void setUserData() {
        // Expects the extra to be present, with a rider and its office set; there is no fallback
        // if any of them is null.
        DataSyncRiders mDataSyncRiders = (DataSyncRiders) getIntent().getSerializableExtra(AppConstant.RIDER_DETAILS);

        // trim drops the joining space when one part is empty, so first name "Ann" with an empty
        // last name shows "Ann".
        txtTitle.setText((mDataSyncRiders.getRider().getFirstName() + " " + mDataSyncRiders.getRider().getLastName()).trim());
        txtCompanyName.setText(mDataSyncRiders.getRider().getOffice().getName());
        // The country code string is prefixed here, so the dialer later receives the full number
        // straight from this view's text.
        txtPhoneNo.setText(getString(R.string.countryCode) + mDataSyncRiders.getRider().getMobile());
        Log.e(TAG, "Ridecount: " + mDataSyncRiders.getRideCount());
        // When the count is null the text is just "0"; otherwise it is the count followed by the
        // times string, so 3 gives "3" plus that string.
        txtRidesWith.setText(mDataSyncRiders.getRideCount() == null ? "0" : mDataSyncRiders.getRideCount() + getString(R.string.times));
        Log.e(TAG, "Rider profile url: " + mDataSyncRiders.getRider().getProfilePic());
        // The placeholder shows while loading and also when the picture fails to load.
        Glide.with(getActivity())
                .load(mDataSyncRiders.getRider().getProfilePic())
                .asBitmap()
                .placeholder(R.drawable.profile_pic_place_holder)
                .error(R.drawable.profile_pic_place_holder)
                .into(ivProfilePic);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_no:
                openDialerPad(txtPhoneNo.getText().toString());
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void setVectorDrawableTextViewLeft() {
        TextView header_company_Text = findViewById(R.id.header_company);
        TextView header_phone_no_Text = findViewById(R.id.header_phone_no);
        TextView header_ride_Text = findViewById(R.id.header_ride);
        setDrawableLeft(header_company_Text, R.drawable.company);
        setDrawableLeft(header_phone_no_Text, R.drawable.phone);
        setDrawableLeft(header_ride_Text, R.drawable.ride);
    }
}
