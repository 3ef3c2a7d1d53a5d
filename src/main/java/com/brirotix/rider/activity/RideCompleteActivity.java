/*
 * Drives the rider's end of a ride as a chain of requests, where each reply's flag picks the next
 * step. Ride details (flag 0) fill the screen on creation and on each ride push. Finish asks for
 * confirmation, then sends finish (1); its non-200 2xx reply sets isRideFinished and sends payment
 * (2). Payment's non-200 2xx reply hides the button and fetches the details again (3) for the
 * add-friend sheet. completeRide is the exit: it clears the ride prefs and restarts Home once, and
 * flag 3 falls back to it on failures, error replies and server errors. The ride id is read from
 * prefs on every call.
 */
package com.brirotix.rider.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.MessageModel;
import com.brirotix.model.data.DriverCompleteData;
import com.brirotix.model.data.GetSpecificRideData;
import com.brirotix.model.request.DriverDelayRequest;
import com.brirotix.model.request.RiderPaymentRequest;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.bottomsheet.AddFriendBottomSheetDialogFragment;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import org.json.JSONObject;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The rider's screen once the journey has started (ride id in pref rideUniqueId): the driver and
 * the fare, and "Finish ride", which finishes the ride, pays for it and then opens the
 * add-friend sheet (review, verify the driver, friend requests, share). Closing that sheet returns
 * to Home. Request flags: 0 ride details for the screen, 1 finish, 2 payment, 3 ride details for
 * the sheet.
 */
