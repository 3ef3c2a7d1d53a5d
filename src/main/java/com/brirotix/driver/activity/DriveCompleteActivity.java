package com.brirotix.driver.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.driver.bottomsheet.RecommendAndAddFriendsBottomSheetDialogFragment;
import com.brirotix.driver.bottomsheet.RiderListBottomSheetDialogFragment;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.home.model.model.UserDataSyncModel;
import com.brirotix.home.model.pojo.DataSyncDrive;
import com.brirotix.home.model.pojo.DataSyncRiders;
import com.brirotix.home.model.pojo.DataSyncUpcomingDrives;
import com.brirotix.model.MessageModel;
import com.brirotix.model.data.DriverCompleteData;
import com.brirotix.model.data.GetSpecificRideData;
import com.brirotix.model.request.DriverCancelRider;
import com.brirotix.model.request.DriverDelayRequest;
import com.brirotix.model.request.DriverSendLocationRequest;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DateTimeUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;
import com.brirotix.utils.permission.IPermissionHandler;
import com.brirotix.utils.permission.PermissionProducer;
import com.brirotix.utils.permission.RequestPermission;
import com.brirotix.utils.tracker.GPSTracker;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The driver's screen for the scheduled drive (ride id in pref rideUniqueId). It hosts the rider
 * list sheet (start, cancel the drive, and per rider: call, send location, drop, profile) and,
 * once the drive is completed, the recommend-and-add-friends sheet. Request flags: 0 user data
 * (GET /user), 1 start the drive, 2 delay by 10 mins, 3 complete the drive, 4 ride details
 * (GET /ride/{rideId}), 5 send location to a rider, 6 drop a rider.
 */
public class DriveCompleteActivity extends BaseActivity implements View.OnClickListener, ResponseListener, PermissionProducer {

    public static final String LOCAL_BROADCAST_ACTION_DRIVER_DONE_ACTIVITY = "com.brirotix.broadcast_receiver_DriveDoneActivity";

    /**
     * Id of the drive-start notification that AlarmReceiver posts.
     */
    private static final int DRIVE_START_NOTIFICATION_ID = 0;
    private static final String RIDER_LIST_SHEET_TAG = "RiderListBottomSheet";

    TextView txtRoute;
    TextView txtStartTime;
    TextView txtStatus;
    TextView txtRiders;
    TextView txtCompleteDrive;
    ImageView ivBack;

    private ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    private IPermissionHandler iPermissionHandler;

    private DataSyncDrive mDataSyncDrive;
    private ArrayList<DataSyncRiders> mLstRiders = new ArrayList<>();
    private RiderListBottomSheetDialogFragment mRiderListBottomSheet;

    /**
     * The rider whose drop request is pending.
     */
    private DataSyncRiders mRiderToCancel;

    /**
     * Set when the start prompt changed (alarm fired), so the rider sheet is built again and
     * recolours its start button.
     */
    private boolean isRiderSheetToRebuild = false;
    private boolean isDriveCompleteDialogShown = false;

    /**
     * Set once the start succeeded here. A user-data reply asked before the start still lists
     * the drive as upcoming; it must not bring back the scheduled state or the start alarm.
     */
    private boolean isDriveStarted = false;

