/*
 * Hands data messages to MyFirebaseMessagingService and checks what it does with them: the
 * notification each one posts, the screen and extras its content intent carries, and the ride
 * prefs it clears. Further tests put a screen in front (home, drive, ride) and check how it
 * reacts, with a reload, a dialog, a status text or a restart. Messages are built by receive from
 * a screen code, the message text and an optional ride status; deliver clears old notifications
 * first so each intent is read alone. pressOk finds a dialog by its owner activity and message, so
 * the screen under test, not any screen, must show it.
 */
package com.brirotix;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.application.BaseActivity;
import com.brirotix.driver.activity.DriveCompleteActivity;
import com.brirotix.fcm.MyFirebaseMessagingService;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.home.fragment.LocationFragment;
import com.brirotix.model.pojo.OfficeAddressDetails;
import com.brirotix.model.pojo.PrimaryRoutes;
import com.brirotix.model.request.DriverStartRideRequest;
import com.brirotix.rider.activity.RideCompleteActivity;
import com.brirotix.rider.model.request.RiderJoinRideRequest;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.SharedPref;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue "Push messages": MyFirebaseMessagingService's notifications, the screens they open, the
 * ride prefs it clears, and the receivers of the activity in front.
 */
public class PushTest extends AppTest {

    @Test
    public void eachScreenCodeOpensItsScreenFromTheNotification() {
        // Seeds a ride id and status so the tests can see which messages clear them.
        setRide("ride7");
        assertOpens(HomeActivity.class, AppConstant.MY_NETWORK, deliver("0", "Ravi sent you a friend request", null));
        // Screen "1" opens the drive screen with no FOR extra and leaves the ride id in place.
        assertOpens(DriveCompleteActivity.class, null, deliver("1", "Meena joined your drive", "joined"));
        assertEquals("ride7", pref(R.string.rideUniqueId));

        // Screen "7" with status "cancelled" opens home with the message as an extra and clears
        // both ride prefs.
        Intent open = deliver("7", "Your driver cancelled the ride", "cancelled");
        assertOpens(HomeActivity.class, AppConstant.HOME_ACTIVITY, open);
        assertEquals("Your driver cancelled the ride", open.getStringExtra(AppConstant.NOTIFICATION_MESSAGE));
        assertNull(pref(R.string.rideUniqueId));
        assertNull(pref(R.string.rideStatus));

        setRide("ride8");
        // Screen "16" clears the ride id even though no ride status came with it.
        assertOpens(HomeActivity.class, null, deliver("16", "Your ride is over", null));
        assertNull(pref(R.string.rideUniqueId));
        assertOpens(HomeActivity.class, null, deliver("9", "Thanks for riding", null));
        // A screen value that is not one of these codes, or no screen key at all, is treated like
        // "0": home with MY_NETWORK.
        assertOpens(HomeActivity.class, AppConstant.MY_NETWORK, deliver("soon", "Kiran accepted your request", null));
        assertOpens(HomeActivity.class, AppConstant.MY_NETWORK, deliver(null, "Welcome", null));
    }

    @Test
    public void homeInFrontReloadsTheUserAndShowsTheCancelledRide() {
        onboardedUser("asha", "Asha Rao", 12.90, 77.60, 12.97, 77.64);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // Drains the activities started while signing in, so later getNextStartedActivity calls
        // see only those started by a push.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the sign-in opened
        }
        OfficeAddressDetails office = new OfficeAddressDetails();
        office.setName("Lake View");
        office.setLocation("Lake View, Outer Ring Road");
        office.setLatlong(Arrays.asList(12.95, 77.70));
        // The office is changed on the server after home has loaded; seeing it reach the prefs
        // proves the push made home reload the user.
        call(api.addOrEditOfficeOfTheUser(header(), office), 201);

        deliver("7", "Your driver cancelled the ride", "cancelled");
        waitFor(() -> "Lake View".equals(pref(R.string.officeName)));
        pressOk(home, "Your driver cancelled the ride");
        // OK on the cancellation dialog starts nothing new; home stays as it is.
        assertNull(shadowOf(home).getNextStartedActivity());

        assertOpens(HomeActivity.class, AppConstant.HOME_ACTIVITY, deliver("6", "No rider joined: the drive timed out", "drive timeOut"));
        pressOk(home, "No rider joined: the drive timed out");
        // After a timed-out drive or a finished ride, OK restarts home as a new task.
        assertOpensHomeAfresh(shadowOf(home).getNextStartedActivity());
        deliver("16", "Your ride is over", null);
        pressOk(home, "Your ride is over");
        assertOpensHomeAfresh(shadowOf(home).getNextStartedActivity());

