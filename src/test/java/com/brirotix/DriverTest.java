/*
 * Exercises the driver flow in Robolectric. Each test onboards users through the app's own API
 * calls, opens the real screens and clicks their views, then checks the UI, the saved prefs, the
 * scheduled alarm and the user or ride data the backend returns. Setup helpers build the driver,
 * an optional rider, a second route and a scheduled drive. Screen helpers lay out views so
 * RecyclerView rows exist, and they find bottom sheets and dialogs. The driver must sign in last,
 * because header() reads the token of whoever signed in most recently.
 */
package com.brirotix;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.driver.activity.DriveCompleteActivity;
import com.brirotix.driver.activity.RiderProfileActivity;
import com.brirotix.driver.bottomsheet.RecommendAndAddFriendsBottomSheetDialogFragment;
import com.brirotix.driver.bottomsheet.RiderListBottomSheetDialogFragment;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.AddCommonRouteToUsersProfile;
import com.brirotix.model.GetAllRoutesModel;
import com.brirotix.model.data.GetAllRoutesModelData;
import com.brirotix.model.request.DriverDelayRequest;
import com.brirotix.model.request.DriverStartRideRequest;
import com.brirotix.model.request.SendFriendRequest;
import com.brirotix.rider.model.request.RiderJoinRideRequest;
import com.brirotix.utils.DateTimeUtils;
import com.brirotix.utils.SharedPref;
import com.brirotix.vehicle.activity.CarDetailsActivity;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue "Driver": the driver tab's routes, scheduling a drive, the start alarm, the drive screen
 * and completing the drive.
 */
public class DriverTest extends AppTest {

    /**
     * With the gym route added the tab lists two routes: row 1 is the gym route and row 0 the home
     * route, so deleting row 0 leaves only Gym on the server.
     */
    @Test
    public void driverTabShowsViaAndWaypointsAndDeletesARoute() throws Exception {
        driver(false);
        addGymRoute();
        HomeActivity home = home();
        RecyclerView routes = driverTab(home, 2);
        View row = row(home, routes, 1);
        // The path shows both display names upper-cased, so "Gym" and "Office" become "GYM" and
        // "OFFICE".
        assertEquals("From GYM to OFFICE", ((TextView) row.findViewById(R.id.ride_path)).getText().toString());
        // The via and waypoint buttons each open a dialog whose message is the route's via text,
        // or its waypoint names joined by a comma and a space.
        row.findViewById(R.id.ride_via).performClick();
        assertEquals("Ring road", message());
        row.findViewById(R.id.ride_way_points).performClick();
        assertEquals("Lake, Mall", message());

        row(home, routes, 0).findViewById(R.id.ride_delete).performClick();
        // Deletion goes through a server call whose reply reaches the adapter on the main thread,
        // so the count has to be waited for.
        waitFor(() -> routes.getAdapter().getItemCount() == 1);
        List<GetAllRoutesModelData> left = LoganSquare.parse(call(api.getAllRoutesOfAUser(header()), 200), GetAllRoutesModel.class).getData();
        assertEquals(1, left.size());
        assertEquals("Gym", left.get(0).getFromDisplayName());
    }