public class RideCompleteActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    /**
     * Action the receiver is registered for in onResume; the registration also requires the sender
     * to hold the C2D_MESSAGE permission.
     */
    public static final String LOCAL_BROADCAST_ACTION_RIDE_COMPLETE_ACTIVITY = "com.brirotix.broadcast_receiver_ride_complete_activity";

    /**
     * App package names that the four share methods pass to shareRide.
     */
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String LINKEDIN_PACKAGE = "com.linkedin.android";
    private static final String GOOGLE_PLUS_PACKAGE = "com.google.android.apps.plus";
    private static final String TWITTER_PACKAGE = "com.twitter.android";

    RoundedImageView ivDriverPic;
    TextView txtDriverName;
    TextView txtDriverRSID;
    TextView txtFare;
    TextView txtRideStatus;
    TextView txtFinishRide;
    ImageView ivBack;

    /**
     * Built when the activity is constructed; ApiClient creates its Retrofit once and reuses it
     * for every later call.
     */
    private ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

    /**
     * Set once PATCH /rider/finish succeeded, so a failed payment can be retried without
     * finishing again.
     */
    private boolean isRideFinished = false;
    /**
     * Makes completeRide run once, since the sheet's done button and the sheet's view teardown can
     * both call it.
     */
    private boolean isRideCompleted = false;

    /*
        Received from MyFirebaseMessagingService while this screen is in front.
     */
    private final BroadcastReceiver mRideCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive() : is received");
            // A broadcast without extras is ignored.
            if (intent.getExtras() != null) {
                String from = intent.getExtras().getString(AppConstant.FROM_ACTIVITY);
                String rideStatus = intent.getExtras().getString(getString(R.string.rideStatus));
                Log.e(TAG, "from: " + from + " rideStatus: " + rideStatus);
                if (AppConstant.MY_FIREBASE_MESSAGING_SERVICE.equals(from)) {
                    // The ride-id pref, not the status extra, decides whether the ride has ended
                    // or only changed.
                    if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideUniqueId)) == null) {
                        // The push ended the ride (cancelled or timed out; its ride prefs were
                        // cleared); BaseActivity's receiver shows the message.
                        txtRideStatus.setText(getString(R.string.cmp_ride_ended));
                        txtFinishRide.setVisibility(View.GONE);
                    } else {
                        // The status is compared ignoring case; any other status just refreshes
                        // the details.
                        if (getString(R.string.cmp_rideStatus_completed).equalsIgnoreCase(rideStatus)) {
                            txtRideStatus.setText(getString(R.string.cmp_ride_completed_by_driver));
                        }
                        // Fetches the ride again with flag 0 so the driver and fare on screen are
                        // updated.
                        callGetSpecificRideAPI(0);
                    }
                }
            }
        }
    };

    /**
     * Closing the add-friend sheet in any way returns to Home.
     */
    private final FragmentManager.FragmentLifecycleCallbacks mSheetCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
            // isFinishing excludes the teardown that follows completeRide or back, and
            // isChangingConfigurations excludes a rotation that rebuilds the sheet, so only a real
            // close of the sheet ends the ride.
            if (f instanceof AddFriendBottomSheetDialogFragment && !isFinishing() && !isChangingConfigurations()) {
                completeRide();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_complete);
        bindViews();
        // With false, only fragments added directly to this manager are reported, not their child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(mSheetCallbacks, false);
        callGetSpecificRideAPI(0);
    }

    private void bindViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.title)).setText(getString(R.string.cmp_ride));
        ivBack = toolbar.findViewById(R.id.back);
        ivBack.setOnClickListener(this);
        setSupportActionBar(toolbar);

        ivDriverPic = findViewById(R.id.driver_profile_image);
        txtDriverName = findViewById(R.id.driver_name);
        txtDriverRSID = findViewById(R.id.driver_rs_id);
        txtFare = findViewById(R.id.fare);
        txtRideStatus = findViewById(R.id.ride_status);
        txtFinishRide = findViewById(R.id.finish_ride);
        txtFinishRide.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the screen is resumed, so pushes that arrive in
        // the background never reach it.
        registerReceiver(mRideCompleteReceiver, new IntentFilter(LOCAL_BROADCAST_ACTION_RIDE_COMPLETE_ACTIVITY),
                com.brirotix.Manifest.permission.C2D_MESSAGE, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is caught and logged here.
        try {
            unregisterReceiver(mRideCompleteReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the callbacks before the fragment manager goes away with the activity.
        getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mSheetCallbacks);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.finish_ride:
                showFinishRideDialog();
                break;
        }
    }

    /**
     * The ride screen replaces Home, so back returns there.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private String getRideUniqueId() {
        return SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideUniqueId));
    }

    private String getAuthHeader() {
        return String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token)));
    }

    private void showFinishRideDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.cmp_finish_ride_question));
        builder.setPositiveButton(getString(R.string.cmp_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // After a finish that succeeded but a payment that did not, a second confirm goes
                // straight to payment.
                if (isRideFinished) {
                    callMakePaymentAPI();
                } else {
                    callRiderFinishRideAPI();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cmp_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        try {
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GET /ride/{rideId}; flag 0 fills the screen, flag 3 opens the add-friend sheet.
     */
    private void callGetSpecificRideAPI(int flag) {
        // When checkNetWork is false, no request is sent and no reply callback follows for this
        // flag.
        if (checkNetWork()) {
            showProgressbar();
            try {
                Call<ResponseBody> call = apiService.getSpecificRideInfo(getAuthHeader(), getRideUniqueId());
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, flag);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    private void callRiderFinishRideAPI() {
        if (checkNetWork()) {
            showProgressbar();
            try {
                // The finish request uses DriverDelayRequest and carries only the ride id.
                DriverDelayRequest mDriverDelayRequest = new DriverDelayRequest();
                mDriverDelayRequest.setRideId(getRideUniqueId());
                Call<ResponseBody> call = apiService.riderFinishTheRide(getAuthHeader(), mDriverDelayRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    private void callMakePaymentAPI() {
        if (checkNetWork()) {
            showProgressbar();
            try {
                RiderPaymentRequest mRiderPaymentRequest = new RiderPaymentRequest();
                mRiderPaymentRequest.setRide(getRideUniqueId());
                Call<ResponseBody> call = apiService.makePayment(getAuthHeader(), mRiderPaymentRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends the ride on this device once it is finished and paid: the ride prefs are cleared and
     * Home opens. Called by the add-friend sheet's done button (after the review, if any) and when
     * the sheet closes.
     */
    public void completeRide() {
        // Later calls return here, so the prefs are cleared and Home is started only once.
        if (isRideCompleted) {
            return;
        }
        isRideCompleted = true;
        // With rideStatus null, other screens treat the device as having no active ride; for
        // example, ListViewFragment lets a join through.
        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), null);
        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideUniqueId), null);
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity and everything beneath it, so Home
        // becomes the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void onShareThroughFacebook() {
        shareRide(FACEBOOK_PACKAGE);
    }

    public void sharingToLinkedin() {
        shareRide(LINKEDIN_PACKAGE);
    }

    public void sharingToGooglePlus() {
        shareRide(GOOGLE_PLUS_PACKAGE);
    }

    public void sharingToTwitter() {
        shareRide(TWITTER_PACKAGE);
    }

    /**
     * Shares a line about the ride with the given app; when that app is not installed, the user
     * picks one.
     */
    private void shareRide(String packageName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.cmp_share_text), getString(R.string.app_name)));
        try {
            // Works on a copy so that the fallback chooser receives the intent without a package.
            Intent appIntent = new Intent(shareIntent);
            appIntent.setPackage(packageName);
            startActivity(appIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.cmp_share_via)));
        }
    }

    /**
     * GET /ride/{rideId} answers {"data": GetSpecificRideData}.
     */
    private GetSpecificRideData parseSpecificRideData(String mResponse) throws Exception {
        // Unwraps the "data" object; if it is missing, JSONException reaches the caller's catch.
        return LoganSquare.parse(new JSONObject(mResponse).getJSONObject("data").toString(), GetSpecificRideData.class);
    }

    /**
     * The driver is the first driverStatus entry; the fare is this rider's riderStatus amount.
     */
    private void setRideData(GetSpecificRideData mGetSpecificRideData) {
        // When driverStatus fails the check, the driver views keep whatever they showed before.
        if (CommonUtils.getInstance().isNullCheck(mGetSpecificRideData.getDriverStatus())) {
            DriverCompleteData mDriver = mGetSpecificRideData.getDriverStatus().get(0);
            txtDriverName.setText((mDriver.getFirstName() + " " + mDriver.getLastName()).trim());
            txtDriverRSID.setText(mDriver.getRsId());
            Glide.with(getActivity())
                    .load(mDriver.getProfilePic())
                    .asBitmap()
                    .placeholder(R.drawable.profile_pic_place_holder)
                    .error(R.drawable.profile_pic_place_holder)
                    .into(ivDriverPic);
        }
        String mUserId = SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.id));
        if (CommonUtils.getInstance().isNullCheck(mGetSpecificRideData.getRiderStatus())) {
            for (DriverCompleteData mRider : mGetSpecificRideData.getRiderStatus()) {
                // Entries with a null id or amount are skipped, and the last match wins; for a
                // rider with amount 80 whose id equals the id pref, the fare shows
                // rupee_symbol_with_space followed by 80.
                if (mRider != null && mRider.getId() != null && mRider.getId().equals(mUserId) && mRider.getAmount() != null) {
                    txtFare.setText(getString(R.string.rupee_symbol_with_space) + mRider.getAmount());
                }
            }
        }
    }

    private void showAddFriendBottomSheet(GetSpecificRideData mGetSpecificRideData) {
        try {
            AddFriendBottomSheetDialogFragment mBottomSheet = AddFriendBottomSheetDialogFragment.newInstance();
            Bundle mBundle = new Bundle();
            mBundle.putString(AppConstant.TITLE, getString(R.string.cmp_ride_complete));
            // The whole ride goes into the arguments as a Serializable for the sheet to read.
            mBundle.putSerializable(AppConstant.MODEL_SPECIFIC_RIDE, mGetSpecificRideData);
            mBottomSheet.setArguments(mBundle);
            mBottomSheet.show(getSupportFragmentManager(), mBottomSheet.getTag());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            completeRide();
        }
    }

    private void showResponseMessage(String mResponse) {
        try {
            // The body is expected as {"message": ...}; a null message or a parse failure shows
            // nothing.
            MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
            if (mMessageModel.getMessage() != null)
                showMessage(mMessageModel.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String mResponse, int flag) {
        dismissProgressbar();
        // Only flags 0 and 3 are handled; a 200 reply to finish or payment just hides the progress
        // bar.
        switch (flag) {
            case 0:
                try {
                    // A reply that cannot be parsed leaves the screen as it was.
                    setRideData(parseSpecificRideData(mResponse));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    GetSpecificRideData mGetSpecificRideData = parseSpecificRideData(mResponse);
                    // The sheet needs the driver entry; without it the ride just ends here.
                    if (CommonUtils.getInstance().isNullCheck(mGetSpecificRideData.getDriverStatus())) {
                        showAddFriendBottomSheet(mGetSpecificRideData);
                    } else {
                        completeRide();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An unparsable flag 3 reply ends the ride without the sheet.
                    completeRide();
                }
                break;
        }
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        showDialog();
        switch (flag) {
            case 1:
                // Set before payment is sent, so a payment that then fails can be retried from the
                // dialog without finishing again.
                isRideFinished = true;
                showResponseMessage(mResponse);
                callMakePaymentAPI();
                break;
            case 2:
                showResponseMessage(mResponse);
                // The button is hidden once payment succeeds, so the ride cannot be finished or
                // paid twice.
                txtFinishRide.setVisibility(View.GONE);
                txtRideStatus.setText(getString(R.string.cmp_ride_complete));
                callGetSpecificRideAPI(3);
                break;
        }
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
        // Finished and paid already; without the ride details the sheet is skipped.
        if (flag == 3)
            completeRide();
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        showErrorDialog(mResponse, true);
        // After showing the error, flag 3 still ends the ride, because finish and payment are
        // already done.
        if (flag == 3)
            completeRide();
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        // For flag 3 no dialog is shown; the progress bar is hidden here because the base method
        // that would normally do so is not called.
        if (flag == 3) {
            dismissProgressbar();
            completeRide();
        } else {
            showInternalServerErrorDialog(mResponse);
        }
    }

    @Override
    public void logOut(int flag) {
        // A 401 on any flag ends the session through BaseActivity.
        showLogOut();
    }
}
