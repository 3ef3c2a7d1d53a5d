package com.brirotix.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.brirotix.R;
import com.brirotix.utils.reciever.AlarmReceiver;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Small helpers shared by every screen: platform checks, network state, the drive-start alarm and
 * which screen is in front.
 */
public class CommonUtils {
    private static CommonUtils commonUtils = null;
    private final String TAG = "CommonUtils";

    /**
     * Request code of the drive-start alarm; setting a new alarm replaces the previous one.
     */
    private static final int DRIVE_START_ALARM_REQUEST_CODE = 0;

    /**
     * Class name of the activity between its onResume and onPause, or null.
     */
    private String mVisibleActivityName;
    /**
     * The application whose activities are followed.
     */
    private Application mTrackedApplication;

    public CommonUtils() {

    }

    public static CommonUtils getInstance() {
        if (commonUtils == null) {
            commonUtils = new CommonUtils();
        }
        return commonUtils;
    }

    /**
     * True on Marshmallow (API 23) and later, where dangerous permissions are asked at run time.
     */
    public boolean isAboveMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * True on Lollipop (API 21) and later.
     */
    public boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * True when the value is present: not null, a collection with at least one element, or a
     * string that is not blank and not the text "null".
     */
    public boolean isNullCheck(Object value) {
        if (value == null)
            return false;
        if (value instanceof Collection)
            return !((Collection) value).isEmpty();
        if (value instanceof CharSequence) {
            String text = value.toString().trim();
            return !text.isEmpty() && !text.equalsIgnoreCase("null");
        }
        return true;
    }

    /**
     * True when the device has a connected network.
     */
    public boolean hasNetworkConnection(Context context) {
        registerActivityTracker(context);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Stores whether the drive-start prompt has fired (pref isDriverStartNotificationTriggered);
     * the pick-up sheet allows starting the drive only when it is set.
     */
    public void setDriverStartNotificationTriggered(Context context, boolean isTriggered) {
        SharedPref.getInstance().setSharedValue(context, context.getString(R.string.isDriverStartNotificationTriggered), isTriggered);
    }

    /**
     * True while one of the app's activities is resumed, or while the app's process is in the
     * foreground.
     */
    public boolean isAppForeground(Context context) {
        registerActivityTracker(context);
        if (mVisibleActivityName != null)
            return true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lstProcesses = activityManager.getRunningAppProcesses();
        if (lstProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo processInfo : lstProcesses) {
            if (context.getPackageName().equals(processInfo.processName)) {
                return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Full class name of the resumed activity (it contains the simple name), or "" when none is
     * known. Activities are followed from the first CommonUtils call that passes a Context.
     */
    public String whichActivityVisible(Context context) {
        registerActivityTracker(context);
        return mVisibleActivityName != null ? mVisibleActivityName : "";
    }

    /**
     * Opens the app's page in the Play Store app, or on the web when no store app is installed.
     */
    public void navigateAppinGooglePlay(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Remembers the drive start (pref drive_start_time, server format) and, when it is still ahead,
     * sets the alarm that makes AlarmReceiver post the Start/Delay prompt at that time.
     */
    public void setAlarmAfterDriverTimeSet(Context context, Calendar driverStartTime) {
        SharedPref.getInstance().setSharedValue(context, context.getString(R.string.drive_start_time),
                DateTimeUtils.getInstance().localToGMTServerFormat(driverStartTime.getTime()));
        // A start time already passed sets no alarm, so a screen refresh during the drive does not
        // prompt again.
        if (driverStartTime.getTimeInMillis() > System.currentTimeMillis()) {
            setDriverStartNotificationTriggered(context, false);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, driverStartTime.getTimeInMillis(), getAlarmPendingIntent(context));
            Log.d(TAG, "Drive start alarm at " + driverStartTime.getTime().toString());
        }
    }

    /**
     * Cancels the drive-start alarm and forgets the stored start time and prompt flag.
     */
    public void stopAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getAlarmPendingIntent(context);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
        SharedPref.getInstance().setSharedValue(context, context.getString(R.string.drive_start_time), null);
        setDriverStartNotificationTriggered(context, false);
    }

    /**
     * Removes the app's notifications from the status bar, the drive-start prompt included.
     */
    public void clearNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    private PendingIntent getAlarmPendingIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags |= PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(context, DRIVE_START_ALARM_REQUEST_CODE, intent, flags);
    }

    /**
     * Starts following the app's activities once per application; an activity passed in that is
     * already resumed is taken as the visible one.
     */
    private void registerActivityTracker(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (application == mTrackedApplication)
            return;
        mTrackedApplication = application;
        mVisibleActivityName = null;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mVisibleActivityName = activity.getClass().getName();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity.getClass().getName().equals(mVisibleActivityName))
                    mVisibleActivityName = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        if (context instanceof Activity && context instanceof LifecycleOwner
                && ((LifecycleOwner) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            mVisibleActivityName = context.getClass().getName();
        }
    }

    /**
     * Decodes an encoded polyline string into points (1e5 precision).
     */
    public List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            poly.add(new LatLng((double) lat / 1E5, (double) lng / 1E5));
        }
        return poly;
    }
}
