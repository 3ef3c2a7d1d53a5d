/*
 * Profile and route summary screen hosted by HomeActivity, filled entirely from values cached in
 * SharedPref. onCreateView binds views and click listeners, then calls setUserData, which parses
 * the stored primary route JSON with LoganSquare and, when a route exists, switches the layout to
 * route mode and fills ride counts, the home-to-office path and the secondary-route controls.
 * onResume shows or hides the active-ride button from the stored ride status. onClick launches the
 * profile, route and driver-search activities through getActivity().startActivityForResult, so
 * results go to the host's onActivityResult and reach this fragment's onActivityResult only if the
 * host passes them on.
 */
package com.brirotix.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brirotix.R;
import com.brirotix.addroute.activity.NewRouteActivity;
import com.brirotix.application.BaseFragment;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.pojo.PrimaryRoutes;
import com.brirotix.model.pojo.SecondaryRoutes;
import com.brirotix.profile.activity.ProfileActivity;
import com.brirotix.rider.activity.RequestDriverActivity;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;
import com.brirotix.utils.SpannableUtils;

import java.io.IOException;
import java.util.List;

public class LocationFragment extends BaseFragment implements View.OnClickListener {

    View rootView;

    RoundedImageView ivProfilePic;
    ImageView ivEditProfile;
    private TextView txtMobileNo;
    FloatingActionButton fabPlanMyRide;
    LinearLayout llHomeRoute;
    TextView txtLarAddress;
    TextView txtOfficeAddress;
    TextView txtRidePath;
    FloatingActionButton fabOfficeToHomeSearch;
    private TextView txtRSID;
    private TextView txtName;
    private TextView txtDriveCount;
    private TextView txtRideCount;
    private TextView txtOfficelocation;
    private ImageView ivLarToOfficeEdit;

