/*
 * Runs the app's main screen: a bottom bar swaps cached fragments into one container, and a
 * user-details sync decides whether the screen stays or moves on to a drive, ride or waiting-ride
 * flow. The sync, sent with request flag 0, starts on creation, from a permission-guarded
 * broadcast, from new intents and from child-activity results. onSuccess parses the reply into
 * mUserDataSyncModel, and setUserData copies it into SharedPref, where the tab guards, onResume
 * and navigateRespectiveScreen read it back. Every request passes an integer flag to
 * RetroFitUtils, and the response callbacks branch on it. A driver-payment chain runs from a
 * dialog through the Paytm SDK to two follow-up requests.
 */
package com.brirotix.home.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.paytm.pgsdk.PaytmMerchant;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.brirotix.R;
import com.brirotix.addroute.activity.NewRouteActivity;
import com.brirotix.application.BaseActivity;
import com.brirotix.customview.ActionEditText;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.driver.activity.DriveCompleteActivity;
import com.brirotix.driver.fragment.DriverFragment;
import com.brirotix.home.fragment.LocationFragment;
import com.brirotix.home.model.model.UserDataSyncModel;
import com.brirotix.home.model.pojo.DataSyncWaitingRide;
import com.brirotix.home.model.request.RiderCancelRideRequest;
import com.brirotix.model.MessageModel;
import com.brirotix.model.data.UserPersonalData;
import com.brirotix.model.pojo.PrimaryRoutes;
import com.brirotix.model.pojo.SecondaryRoutes;
import com.brirotix.model.request.DriverDelayRequest;
import com.brirotix.model.request.DriverPaymentRequest;
import com.brirotix.model.request.OtpVerficationRequest;
import com.brirotix.model.request.RiderSendLocationRequest;
import com.brirotix.mynetworks.fragment.MyNetworkFragment;
import com.brirotix.planmyride.activity.PlanMyRideActivity;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.activity.DriverProfileActivity;
import com.brirotix.rider.activity.RideCompleteActivity;
import com.brirotix.rider.fragment.RiderFragment;
import com.brirotix.setting.fragment.SettingFragment;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DateTimeUtils;
import com.brirotix.utils.DialogUtils;
import com.brirotix.utils.DrawableUtils;
import com.brirotix.utils.ExceptionTracker;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;
import com.brirotix.utils.permission.IPermissionHandler;
import com.brirotix.utils.permission.PermissionProducer;
import com.brirotix.utils.permission.RequestPermission;
import com.brirotix.utils.tracker.GPSTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Request flags passed to RetroFitUtils and matched in the callbacks below: 0 user details, 1
 * rider cancels ride, 2 rider starts ride, 3 OTP verification, 4 rider reached start point, 5
 * driver transaction, 6 transaction status. A new request needs a flag that none of these already
 * uses, or its reply lands in the wrong branch.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, ResponseListener, PermissionProducer {
    /**
     * Action the receiver is registered for in bindViews. Only senders that hold the C2D_MESSAGE
     * permission can deliver it.
     */
    public static final String LOCAL_BROADCAST_ACTION_REFRESH = "com.brirotix.broadcast_receiver_ride_cancelled";
    /**
     * Built once when the activity is constructed and shared by most request methods.
     * callVerifyOtpAPI, callTransactionStatusAPI and the flag 6 branch build their own instance
     * instead.
     */
    private ApiInterface apiService = ApiClient.getClient()
            .create(ApiInterface.class);
    /**
     * Created in bindViews. It is only used when GPSTracker returns no location, to ask for the
     * location permission.
     */
    private IPermissionHandler iPermissionHandler;
    private ImageView ivAddRoute;
    private RoundedImageView ivDriverImage;
    private SwitchCompat swtStartJourney;
    /**
     * Waiting-ride bottom sheet. Besides being shown and hidden by requestedDriverBottomSheet, its
     * visibility decides whether the back button hides it or asks to exit.
     */
    private LinearLayout llStartRideLayout;
    private RelativeLayout llWaitingRideLayout;
    private LocationFragment locationFragment;
    private DriverFragment driverFragment;
    private RiderFragment riderFragment;
    private SettingFragment settingFragment;
    private MyNetworkFragment myNetworkFragment;
    private TextView txtCancelRide, txtDriverName, txtDriverStartTime;
    private TextView txtSendRiderLocation;
    private TextView title;
    /**
     * Kept as a field so that a later sync does not stack a second payment dialog, and so that the
     * flag 5 reply can close it.
     */
    private Dialog dlgDriverPayment;
    /**
     * Holds the latest parsed user-details reply. It is null until the first flag 0 success and is
     * replaced on each one. setUserData, requestedDriverBottomSheet and navigateRespectiveScreen
     * read it without a null check.
     */
    private UserDataSyncModel mUserDataSyncModel;

    /* Paytm transaction data */
    private String CUST_ID, MERCHANT_ID, INDUSTRY_TYPE_ID, CHANNEL_ID, ORDER_ID, THEME,
            TXN_AMOUNT, WEBSITE;
    /**
     * Written to SharedPref by the success and failure transaction callbacks.
     */
    private String MOBILENO, EMAIL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view setup, including setContentView, happens in bindViews, so no view field is
        // usable before it returns.
        bindViews();
    }

    private void bindViews() {
        setContentView(R.layout.activity_home);
        // Must exist before any call to callRiderReachedStartPointAPI, which uses it when the
        // location is missing.
        iPermissionHandler = RequestPermission.newInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The built-in title is blanked because the custom title TextView shows the tab name
        // instead. onNewIntent compares that text to detect which tab is current.
        toolbar.setTitle("");
        title = toolbar.findViewById(R.id.title);
        llStartRideLayout = findViewById(R.id.start_ride_layout);
        txtSendRiderLocation = findViewById(R.id.rider_send_location);
        txtCancelRide = findViewById(R.id.cancel);
        llWaitingRideLayout = findViewById(R.id.layout_waiting_ride);
        txtDriverName = findViewById(R.id.driver_name);
        txtDriverStartTime = findViewById(R.id.ride_start_time);
        ivDriverImage = findViewById(R.id.rider_profile_image);
        swtStartJourney = findViewById(R.id.rider_start_ride);
        ivAddRoute = toolbar.findViewById(R.id.dp);
        // The add-route icon routes through onClick case R.id.dp. showFragment hides it only for
        // the network tab.
        ivAddRoute.setOnClickListener(this);
        ivAddRoute.setVisibility(View.VISIBLE);
        findViewById(R.id.location).setOnClickListener(this);
        findViewById(R.id.driver).setOnClickListener(this);
        findViewById(R.id.rider).setOnClickListener(this);
        findViewById(R.id.my_network).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        title.setText("");
        setSupportActionBar(toolbar);
        // The FOR extra picks the start state. MY_NETWORK opens the network tab; HOME_ACTIVITY
        // opens the home tab and shows the notification text; no extra opens the home tab. An
        // extra with any other value shows no fragment at all.
        if (getIntent() != null && getIntent().hasExtra(AppConstant.FOR)) {
            if (getIntent().getStringExtra(AppConstant.FOR).equals(AppConstant.MY_NETWORK)) {
                // performClick goes through onClick, so the network tab opens only if
                // isPrimaryRouteadded is already stored as true. Otherwise the toast shows and the
                // container stays empty.
                findViewById(R.id.my_network).performClick();
            } else if (getIntent().getStringExtra(AppConstant.FOR).equals(AppConstant.HOME_ACTIVITY)) {
                showFragment(0);
                ((ImageView) findViewById(R.id.location))
                        .setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.yellow));
                showRideWasCancelDialog(getIntent().getStringExtra(AppConstant.NOTIFICATION_MESSAGE));
            }
        } else {
            showFragment(0);
            ((ImageView) findViewById(R.id.location))
                    .setColorFilter(ContextCompat.getColor(HomeActivity.this, R.color.yellow));
        }
        // The sync runs whichever start state was chosen, so stored ride state and flags are
        // refreshed on every creation.
        callGetUserDetailsAPI();
        // Passing a broadcast permission limits delivery to senders holding it. The null scheduler
        // makes onReceive run on the main thread. onDestroy unregisters the receiver.
        registerReceiver(mHandleMessageReceiver, new IntentFilter(LOCAL_BROADCAST_ACTION_REFRESH),
                com.brirotix.Manifest.permission.C2D_MESSAGE, null);


    }

    /**
     * Shows the server's notification text in an app-titled dialog whose only button dismisses it.
     */
    private void showRideWasCancelDialog(String notificationMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlterDialog);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(notificationMessage);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Reacts only when FROM_ACTIVITY equals the messaging-service constant, and then re-runs the
     * sync. Putting the constant first in equals makes a missing extra compare as false instead of
     * throwing.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive() : is received");
            if (intent.getExtras() != null) {
                String from = intent.getExtras().getString(AppConstant.FROM_ACTIVITY);
                String rideStatus = intent.getExtras().getString(getString(R.string.rideStatus));
                if (AppConstant.MY_FIREBASE_MESSAGING_SERVICE.equals(from)) {
                    callGetUserDetailsAPI();
                }
            }
        }
    };

    /**
     * Builds the auth header by formatting the header string resource with the stored token, then
     * queues the request as flag 0 so the reply reaches onSuccess case 0. When checkNetWork
     * returns false, nothing is sent. No progress bar is shown here, although the catch dismisses
     * one.
     */
    private void callGetUserDetailsAPI() {
        if (checkNetWork()) {
            Log.i(TAG, "callGetUserDetailsAPI");
            try {
                Call<ResponseBody> call = apiService
                        .getUserDetails(String.format(getString(R.string.header),
                                SharedPref.getInstance()
                                        .getStringValue(getActivity(), getString(R.string.token))));
                RetroFitUtils.getInstance()
                        .retrofitEnqueue(call, this, 0);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles intents delivered to the running instance. It uses the same FOR values as bindViews
     * but reacts differently, because the screen is already built.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey(AppConstant.FOR)) {
            if (bundle.getString(AppConstant.FOR).equals(AppConstant.MY_NETWORK)) {
                // The title text is used as the current-tab marker. It only equals the network
                // title after showFragment(5), which is also what creates myNetworkFragment, so
                // the fragment is non-null here and its data is reloaded in place.
                if (title.getText()
                        .toString()
                        .equals(getString(R.string.my_network))) {
                    myNetworkFragment.callGetAllUserAPI();
                    myNetworkFragment.callLevelOneUserAPI();
                } else {
                    findViewById(R.id.my_network).performClick();
                }
            } else if (bundle.getString(AppConstant.FOR).equals(AppConstant.HOME_ACTIVITY)) {
                // Unlike bindViews, this path refreshes the data and shows the message without
                // switching tabs.
                callGetUserDetailsAPI();
                showRideWasCancelDialog(bundle.getString(AppConstant.NOTIFICATION_MESSAGE));
            }
        } else {
            // Shows the home fragment but leaves the bar icons tinted as they were.
            showFragment(0);
        }
    }

    /**
     * The back button first hides an open waiting-ride sheet. Only when the sheet is hidden does
     * it ask for confirmation, and YES finishes the activity with its transition.
     */
    @Override
    public void onBackPressed() {
        if (llStartRideLayout.getVisibility() == View.VISIBLE) {
            llStartRideLayout.setVisibility(View.GONE);
        } else {
            Log.e("backPress", "s");
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlterDialog);
            builder.setTitle("Exit");
            builder.setMessage("Are you sure you want to exit?");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    supportFinishAfterTransition();
                }
            });
            builder.setNegativeButton("NO", null);
            builder.show();
        }
    }

    /**
     * Maps indices 0, 1, 2, 4 and 5 to the location, driver, rider, setting and network fragments;
     * any other index changes nothing. Each fragment is created on first use and then cached in
     * its field, so later calls re-attach the same instance. Each call sets the title text and the
     * add-route icon's visibility.
     */
    private void showFragment(int fragmentIndex) {
        FragmentManager fragmentManager;
        FragmentTransaction fragmentTransaction;
        switch (fragmentIndex) {
            case 0:
                setTitle(getResources().getString(R.string.home));
                ivAddRoute.setVisibility(View.VISIBLE);
                if (locationFragment != null) {
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    // replace removes whatever fragment the container holds, so at most one of
                    // these tabs is attached at a time.
                    fragmentTransaction.replace(R.id.fragment_container, locationFragment);
                    fragmentTransaction.commit();
                } else {
                    locationFragment = new LocationFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, locationFragment);
                    fragmentTransaction.commit();
                }
                break;
            case 1:
                setTitle(getResources().getString(R.string.driver));
                ivAddRoute.setVisibility(View.VISIBLE);
                if (driverFragment != null) {

                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, driverFragment);
                    fragmentTransaction.commit();
                } else {
                    driverFragment = new DriverFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, driverFragment);
                    fragmentTransaction.commit();
                }
                break;
            case 2:
                setTitle(getResources().getString(R.string.ride));
                ivAddRoute.setVisibility(View.VISIBLE);
                if (riderFragment != null) {
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, riderFragment);
                    fragmentTransaction.commit();
                } else {
                    riderFragment = new RiderFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, riderFragment);
                    fragmentTransaction.commit();
                }
                break;
            case 4:
                setTitle(getResources().getString(R.string.setting));
                ivAddRoute.setVisibility(View.VISIBLE);
                if (settingFragment != null) {
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, settingFragment);
                    fragmentTransaction.commit();
                } else {
                    settingFragment = new SettingFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, settingFragment);
                    fragmentTransaction.commit();
                }
                break;
            case 5:
                setTitle(getResources().getString(R.string.my_network));
                ivAddRoute.setVisibility(View.GONE);
                if (myNetworkFragment != null) {
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, myNetworkFragment);
                    fragmentTransaction.commit();
                } else {
                    myNetworkFragment = new MyNetworkFragment();
                    fragmentManager = getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, myNetworkFragment);
                    fragmentTransaction.commit();
                }
                break;
        }
    }

    /**
     * This overloads Activity.setTitle(CharSequence). Calls with a String reach this version,
     * which writes the custom toolbar TextView rather than the action bar title.
     */
    private void setTitle(String title) {
        this.title.setText(title);
    }

    /**
     * Every bar tab and the add-route icon is gated on the isPrimaryRouteadded preference, which
     * setUserData writes from the user's LAR field. Until a sync stores it as true, each tap only
     * shows "Set HOME first".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.driver_name:
                Intent iDriverProfile = new Intent(this, DriverProfileActivity.class);
                iDriverProfile.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.HOME_ACTIVITY);
                startActivityForResult(iDriverProfile, AppConstant.DRIVER_PROFILE_ACTIVITY_REQUEST_CODE);
                break;
            case R.id.cancel:
                llStartRideLayout.setVisibility(View.GONE);
                break;
            case R.id.driver:
                if (SharedPref.getInstance().getBooleanValue(getActivity(), getString(R.string.isPrimaryRouteadded))) {
                    showFragment(1);
                    // Highlighting follows the fragment switch, and both are skipped when the
                    // guard fails.
                    highlightSelectedTab(v);
                } else {
                    showMessage("Set HOME first");
                }
                break;
            case R.id.location:
                if (SharedPref.getInstance().getBooleanValue(getActivity(), getString(R.string.isPrimaryRouteadded))) {
                    showFragment(0);
                    highlightSelectedTab(v);
                } else {
                    showMessage("Set HOME first");
                }
                break;
            case R.id.rider:
                if (SharedPref.getInstance().getBooleanValue(getActivity(), getString(R.string.isPrimaryRouteadded))) {
                    showFragment(2);
                    highlightSelectedTab(v);
                }  else {
                    showMessage("Set HOME first");
                }
                break;
            case R.id.my_network:
                if (SharedPref.getInstance().getBooleanValue(getActivity(), getString(R.string.isPrimaryRouteadded))) {
                    showFragment(5);
                    highlightSelectedTab(v);
                } else {
                    showMessage("Set HOME first");
                }
                break;
            case R.id.setting:
                if (SharedPref.getInstance().getBooleanValue(getActivity(), getString(R.string.isPrimaryRouteadded))) {
                    showFragment(4);
                    highlightSelectedTab(v);
                } else {
                    showMessage("Set HOME first");
                }
                break;
            // Opens route editing. A RESULT_OK return is handled under
            // ADD_NEW_ROUTE_ACTIVITY_REQUEST_CODE, which reloads routes in the driver or rider
            // fragment.
            case R.id.dp:
                if (SharedPref.getInstance().getBooleanValue(getActivity(), getString(R.string.isPrimaryRouteadded))) {
                    Intent iRouteActivity = new Intent(this, NewRouteActivity.class);
                    iRouteActivity.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.HOME_ACTIVITY);
                    iRouteActivity.putExtra(AppConstant.FOR, AppConstant.EDIT);
                    startActivityForResult(iRouteActivity, AppConstant.ADD_NEW_ROUTE_ACTIVITY_REQUEST_CODE);
                } else {
                    showMessage("Set HOME first");
                }
                Log.e(TAG, "onOptionsItemSelected: add");
                break;
            // This view gets this listener only in requestedDriverBottomSheet, so the case is
            // reachable only once a waiting ride is shown.
            case R.id.rider_send_location:
                callRiderReachedStartPointAPI();
                break;
            default:
                break;
        }
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, so the call is wrapped to keep
     * teardown going.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mHandleMessageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every return to the screen. When no ride status is stored, for example after the
     * cancel branch of showDialog clears it, any leftover waiting-ride sheet is hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideStatus)) == null)
                requestedDriverBottomSheet(false, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the rider's current position and the stored ride id as flag 4; the reply is shown as a
     * message by showDialog case 4. With the network up but no location, devices above Marshmallow
     * get a permission request plus a hint, and older ones are asked to enable GPS. Nothing is
     * sent in either case.
     */
    private void callRiderReachedStartPointAPI() {
        GPSTracker mGpsTracker = new GPSTracker(getActivity());
        if (checkNetWork()) {
            if (mGpsTracker.getLocation() != null) {
                // rideUniqueId is written by setUserData and by requestedDriverBottomSheet. A
                // missing value is sent as whatever getStringValue returns.
                String mRideUniqueId = SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideUniqueId));
                try {
                    RiderSendLocationRequest riderSendLocation = new RiderSendLocationRequest();
                    // This list is latitude first, for example [12.97, 77.59]. That is the reverse
                    // of the latlong lists setUserData reads, where element 0 is stored as
                    // longitude.
                    List<Double> currentLocation = new ArrayList<>();
                    currentLocation.add(mGpsTracker.getLatitude());
                    currentLocation.add(mGpsTracker.getLongitude());
                    riderSendLocation.setCurrentLocation(currentLocation);
                    riderSendLocation.setRideId(mRideUniqueId);
                    Call<ResponseBody> call = apiService
                            .riderReachedStartPoint(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), riderSendLocation);
                    RetroFitUtils.getInstance().retrofitEnqueue(call, this, 4);
                } catch (Exception e) {
                    dismissProgressbar();
                    e.printStackTrace();
                }
            } else {
                if (CommonUtils.getInstance().isAboveMarshmallow()) {
                    iPermissionHandler.callLocationPermissionHandler();
                    showMessage("Allow location permission and try again");
                } else {
                    showMessage("Enable GPS and try again");
                }

            }
        }
    }

    /**
     * Resets all five bar icons to the normal colour, then tints the tapped one yellow. The
     * argument must be an ImageView, which holds for every bar view routed here from onClick.
     */
    private void highlightSelectedTab(View v) {
        ((ImageView) findViewById(R.id.location)).setColorFilter(ContextCompat.getColor(
                getActivity(), R.color.bottom_item_normal_color));
        ((ImageView) findViewById(R.id.driver)).setColorFilter(ContextCompat.getColor(
                getActivity(), R.color.bottom_item_normal_color));
        ((ImageView) findViewById(R.id.rider)).setColorFilter(ContextCompat.getColor(
                getActivity(), R.color.bottom_item_normal_color));
        ((ImageView) findViewById(R.id.my_network)).setColorFilter(ContextCompat.getColor(
                getActivity(), R.color.bottom_item_normal_color));
        ((ImageView) findViewById(R.id.setting)).setColorFilter(ContextCompat.getColor(
                getActivity(), R.color.bottom_item_normal_color));
        ((ImageView) v)
                .setColorFilter(ContextCompat.getColor(getActivity(), R.color.yellow));
    }

    /**
     * Dispatches on the request code. The route codes decide what to reload by looking at the
     * fragment visible now; the others refresh the sync, open the ride screen or do nothing on a
     * non-OK result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: request code: " + requestCode);
        if (requestCode == AppConstant.REQUEST_DRIVER_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // A finished trip plan changes ride state, so the sync re-runs after the short
                // delay.
                callGetUserDetailsAPIWithDelay();
            }
        } else if (requestCode == AppConstant.DRIVER_PROFILE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // An OK from the driver profile is taken as the ride having started. The ride
                // screen replaces this activity.
                Intent iRiderCompleteActivity = new Intent(this, RideCompleteActivity.class);
                startActivity(iRiderCompleteActivity);
                finish();
            }
        } else if (requestCode == AppConstant.ADD_NEW_ROUTE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Fragment currentFragment = getCurrentFragment();
                Log.e(TAG, currentFragment.getClass().getSimpleName());
                // Matching on the simple class name means renaming a fragment class silently stops
                // its branch from running. Each reload is posted 250 ms later on the main looper
                // instead of running inside onActivityResult.
                switch (currentFragment.getClass().getSimpleName()) {
                    case "DriverFragment":
                        Log.e(TAG, " instanceof DriverFragment");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the cached field, which refers to the same instance
                                // showFragment attached when this tab is visible.
                                driverFragment.callGetAllRoutesAPI();
                            }
                        }, 250L);
                        break;
                    case "RiderFragment":
                        Log.e(TAG, " instanceof RiderFragment");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                riderFragment.callGetAllRoutesAPI();
                            }
                        }, 250L);
                        break;
                    case "LocationFragment":
                        Log.e(TAG, " instanceof LocationFragment");
                        break;
                }
            }
        } else if (requestCode == AppConstant.ADD_PRIMARRY_ROUTE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Fragment currentFragment = getCurrentFragment();
                Log.e(TAG, currentFragment.getClass().getSimpleName());
                switch (currentFragment.getClass().getSimpleName()) {
                    case "LocationFragment":
                        Log.e(TAG, " instanceof LocationFragment");
                        callGetUserDetailsAPIWithDelay();
                        break;
                }
            }
        } else if (requestCode == AppConstant.ADD_SECONDARY_ROUTE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Fragment currentFragment = getCurrentFragment();
                Log.e(TAG, currentFragment.getClass().getSimpleName());
                switch (currentFragment.getClass().getSimpleName()) {
                    case "LocationFragment":
                        Log.e(TAG, " instanceof LocationFragment");
                        callGetUserDetailsAPIWithDelay();
                        break;
                }
            }
        }else if (requestCode== AppConstant.PROFILE_ACTIVITY_REQUEST_CODE){
            if (resultCode== RESULT_OK){
                callGetUserDetailsAPI();
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's looper. Every shown caller runs on the main
     * thread, so the sync starts there 250 ms later.
     */
    private void callGetUserDetailsAPIWithDelay() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callGetUserDetailsAPI();
            }
        }, 250L);
    }

    /**
     * Returns the first attached fragment that is non-null and visible, or null when none is.
     * Callers that read getClass() on the result depend on a tab being shown.
     */
    private Fragment getCurrentFragment() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment.isVisible())
                    return fragment;
            }
        }
        return null;
    }

    /**
     * With show false, it only hides the sheet, and the argument may be null. With show true, both
     * the argument and mUserDataSyncModel's waiting ride must be non-null. Each call re-attaches
     * every listener, replacing the ones from the previous call.
     */
    private void requestedDriverBottomSheet(boolean show, final DataSyncWaitingRide mDataSyncWaitingRide) {
        if (show) {
            // Switches to the rider tab through onClick, so the tab change still depends on
            // isPrimaryRouteadded.
            findViewById(R.id.rider).performClick();
            txtSendRiderLocation.setVisibility(View.VISIBLE);
            txtSendRiderLocation.setOnClickListener(this);
            swtStartJourney.setSelected(false);
            // The stored id comes from the model, not from the argument. From
            // navigateRespectiveScreen both refer to the same waiting ride.
            SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideUniqueId), mUserDataSyncModel.getData().getWaitingRide().getId());
            // Tapping the sheet opens the driver profile with route, driver and ride ids. An OK
            // result opens the ride screen through onActivityResult.
            llWaitingRideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent iDriverProfile = new Intent(HomeActivity.this, DriverProfileActivity.class);
                    iDriverProfile.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.HOME_ACTIVITY);
                    iDriverProfile.putExtra(AppConstant.ROUTE_ID, mDataSyncWaitingRide.getRoute().getId());
                    iDriverProfile.putExtra(AppConstant.DRIVER_ID, mDataSyncWaitingRide.getDriver().getId());
                    iDriverProfile.putExtra(AppConstant.RIDE_ID, mDataSyncWaitingRide.getId());
                    startActivityForResult(iDriverProfile, AppConstant.DRIVER_PROFILE_ACTIVITY_REQUEST_CODE);
                }
            });

            txtCancelRide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new cancel dialog is built on every tap. Its reason list is rebuilt each
                    // time from two fixed labels.
                    final Dialog dlgRiderCancelRide = new DialogUtils().createDialog(HomeActivity.this, R.layout.dialog_rider_cancel_ride);
                    final Spinner spnRiderCancelReason = dlgRiderCancelRide.findViewById(R.id.cancel_ride_reson);
                    final ActionEditText edtReasonOthers = dlgRiderCancelRide.findViewById(R.id.feedback_content);
                    TextView txtYes = dlgRiderCancelRide.findViewById(R.id.yes);
                    TextView txtNo = dlgRiderCancelRide.findViewById(R.id.no);
                    final RelativeLayout rlCancelReason = dlgRiderCancelRide.findViewById(R.id.layout_cancel_reason);
                    final List<String> lstCancelRideReason = new ArrayList<>();

                    lstCancelRideReason.add("Driver delayed");
                    lstCancelRideReason.add("Other");
                    ArrayAdapter mReasonListAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_reason_list, lstCancelRideReason);
                    spnRiderCancelReason.setAdapter(mReasonListAdapter);
                    // Choosing "Other" reveals the free-text box; any other choice hides it. Every
                    // selection clears the text, so switching choices back and forth discards what
                    // was typed.
                    spnRiderCancelReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Log.e(TAG, "SelectedItem " + lstCancelRideReason.get(position));
                            if (lstCancelRideReason.get(position).equals("Other")) {
                                edtReasonOthers.setText("");
                                rlCancelReason.setVisibility(View.VISIBLE);
                            } else {
                                rlCancelReason.setVisibility(View.GONE);
                                edtReasonOthers.setText("");
                            }
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    txtYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RiderCancelRideRequest mRiderCancelRideRequest = new RiderCancelRideRequest();
                            mRiderCancelRideRequest.setRide(mDataSyncWaitingRide.getId());
                            // The reason box's visibility decides the source. When it is shown,
                            // typed text is required and is sent trimmed. Otherwise the spinner
                            // label is sent, for example "Driver delayed".
                            if (rlCancelReason.getVisibility() == View.VISIBLE) {
                                if (edtReasonOthers.getText().toString().isEmpty()) {
                                    showMessage("Enter reason");
                                } else {
                                    mRiderCancelRideRequest.setReason(edtReasonOthers.getText().toString().trim());
                                    // The dialog closes before the flag 1 request is queued. A
                                    // failure therefore surfaces through onFailure with the dialog
                                    // already gone.
                                    dlgRiderCancelRide.dismiss();
                                    callRiderCancelRideAPI(mRiderCancelRideRequest);
                                }
                            } else {
                                mRiderCancelRideRequest.setReason(spnRiderCancelReason.getSelectedItem().toString());
                                dlgRiderCancelRide.dismiss();
                                callRiderCancelRideAPI(mRiderCancelRideRequest);
                            }

                        }
                    });
                    txtNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dlgRiderCancelRide.dismiss();

                        }
                    });
                    dlgRiderCancelRide.show();
                }
            });

            llStartRideLayout.setVisibility(View.VISIBLE);
            // Setting any click listener, even null, makes the view clickable. Taps on the sheet's
            // empty area are consumed instead of reaching views behind it.
            llStartRideLayout.setOnClickListener(null);
            // Only a change to checked sends the flag 2 request. showDialog case 2 sets the switch
            // back to unchecked, which fires this listener with false and sends nothing.
            swtStartJourney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        DriverDelayRequest mRiderStartRideRequest = new DriverDelayRequest();
                        mRiderStartRideRequest.setRideId(mDataSyncWaitingRide.getId());
                        callRiderStartJourneyAPI(mRiderStartRideRequest);
                    }
                }
            });

            // Joins first and last name and trims the result. An empty last name leaves only the
            // first name, without a trailing space.
            txtDriverName.setText((mDataSyncWaitingRide.getDriver().getFirstName() + " " + mDataSyncWaitingRide.getDriver().getLastName())
                    .trim());
            txtDriverStartTime.setText(DateTimeUtils.getInstance().cvtTimeFormat(mDataSyncWaitingRide.getTime()));
            // The driver's picture is loaded as a bitmap; while loading and on failure the profile
            // placeholder shows instead.
            Glide.with(getActivity())
                    .load(mDataSyncWaitingRide.getDriver().getProfilePic())
                    .asBitmap()
                    .placeholder(R.drawable.profile_pic_place_holder)
                    .error(R.drawable.profile_pic_place_holder)
                    .into(ivDriverImage);
        } else {
            llStartRideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Queued as flag 2 with a progress bar. Success stores the ride status and opens the ride
     * screen; a showDialog reply resets the switch.
     */
    private void callRiderStartJourneyAPI(DriverDelayRequest mRiderStartRideRequest) {
        Log.e(TAG, "callRiderStartJourneyAPI");
        if (checkNetWork()) {
            showProgressbar();
            try {
                Call<ResponseBody> call = apiService
                        .riderStartRide(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mRiderStartRideRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }


    /**
     * Queued as flag 1. showDialog case 1 clears the stored ride status and hides the sheet.
     */
    private void callRiderCancelRideAPI(RiderCancelRideRequest mRiderCancelRideRequest) {
        Log.e(TAG, "callRiderCancelRideAPI: Reason-" + mRiderCancelRideRequest.getReason());
        if (checkNetWork()) {
            showProgressbar();
            try {
                Call<ResponseBody> call = apiService
                        .riderCancelTheRide(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mRiderCancelRideRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }




    /**
     * Public entry that reloads both network lists. myNetworkFragment is only assigned by
     * showFragment(5), so this needs the network tab to have been shown first.
     */
    public void callGetAllUserAPI() {
        myNetworkFragment.callGetAllUserAPI();
        myNetworkFragment.callLevelOneUserAPI();
    }

    @Override
    public void onSuccess(String mResponse, int flag) {
        // The progress bar is dismissed before branching, for every flag, including flags with no
        // branch here.
        dismissProgressbar();
        switch (flag) {
            case 0:
                if (mResponse != null) {
                    try {
                        // A parse failure is caught, which keeps the previous model and skips
                        // setUserData entirely.
                        mUserDataSyncModel = LoganSquare.parse(mResponse, UserDataSyncModel.class);
                        setUserData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                // The stored ride status becomes the ride value before this activity is replaced
                // by the ride screen, so later syncs and navigateRespectiveScreen see the rider as
                // riding.
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_ride));
                Intent iRiderCompleteActivity = new Intent(this, RideCompleteActivity.class);
                startActivity(iRiderCompleteActivity);
                finish();
                break;
            case 3:
                try {
                    UserPersonalData mUserPersonalDataModel = LoganSquare.parse(mResponse, UserPersonalData.class);
                    // A verified reply stores the flag and mobile number and refreshes the home
                    // fragment. An unverified reply reopens the non-cancelable OTP dialog, so the
                    // user stays prompted.
                    if (mUserPersonalDataModel.getData().getMobileIsVerified()) {
                        SharedPref.getInstance().setSharedValue(this, getString(R.string.mobileIsVerified), true);
                        SharedPref.getInstance().setSharedValue(this, getString(R.string.mobileNumber), mUserPersonalDataModel.getData().getMobile());
                        locationFragment.setUserData();
                    }else {
                        showOTPDialog("Enter valid OTP", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                // The transaction-status reply is parsed as a payment request and forwarded to the
                // driver-transaction endpoint as flag 5. The progress bar dismissed at the top is
                // shown again for this second call. When checkNetWork returns false, the chain
                // stops here.
                if (checkNetWork()) {
                    showProgressbar();
                    try {
                        DriverPaymentRequest driverPaymentRequest = LoganSquare.parse(mResponse, DriverPaymentRequest.class);
                        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                        Call<ResponseBody> call = apiService
                                .driverTransaction(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), driverPaymentRequest);
                        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 5);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
        }
    }

    /**
     * Used for any flag. The throwable's message is shown as is.
     */
    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
    }

    /**
     * Called with the reply text for request flags 1, 2, 4, 5 and 100 handled below. The base
     * showDialog() runs first on every call; other flags do nothing more.
     */
    @Override
    public void showDialog(String mResponse, int flag) {
        showDialog();
        switch (flag) {
            case 1:
                // Clearing the stored ride status after a cancel means onResume keeps the sheet
                // hidden and a later sync decides the new state.
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), null);
                showDialog(mResponse);
                requestedDriverBottomSheet(false, null);
                break;
            case 2:
                swtStartJourney.setChecked(false);
                showDialog(mResponse);
                break;
            case 4:
                try {
                    MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
                    showMessage(mMessageModel.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 5:
                try {
                    // The payment dialog closes before parsing, so a parse failure still leaves it
                    // closed.
                    closeDriverPaymentDialog();
                    MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
                    showMessage(mMessageModel.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 100:
                // Flag 100 falls through to the base class's two-argument version.
                super.showDialog(mResponse, flag);
                break;
        }
    }

    /**
     * Safe on repeat calls: it only dismisses a dialog that exists and is still showing.
     */
    private void closeDriverPaymentDialog() {
        if (dlgDriverPayment != null && dlgDriverPayment.isShowing()) {
            dlgDriverPayment.dismiss();
        }

    }

    /**
     * Every flag shows the base error dialog. Flag 3 adds another and reopens the OTP dialog, so a
     * rejected code leads straight back to entry.
     */
    @Override
    public void showErrorDialog(String mResponse, int flag) {
        showErrorDialog(mResponse, true);
        switch (flag) {
            case 3:
                showErrorDialog(mResponse, false);
                showOTPDialog("Enter valid OTP", false);
                break;

        }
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
     * Copies the synced user into SharedPref, then picks the ride state. The order is: routes,
     * counts and places, LAR and the isPrimaryRouteadded tab guard, a delayed home refresh, ride
     * state, version check, then payment. mUserDataSyncModel and its data and user must be
     * non-null.
     */
    private void setUserData() {
        if (CommonUtils.getInstance().isNullCheck(mUserDataSyncModel.getData().getUser().getPrimaryRoutes())) {
            try {
                // Routes are serialized back to JSON text with LoganSquare, because SharedPref
                // here stores strings.
                SharedPref.getInstance().setSharedValue(this, getString(R.string.primaryRoute), LoganSquare.serialize(mUserDataSyncModel.getData().getUser().getPrimaryRoutes(), PrimaryRoutes.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (CommonUtils.getInstance().isNullCheck(mUserDataSyncModel.getData().getUser().getSecondaryRoutes())){
            try {
                SharedPref.getInstance().setSharedValue(this, getString(R.string.secondaryRoute), LoganSquare.serialize(mUserDataSyncModel.getData().getUser().getSecondaryRoutes(), SecondaryRoutes.class));
                if (mUserDataSyncModel.getData().getUser().getSecondaryOffice()!=null
                        && mUserDataSyncModel.getData().getUser().getSecondaryOffice().getLocation()!=null){
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryOfficeAddress), mUserDataSyncModel.getData().getUser().getSecondaryOffice().getLocation());
                    // Element 1 of latlong is stored as latitude and element 0 as longitude, so
                    // [77.59, 12.97] gives lat 12.97 and long 77.59.
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryOfficelat), mUserDataSyncModel.getData().getUser().getSecondaryOffice().getLatlong().get(1));
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryOfficelong), mUserDataSyncModel.getData().getUser().getSecondaryOffice().getLatlong().get(0));
                }
                if (mUserDataSyncModel.getData().getUser().getSecondaryLAR()!=null
                        && mUserDataSyncModel.getData().getUser().getSecondaryLAR().getName()!=null){
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryLarName), mUserDataSyncModel.getData().getUser().getSecondaryLAR().getName());
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryLarLat), mUserDataSyncModel.getData().getUser().getSecondaryLAR().getLatlong().get(1));
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryLarlong), mUserDataSyncModel.getData().getUser().getSecondaryLAR().getLatlong().get(0));

                    // isSecondaryRouteadded is true only when the secondary LAR and its name are
                    // present. Every other path writes false.
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isSecondaryRouteadded), true);
                }else {
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isSecondaryRouteadded), false);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isSecondaryRouteadded), false);
        }
        SharedPref.getInstance().setSharedValue(this, getString(R.string.profilePicUrl), mUserDataSyncModel.getData().getUser().getProfilePic());
        SharedPref.getInstance().setSharedValue(this, getString(R.string.userTotalRides), mUserDataSyncModel.getData().getRides().intValue());
        SharedPref.getInstance().setSharedValue(this, getString(R.string.userTotalDrives), mUserDataSyncModel.getData().getDrives().intValue());
        // Any exception in this block skips the rest of it. For example, a null office stops
        // before the mobile number, OTP prompt, office name and LAR are written, and
        // isPrimaryRouteadded keeps its previous value.
        try {
            if (mUserDataSyncModel.getData().getUser().getOffice().getLocation() != null) {
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officeAddress), mUserDataSyncModel.getData().getUser().getOffice().getLocation());
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officelat), mUserDataSyncModel.getData().getUser().getOffice().getLatlong().get(1));
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officelong), mUserDataSyncModel.getData().getUser().getOffice().getLatlong().get(0));
            }
            if (mUserDataSyncModel.getData().getUser().getMobile() != null) {
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.mobileNumber), mUserDataSyncModel.getData().getUser().getMobile());
            }
            // An unverified mobile opens the non-cancelable OTP dialog on every sync until
            // verification succeeds.
            if (mUserDataSyncModel.getData().getUser().getMobileIsVerified()) {
                SharedPref.getInstance().setSharedValue(this, getString(R.string.mobileIsVerified), true);
            }else {
                showOTPDialog("OTP",false);
            }

            if (mUserDataSyncModel.getData().getUser().getOffice().getName() != null) {
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officeName), mUserDataSyncModel.getData().getUser().getOffice().getName());
            }
            // A present LAR sets isPrimaryRouteadded, which unlocks every bar tab and the
            // add-route icon in onClick.
            if (mUserDataSyncModel.getData().getUser().getLar() != null) {
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.larName), mUserDataSyncModel.getData().getUser().getLar().getName());
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.larLat), mUserDataSyncModel.getData().getUser().getLar().getLatlong().get(1));
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.larlong), mUserDataSyncModel.getData().getUser().getLar().getLatlong().get(0));

                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isPrimaryRouteadded), true);
            } else {
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isPrimaryRouteadded), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The home fragment is refreshed 250 ms later, and only if it is the visible one. With no
        // visible fragment, getClass() fails inside the try and the refresh is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getCurrentFragment().getClass().getSimpleName().equals("LocationFragment")) {
                        locationFragment.setUserData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 250L);


        // Ride state precedence: a waiting ride, then the first upcoming drive, then the first
        // upcoming ride, then a current drive with an id, and otherwise no status. Each branch
        // stores the ride id and status that navigateRespectiveScreen and onResume read.
        if (mUserDataSyncModel.getData().getWaitingRide() != null) {
            Log.e(TAG, "getWaitingRide");
            SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideUniqueId), mUserDataSyncModel.getData().getWaitingRide().getId());
            SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_waiting_ride));
            if (locationFragment != null && locationFragment.isVisible()) {
                locationFragment.showOrHideActiveRideButton();
            }
            // With the status just set to waiting ride, this shows the bottom sheet for it.
            navigateRespectiveScreen();
        } else {
            requestedDriverBottomSheet(false, null);
            // Upcoming drives and rides only store element 0's id and status here and update the
            // home button. Unlike the waiting-ride branch, they do not navigate.
            if (CommonUtils.getInstance().isNullCheck(mUserDataSyncModel.getData().getUpcomingDrives())) {
                Log.e(TAG, "getUpcomingDrives");
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideUniqueId), mUserDataSyncModel.getData().getUpcomingDrives().get(0).getId());
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_drive));
                try {
                    locationFragment.showOrHideActiveRideButton();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (CommonUtils.getInstance().isNullCheck(mUserDataSyncModel.getData().getUpcomingRides())) {
                Log.e(TAG, "getUpcomingRides");
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideUniqueId), mUserDataSyncModel.getData().getUpcomingRides().get(0).getId());
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_ride));
                try {
                    locationFragment.showOrHideActiveRideButton();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mUserDataSyncModel.getData().getDrive().getId() != null) {
                Log.e(TAG, "getDrive");
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideUniqueId), mUserDataSyncModel.getData().getDrive().getId());
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_drive));
                Intent iDriveCompleteActivity = new Intent(this, DriveCompleteActivity.class);
                startActivity(iDriveCompleteActivity);
                // finish() does not return, so the lines after it, including the version and
                // payment checks below, still run for this branch.
                finish();
                try {
                    locationFragment.showOrHideActiveRideButton();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // No ride of any kind clears the stored status, which onResume uses to keep the
                // sheet hidden.
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), null);
                try {
                    if (locationFragment != null && locationFragment.isVisible()) {
                        locationFragment.showOrHideActiveRideButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Log.e(TAG, "Android:" + mUserDataSyncModel.getData().getVersion().getAndroid() + "LocalCurrentVersion:" + pInfo.versionCode);
            // When the server's Android version is higher than the installed versionCode, the
            // update dialog is shown and the method returns, so the payment dialog is not shown.
            // For example, server 12 against local 11 shows the update dialog, while 11 against 11
            // carries on to the payment check.
            if (mUserDataSyncModel.getData().getVersion().getAndroid() > pInfo.versionCode) {
                showUpdateAlertDialog();
                return;
            }

        } catch (PackageManager.NameNotFoundException e) {
            ExceptionTracker.track(e);
        }

        // A driver payment with status true opens the payment dialog with the server's amount and
        // message. getDriverPayment() is read without a null check.
        if (mUserDataSyncModel.getData().getDriverPayment().getStatus()) {
            showDriverPaymentDialog(mUserDataSyncModel.getData().getDriverPayment().getTotalAmount(), mUserDataSyncModel.getData().getDriverPayment().getMessage());
        }
    }

    /**
     * Non-cancelable update prompt whose OK opens the app's store listing through CommonUtils.
     */
    private void showUpdateAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("New version of RideShare available in google play.");
        builder.setPositiveButton("OK", null);
        try {
            final AlertDialog dialog = builder.create();
            dialog.show();
            // Attaching the listener to the button after show() replaces the builder's default
            // handling. Tapping OK therefore opens the store without dismissing the dialog, and it
            // stays on screen when the user returns.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtils.getInstance().navigateAppinGooglePlay(getActivity());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply into a message and shows it in a non-cancelable "Success" dialog. If
     * parsing throws IOException, no dialog appears.
     */
    private void showDialog(String mResponse) {
        try {
            MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
            builder.setCancelable(false);
            builder.setTitle("Success");
            builder.setMessage(mMessageModel.getMessage());
            builder.setPositiveButton("OK", null);
            try {
                AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Public entry guarded like the bar tabs. Its result code makes onActivityResult re-sync after
     * an OK return.
     */
    public void navigatePlanMyRideActivity() {
        if (SharedPref.getInstance().getBooleanValue(getActivity(),getString(R.string.isPrimaryRouteadded))) {
            Intent i = new Intent(getActivity(), PlanMyRideActivity.class);
            startActivityForResult(i, AppConstant.REQUEST_DRIVER_ACTIVITY_REQUEST_CODE);
        }else {
            showMessage("Set HOME first");
        }

    }

    /**
     * Reuses the nick-name dialog layout with numeric input. After trimming, the text must be
     * exactly four characters: "" shows "Enter here", " 1234 " is sent as "1234", and "123" shows
     * "Enter valid OTP".
     */
    private void showOTPDialog(String dialogTitle, boolean isCancelable) {
        final Dialog dlgOTP = new DialogUtils().createDialog(this, R.layout.dialog_nick_name);
        dlgOTP.setCancelable(isCancelable);
        TextView mDone = dlgOTP.findViewById(R.id.edit_or_done);
        TextView mTitle = dlgOTP.findViewById(R.id.title);
        final EditText mOTP = dlgOTP.findViewById(R.id.cret_pr_input_fname);
        mOTP.setInputType(InputType.TYPE_CLASS_NUMBER);
        mTitle.setText(dialogTitle);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOTP.getText().toString().trim().isEmpty()) {
                    mOTP.setError("Enter here");
                } else if (mOTP.getText().toString().trim().length() == 4) {
                    if (checkNetWork()) {
                        mOTP.setError(null);
                        // The dialog closes before the request. A rejected code reopens a new one
                        // through onSuccess case 3 or showErrorDialog case 3.
                        dlgOTP.dismiss();
                        callVerifyOtpAPI(mOTP.getText().toString().trim());
                    }
                } else {
                    mOTP.setError("Enter valid OTP");
                }
            }
        });
        dlgOTP.show();
    }

    /**
     * Unlike the other request methods, this one has no network check of its own; the only shown
     * caller checks first. The code is sent as flag 3 behind a progress bar.
     */
    private void callVerifyOtpAPI(String otp) {

        showProgressbar();
        Log.e(TAG, "userOTPVerificationAPI:");
        OtpVerficationRequest mOtpVerficationRequest = new OtpVerficationRequest();
        mOtpVerficationRequest.setOtp(otp);
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.mobileNumberVerification(String.format(getString(R.string.header),
                SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mOtpVerficationRequest);
        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 3);
    }

    /**
     * Acts on the stored ride status. drive opens the drive screen, ride opens the ride screen,
     * and waiting ride shows the bottom sheet. A null or any other status does nothing.
     */
    public void navigateRespectiveScreen() {

        if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideStatus)) != null) {
            if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideStatus))
                    .equals(getString(R.string.rideStatus_drive))) {
                Intent iDriveDoneActivity = new Intent(getActivity(), DriveCompleteActivity.class);
                try {
                    // The alarm time comes from the first upcoming drive. If that lookup throws,
                    // for example on an empty list, the exception is caught and the drive screen
                    // still opens.
                    Log.e(TAG, "Start time: " + DateTimeUtils
                            .getInstance()
                            .cvtDateFormat(mUserDataSyncModel.getData().getUpcomingDrives().get(0).getTime()));
                    CommonUtils.getInstance()
                            .setAlarmAfterDriverTimeSet(getActivity(), DateTimeUtils
                                    .getInstance()
                                    .cvtDateFormat(mUserDataSyncModel.getData().getUpcomingDrives().get(0).getTime()));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                startActivity(iDriveDoneActivity);
                finish();
            } else if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideStatus))
                    .equals(getString(R.string.rideStatus_ride))) {
                Intent iRideCompleteActivity = new Intent(this, RideCompleteActivity.class);
                startActivity(iRideCompleteActivity);
                finish();
            } else if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideStatus))
                    .equals(getString(R.string.rideStatus_waiting_ride))) {
                try {
                    // Needs the model's waiting ride. A failure inside the sheet setup is caught,
                    // leaving the screen as it was.
                    requestedDriverBottomSheet(true, mUserDataSyncModel.getData().getWaitingRide());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onReceivedPermissionStatus(int code, boolean isGranted) {
        // No action is taken on permission results here.
    }

    /**
     * Only the location request code is handled. An empty result array, as when a request is
     * interrupted, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case AppConstant.PERMISSIONS_REQUEST_LOCATION: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onReceivedPermissionStatus(AppConstant.PERMISSIONS_REQUEST_LOCATION, true);
                } else {
                    onReceivedPermissionStatus(AppConstant.PERMISSIONS_REQUEST_LOCATION, false);
                }
            }
        }
    }


    /**
     * Builds and shows the payment dialog only when none is already showing, so repeated syncs do
     * not stack dialogs.
     */
    private void showDriverPaymentDialog(String totalAmount, String message) {
        if (dlgDriverPayment == null || !dlgDriverPayment.isShowing()) {
            setPaytmData();
            // A new order id is made each time the dialog is built. Repeated pay taps within one
            // dialog reuse the same id.
            initOrderId();
            TXN_AMOUNT = totalAmount;
            dlgDriverPayment = new DialogUtils().createDialog(getActivity(), R.layout.dialog_driver_payment);
            dlgDriverPayment.setCancelable(false);
            TextView payWithPaytm = (TextView) dlgDriverPayment.findViewById(R.id.pay_with_paytm);
            DrawableUtils.getInstance().setDrawableRight(payWithPaytm, R.drawable.ic_patym);
            TextView paymentContent = (TextView) dlgDriverPayment.findViewById(R.id.payment_content);
            paymentContent.setText(message);
            payWithPaytm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onStartTransaction();
                }
            });
            dlgDriverPayment.show();
        }
    }

    /**
     * Starts a payment with the production gateway. It builds the order from the seven fields the
     * dialog set up, plus the checksum generation and verification endpoints. Only
     * onTransactionSuccess continues the flow; every other callback ends in a log line or a
     * message.
     */
    public void onStartTransaction() {
        PaytmPGService Service = PaytmPGService.getProductionService();
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("MID", MERCHANT_ID);
        paramMap.put("CHANNEL_ID", CHANNEL_ID);
        paramMap.put("INDUSTRY_TYPE_ID", INDUSTRY_TYPE_ID);
        paramMap.put("WEBSITE", WEBSITE);
        paramMap.put("TXN_AMOUNT", TXN_AMOUNT);
        paramMap.put("ORDER_ID", ORDER_ID);

        paramMap.put("CUST_ID", CUST_ID);
        PaytmOrder Order = new PaytmOrder(paramMap);
        PaytmMerchant Merchant = new PaytmMerchant(
                "https://rideshare.example/payment/generatechecksum",
                "https://rideshare.example/payment/verifychecksum");
        Service.initialize(Order, Merchant, null);
        Service.startPaymentTransaction(this, true, true,
                new PaytmPaymentTransactionCallback() {
                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {
                        Log.d(TAG, "someUIErrorOccurred:" + inErrorMessage);
                        showMessage(getString(R.string.transaction_failed));
                    }

                    @Override
                    public void onTransactionSuccess(Bundle inResponse) {
                        // After successful transaction this method gets called.
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.paytm_mobile_no), MOBILENO);
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.paytm_email), EMAIL);
                        Log.d(TAG, "Payment Transaction is successful " + inResponse.toString());
                        showMessage("Payment Transaction is successful");
                        // Continues the chain: the gateway response is copied into a request and
                        // sent to the transaction-status endpoint as flag 6.
                        setPaymentData(inResponse);
                    }

                    @Override
                    public void onTransactionFailure(String inErrorMessage,
                                                     Bundle inResponse) {
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.paytm_mobile_no), MOBILENO);
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.paytm_email), EMAIL);
                        showMessage(getString(R.string.transaction_failed));
                        Log.d(TAG, "1.Payment Transaction Failed " + inErrorMessage);
                    }

                    @Override
                    public void networkNotAvailable() {
                        showMessage(getString(R.string.network_unavailable));
                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                        showMessage(getString(R.string.authentication_failed));
                    }

                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage,
                                                      String inFailingUrl) {
                        Log.d(TAG, "onErrorLoadingWebPage: inErrorMessage: " + inErrorMessage + " iniErrorCode: " + iniErrorCode + " inFailingUrl: " + inFailingUrl);
                        showMessage(getString(R.string.update_your_webview));
                    }


                    @Override
                    public void onBackPressedCancelTransaction() {
                        Log.d(TAG, "onBackPressedCancelTransaction:");
                    }

                });

    }

    /**
     * Copies the 13 recognised gateway keys into the request's fields; unknown keys are only
     * logged. A null key set sends nothing. Each value is taken through toString().
     */
    private void setPaymentData(Bundle inResponse) {
        if (inResponse.keySet() != null) {
            DriverPaymentRequest driverPaymentRequest = new DriverPaymentRequest();
            for (String key : inResponse.keySet()) {
                Log.d(TAG, "key: " + key + " inResponse: " + inResponse.get(key).toString());
                String value = inResponse.get(key).toString();
                switch (key) {
                    case "STATUS":
                        driverPaymentRequest.setSTATUS(value);
                        break;
                    case "ORDERID":
                        driverPaymentRequest.setORDERID(value);
                        break;
                    case "TXNAMOUNT":
                        driverPaymentRequest.setTXNAMOUNT(value);
                        break;
                    case "TXNDATE":
                        driverPaymentRequest.setTXNDATE(value);
                        break;
                    case "MID":
                        driverPaymentRequest.setMID(value);
                        break;
                    case "TXNID":
                        driverPaymentRequest.setTXNID(value);
                        break;
                    case "RESPCODE":
                        driverPaymentRequest.setRESPCODE(value);
                        break;
                    case "PAYMENTMODE":
                        driverPaymentRequest.setPAYMENTMODE(value);
                        break;
                    case "BANKTXNID":
                        driverPaymentRequest.setBANKTXNID(value);
                        break;
                    case "CURRENCY":
                        driverPaymentRequest.setCURRENCY(value);
                        break;
                    case "GATEWAYNAME":
                        driverPaymentRequest.setGATEWAYNAME(value);
                        break;
                    case "IS_CHECKSUM_VALID":
                        driverPaymentRequest.setIS_CHECKSUM_VALID(value);
                        break;
                    case "RESPMSG":
                        driverPaymentRequest.setRESPMSG(value);
                        break;
                }

            }
            // Sent once after the loop, with fields left unset for any key the response lacked.
            callTransactionStatusAPI(driverPaymentRequest);
        }
    }

    /**
     * Sends the request's string form as flag 6. onSuccess case 6 parses that reply and sends it
     * on as flag 5, and showDialog case 5 closes the payment dialog. When checkNetWork returns
     * false, nothing is sent.
     */
    private void callTransactionStatusAPI(DriverPaymentRequest driverPaymentRequest) {
        if (checkNetWork()) {
            showProgressbar();
            Log.e(TAG, driverPaymentRequest.toString());
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseBody> call = apiService.transactionStatusAPI(driverPaymentRequest.toString());
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 6);
        }

    }

    private void setPaytmData() {
        // The customer id is the stored user id. The other fields are fixed values sent unchanged
        // in every order.
        CUST_ID = SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.id));
        MERCHANT_ID = "YOUR_MERCHANT_ID";
        CHANNEL_ID = "WAP";
        INDUSTRY_TYPE_ID = "Retail109";
        WEBSITE = "YOUR_WEBSITE_NAME";
        THEME = "merchant";
    }

    private void initOrderId() {
        // The UUID's 36 characters lose their 4 hyphens, leaving 32 hex digits. With the
        // 7-character prefix, every order id is 39 characters long.
        ORDER_ID = "RSORDER" + UUID.randomUUID().toString().replace("-", "");
    }
}