    /**
     * scheduleDrive uses the first route the server returns, so row 0 is the scheduled one and row
     * 1's switch starts off. Rebinding row 1's holder to position 0 must turn its switch on, and
     * the unchanged count of shown dialogs proves that the rebinding opened no scheduling dialog.
     */
    @Test
    public void aRowBoundAgainLeavesTheRouteItShowedBefore() throws Exception {
        driver(true);
        addGymRoute();
        scheduleDrive(header(), 60);
        HomeActivity home = home();
        RecyclerView routes = driverTab(home, 2);
        row(home, routes, 1);
        // The row() call above laid the screen out, which is what lets the holder for position 1
        // exist here.
        RecyclerView.ViewHolder holder = routes.findViewHolderForAdapterPosition(1);
        CompoundButton enable = holder.itemView.findViewById(R.id.ride_enable);
        assertFalse(enable.isChecked());
        int shown = ShadowDialog.getShownDialogs().size();
        routes.getAdapter().bindViewHolder(holder, 0);
        assertTrue(enable.isChecked());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Toggling the only route opens the schedule dialog, and its ten-minute choice must open the
     * drive screen and close home. It must also store the drive ride status and save the ride id
     * that the server lists first among the upcoming drives.
     */
    @Test
    public void schedulingInTenMinutesSetsTheAlarmAndOpensTheDrive() throws Exception {
        driver(true);
        HomeActivity home = home();
        RecyclerView routes = driverTab(home, 1);
        long before = System.currentTimeMillis();
        row(home, routes, 0).findViewById(R.id.ride_enable).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.in10Mins).performClick();
        waitForStarted(home, DriveCompleteActivity.class);

        assertEquals(app.getString(R.string.rideStatus_drive), pref(R.string.rideStatus));
        // The trigger must fall within 5000 ms of before + 600000, the ten minutes plus the time
        // the test itself takes.
        assertTrue(Math.abs(alarms().peekNextScheduledAlarm().getTriggerAtMs() - before - 600000) < 5000);
        assertEquals(pref(R.string.rideUniqueId), user().getJSONArray("upcomingDrives").getJSONObject(0).getString("id"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aPickedTimeSchedulesTheDriveFromAMinuteAhead() throws Exception {
        driver(true);
        HomeActivity home = home();
        RecyclerView routes = driverTab(home, 1);
        long before = System.currentTimeMillis();
        row(home, routes, 0).findViewById(R.id.ride_enable).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // The time picker sits on the platform fragment manager, and running its pending
        // transactions makes it findable by tag before its ok button is pressed.
        home.getFragmentManager().executePendingTransactions();
        TimePickerDialog picker = (TimePickerDialog) home.getFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        waitForStarted(home, DriveCompleteActivity.class);
        // today at the picked time (a day back at 23:59)
        long ahead = Math.floorMod(serverTime(upcomingTime()) - before, 24 * 3600000L);
        // The picker's own starting time must land within 65000 ms ahead, that is one minute plus
        // 5 s of slack. floorMod by 86400000 turns a day-back result such as −86340000 into 60000.
        assertTrue(ahead > 0 && ahead <= 65000);
    }

    /**
     * Without a vehicle, choosing a time sends the user to the vehicle screen, leaves the switch
     * off and stores no ride status. After a vehicle is added and a drive is scheduled on the
     * first route, toggling the second route is refused with the active-ride message, and the
     * server still holds exactly one upcoming drive.
     */
    @Test
    public void schedulingWithoutAVehicleOrWithAnActiveDriveIsRefused() throws Exception {
        driver(false);
        addGymRoute();
        HomeActivity home = home();
        RecyclerView routes = driverTab(home, 2);
        row(home, routes, 0).findViewById(R.id.ride_enable).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.in10Mins).performClick();
        waitForStarted(home, CarDetailsActivity.class);
        assertFalse(((CompoundButton) row(home, routes, 0).findViewById(R.id.ride_enable)).isChecked());
        assertNull(pref(R.string.rideStatus));

        call(api.addVehicle(header(), text("Swift"), text("KA01AB1234"), text("3"), text("White"), null), 201);
        scheduleDrive(header(), 30);
        home = home();
        // The refusal further down depends on the ride status pref, which the new home screen
        // fills in from the scheduled drive.
        waitFor(() -> pref(R.string.rideStatus) != null);
        routes = driverTab(home, 2);
        row(home, routes, 1).findViewById(R.id.ride_enable).performClick();
        assertFalse(((CompoundButton) row(home, routes, 1).findViewById(R.id.ride_enable)).isChecked());
        assertEquals(app.getString(R.string.active_ride_message), message());
        // Confirming the active-ride message leads on to the drive screen.
        ok();
        waitForStarted(home, DriveCompleteActivity.class);
        assertEquals(1, user().getJSONArray("upcomingDrives").length());
    }

    /**
     * Building the drive screen for a drive five minutes out sets the start alarm. The screen is
     * paused and stopped before the alarm fires, which must post notification 0 with a delay
     * action and a start action, both opening the drive screen with a "for" extra. Opening the
     * delay intent must move the upcoming time by exactly 600000 ms, and opening the start intent
     * must empty the upcoming drives and make the scheduled ride the active drive.
     */
    @Test
    public void alarmPostsTheStartPromptWhoseActionsDelayAndStartTheDrive() throws Exception {
        driver(true);
        String ride = scheduleDrive(header(), 5);
        ActivityController<DriveCompleteActivity> screen = Robolectric.buildActivity(DriveCompleteActivity.class).setup();
        waitFor(() -> alarms().peekNextScheduledAlarm() != null);
        screen.pause().stop();
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        // Idling the main looper lets the work triggered by the alarm finish before the flag and
        // notification are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SharedPref.getInstance().getBooleanValue(app, app.getString(R.string.isDriverStartNotificationTriggered)));
        Notification prompt = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Delay 10 mins", prompt.actions[0].title);
        assertEquals("Start", prompt.actions[1].title);
        Intent delay = shadowOf(prompt.actions[0].actionIntent).getSavedIntent();
        Intent start = shadowOf(prompt.actions[1].actionIntent).getSavedIntent();
        assertEquals(DriveCompleteActivity.class.getName(), delay.getComponent().getClassName());
        assertEquals("delay", delay.getStringExtra("for"));
        assertEquals("start", start.getStringExtra("for"));

        String time = upcomingTime();
        Robolectric.buildActivity(DriveCompleteActivity.class, delay).setup();
        waitFor(() -> serverTime(upcomingTime()) == serverTime(time) + 600000);
        Robolectric.buildActivity(DriveCompleteActivity.class, start).setup();
        waitFor(() -> user().getJSONArray("upcomingDrives").length() == 0);
        assertEquals(ride, user().getJSONObject("drive").getString("id"));
    }

    /**
     * Guards an ordering: a user-details reply captured before the start is delivered after the
     * start has succeeded. It must not undo the start, so the alarm stays cancelled and the status
     * still reads drive started.
     */
    @Test
    public void theNotificationsStartStandsAgainstAnOlderReloadLandingAfterIt() throws Exception {
        driver(true);
        scheduleDrive(header(), 10);
        ActivityController<DriveCompleteActivity> scheduled = Robolectric.buildActivity(DriveCompleteActivity.class).setup();
        waitFor(() -> alarms().peekNextScheduledAlarm() != null);
        scheduled.pause().stop();
        // Captured while the drive is still only scheduled, so this body describes the earlier
        // state.
        String older = call(api.getUserDetails(header()), 200);

        Intent start = new Intent(app, DriveCompleteActivity.class).putExtra("for", "start");
        DriveCompleteActivity screen = Robolectric.buildActivity(DriveCompleteActivity.class, start).setup().get();
        waitFor(() -> "Drive started".equals(ShadowToast.getTextOfLatestToast()));
        // the reply to the reload that onCreate asked for before the start, landing after it
        screen.onSuccess(older, 0);
        TextView status = screen.findViewById(R.id.drive_status);
        // Starting the drive removed the start alarm, and the late reply must not set it again.
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals(app.getString(R.string.cmp_drive_started), status.getText().toString());
    }

    /**
     * The rider joins through the API once the drive screen is up. A broadcast marked as coming
     * from the messaging service makes the screen reload, and the rider appears. Then call dials
     * the rider, the row opens the rider's profile, push location sends the simulated position,
     * and cancel drops the rider both from the list and from the ride on the server.
     */
    @Test
    public void driveScreenListsTheRidersToCallLocateOpenAndDrop() throws Exception {
        // rider() runs before driver() because each sign-in replaces the saved token, and the
        // tests act as whoever signed in last.
        String rider = rider();
        driver(true);
        String ride = scheduleDrive(header(), 30);
        DriveCompleteActivity screen = Robolectric.buildActivity(DriveCompleteActivity.class).setup().get();
        RecyclerView list = riders(screen, 0);
        call(api.riderJoinRide(rider, join(ride)), 201);
        screen.sendBroadcast(new Intent(DriveCompleteActivity.LOCAL_BROADCAST_ACTION_DRIVER_DONE_ACTIVITY).putExtra("from", "MyFirebaseMessagingService"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list);
        assertEquals("Asha Rao", ((TextView) row.findViewById(R.id.rider_name)).getText().toString());
        assertEquals("Landmark: Gate", ((TextView) row.findViewById(R.id.rider_landmark)).getText().toString());

        row.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // onboardedUser gives every number the prefix 98765, and the dial intent shows it after
        // +91.
        assertTrue(dial.getDataString().startsWith("tel:+9198765"));
        row.findViewById(R.id.layout_parent).performClick();
        RiderProfileActivity profile = Robolectric.buildActivity(RiderProfileActivity.class, waitForStarted(screen, RiderProfileActivity.class)).setup().get();
        assertEquals("Asha Rao", ((TextView) profile.findViewById(R.id.title)).getText().toString());
        assertEquals("Tech Park", ((TextView) profile.findViewById(R.id.company_name)).getText().toString());

        // Granting fine location and simulating a current GPS position gives the app a location to
        // send with the push.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.91);
        here.setLongitude(77.606);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        row.findViewById(R.id.push_location).performClick();
        waitFor(() -> "Location sent to Asha".equals(ShadowToast.getTextOfLatestToast()));

        row.findViewById(R.id.cancel).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Checks the server as well: the ride's rider list must be empty, not only the adapter.
        assertEquals(0, new JSONObject(call(api.getSpecificRideInfo(header(), ride), 200)).getJSONObject("data").getJSONArray("riderStatus").length());
    }

    /**
     * A drive 30 minutes ahead is too early to start, and the start button refuses it with a
     * toast. Help followed by yes cancels the drive: home opens, both ride prefs are cleared, the
     * alarm is removed and the server's drive object is empty.
     */
    @Test
    public void driveStartsOnlyWithinFifteenMinutesAndIsCancelledWithAReason() throws Exception {
        driver(true);
        scheduleDrive(header(), 30);
        DriveCompleteActivity screen = Robolectric.buildActivity(DriveCompleteActivity.class).setup().get();
        riders(screen, 0);
        View sheet = sheet(screen).getView();
        // Proving the alarm exists here makes the null check after the cancellation meaningful.
        assertNotNull(alarms().peekNextScheduledAlarm());
        sheet.findViewById(R.id.start).performClick();
        assertEquals("You can start ride before 15 mins", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.help).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitForStarted(screen, HomeActivity.class);
        assertTrue(screen.isFinishing());
        assertNull(pref(R.string.rideStatus));
        assertNull(pref(R.string.rideUniqueId));
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals("{}", user().getJSONObject("drive").toString());
    }

    /**
     * After a drive five minutes out is started and completed, the friends sheet lists the rider
     * with the fare the server holds. Because the rider's friend request came first, the add
     * button steps through accept, remove, send and then pending. The like button verifies the
     * rider and, after a confirmation, unverifies them. Dismissing the sheet and confirming
     * returns home and clears the drive.
     */
    @Test
    public void completedDriveRecommendsTheRidersThenReturnsHome() throws Exception {
        String rider = rider();
        driver(true);
        String ride = scheduleDrive(header(), 5);
        call(api.riderJoinRide(rider, join(ride)), 201);
        // The rider's friend request to the driver is still pending, so the first add click
        // accepts it.
        call(api.sendFriendRequest(rider, friend(pref(R.string.id))), 201);
        DriveCompleteActivity screen = Robolectric.buildActivity(DriveCompleteActivity.class).setup().get();
        riders(screen, 1);
        sheet(screen).getView().findViewById(R.id.start).performClick();
        waitFor(() -> screen.findViewById(R.id.complete_drive).getVisibility() == View.VISIBLE);
        // Marks the rider as started on the server with the rider's own header before the driver
        // completes the drive.
        call(api.riderStartRide(rider, rideId(ride)), 200);

        screen.findViewById(R.id.complete_drive).performClick();
        ok();
        waitFor(() -> friendsSheet(screen) != null && friendsSheet(screen).getView() != null);
        View row = row((RecyclerView) friendsSheet(screen).getView().findViewById(R.id.my_friends_recycler_View));
        assertEquals("₹ " + member(ride).getString("amount"), ((TextView) row.findViewById(R.id.amount)).getText().toString());
        clickAndWaitFor(row, R.id.add, "You are now friends with Asha");
        clickAndWaitFor(row, R.id.add, "Removed from friends");
        clickAndWaitFor(row, R.id.add, "Friend request sent to Asha");
        clickAndWaitFor(row, R.id.add, "Friend request are pending");
        clickAndWaitFor(row, R.id.like, "Asha verified");
        assertEquals(1, member(ride).getInt("verifyStatus"));
        row.findViewById(R.id.like).performClick();
        assertEquals("Are you sure you want to un-verify Asha Rao?", message());
        ok();
        waitFor(() -> "Asha is no longer verified by you".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", member(ride).getString("friendStatus"));
        assertEquals(0, member(ride).getInt("verifyStatus"));

        friendsSheet(screen).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ok();
        waitForStarted(screen, HomeActivity.class);
        assertNull(pref(R.string.rideStatus));
        assertEquals("{}", user().getJSONObject("drive").toString());
    }

    // ----- setup through the app's own calls -----

    /**
     * The driver, signed in last, with a home route and (when asked) a default vehicle.
     */
    private void driver(boolean withVehicle) throws Exception {
        // The home route runs from 12.90, 77.60 to 12.96, 77.64, so the rider's points at 12.91,
        // 77.606 and 12.95, 77.635 lie between them.
        onboardedUser("dev", "Dev Kumar", 12.90, 77.60, 12.96, 77.64);
        if (withVehicle) {
            call(api.addVehicle(header(), text("Swift"), text("KA01AB1234"), text("3"), text("White"), null), 201);
            String vehicle = new JSONObject(call(api.getAllVehiclesOfUser(header()), 200)).getJSONArray("data").getJSONObject(0).getString("id");
            // Makes the new vehicle the default, taking its id from the first entry of the vehicle
            // list.
            call(api.userEditProfileDefaultVehicle(header(), "defaultVehicle", vehicle), 201);
        }
        // Empties the application's queue of started activities, so the sign-ins' screens don't
        // show up in later checks of started screens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops the sign-ins' screens
        }
    }

    /**
     * The rider, onboarded first along the driver's route; returns the rider's auth header.
     */
    private String rider() {
        // Returns the rider's header now, before driver() replaces the stored token.
        onboardedUser("asha", "Asha Rao", 12.91, 77.606, 12.95, 77.635);
        return header();
    }

    private static RiderJoinRideRequest join(String ride) {
        RiderJoinRideRequest request = new RiderJoinRideRequest();
        request.setRide(ride);
        request.setLandMark("Gate");
        return request;
    }

    private static SendFriendRequest friend(String id) {
        SendFriendRequest request = new SendFriendRequest();
        request.setId(id);
        return request;
    }

    private static DriverDelayRequest rideId(String ride) {
        DriverDelayRequest request = new DriverDelayRequest();
        request.setRideId(ride);
        return request;
    }

    /**
     * Schedules a drive on the user's first route starting in minutes.
     */
    private String scheduleDrive(String header, int minutes) throws Exception {
        DriverStartRideRequest start = new DriverStartRideRequest();
        // Uses the first route in the server's list, which with addGymRoute is the home route, the
        // one shown in row 0.
        start.setRoute(LoganSquare.parse(call(api.getAllRoutesOfAUser(header), 200), GetAllRoutesModel.class).getData().get(0).getId());
        // The start time is converted from local time to the server's GMT format, and 60000L keeps
        // minutes * 60000 in long arithmetic.
        start.setStarts(DateTimeUtils.getInstance().localToGMTServerFormat(new Date(System.currentTimeMillis() + minutes * 60000L)));
        // Returns the new ride's id from the reply's data.ride.
        return new JSONObject(call(api.driverScheduleARide(header, start), 200)).getJSONObject("data").getString("ride");
    }

    private JSONObject user() throws Exception {
        return new JSONObject(call(api.getUserDetails(header()), 200)).getJSONObject("data");
    }

    private String upcomingTime() throws Exception {
        return user().getJSONArray("upcomingDrives").getJSONObject(0).getString("time");
    }

    private static long serverTime(String time) throws Exception {
        // Converts a server time string to epoch milliseconds so that two times can be compared or
        // subtracted.
        return DateTimeUtils.getInstance().cvtDateFormat(time).getTimeInMillis();
    }

    /**
     * The ride's only rider as the driver sees it in GET /ride/{id}.
     */
    private JSONObject member(String ride) throws Exception {
        // Throws unless the ride has at least one rider, since it reads index 0.
        return new JSONObject(call(api.getSpecificRideInfo(header(), ride), 200)).getJSONObject("data").getJSONArray("riderStatus").getJSONObject(0);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * A second route, with two waypoints.
     */
    private void addGymRoute() {
        AddCommonRouteToUsersProfile gym = new AddCommonRouteToUsersProfile();
        // Points are longitude first, as in addHomeRoute, so (77.70, 13.00) is longitude 77.70 and
        // latitude 13.00; the route ends at the home route's office point.
        gym.setFrom(Arrays.asList(77.70, 13.00));
        gym.setTo(Arrays.asList(77.64, 12.96));
        gym.setFromDisplayName("Gym");
        gym.setToDisplayName("Office");
        gym.setRouteVia("Ring road");
        gym.setWayPoints(Arrays.asList(Arrays.asList(77.68, 12.99), Arrays.asList(77.66, 12.98)));
        gym.setWayPointsName(Arrays.asList("Lake", "Mall"));
        // Added as a common route rather than a primary one, which gives the driver two routes.
        call(api.AddCommonRouteToUsersProfile(header(), gym), 201);
    }

    private static RequestBody text(String value) {
        // Plain-text parts for the multipart vehicle form; the image part is passed as null.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    // ----- the screens -----

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home counts as ready once the primary-route flag in the prefs is set.
        waitFor(() -> SharedPref.getInstance().getBooleanValue(app, app.getString(R.string.isPrimaryRouteadded)));
        return home;
    }

    private static RecyclerView driverTab(HomeActivity home, int routes) {
        home.findViewById(R.id.driver).performClick();
        // The driver button swaps in a fragment, and running the pending transactions puts its
        // list in the view tree at once.
        home.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = home.findViewById(R.id.recycler_View);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == routes);
        return list;
    }

    private static void layout(View root) {
        // Robolectric doesn't lay out views by itself. Measuring and laying out at 1080x1920 makes
        // the RecyclerView create holders for the visible rows; without that,
        // findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View row(Activity screen, RecyclerView list, int position) {
        layout(screen.getWindow().getDecorView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RiderListBottomSheetDialogFragment sheet(DriveCompleteActivity screen) {
        // Looks the sheet up by the tag the drive screen adds it with, and returns null until it
        // is added.
        return (RiderListBottomSheetDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("RiderListBottomSheet");
    }

    private static RecyclerView riders(DriveCompleteActivity screen, int count) {
        // Waits until the sheet is added, its view exists and its pickup list holds exactly count
        // riders.
        waitFor(() -> sheet(screen) != null && sheet(screen).getView() != null
                && ((RecyclerView) sheet(screen).getView().findViewById(R.id.pickup_location_recycler_View)).getAdapter().getItemCount() == count);
        return sheet(screen).getView().findViewById(R.id.pickup_location_recycler_View);
    }

    private static RecommendAndAddFriendsBottomSheetDialogFragment friendsSheet(DriveCompleteActivity screen) {
        // Searches by type because the friends sheet is looked up without a tag.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecommendAndAddFriendsBottomSheetDialogFragment)
                return (RecommendAndAddFriendsBottomSheetDialogFragment) fragment;
        }
        return null;
    }

    private static void clickAndWaitFor(View row, int id, String toast) {
        row.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View row(RecyclerView list) {
        // Lays out from the list's root view, which for a bottom sheet is the sheet's own window,
        // not the activity's.
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Presses the positive button of the newest dialog, which must be a support AlertDialog or the
     * cast fails.
     */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String message() {
        // Reads the newest dialog's message text, which the via, waypoint and confirmation checks
        // compare against.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
