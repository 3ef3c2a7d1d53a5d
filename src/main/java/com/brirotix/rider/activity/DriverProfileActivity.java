/*
 * Shows a driver's profile and ride details loaded from the server, and lets the rider either ask
 * to join that ride or start a journey, depending on which screen opened it. The opening screen is
 * read from an intent extra and kept in flagFromWhichActivity. That flag decides which control is
 * visible, whether a join request is marked as a hotspot, whether the one-hour start check
 * applies, and what the switch does. Each request is enqueued through RetroFitUtils with its own
 * flag (0 profile, 1 join, 2 start journey), and the ResponseListener callbacks branch on that
 * flag. Ride state is shared through the SharedPref rideStatus value. A null value means no active
 * ride, and the success paths write it before returning RESULT_OK with START_JOURNEY to the
 * caller.
 */
package com.brirotix.rider.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.model.MessageModel;
import com.brirotix.model.request.DriverDelayRequest;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.adapter.ReviewAdapter;
import com.brirotix.rider.bottomsheet.RequestDriverBottomSheetDialogFragment;
import com.brirotix.rider.model.request.RiderJoinRideRequest;
import com.brirotix.rider.model.response.DriverProfileResponseModel;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DateTimeUtils;
import com.brirotix.utils.DialogUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Acts as the click listener for the request button and back arrow, the change listener for the
 * start-journey switch, and the receiver of every network reply this screen sends.
 */
public class DriverProfileActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResponseListener {
    RecyclerView rvReviews;
    TextView txtRecommendCount;
    TextView txtRideVia;
    TextView txtWayPoints;
    TextView txtPickupPoint;
    TextView txtPickupTime;
    TextView txtNoOfSeats;
    TextView txtCarModel;
    TextView txtCarNo;
    TextView mRequestDriver;
    TextView txtReviewsCount;
    SwitchCompat swtStartJourney;
    DriverProfileResponseModel mDriverProfileResponseModel;
    ReviewAdapter mReviewsAdapter;
    /**
     * Stays 0 when no known caller extra is found; 1 means home, 2 select ride, 3 plan my ride, 4
     * the request-driver bottom sheet.
     */
    int flagFromWhichActivity = 0;
    String mRouteId;
    String mDriverId;
    String mRideId;
    /**
     * Filled only for the plan-my-ride caller, where landMarkDialog needs it for the one-hour
     * start check.
     */
    String mDriveStartTime;
    RoundedImageView ivProfilePic;
    TextView txtTitle;
    TextView txtRSID;
    ImageView ivBack;
    // create ApiService instance using retrofit object
    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

