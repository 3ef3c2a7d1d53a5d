/*
 * Serves as the shared parent activity: it implements IView for toasts, a progress dialog, error
 * dialogs and a network check, and ResponseListener for Retrofit results. While the activity is
 * resumed it listens for a ride-related broadcast and turns it into a blocking dialog that may
 * send the user back to HomeActivity. Logout enqueues a Retrofit call tagged with flag 100, and
 * that flag's response is handled in showDialog(String, int). Subclasses inherit empty onSuccess,
 * onFailure, logOut and flagged error handlers to override.
 */
package com.brirotix.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.customview.CustomProgressbar;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.ErrorModel;
import com.brirotix.model.MessageModel;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.ExceptionTracker;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;

public abstract class BaseActivity extends AppCompatActivity implements IView, ResponseListener {

    public String TAG = getClass().getSimpleName();
    public static final String LOCAL_BROADCAST_ACTION_BASE_ACTIVITY = "com.brirotix.broadcast_receiver_Base_Activity";

    /*
        This will be received when notification received from
         MyFirebaseMessagingService to Base Activity.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            Log.e(TAG, "onReceive() : is received");
            if (intent.getExtras() != null) {
                String from = intent.getExtras().getString(AppConstant.FROM_ACTIVITY);
                String rideStatus = intent.getExtras().getString(getString(R.string.rideStatus));
                Integer screen = intent.getExtras().getInt(AppConstant.SCREEN);
                if (from.equals(AppConstant.MY_FIREBASE_MESSAGING_SERVICE)) {
                    if (screen == 6 || screen == 7) {
                        if (rideStatus != null && rideStatus.equalsIgnoreCase("drive timeOut")) {
                            showRideWasCancelDialog(intent.getStringExtra(AppConstant.NOTIFICATION_MESSAGE), 1);
                        } else {
                            showRideWasCancelDialog(intent.getStringExtra(AppConstant.NOTIFICATION_MESSAGE), 0);
                        }
                    } else if (screen == 16) {
                        showRideWasCancelDialog(intent.getStringExtra(AppConstant.NOTIFICATION_MESSAGE), 1);
                    }
                }

            }
        }
    };

    /**
     * A single Retrofit service per activity instance, built when the field is initialized.
     */
    private ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means dialogs only pop up over the
        // visible activity. The permission argument limits delivery to senders holding
        // C2D_MESSAGE.
        registerReceiver(mHandleMessageReceiver, new IntentFilter(LOCAL_BROADCAST_ACTION_BASE_ACTIVITY),
                com.brirotix.Manifest.permission.C2D_MESSAGE, null);
    }


    @Override
    protected void onDestroy() {
        // Releases the progress dialog tied to this activity before the activity is torn down.
        CustomProgressbar.release(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered, so the failure is only
        // logged.
        try {
            unregisterReceiver(mHandleMessageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    @Override
    public void showProgressbar() {
        try {
            // Checks isShowing first so repeated calls do not show the same dialog twice.
            if (!CustomProgressbar.getProgressbar(this).isShowing())
                CustomProgressbar.getProgressbar(this).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void dismissProgressbar() {
        // Posted to the UI thread so it can be called from any thread, such as a network callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    CustomProgressbar.getProgressbar(getActivity()).dismissProgress();
                } catch (Exception e) {
                    ExceptionTracker.track(e);
                }
            }
        });
    }

    public void openDialerPad(String phoneNo) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNo));
        startActivity(intent);
    }


    @Override
    public void showLogOut() {
        Log.e(TAG, "showLogOut");
        showMessage("Unauthorized -Logout");
        // Clears the stored user data after an unauthorized response and shows a toast, but opens
        // no other screen here.
        SharedPref.getInstance().clearUserData(getActivity());
    }

    /**
     * Does nothing when offline; checkNetWork has already shown the toast. The progress dialog is
     * dismissed and user data cleared right after enqueueing, without waiting for the response.
     * Flag 100 matches the case in showDialog(String, int).
     */
    public void callLogoutAPI() {
        if (checkNetWork()) {
            showProgressbar();
            // The header is made by formatting the stored token into the R.string.header template.
            Call<ResponseBody> call = apiService.userLogout(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(this, getString(R.string.token))));
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 100);
            dismissProgressbar();
            SharedPref.getInstance().clearUserData(getActivity());
        }
    }

    @Override
    public void showErrorDialog(String mResponse, boolean isCancelable) {
        dismissProgressbar();
        ErrorModel mErrorModel = null;
        try {
            mErrorModel = LoganSquare.parse(mResponse, ErrorModel.class);
            showMessage(mErrorModel.getError());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showDialog() {
        Log.e(TAG, "showDialogL");
        dismissProgressbar();
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse) {
        dismissProgressbar();
        try {
            ErrorModel mErrorModel = LoganSquare.parse(mResponse, ErrorModel.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                    R.style.CustomAlterDialog);
            builder.setCancelable(true);
            // Show Alert
            builder.setTitle("Error");
            builder.setMessage(mErrorModel.getError());
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int id) {

                            // Close dialog
                            dialog.dismiss();

                        }
                    });
            // Showing can throw, for example if the window is no longer valid, so that failure is
            // caught apart from parse errors.
            try {
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean checkNetWork() {
        // On a false result it also shows the toast and dismisses the progress dialog, so callers
        // may run it after showProgressbar without cleaning up.
        if (CommonUtils.getInstance().hasNetworkConnection(this)) {
            return true;
        } else {
            showMessage("No Internet connection");
            dismissProgressbar();
            return false;
        }
    }

    /* A common method to show alert that ride has been cancelled */
    protected void showRideWasCancelDialog(String notificationMessage, final int flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlterDialog);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(notificationMessage);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                if (flag == 1) {
                    Intent intent = new Intent(BaseActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
        builder.show();
    }


    @Override
    public void onSuccess(String mResponse, int flag) {
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {

    }

    @Override
    public void logOut(int flag) {

    }

    @Override
    public void showDialog(String mResponse, int flag) {
        Log.e(TAG, "logout");
        switch (flag) {
            // Flag 100 is the logout request. User data is cleared whether or not the message
            // parses.
            case 100:
                dismissProgressbar();
                MessageModel mMessageModel;
                try {
                    mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
                    showMessage(mMessageModel.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPref.getInstance().clearUserData(getActivity());
                break;
        }
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {

    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {

    }

}
