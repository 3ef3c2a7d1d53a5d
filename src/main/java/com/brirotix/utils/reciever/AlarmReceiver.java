/*
 * Handles a scheduled alarm in three steps: it broadcasts an alarm signal on the driver-done
 * action, records that the driver start notification fired, and posts a notification asking the
 * driver to start a ride. On Lollipop and above the notification carries Delay and Start actions.
 * Below Lollipop, tapping the notification itself opens DriveCompleteActivity. Each PendingIntent
 * targets DriveCompleteActivity and differs only by the FOR extra, which tells that screen what
 * the driver chose.
 */
package com.brirotix.utils.reciever;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.brirotix.R;
import com.brirotix.driver.activity.DriveCompleteActivity;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.Log;

public class AlarmReceiver extends BroadcastReceiver {

    String TAG = "AlarmReceiver";

    /**
     * Receivers registered for exactly this action get the FOR=ALARM extra sent first in
     * onReceive.
     */
    public final String LOCAL_BROADCAST_ACTION_DRIVER_DONE_ACTIVITY = "com.brirotix.broadcast_receiver_DriveDoneActivity";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.e(TAG, "onReceive");

            // Sent before the notification is built, so listeners hear of the alarm even if a
            // later step throws.
            Intent intentDriverDoneActivity = new Intent(LOCAL_BROADCAST_ACTION_DRIVER_DONE_ACTIVITY);
            intentDriverDoneActivity.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.MY_FIREBASE_MESSAGING_SERVICE);
            intentDriverDoneActivity.putExtra(AppConstant.FOR, AppConstant.ALARM);
            context.sendBroadcast(intentDriverDoneActivity);


            // Stored before posting, so the flag is set even when building the notification fails.
            CommonUtils.getInstance().setDriverStartNotificationTriggered(context, true);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            // Both branches post with notification id 0, so each new alarm replaces the previous
            // alarm's notification instead of stacking.
            if (CommonUtils.getInstance().isAboveLollipop()) {
                // Lollipop and above: offer "Delay" and "Start" as notification actions
                mNotifyMgr.notify(0,
                        new NotificationCompat.Builder(context)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setSmallIcon(R.drawable.ic_view_notification_logo)
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setWhen(0)
                                .addAction(R.drawable.ic_forward_10_black_24px, "Delay 10 mins", pendingIntentDelay(context))
                                .addAction(R.drawable.ic_power_settings_new_black_24px, "Start", pendingIntentStart(context))
                                .setContentTitle(context.getString(R.string.app_name))
                                .setContentText("You want to start a ride?")
                                .setSound(soundUri)
                                .build());
            } else {
                // With no action buttons, the content intent is the only way to respond.
                mNotifyMgr.notify(0,
                        new NotificationCompat.Builder(context)
                                .setSmallIcon(R.drawable.ic_view_logo)
                                .setContentTitle(context.getString(R.string.app_name))
                                .setStyle(new NotificationCompat.BigTextStyle()
                                        .bigText("You want to start a ride or delay?"))
                                .setContentText("You want to start a ride or delay?")
                                .setSound(soundUri)
                                .setContentIntent(pendingIntentPreLolipop(context))
                                .build());
            }
        } catch (Exception e) {
            // Any exception from the steps above lands here, and the toast still reports that the
            // alarm arrived.
            Toast.makeText(context, "There was an error somewhere, but we still received an alarm", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Shares request code 1 with pendingIntentStart, but the branches in onReceive are exclusive,
     * so only one of the two is created per alarm.
     */
    private PendingIntent pendingIntentPreLolipop(Context context) {
        Intent iNotificationClick = new Intent(context, DriveCompleteActivity.class);
        iNotificationClick.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        iNotificationClick.putExtra(AppConstant.FOR, AppConstant.PRE_LOLIPOP_NOTIFICATION_CLICK);
        return PendingIntent.getActivity(
                context, 1, iNotificationClick, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent pendingIntentStart(Context context) {
        Intent iDriveStart = new Intent(context, DriveCompleteActivity.class);
        iDriveStart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        iDriveStart.putExtra(AppConstant.FOR, AppConstant.START);
        return PendingIntent.getActivity(
                context, 1, iDriveStart, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Request code 0 keeps this PendingIntent apart from Start's. Android matches PendingIntents
     * by intent and request code but ignores extras. If both used code 1, FLAG_UPDATE_CURRENT
     * would let one overwrite the other's FOR extra.
     */
    private PendingIntent pendingIntentDelay(Context context) {
        Intent iDriveDelay = new Intent(context, DriveCompleteActivity.class);
        iDriveDelay.putExtra(AppConstant.FOR, AppConstant.DELAY);
        iDriveDelay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(
                context, 0, iDriveDelay, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