    /**
     * Replaces only the left compound drawable. The top, right and bottom drawables are kept from
     * getCompoundDrawables indices 1 to 3, and the vector is built with the view's own theme.
     */
    public void setDrawableLeft(TextView textView, int drawableResId) {
        Drawable drawable = VectorDrawableCompat.create(textView.getResources(), drawableResId, textView.getContext().getTheme());
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_profile);
        // Must run after setContentView, because every findViewById call in bindViews needs the
        // inflated layout.
        bindViews();
    }

    /**
     * Bind all views used in this class
     */
    private void bindViews() {
        setVectorDrawableTextViewLeft();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        txtTitle = toolbar.findViewById(R.id.title);
        txtRSID = toolbar.findViewById(R.id.sub_title);
        ivBack = toolbar.findViewById(R.id.back);
        // The title also gets this listener, but onClick has no case for its id, so tapping the
        // title does nothing.
        txtTitle.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        setSupportActionBar(toolbar);
        rvReviews = findViewById(R.id.recycler_View);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvReviews.setLayoutManager(mLayoutManager);
        txtRecommendCount = findViewById(R.id.ride_recoment_count);
        txtRideVia = findViewById(R.id.ride_via);
        txtWayPoints = findViewById(R.id.ride_way_points);
        txtPickupPoint = findViewById(R.id.ride_pickup);
        txtPickupTime = findViewById(R.id.ride_pickup_time);
        txtNoOfSeats = findViewById(R.id.ride_no_of_seats);
        txtCarModel = findViewById(R.id.ride_car_model);
        txtCarNo = findViewById(R.id.ride_car_number);
        txtReviewsCount = findViewById(R.id.header_edit);
        mRequestDriver = findViewById(R.id.request_driver);
        swtStartJourney = findViewById(R.id.ride_start_journey);
        mRequestDriver.setOnClickListener(this);
        swtStartJourney.setOnCheckedChangeListener(this);
        ivProfilePic = toolbar.findViewById(R.id.dp);
        ivProfilePic.setVisibility(View.VISIBLE);
        // If the extra is missing or matches none of the four callers, the flag stays 0, no
        // profile is requested and both controls keep their layout visibility.
        if (getIntent() != null && getIntent().hasExtra(AppConstant.FROM_ACTIVITY)) {
            // From home the rider already has a ride, so the start-journey switch replaces the
            // request button and flag 1 makes the switch call the start API.
            if (getIntent().getStringExtra(AppConstant.FROM_ACTIVITY).equals(AppConstant.HOME_ACTIVITY)) {
                mRequestDriver.setVisibility(View.GONE);
                swtStartJourney.setVisibility(View.VISIBLE);
                flagFromWhichActivity = 1;
                mRouteId = getIntent().getStringExtra(AppConstant.ROUTE_ID);
                mRideId = getIntent().getStringExtra(AppConstant.RIDE_ID);
                mDriverId = getIntent().getStringExtra(AppConstant.DRIVER_ID);
                callDriverProfileAPI();
            } else if (getIntent().getStringExtra(AppConstant.FROM_ACTIVITY).equals(AppConstant.SELECT_RIDE_FRAGMENT)) {
                mRequestDriver.setVisibility(View.VISIBLE);
                swtStartJourney.setVisibility(View.GONE);
                flagFromWhichActivity = 2;
                mRouteId = getIntent().getStringExtra(AppConstant.ROUTE_ID);
                mRideId = getIntent().getStringExtra(AppConstant.RIDE_ID);
                mDriverId = getIntent().getStringExtra(AppConstant.DRIVER_ID);
                Log.e(TAG, "mRouteId: " + mRouteId + " mRideId: " + mRideId + " mDriverId: " + mDriverId);
                callDriverProfileAPI();
            } else if (getIntent().getStringExtra(AppConstant.FROM_ACTIVITY).equals(AppConstant.PLAN_MY_RIDE_FRAGMENT)) {
                mRequestDriver.setVisibility(View.VISIBLE);
                swtStartJourney.setVisibility(View.GONE);
                flagFromWhichActivity = 3;
                mRouteId = getIntent().getStringExtra(AppConstant.ROUTE_ID);
                mRideId = getIntent().getStringExtra(AppConstant.RIDE_ID);
                mDriverId = getIntent().getStringExtra(AppConstant.DRIVER_ID);
                // Only this caller passes a drive start time, which the one-hour rule for flag 3
                // checks before the landmark dialog opens.
                mDriveStartTime = getIntent().getStringExtra(AppConstant.DRIVE_START_TIME);
                Log.e(TAG, "mRouteId: " + mRouteId + " mRideId: " + mRideId + " mDriverId: " + mDriverId + " mDriveStartTime: " + mDriveStartTime);
                callDriverProfileAPI();
            } else if (getIntent().getStringExtra(AppConstant.FROM_ACTIVITY).equals(AppConstant.REQUEST_DRIVER_BS_FRAGMENT)) {
                mRequestDriver.setVisibility(View.VISIBLE);
                swtStartJourney.setVisibility(View.GONE);
                flagFromWhichActivity = 4;
                mRouteId = getIntent().getStringExtra(AppConstant.ROUTE_ID);
                mRideId = getIntent().getStringExtra(AppConstant.RIDE_ID);
                mDriverId = getIntent().getStringExtra(AppConstant.DRIVER_ID);
                Log.e(TAG, "mRouteId: " + mRouteId + " mRideId: " + mRideId + " mDriverId: " + mDriverId);
                callDriverProfileAPI();
            }
        }
    }


    private void callDriverProfileAPI() {
        // Without a network nothing is sent and no progress bar is shown. The catch dismisses the
        // bar because a request that failed to enqueue produces no callback to do it.
        if (checkNetWork()) {
            showProgressbar();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The auth header is the header format string filled with the stored token. The
                // reply comes back with flag 0 and is parsed in onSuccess.
                Call<ResponseBody> call = apiService.driverProfile(String.format(getString(R.string.header),
                        SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mRideId,
                        mRouteId, mDriverId);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }


    /**
     * Drawable left with textview which is used in this class
     */
    private void setVectorDrawableTextViewLeft() {
        TextView header_route = findViewById(R.id.header_route);
        TextView header_location = findViewById(R.id.header_location);
        TextView header_time = findViewById(R.id.header_time);
        TextView header_seat = findViewById(R.id.header_seat);
        TextView header_info = findViewById(R.id.header_info);
        TextView header_edit = findViewById(R.id.header_edit);
        setDrawableLeft(header_route, R.drawable.directions);
        setDrawableLeft(header_location, R.drawable.assistant);
        setDrawableLeft(header_time, R.drawable.time);
        setDrawableLeft(header_seat, R.drawable.seat_recline_extra);
        setDrawableLeft(header_info, R.drawable.information);
        setDrawableLeft(header_edit, R.drawable.review);
    }

    /**
     * Set all click which are used in this page
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id, so only the request button and the back arrow
        // react.
        switch (view.getId()) {
            case R.id.request_driver:
                landMarkDialog();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * This method is used to show dialog strip and enter the landmark
     * If a ride is already active, the active ride dialog is shown instead
     */
    private void landMarkDialog() {

        // A null rideStatus means no ride is in progress. Otherwise the rider is offered the
        // active ride instead of a second join.
        if (SharedPref.getInstance().getStringValue(getApplicationContext(), getString(R.string.rideStatus)) == null) {
            // Only the plan-my-ride caller is limited. When isStartInOneHour returns false for
            // mDriveStartTime, a message is shown and no dialog opens.
            if (flagFromWhichActivity == 3 && !DateTimeUtils.getInstance().isStartInOneHour(mDriveStartTime)) {
                showMessage(getString(R.string.sorry_you_can_etc));
            } else {
                final Dialog dialog = new DialogUtils().createDialog(this, R.layout.dialog_nick_name);
                TextView mDone = dialog.findViewById(R.id.edit_or_done);
                TextView mTitle = dialog.findViewById(R.id.title);
                final EditText mLandMark = dialog.findViewById(R.id.cret_pr_input_fname);
                mTitle.setText(getString(R.string.landmark));
                mDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A landmark of only spaces is rejected. The check trims the text, but the
                        // untrimmed text is what gets sent.
                        if (mLandMark.getText().toString().trim().isEmpty()) {
                            mLandMark.setError("Please enter landmark");
                        } else {
                            mLandMark.setError(null);
                            // The dialog is dismissed before the request so the progress bar shown
                            // by callJoinRideAPI is not hidden behind it.
                            dialog.dismiss();
                            callJoinRideAPI(mLandMark.getText().toString());
                        }
                    }
                });
                dialog.show();
            }
        } else {
            showAlreadyActiveDialog();
        }
    }

    /**
     * This dialog is act when user already have active ride on hand
     * And user want to join the another ride
     */
    private void showAlreadyActiveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.active_ride_message));
        // Sends the same RESULT_OK with START_JOURNEY that the join and start success paths send,
        // then closes the screen.
        builder.setPositiveButton(getString(R.string.active_ride), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Intent returnIntent = new Intent();
                returnIntent.putExtra(AppConstant.START_JOURNEY, true);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
        // Any exception from showing the dialog is printed and the screen stays as it is.
        try {
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * THis method is used to join ride
     * @param mLandmark
     */
    private void callJoinRideAPI(String mLandmark) {
        if (checkNetWork()) {
            showProgressbar();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                RiderJoinRideRequest mRiderJoinRideRequest = new RiderJoinRideRequest();
                mRiderJoinRideRequest.setRide(mRideId);
                mRiderJoinRideRequest.setRoute(mRouteId);
                mRiderJoinRideRequest.setLandMark(mLandmark);
                // check in case of hotspot
                if (flagFromWhichActivity == 4)
                    mRiderJoinRideRequest.setIsHotspot(true);

                Call<ResponseBody> call = apiService.riderJoinRide(String.format(getString(R.string.header),
                        SharedPref.getInstance().getStringValue(getActivity(),
                                getString(R.string.token))), mRiderJoinRideRequest);
                // This reply uses flag 1. onSuccess has no case 1, so the join outcome is handled
                // in showDialog(String, int).
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch off does nothing; only turning it on sends a request or opens the
        // sheet.
        if (isChecked) {
            if (flagFromWhichActivity == 1) {
                callRiderStartJourneyAPI();
            } else {
                // Callers other than home get the request-driver bottom sheet after a 400 ms delay
                // instead of a start request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BottomSheetDialogFragment myBottomSheet = RequestDriverBottomSheetDialogFragment.newInstance();
                        myBottomSheet.show(getSupportFragmentManager(),
                                myBottomSheet.getTag());
                    }
                }, 400L);
            }
        }
    }

    /**
     * This method is used to start ride
     */
    private void callRiderStartJourneyAPI() {
        DriverDelayRequest mRiderStartRideRequest = new DriverDelayRequest();
        // The ride id comes from the stored rideUniqueId, not from the mRideId passed in the
        // intent, and the request is built before the network check.
        mRiderStartRideRequest.setRideId(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideUniqueId)));
        if (checkNetWork()) {
            showProgressbar();
            try {
                Call<ResponseBody> call = apiService.riderStartRide(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mRiderStartRideRequest);
                // Flag 2 replies either finish the screen in onSuccess or, through
                // showDialog(String, int), show a message and turn the switch back off.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any known caller gets an explicit RESULT_CANCELED. With flag 0 the screen finishes
        // without setting a result, which Android also reports as cancelled.
        if (flagFromWhichActivity == 2 || flagFromWhichActivity == 1 || flagFromWhichActivity == 3 || flagFromWhichActivity == 4) {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }
        finish();
    }

    /**
     * Interact with Activity when getting success response from server
     *
     * @param mResponse
     * @param flag
     */

    @Override
    public void onSuccess(String mResponse, int flag) {
        dismissProgressbar();
        // Flag 1 has no case here, so for a join reply this only removes the progress bar.
        switch (flag) {
            case 0:
                if (mResponse != null) {
                    try {
                        // A parse failure, or a null part of the reply hit in setDriverData, is
                        // caught and printed below, and the views keep their layout text.
                        mDriverProfileResponseModel = LoganSquare.parse(mResponse, DriverProfileResponseModel.class);
                        setDriverData(); //Set response into view objects
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // Storing the in-ride status makes any later landMarkDialog call show the
                // active-ride dialog instead of the landmark dialog.
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_ride));
                Intent returnIntent = new Intent();
                returnIntent.putExtra(AppConstant.START_JOURNEY, true);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                break;
        }
    }

    /**
     * Set all response of API to view objects in this method
     */
    private void setDriverData() {
        // Reads data, driver, ride and vehicle without null checks. A missing part throws inside
        // the try in onSuccess and stops filling the views partway.
        txtRecommendCount.setText(mDriverProfileResponseModel.getData().getDriver().getRecommendations());
        txtRideVia.setText(mDriverProfileResponseModel.getData().getRide().getVia());
        txtWayPoints.setText(getString(R.string.waypoints) + " " +
                mDriverProfileResponseModel.getData().getRide().getWayPoints());
        txtPickupPoint.setText(mDriverProfileResponseModel.getData().getRide().getPickUpLocation());
        // The raw pickup time is shown only after cvtTimeFormat converts it.
        txtPickupTime.setText(DateTimeUtils.getInstance().cvtTimeFormat(mDriverProfileResponseModel.getData().getRide().getPickUpTime()));
        txtNoOfSeats.setText(mDriverProfileResponseModel.getData().getVehicle().getSeats());
        txtCarModel.setText(mDriverProfileResponseModel.getData().getVehicle().getMake());
        txtCarNo.setText(mDriverProfileResponseModel.getData().getVehicle().getNumber());
        // The count shows the number of reviews in the reply, for example "(3)" for three reviews,
        // and "(0)" for a reply without a review list.
        txtReviewsCount.setText(getString(R.string.review) + " (" + (mDriverProfileResponseModel.getData().getReviews() == null ? 0 : mDriverProfileResponseModel.getData().getReviews().size()) + ")");
        txtTitle.setText(mDriverProfileResponseModel.getData().getDriver().getFirstName()+" "+
                mDriverProfileResponseModel.getData().getDriver().getLastName());
        txtRSID.setText(mDriverProfileResponseModel.getData().getDriver().getRsId());
        // The toolbar picture is resized to the margin40 dimension before Glide loads into it. The
        // placeholder is used both while loading and on error.
        ivProfilePic.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.margin40);
        ivProfilePic.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.margin40);
        Glide.with(getActivity())
                .load(mDriverProfileResponseModel.getData().getDriver().getProfilePic())
                .asBitmap()
                .placeholder(R.drawable.profile_pic_place_holder)
                .error(R.drawable.profile_pic_place_holder)
                .into(ivProfilePic);
        // The review list gets an adapter only when isNullCheck accepts the reviews; otherwise the
        // list stays empty.
        if (CommonUtils.getInstance().isNullCheck(mDriverProfileResponseModel.getData().getReviews())) {
            mReviewsAdapter = new ReviewAdapter(this, mDriverProfileResponseModel.getData().getReviews());
            rvReviews.setAdapter(mReviewsAdapter);
        }
    }


    /**
     * Error Handling Global Error
     */
    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        dismissProgressbar();
        // Server and network failures are shown to the user as the throwable's message.
        showMessage(mThrowable.getMessage());
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        // The base class handling runs first, then the flag picks the screen-specific step.
        showDialog();
        switch (flag) {
            case 1:
                if (mResponse != null) {
                    try {
                        // A join reply maps to mode 0 of the private overload, which finishes the
                        // screen as an accepted join.
                        showDialog(0, mResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // A start-journey reply shows the server message and resets the switch, so the
                // rider can turn it on again.
                showDialog(1, mResponse);
                swtStartJourney.setChecked(false);
                break;
        }
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        // The request flag is ignored here and in the next two callbacks; each passes straight to
        // the base class handler.
        showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag) {
        showLogOut();
    }


    /**
     * Mode 0 completes a join. Any other mode parses the reply as a MessageModel and shows its
     * text in a dialog.
     */
    private void showDialog(int flag, String mResponse) {
        if (flag == 0) {
            mRequestDriver.setVisibility(View.GONE);
            swtStartJourney.setVisibility(View.VISIBLE);
            Intent returnIntent = new Intent();
            returnIntent.putExtra(AppConstant.START_JOURNEY, true);
            setResult(Activity.RESULT_OK, returnIntent);
            // finish only schedules closing, so the waiting-ride status below is still stored
            // before the method returns.
            finish();
            SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_waiting_ride));
        } else {
            try {
                // If the reply cannot be parsed, the IOException is printed and no dialog appears.
                MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
                // Not cancelable, so only the OK button closes this dialog.
                builder.setCancelable(false);
                builder.setTitle("Success");
                builder.setMessage(mMessageModel.getMessage());
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                try {
                    builder.create().show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