    /*
        Received from AlarmReceiver (for = Alarm) when the start time comes, and from
        MyFirebaseMessagingService (rideStatus) when a rider joins, cancels or starts.
     */
    private final BroadcastReceiver mDriveDoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "onReceive() : is received");
            if (intent.getExtras() != null) {
                String from = intent.getExtras().getString(AppConstant.FROM_ACTIVITY);
                String mFor = intent.getExtras().getString(AppConstant.FOR);
                String rideStatus = intent.getExtras().getString(getString(R.string.rideStatus));
                Log.e(TAG, "from: " + from + " for: " + mFor + " rideStatus: " + rideStatus);
                if (AppConstant.ALARM.equals(mFor)) {
                    // The prompt is shown here, so the notification is not needed as well.
                    cancelDriveStartNotification();
                    isRiderSheetToRebuild = true;
                    callGetUserDetailsAPI();
                    showStartRideDialog();
                } else if (AppConstant.MY_FIREBASE_MESSAGING_SERVICE.equals(from)) {
                    if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideUniqueId)) == null) {
                        // The push ended the drive (its ride prefs were cleared); BaseActivity's
                        // receiver shows the message.
                        setDriveEnded();
                    } else {
                        callGetUserDetailsAPI();
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_complete);
        bindViews();
        iPermissionHandler = RequestPermission.newInstance(this);
        cancelDriveStartNotification();
        // After a re-creation the sheet comes back by itself and the action is already done.
        mRiderListBottomSheet = (RiderListBottomSheetDialogFragment) getSupportFragmentManager().findFragmentByTag(RIDER_LIST_SHEET_TAG);
        callGetUserDetailsAPI();
        if (savedInstanceState == null)
            handleNotificationAction();
    }

    private void bindViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.title)).setText(getString(R.string.cmp_drive));
        ivBack = toolbar.findViewById(R.id.back);
        ivBack.setOnClickListener(this);
        setSupportActionBar(toolbar);

        txtRoute = findViewById(R.id.drive_route);
        txtStartTime = findViewById(R.id.drive_time);
        txtStatus = findViewById(R.id.drive_status);
        txtRiders = findViewById(R.id.riders);
        txtCompleteDrive = findViewById(R.id.complete_drive);
        txtRiders.setOnClickListener(this);
        txtCompleteDrive.setOnClickListener(this);
    }

    /**
     * The "for" extra comes from the drive-start notification: "delay" and "start" are its two
     * actions; before Lollipop the notification has no actions, so its tap asks here.
     */
    private void handleNotificationAction() {
        String mFor = getIntent().getStringExtra(AppConstant.FOR);
        if (AppConstant.DELAY.equals(mFor)) {
            callDriverDelayRideAPI();
        } else if (AppConstant.START.equals(mFor)) {
            callDriverStartRideApi();
        } else if (AppConstant.PRE_LOLIPOP_NOTIFICATION_CLICK.equals(mFor)) {
            showStartRideDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(mDriveDoneReceiver, new IntentFilter(LOCAL_BROADCAST_ACTION_DRIVER_DONE_ACTIVITY),
                com.brirotix.Manifest.permission.C2D_MESSAGE, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(mDriveDoneReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.riders:
                showRiderListBottomSheet();
                break;
            case R.id.complete_drive:
                showCompleteDriveDialog();
                break;
        }
    }

    /**
     * The drive screen replaces Home, so back returns there.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void cancelDriveStartNotification() {
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.cancel(DRIVE_START_NOTIFICATION_ID);
    }

    private String getRideUniqueId() {
        return SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideUniqueId));
    }

    private String getAuthHeader() {
        return String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token)));
    }

    /**
     * The drive and its riders come from the user's data (GET /user, key "drive").
     */
    private void callGetUserDetailsAPI() {
        if (checkNetWork()) {
            showProgressbar();
            try {
                Call<ResponseBody> call = apiService.getUserDetails(getAuthHeader());
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the drive (GET /driver/start/{rideId}). Called by the rider sheet's start button and
     * by the notification's Start action.
     */
    public void callDriverStartRideApi() {
        if (checkNetWork()) {
            showProgressbar();
            try {
                Call<ResponseBody> call = apiService.driverStartRide(getAuthHeader(), getRideUniqueId());
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    private void callDriverDelayRideAPI() {
        if (checkNetWork()) {
            showProgressbar();
            try {
                DriverDelayRequest mDriverDelayRequest = new DriverDelayRequest();
                mDriverDelayRequest.setRideId(getRideUniqueId());
                Call<ResponseBody> call = apiService.driverDelayRideBy10Mins(getAuthHeader(), mDriverDelayRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    private void callDriverCompleteRideAPI() {
        if (checkNetWork()) {
            showProgressbar();
            try {
                DriverDelayRequest mDriverDelayRequest = new DriverDelayRequest();
                mDriverDelayRequest.setRideId(getRideUniqueId());
                Call<ResponseBody> call = apiService.driverCompleteRide(getAuthHeader(), mDriverDelayRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 3);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    private void callGetSpecificRideAPI() {
        if (checkNetWork()) {
            showProgressbar();
            try {
                Call<ResponseBody> call = apiService.getSpecificRideInfo(getAuthHeader(), getRideUniqueId());
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 4);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        } else {
            showDriveCompleteDialog();
        }
    }

    /**
     * Sends the driver's current position to one rider (PUT /driver/ping).
     */
    public void sendDriverLocation(DataSyncRiders mDataSyncRiders, int position) {
        if (checkNetWork()) {
            GPSTracker mGpsTracker = new GPSTracker(getActivity());
            if (mGpsTracker.getLocation() != null) {
                showProgressbar();
                try {
                    DriverSendLocationRequest mDriverSendLocationRequest = new DriverSendLocationRequest();
                    List<Double> currentLocation = new ArrayList<>();
                    currentLocation.add(mGpsTracker.getLatitude());
                    currentLocation.add(mGpsTracker.getLongitude());
                    mDriverSendLocationRequest.setCurrentLocation(currentLocation);
                    mDriverSendLocationRequest.setRideId(getRideUniqueId());
                    mDriverSendLocationRequest.setRider(mDataSyncRiders.getRider().getId());
                    Call<ResponseBody> call = apiService.driverReachedStartPointOfDriver(getAuthHeader(), mDriverSendLocationRequest);
                    RetroFitUtils.getInstance().retrofitEnqueue(call, this, 5);
                } catch (Exception e) {
                    dismissProgressbar();
                    e.printStackTrace();
                }
            } else {
                if (CommonUtils.getInstance().isAboveMarshmallow()) {
                    iPermissionHandler.callLocationPermissionHandler();
                    showMessage(getString(R.string.cmp_allow_location));
                } else {
                    showMessage(getString(R.string.cmp_enable_gps));
                }
            }
        }
    }

    /**
     * Drops one rider from the drive (DELETE /driver/deny). The row is removed when the server
     * confirms.
     */
    public void cancelRider(DataSyncRiders mDataSyncRiders, int position) {
        if (checkNetWork()) {
            showProgressbar();
            try {
                mRiderToCancel = mDataSyncRiders;
                DriverCancelRider mDriverCancelRider = new DriverCancelRider();
                mDriverCancelRider.setRideId(getRideUniqueId());
                mDriverCancelRider.setRider(mDataSyncRiders.getRider().getId());
                Call<ResponseBody> call = apiService.driverCancelRider(getAuthHeader(), mDriverCancelRider);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 6);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * Start or delay prompt, used when the alarm fires while this screen is open and for the
     * pre-Lollipop notification, which has no action buttons.
     */
    private void showStartRideDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.cmp_start_ride_question));
        builder.setPositiveButton(getString(R.string.cmp_start), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                callDriverStartRideApi();
            }
        });
        builder.setNegativeButton(getString(R.string.cmp_delay_10_mins), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                callDriverDelayRideAPI();
            }
        });
        try {
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCompleteDriveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.cmp_complete_drive_question));
        builder.setPositiveButton(getString(R.string.cmp_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                callDriverCompleteRideAPI();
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
     * Fills the screen from the user's current drive (key "drive", with its riders). A drive that
     * is still among the upcoming drives has not started: its start time sets the start alarm. A
     * scheduled drive listed only among the upcoming drives is shown without riders.
     */
    private void setDriveData(UserDataSyncModel mUserDataSyncModel) {
        mDataSyncDrive = mUserDataSyncModel.getData().getDrive();
        String mRideId = mDataSyncDrive != null && mDataSyncDrive.getId() != null ? mDataSyncDrive.getId() : getRideUniqueId();
        DataSyncUpcomingDrives mUpcomingDrive = null;
        if (CommonUtils.getInstance().isNullCheck(mUserDataSyncModel.getData().getUpcomingDrives())) {
            for (DataSyncUpcomingDrives mDrive : mUserDataSyncModel.getData().getUpcomingDrives()) {
                if (mDrive.getId() != null && mDrive.getId().equals(mRideId)) {
                    mUpcomingDrive = mDrive;
                }
            }
        }
        if ((mDataSyncDrive == null || mDataSyncDrive.getId() == null) && mUpcomingDrive == null) {
            setDriveEnded();
            return;
        }
        boolean isStarted = mUpcomingDrive == null || isDriveStarted;
        String mStartTime = mUpcomingDrive != null ? mUpcomingDrive.getTime() : mDataSyncDrive.getTime();

        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideUniqueId), mRideId);
        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_drive));
        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isDriverRideStarted), isStarted);
        if (!isStarted) {
            try {
                CommonUtils.getInstance().setAlarmAfterDriverTimeSet(getActivity(), DateTimeUtils.getInstance().cvtDateFormat(mStartTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mDataSyncDrive != null && mDataSyncDrive.getRoute() != null) {
            txtRoute.setText(String.format(getString(R.string.cmp_route_from_to), mDataSyncDrive.getRoute().getFromDisplayName(), mDataSyncDrive.getRoute().getToDisplayName()));
        }
        txtStartTime.setText(String.format(getString(R.string.cmp_starts_at), DateTimeUtils.getInstance().cvtTimeFormat(mStartTime)));
        txtStatus.setText(getString(isStarted ? R.string.cmp_drive_started : R.string.cmp_drive_scheduled));
        txtRiders.setVisibility(View.VISIBLE);
        txtCompleteDrive.setVisibility(isStarted ? View.VISIBLE : View.GONE);

        mLstRiders = new ArrayList<>();
        if (mDataSyncDrive != null && mDataSyncDrive.getRiders() != null) {
            for (DataSyncRiders mRider : mDataSyncDrive.getRiders()) {
                if (mRider != null)
                    mLstRiders.add(mRider);
            }
        }
        showRiderListBottomSheet();
    }

    /**
     * No drive any more (completed, cancelled or timed out elsewhere): the start alarm and prompt
     * are dropped and nothing can be done here but going back.
     */
    private void setDriveEnded() {
        CommonUtils.getInstance().stopAlarm(getActivity());
        cancelDriveStartNotification();
        txtStatus.setText(getString(R.string.cmp_drive_ended));
        txtRiders.setVisibility(View.GONE);
        txtCompleteDrive.setVisibility(View.GONE);
        dismissRiderListBottomSheet();
    }

    /**
     * Shows the rider sheet, or hands the new list to the one already shown.
     */
    private void showRiderListBottomSheet() {
        if (mRiderListBottomSheet != null && mRiderListBottomSheet.isAdded() && mRiderListBottomSheet.getView() != null && !isRiderSheetToRebuild) {
            mRiderListBottomSheet.setItem(mLstRiders);
            return;
        }
        isRiderSheetToRebuild = false;
        dismissRiderListBottomSheet();
        try {
            mRiderListBottomSheet = RiderListBottomSheetDialogFragment.newInstance();
            Bundle mBundle = new Bundle();
            mBundle.putString(AppConstant.TITLE, getString(R.string.cmp_riders_in_the_drive));
            mBundle.putSerializable(AppConstant.LIST_RIDER_IN_THE_DRIVE, mLstRiders);
            mRiderListBottomSheet.setArguments(mBundle);
            mRiderListBottomSheet.show(getSupportFragmentManager(), RIDER_LIST_SHEET_TAG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void dismissRiderListBottomSheet() {
        if (mRiderListBottomSheet != null && mRiderListBottomSheet.isAdded()) {
            try {
                mRiderListBottomSheet.dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After the drive is completed: the riders of the ride, to recommend and befriend. Closing
     * that sheet calls showDriveCompleteDialog.
     */
    private void showRecommendAndAddFriendsBottomSheet(List<DriverCompleteData> mLstRiderStatus) {
        try {
            RecommendAndAddFriendsBottomSheetDialogFragment mBottomSheet = RecommendAndAddFriendsBottomSheetDialogFragment.newInstance();
            Bundle mBundle = new Bundle();
            mBundle.putString(AppConstant.TITLE, getString(R.string.cmp_recommend_and_add_friends));
            mBundle.putSerializable(AppConstant.LIST_RIDER_IN_THE_DRIVE_AFTER_RIDE_COMPLETE, new ArrayList<>(mLstRiderStatus));
            mBottomSheet.setArguments(mBundle);
            mBottomSheet.show(getSupportFragmentManager(), mBottomSheet.getTag());
        } catch (IllegalStateException e) {
            e.printStackTrace();
            showDriveCompleteDialog();
        }
    }

    /**
     * Ends the drive on this device: the ride prefs and the start alarm are cleared, and OK
     * returns to Home. Called when the recommend sheet closes.
     */
    public void showDriveCompleteDialog() {
        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), null);
        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideUniqueId), null);
        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isDriverRideStarted), false);
        CommonUtils.getInstance().stopAlarm(getActivity());
        // The sheet also closes when this activity goes away; then there is nothing to show.
        if (isFinishing() || isChangingConfigurations() || isDriveCompleteDialogShown) {
            return;
        }
        isDriveCompleteDialogShown = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.cmp_drive_complete_message));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.cmp_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                navigateHomeActivity();
            }
        });
        try {
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            navigateHomeActivity();
        }
    }

    private void navigateHomeActivity() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * GET /ride/{rideId} answers {"data": GetSpecificRideData}.
     */
    private GetSpecificRideData parseSpecificRideData(String mResponse) throws Exception {
        return LoganSquare.parse(new JSONObject(mResponse).getJSONObject("data").toString(), GetSpecificRideData.class);
    }

    private void showResponseMessage(String mResponse) {
        try {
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
        switch (flag) {
            case 0:
                if (mResponse != null) {
                    try {
                        UserDataSyncModel mUserDataSyncModel = LoganSquare.parse(mResponse, UserDataSyncModel.class);
                        setDriveData(mUserDataSyncModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                // The drive has started: no start prompt any more.
                isDriveStarted = true;
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isDriverRideStarted), true);
                CommonUtils.getInstance().stopAlarm(getActivity());
                cancelDriveStartNotification();
                showResponseMessage(mResponse);
                isRiderSheetToRebuild = true;
                callGetUserDetailsAPI();
                break;
            case 4:
                try {
                    GetSpecificRideData mGetSpecificRideData = parseSpecificRideData(mResponse);
                    if (CommonUtils.getInstance().isNullCheck(mGetSpecificRideData.getRiderStatus())) {
                        showRecommendAndAddFriendsBottomSheet(mGetSpecificRideData.getRiderStatus());
                    } else {
                        showDriveCompleteDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDriveCompleteDialog();
                }
                break;
        }
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        showDialog();
        switch (flag) {
            case 2:
                // The server moved the start 10 mins on; the user data brings the new time, which
                // sets the alarm again.
                showResponseMessage(mResponse);
                isRiderSheetToRebuild = true;
                callGetUserDetailsAPI();
                break;
            case 3:
                showResponseMessage(mResponse);
                dismissRiderListBottomSheet();
                txtCompleteDrive.setVisibility(View.GONE);
                txtRiders.setVisibility(View.GONE);
                txtStatus.setText(getString(R.string.cmp_drive_ended));
                callGetSpecificRideAPI();
                break;
            case 5:
                showResponseMessage(mResponse);
                break;
            case 6:
                showResponseMessage(mResponse);
                // Matched by rider id, since the list may have been reloaded meanwhile.
                for (int i = 0; i < mLstRiders.size(); i++) {
                    if (mLstRiders.get(i).getRider().getId().equals(mRiderToCancel.getRider().getId())) {
                        mLstRiders.remove(i);
                        break;
                    }
                }
                showRiderListBottomSheet();
                break;
        }
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
        // The drive is already completed on the server; without its riders the sheet is skipped.
        if (flag == 4)
            showDriveCompleteDialog();
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        showErrorDialog(mResponse, true);
        if (flag == 4)
            showDriveCompleteDialog();
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        showInternalServerErrorDialog(mResponse);
        if (flag == 4)
            showDriveCompleteDialog();
    }

    @Override
    public void logOut(int flag) {
        showLogOut();
    }

    @Override
    public void onReceivedPermissionStatus(int requestCode, boolean isGranted) {
        // The rider's location is sent again by tapping it again.
    }
}
