/*
 * Turns each incoming FCM data message into a system notification and, for some screen codes, into
 * broadcasts to whichever app screen is visible. onMessageReceived wraps the message's data map in
 * a JSONObject and hands it to sendNotification, which reads the message, screen and rideStatus
 * fields and picks the activity a tap on the notification opens. For screen codes 1, 2, 5, 6, 7
 * and 16 it first calls callLocalBroadcastReceiver, and for 6, 7 and 16 it also clears the stored
 * ride status and ride id in SharedPref. The broadcast action strings must equal the actions the
 * receiving screens register for, or those screens get nothing.
 */
package com.brirotix.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brirotix.R;
import com.brirotix.driver.activity.DriveCompleteActivity;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.rider.activity.RideCompleteActivity;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import java.util.Date;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    //LOCAL_BROADCAST_ACTION for Broadcast receiver
    public final String LOCAL_BROADCAST_ACTION_BASE_ACTIVITY = "com.brirotix.broadcast_receiver_Base_Activity";
    public final String LOCAL_BROADCAST_ACTION_DRIVER_DONE_ACTIVITY = "com.brirotix.broadcast_receiver_DriveDoneActivity";
    public final String LOCAL_BROADCAST_ACTION_HOME_ACTIVITY = "com.brirotix.broadcast_receiver_ride_cancelled";
    public final String LOCAL_BROADCAST_ACTION_RIDE_COMPLETE_ACTIVITY = "com.brirotix.broadcast_receiver_ride_complete_activity";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Recieve FCM message
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Only getData() is read, so every field used below, including the text shown to the user,
        // must arrive in the data payload; a notification payload is never consulted here.
        Log.d(TAG, "data: " + remoteMessage.getData().toString());
        // receive data
        JSONObject jsonObject = new JSONObject(remoteMessage.getData());
        Log.e(TAG, "json::" + jsonObject.toString());

        // Call of method for tracking notifying data
        sendNotification(jsonObject);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *  @param mJsonObject FCM message body received.
     */
    private void sendNotification(JSONObject mJsonObject) {
        String messageBody = mJsonObject.optString(getString(R.string.messgae));
        // optInt returns 0 when the screen key is absent or cannot be read as a number, so such a
        // message takes the screen == 0 branch and opens HomeActivity with the MY_NETWORK extra.
        Integer screen = mJsonObject.optInt(getString(R.string.screen));
        String rideStatus = mJsonObject.optString(getString(R.string.rideStatus));
        Log.e(TAG,"rideStatus : "+rideStatus);
        // Every branch below assigns intent, so it is never null when flags are added after the
        // if/else chain.
        Intent intent = null;
        //receiving on completed driverDoneActivity screen
        if (screen == 1 || screen == 2 || screen == 5) {

            // The broadcast goes out before the notification is built, so a visible screen can
            // react at once; callLocalBroadcastReceiver sends nothing while the app is in the
            // background.
            callLocalBroadcastReceiver(rideStatus, screen, messageBody);

            intent = new Intent(this, DriveCompleteActivity.class);

        } else if (screen == 0) {

            intent = new Intent(this, HomeActivity.class);
            intent.putExtra(AppConstant.FOR, AppConstant.MY_NETWORK);

        } else if (screen == 7 || screen == 6 ) {
            callLocalBroadcastReceiver(rideStatus, screen, messageBody);

            intent = new Intent(this, HomeActivity.class);
            intent.putExtra(AppConstant.FOR, AppConstant.HOME_ACTIVITY);
            intent.putExtra(AppConstant.NOTIFICATION_MESSAGE, messageBody);
            setRideDetailsEmpty();

        } else if (screen == 16) {
            callLocalBroadcastReceiver(rideStatus, screen, messageBody);
            intent = new Intent(this, HomeActivity.class);
            //removeActiveRideObject from preference
            setRideDetailsEmpty();

        } else {
            // Any other screen code, including unknown ones, opens HomeActivity with no extras and
            // sends no broadcast.
            intent = new Intent(this, HomeActivity.class);
        }

        // Casting the millisecond time to int keeps only its low 32 bits, giving each message its
        // own id. Two messages in the same millisecond get the same id, and the second replaces
        // the first. The id is also the request code, so each notification keeps its own
        // PendingIntent and extras.
        int notificationId = (int) new Date().getTime();
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance of the target
        // activity in the task instead of stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setAutoCancel removes the notification when it is tapped, and BigTextStyle lets a long
        // message body expand past the single line of setContentText.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_view_notification_logo)
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());


    }

    private void clearNotification() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Writes null for both rideStatus and rideUniqueId; LocationFragment shows its active-ride
     * button only while rideStatus reads back non-null, and it rechecks this on every onResume.
     */
    private void setRideDetailsEmpty() {
        SharedPref.getInstance().setSharedValue(this, getString(R.string.rideStatus), null);
        SharedPref.getInstance().setSharedValue(this, getString(R.string.rideUniqueId), null);
    }

    /**
     * Sends at most one screen-specific broadcast, chosen by checking the visible activity's name
     * for DriveCompleteActivity, then HomeActivity, then RideCompleteActivity, and then always
     * sends the base-activity broadcast; the driver-done and ride-complete broadcasts carry only
     * rideStatus, the home one also carries the message.
     */
    private void callLocalBroadcastReceiver(String rideStatus, Integer screen, String messageBody) {

        // When this check fails, all four broadcasts are skipped and the notification built by
        // sendNotification is the only effect of the message.
        if (CommonUtils.getInstance().isAppForeground(this)) {

            String visibleActivityName = CommonUtils.getInstance().whichActivityVisible(this);
            //sending data to local broadcast
            if (visibleActivityName.contains(DriveCompleteActivity.class.getSimpleName())) {
                // send info to the driver Done Activity screen
                Intent intentDriverDoneActivity = new Intent(LOCAL_BROADCAST_ACTION_DRIVER_DONE_ACTIVITY);
                intentDriverDoneActivity.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.MY_FIREBASE_MESSAGING_SERVICE);
                intentDriverDoneActivity.putExtra(getString(R.string.rideStatus), rideStatus);
                // Only receivers holding the app's signature permission get these broadcasts.
                sendBroadcast(intentDriverDoneActivity, com.brirotix.Manifest.permission.C2D_MESSAGE);
            } else if (visibleActivityName.contains(HomeActivity.class.getSimpleName())) {
                // send info to homeActivity
                Intent intentHomeActivity = new Intent(LOCAL_BROADCAST_ACTION_HOME_ACTIVITY);
                intentHomeActivity.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.MY_FIREBASE_MESSAGING_SERVICE);
                intentHomeActivity.putExtra(getString(R.string.rideStatus), rideStatus);
                intentHomeActivity.putExtra(AppConstant.NOTIFICATION_MESSAGE, messageBody);
                sendBroadcast(intentHomeActivity, com.brirotix.Manifest.permission.C2D_MESSAGE);
            }else if(visibleActivityName.contains(RideCompleteActivity.class.getSimpleName())){
                //send info to the ride complete screen
                Intent intentRideCompleteActivity = new Intent(LOCAL_BROADCAST_ACTION_RIDE_COMPLETE_ACTIVITY);
                intentRideCompleteActivity.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.MY_FIREBASE_MESSAGING_SERVICE);
                intentRideCompleteActivity.putExtra(getString(R.string.rideStatus), rideStatus);
                sendBroadcast(intentRideCompleteActivity, com.brirotix.Manifest.permission.C2D_MESSAGE);
            }
            // send info to the BaseActivity screen
            Intent intentBaseActivity = new Intent(LOCAL_BROADCAST_ACTION_BASE_ACTIVITY);
            intentBaseActivity.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.MY_FIREBASE_MESSAGING_SERVICE);
            intentBaseActivity.putExtra(getString(R.string.rideStatus), rideStatus);
            intentBaseActivity.putExtra(AppConstant.NOTIFICATION_MESSAGE, messageBody);
            // Only this broadcast carries the screen code, so a receiver for the base action can
            // tell which event arrived.
            intentBaseActivity.putExtra(AppConstant.SCREEN, screen);
            sendBroadcast(intentBaseActivity, com.brirotix.Manifest.permission.C2D_MESSAGE);
        }
    }
}