        // Opening home from the cancellation notification shows the location fragment and the same
        // dialog as when home was already in front.
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, deliver("7", "Your driver cancelled again", "cancelled")).setup().get();
        opened.getSupportFragmentManager().executePendingTransactions();
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LocationFragment);
        pressOk(opened, "Your driver cancelled again");
    }

    @Test
    public void anotherAppHearsNoneOfTheRideBroadcasts() throws Exception {
        onboardedUser("asha", "Asha Rao", 12.90, 77.60, 12.97, 77.64);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.listener";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // Installs a second package so a receiver can be registered through its own context, as
        // another app would.
        shadowOf(app.getPackageManager()).installPackage(other);
        // Listens for both the base-activity and the home refresh actions, which the cancellation
        // flow could send.
        IntentFilter filter = new IntentFilter(BaseActivity.LOCAL_BROADCAST_ACTION_BASE_ACTIVITY);
        filter.addAction(HomeActivity.LOCAL_BROADCAST_ACTION_REFRESH);
        List<Intent> heard = new ArrayList<>();
        app.createPackageContext(other.packageName, 0).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);

        deliver("7", "Your driver cancelled the ride", "cancelled");
        pressOk(home, "Your driver cancelled the ride");
        assertTrue(heard.isEmpty());
    }

    @Test
    public void eachNotificationKeepsItsOwnScreenAndMessage() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        receive("0", "Ravi sent you a friend request", null);
        // Lets the main looper and the wall clock move on between the two messages before the
        // second is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
        receive("7", "Your driver cancelled the ride", "cancelled");
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Both notifications remain; each one's intent is checked below for its own FOR extra and
        // message, matched by its text.
        assertEquals(2, posted.size());
        for (Notification notification : posted) {
            Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
            if (notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Ravi")) {
                assertEquals(AppConstant.MY_NETWORK, intent.getStringExtra(AppConstant.FOR));
                assertNull(intent.getStringExtra(AppConstant.NOTIFICATION_MESSAGE));
            } else {
                assertEquals(AppConstant.HOME_ACTIVITY, intent.getStringExtra(AppConstant.FOR));
                assertEquals("Your driver cancelled the ride", intent.getStringExtra(AppConstant.NOTIFICATION_MESSAGE));
            }
        }
    }

    @Test
    public void driveScreenInFrontReloadsTheDriveAndEndsIt() {
        onboardedUser("ravi", "Ravi Kumar", 12.90, 77.60, 12.97, 77.64);
        String ride = scheduleDrive();
        // The drive screen opens with no intent extras and reads the scheduled drive for the
        // signed-in driver.
        DriveCompleteActivity drive = Robolectric.buildActivity(DriveCompleteActivity.class).setup().get();
        TextView status = drive.findViewById(R.id.drive_status);
        settle();
        assertEquals(app.getString(R.string.cmp_drive_scheduled), status.getText().toString());

        // Starts the drive on the server first, so the reload the push triggers sees the started
        // state.
        call(api.driverStartRide(header(), ride), 200);
        assertOpens(DriveCompleteActivity.class, null, deliver("5", "Meena is on board", "started"));
        settle();
        assertEquals(app.getString(R.string.cmp_drive_started), status.getText().toString());
        deliver("7", "Your drive was cancelled", "cancelled");
        settle();
        assertEquals(app.getString(R.string.cmp_drive_ended), status.getText().toString());
        pressOk(drive, "Your drive was cancelled");
    }

    @Test
    public void rideScreenInFrontShowsTheDriverCompletedOrTheRideEnded() {
        onboardedUser("ravi", "Ravi Kumar", 12.90, 77.60, 12.97, 77.64);
        String ride = scheduleDrive();
        // Signs in a second user, who joins the first user's drive as a rider on her own first
        // primary route.
        onboardedUser("meena", "Meena Iyer", 12.91, 77.61, 12.97, 77.64);
        RiderJoinRideRequest join = new RiderJoinRideRequest();
        join.setRide(ride);
        join.setRoute(primaryRoute());
        call(api.riderJoinRide(header(), join), 201);
        setRide(ride);
        RideCompleteActivity screen = Robolectric.buildActivity(RideCompleteActivity.class).setup().get();
        TextView status = screen.findViewById(R.id.ride_status);
        settle();
        assertEquals("Ravi Kumar", ((TextView) screen.findViewById(R.id.driver_name)).getText().toString());

        // The ride status sent is the app's own "completed" string, and the notification opens the
        // drive screen.
        assertOpens(DriveCompleteActivity.class, null, deliver("2", "Ravi completed the drive", app.getString(R.string.cmp_rideStatus_completed)));
        settle();
        assertEquals(app.getString(R.string.cmp_ride_completed_by_driver), status.getText().toString());
        deliver("6", "Ravi cancelled the drive", "cancelled");
        settle();
        assertEquals(app.getString(R.string.cmp_ride_ended), status.getText().toString());
        // After the drive ends, the rider's finish button is hidden.
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.finish_ride).getVisibility());
    }

    /**
     * Delivers a data message (null leaves a key out) and returns the intent of the one
     * notification it posts, whose text is the message.
     */
    private Intent deliver(String screen, String message, String rideStatus) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears earlier notifications so exactly one, this message's, can be found.
        manager.cancelAll();
        receive(screen, message, rideStatus);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(message, posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent intent = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        // Robolectric merges FLAG_UPDATE_CURRENT extras where Android replaces them; a fresh
        // PendingIntent per message keeps each one's own.
        posted.get(0).contentIntent.cancel();
        return intent;
    }

    /**
     * Hands the service a data message (null leaves a key out).
     */
    private void receive(String screen, String message, String rideStatus) {
        Map<String, String> data = new HashMap<>();
        // The message key is always sent; the key names come from string resources.
        data.put(app.getString(R.string.messgae), message);
        if (screen != null) {
            data.put(app.getString(R.string.screen), screen);
        }
        if (rideStatus != null) {
            data.put(app.getString(R.string.rideStatus), rideStatus);
        }
        // Each call sets up a fresh service and calls onMessageReceived on the test thread, so
        // notifications are posted before this returns.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("sender", data));
    }

    private static void assertOpens(Class<?> screen, String mFor, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(mFor, intent.getStringExtra(AppConstant.FOR));
        // A FOR of null asserts that the extra is absent; CLEAR_TOP must be set in every case.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    private static void assertOpensHomeAfresh(Intent intent) {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // Checks only the target class and that FLAG_ACTIVITY_CLEAR_TASK is set; FOR is not
        // checked.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Presses OK on the screen's shown dialog with that message.
     */
    private static void pressOk(Activity screen, String message) {
        // Idles first so dialogs posted by receivers on the main thread are shown.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // Dialog contexts are often wrappers such as a themed context, so it unwraps until an
            // Activity is found, or none is.
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            TextView text = dialog.findViewById(android.R.id.message);
            // Matches only a showing dialog owned by this screen whose message text is equal, so a
            // dialog on another activity is ignored.
            if (dialog.isShowing() && owner == screen && text != null && message.equals(text.getText().toString())) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails when no showing dialog matched, so tests cannot pass silently.
        throw new AssertionError("no dialog: " + message);
    }

    private void setRide(String rideId) {
        SharedPref.getInstance().setSharedValue(app, app.getString(R.string.rideUniqueId), rideId);
        // The ride status is set to the app's rideStatus_ride string, the state the clearing
        // messages remove.
        SharedPref.getInstance().setSharedValue(app, app.getString(R.string.rideStatus), app.getString(R.string.rideStatus_ride));
    }

    /**
     * Waits until no call is in flight and the main thread is idle.
     */
    private static void settle() {
        waitForReplies();
    }

    private String primaryRoute() {
        try {
            // Takes the id of the first primary route stored in the prefs as JSON; an empty list
            // throws IndexOutOfBoundsException.
            return LoganSquare.parseList(pref(R.string.primaryRoute), PrimaryRoutes.class).get(0).get_id();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The signed-in user adds a car and schedules a drive on the home route in an hour; returns
     * the ride id.
     */
    private String scheduleDrive() {
        MediaType text = MediaType.parse("text/plain");
        // Adds a vehicle with an empty photo part so the driver can schedule a drive.
        call(api.addVehicle(header(), RequestBody.create(text, "Swift"), RequestBody.create(text, "KA01AB1234"),
                RequestBody.create(text, "3"), RequestBody.create(text, "White"), RequestBody.create(MediaType.parse("image/jpeg"), new byte[0])), 201);
        // The pattern writes a literal Z, which is correct only because the formatter is set to
        // UTC.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        DriverStartRideRequest request = new DriverStartRideRequest();
        request.setRoute(primaryRoute());
        // Starts 3,600,000 ms, one hour, from now.
        request.setStarts(utc.format(new Date(System.currentTimeMillis() + 3600000)));
        try {
            // The ride id is read from the reply's data.ride field; a missing field becomes an
            // AssertionError.
            return new JSONObject(call(api.driverScheduleARide(header(), request), 200)).getJSONObject("data").getString("ride");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