    /**
     * Both lists stay null until parsed: mPrimaryRoute is set in setUserData, and mSecondaryRoute
     * only in setSecondaryRoute when the secondary-route flag is true, so the ride_edit2 add/edit
     * choice in onClick depends on those earlier calls.
     */
    List<PrimaryRoutes> mPrimaryRoute;
    List<SecondaryRoutes> mSecondaryRoute;
    SpannableUtils mSpannableUtils = SpannableUtils.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_location, container, false);
        // set onClick listener
        rootView.findViewById(R.id.plan_my_ride).setOnClickListener(this);
        llHomeRoute = rootView.findViewById(R.id.home_route);
        fabOfficeToHomeSearch = rootView.findViewById(R.id.office_to_home_search);
        fabOfficeToHomeSearch.setOnClickListener(this);
        rootView.findViewById(R.id.edit_profile).setOnClickListener(this);
        rootView.findViewById(R.id.ride_edit).setOnClickListener(this);
        rootView.findViewById(R.id.set_lar).setOnClickListener(this);

        // Find  View
        txtRidePath = rootView.findViewById(R.id.ride_path);
        ivProfilePic = rootView.findViewById(R.id.profile_image);
        txtMobileNo = rootView.findViewById(R.id.setting_mobile_no);
        txtRSID = rootView.findViewById(R.id.setting_company_name);
        txtName = rootView.findViewById(R.id.setting_profile_name);
        txtOfficelocation = rootView.findViewById(R.id.office_address);
        txtDriveCount = rootView.findViewById(R.id.drive_count);
        txtRideCount = rootView.findViewById(R.id.ride_count);
        ivLarToOfficeEdit = rootView.findViewById(R.id.ride_edit2);
        rootView.findViewById(R.id.active_ride).setOnClickListener(this);
        // Set user Details to view
        setUserData();

        return rootView;

    }

    public void setUserData() {

        try {
            Log.e(TAG, "Primary Route: " + SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.primaryRoute)));
            // A malformed stored value throws IOException, which is caught so the default no-route
            // layout stays and the profile fields below are still filled.
            mPrimaryRoute = LoganSquare.parseList(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.primaryRoute)), PrimaryRoutes.class);
            // if Primary route not null then display routes data
            if (CommonUtils.getInstance().isNullCheck(mPrimaryRoute)) {
                setPrimaryRouteLayout();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // set user details
        try {
            // Builds the shown number as the country code string followed by the trimmed stored
            // number; the try keeps a missing number, where trim() would throw on null, from
            // stopping the rest of setUserData.
            txtMobileNo.setText(getString(R.string.countryCode) + SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.mobileNumber)).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtRSID.setText(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rsid)).trim());
        txtName.setText(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.fullName)).trim());
        txtOfficelocation.setText(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.officeAddress)).trim());

        // Glide.with(this) ties the request to this fragment's lifecycle, and the bitmap is set on
        // ivProfilePic only when loading finishes, so the picture may appear after the text
        // fields.
        Glide.with(this)
                .load(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.profilePicUrl)))//set image url
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ivProfilePic.setImageBitmap(resource);
                    }
                });

    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, so the button follows rideStatus changes made
        // elsewhere, such as the reset done by MyFirebaseMessagingService for screen codes 6, 7
        // and 16.
        super.onResume();
        //call showHideActiveRideButton
        showOrHideActiveRideButton();
    }

    /**
     * Decide :: Show active ride button or not
     */
    public void showOrHideActiveRideButton() {

        // getString throws IllegalStateException when the fragment is not attached to an activity;
        // catching it leaves the button as it was.
        try {
            String rideStatus = SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideStatus));
            if (rideStatus == null) {
                rootView.findViewById(R.id.active_ride).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.active_ride).setVisibility(View.VISIBLE);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The primary route runs from the home (larName) to the office (officeName), which the same
     * sync stores; PrimaryRoutes itself carries only its id and polyline.
     */
    private void setRidePath() {
        // Clearing first keeps repeated calls from appending a second path; with stored names
        // "home" and "office" the text reads "From HOME to OFFICE", both names upper-cased and
        // coloured blue through SpannableUtils.
        txtRidePath.setText("");
        txtRidePath.append("From ");
        txtRidePath.append(mSpannableUtils.changeStringColor(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.larName)).toUpperCase(), R.color.blue, getActivity(), true));
        txtRidePath.append(" to ");
        txtRidePath.append(mSpannableUtils.changeStringColor(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.officeName)).toUpperCase(), R.color.blue, getActivity(), true));
    }


    /**
     * On click function
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_profile:
                //Navigate to ProfileActivity
                Intent iProfileIntent = new Intent(getActivity(), ProfileActivity.class);
                iProfileIntent.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.LOCATION_FRAGMENT);
                getActivity().startActivityForResult(iProfileIntent, AppConstant.PROFILE_ACTIVITY_REQUEST_CODE);
                break;
            case R.id.set_lar:
                if (!CommonUtils.getInstance().isNullCheck(mPrimaryRoute)) {
                    // if primary route is not present then navigate to
                    // RouteActivity to add new primary route
                    Intent iRouteActivity = new Intent(getActivity(), NewRouteActivity.class);
                    iRouteActivity.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.LOCATION_FRAGMENT);
                    iRouteActivity.putExtra(AppConstant.FOR, AppConstant.ADD);
                    getActivity().startActivityForResult(iRouteActivity, AppConstant.ADD_PRIMARRY_ROUTE_ACTIVITY_REQUEST_CODE);
                } else
                    showMessage("HOME already added");
                break;
            case R.id.plan_my_ride:
                //navigate to plan my ride screen
                ((HomeActivity) getActivity()).navigatePlanMyRideActivity();
                break;
            case R.id.office_to_home_search:
                // navigate to RequestDriverActivity
                try {
                    Intent iRequestDriverActivity = new Intent(getActivity(), RequestDriverActivity.class);
                    Bundle mBundle = new Bundle();
                    // The secondary routes are read again from SharedPref rather than taken from
                    // mSecondaryRoute, and only the first route's id is passed, tagged with
                    // HOME_TO_OFFICE_SEARCH; this button is made visible only when the
                    // secondary-route flag is set.
                    List<SecondaryRoutes> secondaryRoutes = LoganSquare.parseList(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.secondaryRoute)), SecondaryRoutes.class);
                    Log.e(TAG, "Route Id: " + secondaryRoutes.get(0).get_id());
                    mBundle.putString(AppConstant.SEARCH_ROUTE_ID, secondaryRoutes.get(0).get_id());
                    mBundle.putString(AppConstant.FOR, AppConstant.HOME_TO_OFFICE_SEARCH);
                    iRequestDriverActivity.putExtras(mBundle);
                    getActivity().startActivityForResult(iRequestDriverActivity, AppConstant.REQUEST_DRIVER_ACTIVITY_REQUEST_CODE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ride_edit:
                //Navigate to NewRouteActivity to edit the primary route
                Intent iPrimarryRouteEdit = new Intent(getActivity(), NewRouteActivity.class);
                iPrimarryRouteEdit.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.LOCATION_FRAGMENT);
                iPrimarryRouteEdit.putExtra(AppConstant.FOR, AppConstant.EDIT);
                getActivity().startActivityForResult(iPrimarryRouteEdit, AppConstant.ADD_PRIMARRY_ROUTE_ACTIVITY_REQUEST_CODE);
                break;
            case R.id.ride_edit2:
                //Navigate to NewRouteActivity
                Intent iSecondaryRouteEdit = new Intent(getActivity(), NewRouteActivity.class);
                iSecondaryRouteEdit.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.LOCATION_FRAGMENT);
                // A parsed secondary route opens the editor in EDIT_SECONDARY_ROUTE mode,
                // otherwise in ADD_SECONDARY_ROUTE mode; both share one request code, so the
                // result handler cannot tell them apart by code alone.
                if (CommonUtils.getInstance().isNullCheck(mSecondaryRoute)) {
                    iSecondaryRouteEdit.putExtra(AppConstant.FOR, AppConstant.EDIT_SECONDARY_ROUTE);
                } else {
                    iSecondaryRouteEdit.putExtra(AppConstant.FOR, AppConstant.ADD_SECONDARY_ROUTE);
                }

                getActivity().startActivityForResult(iSecondaryRouteEdit, AppConstant.ADD_SECONDARY_ROUTE_ACTIVITY_REQUEST_CODE);
                break;
            case R.id.active_ride:
                // if ride status is not null then nevigate to respective actiity
                ((HomeActivity) getActivity()).navigateRespectiveScreen();
                break;
        }
    }

    /**
     * Switches the card from the set-home prompt to route mode, then fills counts, path and
     * secondary-route controls; setUserData calls this only when a primary route was parsed.
     */
    private void setPrimaryRouteLayout() {

        llHomeRoute.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.set_lar_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.view1).setVisibility(View.GONE);
        rootView.findViewById(R.id.office).setVisibility(View.GONE);
        rootView.findViewById(R.id.office_address).setVisibility(View.GONE);

        setRideCount();
        setRidePath();
        setSecondaryRoute();
    }

    private void setSecondaryRoute() {

        try {
            // The stored boolean flag, not the presence of stored JSON, decides between edit and
            // add mode, and mSecondaryRoute keeps its earlier value when the flag is false.
            if (SharedPref.getInstance().getBooleanValue(getActivity(), getString(R.string.isSecondaryRouteadded))) {
                mSecondaryRoute = LoganSquare.parseList(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.secondaryRoute)), SecondaryRoutes.class);
                // AppCompat's vector-from-resources setting is global; it is turned on only in
                // this branch before the edit icon is loaded and turned off again after the
                // if/else.
                AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
                ivLarToOfficeEdit.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_mode_edit_black_24dp));

                // show search route button
                fabOfficeToHomeSearch.setVisibility(View.VISIBLE);

            } else {
                //if secondary route is not present then add vector drawable
                ((ImageView) rootView.findViewById(R.id.ride_edit2)).setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_add_white_24dp));
                // hide search route button
                fabOfficeToHomeSearch.setVisibility(View.GONE);

            }
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);

            // Attached only here, so ride_edit2 gets its click handling from this class only once
            // a primary route is displayed.
            rootView.findViewById(R.id.ride_edit2).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRideCount() {
        // set ride Count

        try {

            // A stored value of -1, or any exception while reading, is shown as 0; otherwise the
            // value is read a second time for display, so a stored 12 shows "12".
            if (SharedPref.getInstance().getIntValue(getActivity(), getString(R.string.userTotalRides)) != -1)
                txtRideCount.setText(Integer.toString(SharedPref.getInstance().getIntValue(getActivity(), getString(R.string.userTotalRides))));
            else
                txtRideCount.setText("0");
        } catch (Exception e) {
            e.printStackTrace();
            txtRideCount.setText("0");
        }

        // set drive count
        try {

            if (SharedPref.getInstance().getIntValue(getActivity(), getString(R.string.userTotalDrives)) != -1)
                txtDriveCount.setText(Integer.toString(SharedPref.getInstance().getIntValue(getActivity(), getString(R.string.userTotalDrives))));
            else
                txtDriveCount.setText("0");
        } catch (Exception e) {
            e.printStackTrace();
            txtDriveCount.setText("0");
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: request code: " + requestCode);
        // Only a RESULT_OK from the profile screen is handled, and only the mobile number is
        // refreshed; name, RSID, office address and picture stay as shown until setUserData runs
        // again.
        if (requestCode == AppConstant.PROFILE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                txtMobileNo.setText(getString(R.string.countryCode) + SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.mobileNumber)).trim());
            }
        }
    }
}
