/*
 * Robolectric tests that drive the rider side of the app end to end. Each test first builds server
 * state through the API client (onboarded drivers and riders, vehicles, scheduled drives, friend
 * requests, reviews, joins), then launches real activities, taps their views and waits for
 * asynchronous results. Robolectric only records started activities, so every hop builds the next
 * activity from the captured intent, and a result that matters is handed back with receiveResult.
 * The tests read header() and pref(R.string.id) right after each onboarding, so the order of the
 * setup calls decides whose token and id are captured and who is signed in when the screens open.
 */
package com.brirotix;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.home.model.model.UserDataSyncModel;
import com.brirotix.model.AddCommonRouteToUsersProfile;
import com.brirotix.model.GetAllRoutesModel;
import com.brirotix.model.request.DriverDelayRequest;
import com.brirotix.model.request.DriverStartRideRequest;
import com.brirotix.model.request.RiderWriteReviewForDriverRequest;
import com.brirotix.model.request.SendFriendRequest;
import com.brirotix.planmyride.activity.PlanMyRideActivity;
import com.brirotix.rider.activity.DriverProfileActivity;
import com.brirotix.rider.activity.RequestDriverActivity;
import com.brirotix.rider.activity.RideCompleteActivity;
import com.brirotix.rider.bottomsheet.AddFriendBottomSheetDialogFragment;
import com.brirotix.rider.bottomsheet.RequestDriverBottomSheetDialogFragment;
import com.brirotix.rider.model.request.RiderJoinRideRequest;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.SharedPref;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue "Rider": the rider tab and ride search, select ride and the driver's profile, hotspots
 * over socket.io, the ride screen, plan my ride. Drivers run from (12.90, 77.60) to (12.97,
 * 77.64); the rider's home route lies along theirs.
 */
public class RiderTest extends AppTest {

    @Test
    public void riderTabDeletesARouteSearchesAnotherAndJoinsARide() throws Exception {
        // Ravi's drive starts 30 minutes from now. The rider then gets a second route, Gym to
        // Office, so the rider tab starts with two rows, and deleting row 1 leaves one.
        driver("ravi", "Ravi Kumar");
        scheduleDrive(header(), 30);
        rider();
        AddCommonRouteToUsersProfile gym = new AddCommonRouteToUsersProfile();
        // Coordinates go longitude first, so the "Office" end (77.64, 12.97) is the drivers' end
        // point.
        gym.setFrom(Arrays.asList(77.70, 13.00));
        gym.setTo(Arrays.asList(77.64, 12.97));
        gym.setFromDisplayName("Gym");
        gym.setToDisplayName("Office");
        call(api.AddCommonRouteToUsersProfile(header(), gym), 201);
        HomeActivity home = home();
        RecyclerView routes = riderTab(home, 2);
        row(home, routes, 1).findViewById(R.id.ride_delete).performClick();
        // Deletion is asynchronous, so the test waits for the adapter to drop to one route before
        // searching on it.
        waitFor(() -> routes.getAdapter().getItemCount() == 1);

        RequestDriverActivity search = search(home, routes).get();
        RecyclerView rides = search.findViewById(R.id.recycler_View);
        // Each ride reads as "header: driver", so only Ravi's drive is found for the remaining
        // route.
        assertEquals("Office Group: Ravi Kumar", listed(search, rides));
        row(search, rides, 0).findViewById(R.id.request).performClick();
        // Requesting a ride opens a landmark dialog, and the join goes out only after it is filled
        // and confirmed.
        landmark("Gate 2");
        waitFor(search::isFinishing);
        assertEquals(app.getString(R.string.rideStatus_waiting_ride), pref(R.string.rideStatus));
        // The home screen gets the search's result only through this manual hand-off. Idling the
        // main looper for 300 ms lets delayed posts run before the start-ride card is checked.
        shadowOf(home).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> home.findViewById(R.id.start_ride_layout).getVisibility() == View.VISIBLE);
        assertEquals("Ravi Kumar", text(home.findViewById(R.id.start_ride_layout), R.id.driver_name));
    }

    @Test
    public void selectRideGroupsRidesAndJoinsFromTheDriversProfile() throws Exception {
        // The rider is onboarded first so its token and id can be used later for friend calls.
        // rider() runs again at the end so the screens open as the rider.
        rider();
        String rider = header();
        String riderId = pref(R.string.id);
        driver("ravi", "Ravi Kumar");
        String ride = scheduleDrive(header(), 30);
        String ravi = pref(R.string.id);
        driver("meena", "Meena Iyer");
        scheduleDrive(header(), 40);
        // The current header is Meena's. She sends the request and the rider accepts it with
        // Meena's id, which makes Meena a friend.
        call(api.sendFriendRequest(header(), friend(riderId)), 201);
        call(api.acceptFriendRequest(rider, friend(pref(R.string.id))), 201);
        // Meena writes the only review of Ravi, which the profile later lists as a single item.
        RiderWriteReviewForDriverRequest review = new RiderWriteReviewForDriverRequest();
        review.setDriver(ravi);
        review.setReview("Drives safely");
        call(api.riderWriteReviewForDriver(header(), review), 201);
        // John joins through signInAs with his own home route and vehicle, and drives 50 minutes
        // out. He has no tie to the rider, so he appears only once public rides are shown.
        signInAs("john", "john@rideshare.example", "John Doe");
        addHomeRoute(12.90, 77.60, 12.97, 77.64);
        addVehicle();
        scheduleDrive(header(), 50);
        rider();

        HomeActivity home = home();
        RequestDriverActivity search = search(home, riderTab(home, 1)).get();
        RecyclerView rides = search.findViewById(R.id.recycler_View);
        // Friends are listed before the office group, and a third ride is added only by the public
        // toggle.
        assertEquals("Friends: Meena Iyer, Office Group: Ravi Kumar", listed(search, rides));
        search.findViewById(R.id.show_in_public).performClick();
        assertEquals("Friends: Meena Iyer, Office Group: Ravi Kumar, Public: John Doe", listed(search, rides));

        // Row 1 is Ravi's ride, per the listing above.
        row(search, rides, 1).findViewById(R.id.layout_parent).performClick();
        Intent open = waitForStarted(search, DriverProfileActivity.class);
        DriverProfileActivity profile = Robolectric.buildActivity(DriverProfileActivity.class, open).setup().get();
        View screen = profile.getWindow().getDecorView();
        waitFor(() -> "Ravi Kumar".equals(text(screen, R.id.title)));
        // "Swift" and "3" are the first and third parts addVehicle sends, joined with the pickup
        // label and single spaces.
        assertEquals("Swift 3 Home", text(screen, R.id.ride_car_model) + " " + text(screen, R.id.ride_no_of_seats) + " " + text(screen, R.id.ride_pickup));
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.recycler_View)).getAdapter().getItemCount());
        profile.findViewById(R.id.request_driver).performClick();
        landmark("Bus stop");
        waitFor(profile::isFinishing);
        // The profile's result goes back to the search, which finishes with RESULT_OK itself.
        shadowOf(search).receiveResult(open, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The server's waiting ride must be the id scheduleDrive returned for Ravi.
        assertEquals(ride, user().getData().getWaitingRide().getId());
    }

    @Test
    public void hotspotTabShowsDriversFromTheSocketAndJoinsOne() throws Exception {
        // Only Ravi's drive exists when the search opens. Meena's is scheduled while the screen is
        // open, to check that the map updates without a reload.
        driver("ravi", "Ravi Kumar");
        scheduleDrive(header(), 30);
        driver("meena", "Meena Iyer");
        String meena = header();
        rider();
        // Location permissions are granted before the home screen is built, so the search starts
        // with them in place.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = home();
        ActivityController<RequestDriverActivity> controller = search(home, riderTab(home, 1));
        RequestDriverActivity search = controller.get();
        try {
            // The test reads the map's marker, circle and polyline lists directly; cars() counts
            // car-icon markers.
            GoogleMap map = ((MapView) search.findViewById(R.id.map)).mGoogleMap;
            // One car for Ravi, plus one circle and at least one route line. The first hotspot row
            // is named "Home".
            waitFor(() -> cars(map) == 1);
            assertEquals(1, map.mCircles.size());
            assertTrue(map.mPolylines.size() > 0);
            assertEquals("Home", text(row(search, (RecyclerView) search.findViewById(R.id.hot_spot_recycler_View), 0), R.id.hotspot_name));

            String ride = scheduleDrive(meena, 40);
            // The second car must appear while the screen stays open.
            waitFor(() -> cars(map) == 2);
            search.findViewById(R.id.request_driver).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The request button shows a bottom sheet listing both drivers. Their order isn't
            // fixed, so Meena's row is picked by name.
            Dialog sheet = ((RequestDriverBottomSheetDialogFragment) fragment(search, RequestDriverBottomSheetDialogFragment.class)).getDialog();
            RecyclerView drivers = sheet.findViewById(R.id.request_driver_recycler_View);
            int meenaRow = "Meena Iyer".equals(text(row(sheet, drivers, 0), R.id.driver_profile_name)) ? 0 : 1;
            row(sheet, drivers, meenaRow).findViewById(R.id.request).performClick();
            landmark("Signal");
            waitFor(search::isFinishing);
            assertEquals(ride, user().getData().getWaitingRide().getId());
        } finally {
            // This runs even if an assertion fails, so the open search screen gets its pause, stop
            // and destroy callbacks before the next test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void rideScreenFinishesPaysAndItsSheetReviewsVerifiesBefriendsAndShares() throws Exception {
        // Kiran rides the rider's route and sends the rider a friend request that stays pending
        // until the sheet handles it. Ravi drives 5 minutes out.
        rider();
        String rider = header();
        String riderId = pref(R.string.id);
        onboardedUser("kiran", "Kiran Shah", 12.91, 77.606, 12.96, 77.634);
        String kiran = header();
        driver("ravi", "Ravi Kumar");
        String driver = header();
        String ravi = pref(R.string.id);
        String ride = scheduleDrive(driver, 5);
        call(api.sendFriendRequest(kiran, friend(riderId)), 201);
        // Both riders join and the driver starts, but only Kiran starts through the API. The rider
        // starts through the home screen's button.
        call(api.riderJoinRide(kiran, join(ride)), 201);
        call(api.riderJoinRide(rider, join(ride)), 201);
        call(api.driverStartRide(driver, ride), 200);
        call(api.riderStartRide(kiran, rideId(ride)), 200);
        rider();

        HomeActivity home = home();
        waitFor(() -> home.findViewById(R.id.start_ride_layout).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.rider_start_ride).performClick();
        RideCompleteActivity screen = Robolectric.buildActivity(RideCompleteActivity.class, waitForStarted(home, RideCompleteActivity.class)).setup().get();
        View view = screen.getWindow().getDecorView();
        waitFor(() -> "Ravi Kumar".equals(text(view, R.id.driver_name)));
        // The ride is completed on the server, then the broadcast the screen listens for is sent
        // as if it came from the messaging service. Idling delivers it.
        call(api.driverCompleteRide(driver, rideId(ride)), 201);
        app.sendBroadcast(new Intent(RideCompleteActivity.LOCAL_BROADCAST_ACTION_RIDE_COMPLETE_ACTIVITY)
                .putExtra(AppConstant.FROM_ACTIVITY, AppConstant.MY_FIREBASE_MESSAGING_SERVICE)
                .putExtra(app.getString(R.string.rideStatus), app.getString(R.string.cmp_rideStatus_completed)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.cmp_ride_completed_by_driver), text(view, R.id.ride_status));

        screen.findViewById(R.id.finish_ride).performClick();
        // Finishing asks for confirmation. After OK the add-friend sheet appears and a toast
        // reports the payment.
        ok();
        waitFor(() -> fragment(screen, AddFriendBottomSheetDialogFragment.class) != null);
        // The fare label begins with the rupee symbol and a space. Stripping them leaves the bare
        // amount, so a fare shown as that prefix plus "120" expects "Paid Rs 120 to Ravi".
        String fare = text(view, R.id.fare).replace(app.getString(R.string.rupee_symbol_with_space), "");
        assertEquals("Paid Rs " + fare + " to Ravi", ShadowToast.getTextOfLatestToast());
        Dialog sheet = ((AddFriendBottomSheetDialogFragment) fragment(screen, AddFriendBottomSheetDialogFragment.class)).getDialog();
        // like_driver toggles. The first tap sets verifyStatus 1 on the server, and the second
        // restores the prompt text.
        TextView verify = sheet.findViewById(R.id.like_driver);
        verify.performClick();
        waitFor(() -> app.getString(R.string.driver_verified).equals(verify.getText().toString()));
        assertEquals(1, member(rider, ride, "driverStatus").getInt("verifyStatus"));
        verify.performClick();
        waitFor(() -> app.getString(R.string.would_you_like_to_verify_the_driver).equals(verify.getText().toString()));

        // Kiran's request: accept, then (the tapped row now a friend) unfriend.
        RecyclerView members = sheet.findViewById(R.id.add_friend_recycler_View);
        // Kiran is the only member row, at position 0.
        assertEquals("Kiran Shah", text(row(sheet, members, 0), R.id.driver_profile_name));
        // Each pass taps the same row and confirms an alert. The first pass accepts Kiran's
        // request and the second unfriends, leaving friendStatus 0.
        for (int i = 0; i < 2; i++) {
            row(sheet, members, 0).findViewById(R.id.add).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ok();
        }
        assertEquals(0, member(rider, ride, "riderStatus").getInt("friendStatus"));

        String apps = "";
        // Each share button starts an ACTION_SEND aimed at a package. getNextStartedActivity
        // consumes them in order, so the string checks every button's target in turn, with a
        // trailing space after each.
        for (int button : new int[]{R.id.fb, R.id.linked_in, R.id.google_plus, R.id.twitter}) {
            sheet.findViewById(button).performClick();
            Intent share = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            apps += share.getPackage() + " ";
        }
        assertEquals("com.facebook.katana com.linkedin.android com.google.android.apps.plus com.twitter.android ", apps);
        ((EditText) sheet.findViewById(R.id.feedback_content)).setText("Smooth ride");
        // Done sends the feedback and returns home. The stored ride status is cleared, and the
        // driver's profile then contains the feedback text.
        sheet.findViewById(R.id.done).performClick();
        waitForStarted(screen, HomeActivity.class);
        assertNull(pref(R.string.rideStatus));
        assertTrue(call(api.driverProfile(rider, ride, "-", ravi), 200).contains("Smooth ride"));
    }

    @Test
    public void planMyRideListsRidesByTimeAndJoinsFromTheDriversProfile() throws Exception {
        // Ravi's drive starts in 30 minutes. The assertions below expect it to appear under hr1
        // and not before a time is picked.
        driver("ravi", "Ravi Kumar");
        String ride = scheduleDrive(header(), 30);
        rider();
        HomeActivity home = home();
        Intent open = null;
        // The plan button must start PlanMyRideActivity from all four tabs. Only the last captured
        // intent is kept; its null start only satisfies definite assignment.
        for (int tab : new int[]{R.id.location, R.id.rider, R.id.my_network, R.id.setting}) {
            home.findViewById(tab).performClick();
            home.getSupportFragmentManager().executePendingTransactions();
            home.findViewById(R.id.plan_my_ride).performClick();
            open = waitForStarted(home, PlanMyRideActivity.class);
        }
        PlanMyRideActivity plan = Robolectric.buildActivity(PlanMyRideActivity.class, open).setup().get();
        waitFor(() -> ((ViewPager) plan.findViewById(R.id.viewpager)).getAdapter() != null);
        // Layout and idling are needed before the list and map hold anything the assertions can
        // read.
        layout(plan.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rides = plan.findViewById(R.id.recycler_View);
        GoogleMap map = ((MapView) plan.findViewById(R.id.map)).mGoogleMap;
        // Before a time is chosen, neither the list nor the map shows a ride.
        assertEquals(0, rides.getAdapter().getItemCount());
        assertEquals(0, cars(map));
        plan.findViewById(R.id.hr1).performClick();
        assertEquals(1, rides.getAdapter().getItemCount());
        assertEquals(1, cars(map));
        plan.findViewById(R.id.today).performClick();
        assertEquals("Ravi Kumar", text(row(plan, rides, 0), R.id.name));

        row(plan, rides, 0).findViewById(R.id.layout_parent).performClick();
        Intent profileIntent = waitForStarted(plan, DriverProfileActivity.class);
        // The profile is told it was opened from plan my ride.
        assertEquals(AppConstant.PLAN_MY_RIDE_FRAGMENT, profileIntent.getStringExtra(AppConstant.FROM_ACTIVITY));
        DriverProfileActivity profile = Robolectric.buildActivity(DriverProfileActivity.class, profileIntent).setup().get();
        waitFor(() -> "Ravi Kumar".equals(text(profile.getWindow().getDecorView(), R.id.title)));
        profile.findViewById(R.id.request_driver).performClick();
        landmark("Gate 1");
        waitFor(profile::isFinishing);
        // The plan screen finishes with RESULT_OK once the profile's result is handed back, and
        // the server shows Ravi's ride as waiting.
        shadowOf(plan).receiveResult(profileIntent, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(plan).getResultCode());
        assertEquals(ride, user().getData().getWaitingRide().getId());
    }

    @Test
    public void planMyRideMadeAgainStillListsTheChosenTime() throws Exception {
        driver("ravi", "Ravi Kumar");
        scheduleDrive(header(), 30);
        rider();
        ActivityController<PlanMyRideActivity> controller = Robolectric.buildActivity(PlanMyRideActivity.class).setup();
        waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.viewpager)).getAdapter() != null);
        // recreate() rebuilds the activity as on a configuration change. The new instance must
        // load its pager again and still filter by hr1 to one ride.
        controller.recreate();
        PlanMyRideActivity plan = controller.get();
        waitFor(() -> ((ViewPager) plan.findViewById(R.id.viewpager)).getAdapter() != null);
        layout(plan.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        plan.findViewById(R.id.hr1).performClick();
        RecyclerView rides = plan.findViewById(R.id.recycler_View);
        assertEquals(1, rides.getAdapter().getItemCount());
    }

    @Test
    public void aVerifyReplyAfterTheRideSheetClosedStillLands() throws Exception {
        // A ride is taken to completed purely through the API. The two stored values then let
        // RideCompleteActivity open on that ride without going through the home screen.
        rider();
        String rider = header();
        driver("ravi", "Ravi Kumar");
        String driver = header();
        String ride = scheduleDrive(driver, 5);
        call(api.riderJoinRide(rider, join(ride)), 201);
        call(api.driverStartRide(driver, ride), 200);
        call(api.riderStartRide(rider, rideId(ride)), 200);
        call(api.driverCompleteRide(driver, rideId(ride)), 201);
        rider();
        SharedPref.getInstance().setSharedValue(app, app.getString(R.string.rideUniqueId), ride);
        SharedPref.getInstance().setSharedValue(app, app.getString(R.string.rideStatus), app.getString(R.string.rideStatus_ride));
        RideCompleteActivity screen = Robolectric.buildActivity(RideCompleteActivity.class).setup().get();
        waitFor(() -> "Ravi Kumar".equals(text(screen.getWindow().getDecorView(), R.id.driver_name)));
        screen.findViewById(R.id.finish_ride).performClick();
        ok();
        waitFor(() -> fragment(screen, AddFriendBottomSheetDialogFragment.class) != null);
        AddFriendBottomSheetDialogFragment sheet = (AddFriendBottomSheetDialogFragment) fragment(screen, AddFriendBottomSheetDialogFragment.class);
        // The sheet is dismissed right after the verify tap, so its reply may arrive after the
        // sheet is gone. waitForReplies lets it land before the server is checked.
        sheet.getDialog().findViewById(R.id.like_driver).performClick();
        sheet.dismiss();
        screen.getSupportFragmentManager().executePendingTransactions();
        waitForStarted(screen, HomeActivity.class);
        waitForReplies();
        assertEquals(1, member(rider, ride, "driverStatus").getInt("verifyStatus"));
    }

    // ----- setup through the app's own calls -----

    /**
     * The rider, signed in last. Drivers (office "Tech Park" too) get a vehicle, the default one.
     */
    private void rider() {
        // Asha's route, (12.91, 77.606) to (12.96, 77.634), lies inside the drivers' (12.90,
        // 77.60) to (12.97, 77.64).
        onboardedUser("asha", "Asha Rao", 12.91, 77.606, 12.96, 77.634);
    }

    private void driver(String id, String name) {
        // Vehicles are added under the driver just onboarded, because addVehicle uses the current
        // header.
        onboardedUser(id, name, 12.90, 77.60, 12.97, 77.64);
        addVehicle();
    }

    private void addVehicle() {
        // All parts are sent as text/plain multipart bodies. The last part is passed as null.
        MediaType text = MediaType.parse("text/plain");
        call(api.addVehicle(header(), RequestBody.create(text, "Swift"), RequestBody.create(text, "KA01AB1234"),
                RequestBody.create(text, "3"), RequestBody.create(text, "White"), null), 201);
    }

    private String scheduleDrive(String header, int minutes) throws Exception {
        DriverStartRideRequest start = new DriverStartRideRequest();
        // The drive uses the first route returned for that header. The start is now plus the given
        // minutes, in UTC with a literal Z. For 30 that is now + 1,800,000 ms, and the 60000L
        // keeps the product in long. The scheduled ride's id is read from data.ride.
        start.setRoute(LoganSquare.parse(call(api.getAllRoutesOfAUser(header), 200), GetAllRoutesModel.class).getData().get(0).getId());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        start.setStarts(format.format(new Date(System.currentTimeMillis() + minutes * 60000L)));
        return new JSONObject(call(api.driverScheduleARide(header, start), 200)).getJSONObject("data").getString("ride");
    }

    private static SendFriendRequest friend(String id) {
        SendFriendRequest request = new SendFriendRequest();
        request.setId(id);
        return request;
    }

    private static RiderJoinRideRequest join(String ride) {
        RiderJoinRideRequest request = new RiderJoinRideRequest();
        request.setRide(ride);
        // Every join made through the API uses the landmark "Gate".
        request.setLandMark("Gate");
        return request;
    }

    private static DriverDelayRequest rideId(String ride) {
        // The same request type carries the ride id for riderStartRide and driverCompleteRide.
        DriverDelayRequest request = new DriverDelayRequest();
        request.setRideId(ride);
        return request;
    }

    private UserDataSyncModel user() throws Exception {
        // Details are those of whoever header() belongs to at the time of the call.
        return LoganSquare.parse(call(api.getUserDetails(header()), 200), UserDataSyncModel.class);
    }

    private JSONObject member(String header, String ride, String list) throws Exception {
        // Returns the first entry of the named list in the ride's info, so the tests rely on the
        // rider or driver being that first entry.
        return new JSONObject(call(api.getSpecificRideInfo(header, ride), 200)).getJSONObject("data").getJSONArray(list).getJSONObject(0);
    }

    // ----- the screens -----

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen is ready for the tests only once it has stored that the primary route
        // exists.
        waitFor(() -> SharedPref.getInstance().getBooleanValue(app, app.getString(R.string.isPrimaryRouteadded)));
        return home;
    }

    private static RecyclerView riderTab(HomeActivity home, int routes) {
        home.findViewById(R.id.rider).performClick();
        // Running pending transactions puts the rider fragment's list in the window right away.
        // The wait then holds until the adapter shows exactly the expected number of routes.
        home.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = home.findViewById(R.id.recycler_View);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == routes);
        return list;
    }

    /**
     * Switches the first route on and opens the search it starts.
     */
    private static ActivityController<RequestDriverActivity> search(HomeActivity home, RecyclerView routes) {
        // The enable switch on row 0 starts the search. Setup, the pager wait, layout and idling
        // make its lists and map ready to read.
        row(home, routes, 0).findViewById(R.id.ride_enable).performClick();
        ActivityController<RequestDriverActivity> controller = Robolectric.buildActivity(RequestDriverActivity.class,
                waitForStarted(home, RequestDriverActivity.class)).setup();
        waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.viewpager)).getAdapter() != null);
        layout(controller.get().getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void layout(View root) {
        // Exact 1080×1920 specs give the tree a real size, which RecyclerView needs before it
        // binds any rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View row(Object screen, RecyclerView list, int position) {
        // The right window is laid out first so holders exist. A position not bound in that layout
        // has no holder, and the call then throws.
        layout(screen instanceof Dialog ? ((Dialog) screen).getWindow().getDecorView() : ((Activity) screen).getWindow().getDecorView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The rides listed, each as "sticky header: driver".
     */
    @SuppressWarnings("unchecked")
    private static String listed(Activity screen, RecyclerView list) {
        StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter = (StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>) list.getAdapter();
        String listed = "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A fresh header holder is bound for each position to read that position's header. Two
            // rides would read, for example, "Friends: Meena Iyer, Office Group: Ravi Kumar".
            RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder(list);
            adapter.onBindHeaderViewHolder(header, i);
            listed += (i > 0 ? ", " : "") + text(header.itemView, R.id.request_driver_header) + ": " + text(row(screen, list, i), R.id.name);
        }
        return listed;
    }

    private static void landmark(String text) {
        // The landmark dialog is taken to be the most recent dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.cret_pr_input_fname)).setText(text);
        dialog.findViewById(R.id.edit_or_done).performClick();
    }

    /**
     * OK on the latest alert; its listener runs from the main looper.
     */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment fragment(FragmentActivity activity, Class<?> type) {
        // Only top-level fragments and one level of their children are searched, and the first
        // instance found wins. No match gives null, which the tests use when waiting for a sheet
        // to appear.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment))
                return fragment;
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child))
                    return child;
            }
        }
        return null;
    }

    private static int cars(GoogleMap map) {
        int cars = 0;
        // Only markers carrying the car drawable count, and markers without an icon are skipped.
        for (Marker marker : map.mMarkers) {
            if (marker.mIcon != null && marker.mIcon.mResourceId == R.drawable.ic_view_car)
                cars++;
        }
        return cars;
    }
}
