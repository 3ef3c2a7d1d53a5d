/*
 * Robolectric tests that drive HomeActivity against the backend reached through the inherited
 * `api` calls. Each test first seeds users, routes and rides with direct API calls and then builds
 * a fresh HomeActivity. It then waits on the main looper and checks views, toasts, dialogs and
 * started intents. Ride tests keep the driver's header in mDriver, because the rider is the
 * signed-in user by the time the driver has to act. Route tests leave home for NewRouteActivity
 * through saveRoute, which replays the started intent and hands the result back to home.
 */
package com.brirotix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brirotix.addroute.activity.NewRouteActivity;
import com.brirotix.addroute.bottomsheet.ChooseLocationBottomSheetDialogFragment;
import com.brirotix.addroute.bottomsheet.SelectedRouteBottomSheetDialogFragment;
import com.brirotix.driver.fragment.DriverFragment;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.home.fragment.LocationFragment;
import com.brirotix.model.AddCommonRouteToUsersProfile;
import com.brirotix.model.pojo.OfficeAddressDetails;
import com.brirotix.model.request.DriverDelayRequest;
import com.brirotix.model.request.DriverStartRideRequest;
import com.brirotix.model.request.RiderPaymentRequest;
import com.brirotix.mynetworks.fragment.MyNetworkFragment;
import com.brirotix.rider.activity.RideCompleteActivity;
import com.brirotix.rider.fragment.RiderFragment;
import com.brirotix.rider.model.request.RiderJoinRideRequest;
import com.brirotix.setting.activity.HelpActivity;
import com.brirotix.setting.fragment.SettingFragment;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue "Home, routes and settings": the Location tab and the tabs, the OTP, update and payment
 * dialogs, the home and secondary routes, the waiting-ride panel and the Settings rows.
 */
public class HomeTest extends AppTest {
    /**
     * Dan's auth header, written by joinedRide and read wherever the driver must call the API
     * while the rider is signed in. It stays null in tests that never call joinedRide.
     */
    private String mDriver;

    @Test
    public void homeFillsTheLocationTabAndSwitchesTabs() {
        onboardedUser("asha", "Asha Rao", 12.90, 77.60, 12.97, 77.64);
        // The secondary route runs back from the second point of the user to the first, and each
        // coordinate list gives longitude before latitude.
        AddCommonRouteToUsersProfile back = new AddCommonRouteToUsersProfile();
        back.setFrom(Arrays.asList(77.64, 12.97));
        back.setTo(Arrays.asList(77.60, 12.90));
        back.setToDisplayName("Home");
        call(api.AddSecondaryRouteToUsersProfile(header(), back), 201);
        HomeActivity home = home();
        // Once office_to_home_search is shown, the secondary route has been rendered, so the
        // profile fields read next come from the refreshed user.
        waitTicking(() -> home.findViewById(R.id.office_to_home_search).isShown());
        assertEquals("Asha Rao", text(home, R.id.setting_profile_name));
        assertEquals(pref(R.string.rsid), text(home, R.id.setting_company_name));
        assertEquals("+91" + pref(R.string.mobileNumber), text(home, R.id.setting_mobile_no));
        // With a home route on record, the route card shows and the set_lar button that adds one
        // is hidden.
        assertTrue(home.findViewById(R.id.home_route).isShown());
        assertFalse(home.findViewById(R.id.set_lar).isShown());

        // Each row holds the tab button id, the fragment class expected in fragment_container and
        // the string expected in the title. Location comes last, so the loop ends on the starting
        // tab.
        Object[][] tabs = {{R.id.driver, DriverFragment.class, R.string.driver}, {R.id.rider, RiderFragment.class, R.string.ride},
                {R.id.my_network, MyNetworkFragment.class, R.string.my_network}, {R.id.setting, SettingFragment.class, R.string.setting},
                {R.id.location, LocationFragment.class, R.string.home}};
        for (Object[] tab : tabs) {
            home.findViewById((Integer) tab[0]).performClick();
            // Fragment commits run later on the main thread. Without this call, findFragmentById
            // would still return the previous tab's fragment.
            home.getSupportFragmentManager().executePendingTransactions();
            assertTrue(((Class<?>) tab[1]).isInstance(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
            assertEquals(app.getString((Integer) tab[2]), text(home, R.id.title));
        }
    }

    @Test
    public void anUnverifiedMobileAsksForTheOtpAndTabsWaitForHome() {
        officeUser();
        // The new number is changed through the API and not verified, so Home opens the OTP dialog
        // on start.
        call(api.userEditProfileMobile(header(), "mobile", "9123456789"), 201);
        HomeActivity home = home();
        // Matching on edit_or_done picks the OTP dialog and not some other dialog shown earlier.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit_or_done) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Tech Park, Outer Ring Road", text(home, R.id.office_address));
        // The office is loaded, but no home route exists yet. Any tab other than Location is
        // refused with a toast.
        home.findViewById(R.id.driver).performClick();
        assertEquals("Set HOME first", ShadowToast.getTextOfLatestToast());

        EditText otp = dialog.findViewById(R.id.cret_pr_input_fname);
        // A three-digit code is refused with an error on the field, and the dialog stays open.
        otp.setText("123");
        dialog.findViewById(R.id.edit_or_done).performClick();
        assertEquals("Enter valid OTP", otp.getError().toString());
        otp.setText(otp());
        dialog.findViewById(R.id.edit_or_done).performClick();
        // The settings row shows the verified number with the +91 prefix once the OTP has been
        // accepted and the user refreshed.
        waitTicking(() -> text(home, R.id.setting_mobile_no).equals("+919123456789"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOlderAppAsksForTheUpdateANewerOneDoesNot() {
        onboardedUser("asha", "Asha Rao", 12.90, 77.60, 12.97, 77.64);
        // With the backend's Android version at 0, no update AlertDialog appears. waitForReplies
        // makes sure the version reply has been handled before the absence is asserted.
        BackendServer.setAndroidVersion(0);
        home();
        waitForReplies();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // At version 2 the app counts as older. The positive button opens the store page, and the
        // dialog stays shown afterwards.
        BackendServer.setAndroidVersion(2);
        HomeActivity home = home();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.brirotix", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(update.isShowing());
    }

    @Test
    public void charityDuesAskTheDriverToPay() throws Exception {
        // joinedRide leaves Asha signed in, so header() is the rider's from here on.
        String ride = joinedRide();
        String rider = header();
        // The ride is driven through start, rider start, completion and the rider's payment. This
        // leaves Dan with one completed drive whose dues go to charity, the paymentTo value set in
        // joinedRide.
        call(api.driverStartRide(mDriver, ride), 200);
        call(api.riderStartRide(rider, rideId(ride)), 200);
        call(api.driverCompleteRide(mDriver, rideId(ride)), 201);
        RiderPaymentRequest pay = new RiderPaymentRequest();
        pay.setRide(ride);
        call(api.makePayment(rider, pay), 201);
        // Signing in as Dan again makes Home load the driver's side. drive_count reading 1 shows
        // the completed ride has been counted.
        signInAs("dan", "dan@rideshare.example", "Dan Kumar");
        HomeActivity home = home();
        waitTicking(() -> text(home, R.id.drive_count).equals("1"));
        Dialog payment = ShadowDialog.getLatestDialog();
        assertTrue(text(payment.getWindow().getDecorView(), R.id.payment_content).contains("charity"));
        // Paying through Paytm ends in the transaction_failed toast here.
        payment.findViewById(R.id.pay_with_paytm).performClick();
        assertEquals(app.getString(R.string.transaction_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAndSecondaryRoutesAreAddedAndEdited() throws Exception {
        officeUser();
        HomeActivity home = home();
        // set_lar starts NewRouteActivity for a result. saveRoute picks up that pending intent.
        home.findViewById(R.id.set_lar).performClick();
        saveRoute(home, "Home", 12.90, 77.60, "Tech Park", null, "Home route added");
        waitTicking(() -> home.findViewById(R.id.home_route).isShown());
        // The route card upper-cases both place names.
        assertEquals("From HOME to TECH PARK", text(home, R.id.ride_path));
        home.findViewById(R.id.ride_edit).performClick();
        // Editing the home route moves the start to New Home and adds the waypoint Lake.
        saveRoute(home, "New Home", 12.91, 77.61, "Tech Park", "Lake", "Home route updated");
        waitTicking(() -> text(home, R.id.ride_path).equals("From NEW HOME to TECH PARK"));
        // The first tap on ride_edit2 adds a secondary route ending at New Home. The second tap
        // edits it.
        home.findViewById(R.id.ride_edit2).performClick();
        saveRoute(home, "Gate 1", 12.97, 77.64, "New Home", null, "Secondary route added");
        waitTicking(() -> home.findViewById(R.id.office_to_home_search).isShown());
        home.findViewById(R.id.ride_edit2).performClick();
        saveRoute(home, "Gate 2", 12.96, 77.64, "New Home", null, "Secondary route updated");

        // The backend must hold the edited names, with the home route under lar and the secondary
        // under secondaryOffice. Exactly two routes confirm that the edits replaced the routes
        // instead of adding new ones.
        JSONObject user = new JSONObject(call(api.getUserDetails(header()), 200)).getJSONObject("data").getJSONObject("user");
        assertEquals("New Home", user.getJSONObject("lar").getString("name"));
        assertEquals("Gate 2", user.getJSONObject("secondaryOffice").getString("name"));
        assertEquals(2, new JSONObject(call(api.getAllRoutesOfAUser(header()), 200)).getJSONArray("data").length());
    }

    @Test
    public void theWaitingRideIsCancelledWithAReasonOrStartedOnceTheDriverHas() throws Exception {
        String ride = joinedRide();
        HomeActivity home = home();
        waitFor(() -> home.findViewById(R.id.start_ride_layout).isShown());
        assertEquals("Dan Kumar", text(home, R.id.driver_name));
        home.findViewById(R.id.cancel).performClick();
        // The cancel dialog needs a reason from the spinner; item 1 is chosen here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.cancel_ride_reson)).setSelection(1);
        // Idling runs the spinner's item-selected callback, which is posted to the main looper,
        // before Yes is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // With item 1 chosen and the feedback field empty, Yes is refused with "Enter reason".
        dialog.findViewById(R.id.yes).performClick();
        assertEquals("Enter reason", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.feedback_content)).setText("Plans changed");
        dialog.findViewById(R.id.yes).performClick();
        waitFor(() -> !home.findViewById(R.id.start_ride_layout).isShown());
        // A cancelled ride clears the rideStatus preference, and the backend drops waitingRide
        // from the user.
        assertNull(pref(R.string.rideStatus));
        assertFalse(new JSONObject(call(api.getUserDetails(header()), 200)).getJSONObject("data").has("waitingRide"));

        // The same ride is joined again as Asha, who is still signed in.
        join(ride);
        HomeActivity again = home();
        waitFor(() -> again.findViewById(R.id.start_ride_layout).isShown());
        // The permission grant and a simulated GPS fix let the send-location button find a
        // position.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.91);
        here.setLongitude(77.61);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        again.findViewById(R.id.rider_send_location).performClick();
        waitFor(() -> "Location sent to the driver".equals(ShadowToast.getTextOfLatestToast()));
        SwitchCompat start = again.findViewById(R.id.rider_start_ride);
        // Starting before the driver has started is refused, and the switch flips back off.
        start.setChecked(true);
        waitFor(() -> !start.isChecked());
        // After the driver starts through the API, the same toggle opens RideCompleteActivity and
        // records the ride status.
        call(api.driverStartRide(mDriver, ride), 200);
        start.setChecked(true);
        waitForStarted(again, RideCompleteActivity.class);
        assertEquals(app.getString(R.string.rideStatus_ride), pref(R.string.rideStatus));
    }

    @Test
    public void settingsOpenHelpTermsAndTheStore() {
        onboardedUser("asha", "Asha Rao", 12.90, 77.60, 12.97, 77.64);
        HomeActivity home = home();
        home.findViewById(R.id.setting).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.setting_help).performClick();
        // The intent home started is replayed into a real HelpActivity, so its pager can be
        // inspected.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, waitForStarted(home, HelpActivity.class)).setup().get();
        ViewPager pager = help.findViewById(R.id.viewpager);
        assertEquals(12, pager.getAdapter().getCount());
        for (int i = 0; i < 12; i++) {
            pager.setCurrentItem(i, false);
            // Idling lets the pager commit the fragment of the page just selected.
            shadowOf(Looper.getMainLooper()).idle();
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>".
            View page = help.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView();
            // Title resources are numbered from 1, so page 0 uses l1_help_page1_title and page 11
            // uses l1_help_page12_title.
            int title = app.getResources().getIdentifier("l1_help_page" + (i + 1) + "_title", "string", app.getPackageName());
            assertTrue(ShadowView.innerText(page).contains(app.getString(title)));
        }

        home.findViewById(R.id.setting_terms_of_use).performClick();
        Intent terms = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // The terms link is base_url followed by terms_and_condition_url.
        assertEquals(app.getString(R.string.base_url) + app.getString(R.string.terms_and_condition_url), terms.getDataString());
        home.findViewById(R.id.setting_rate_the_app).performClick();
        assertEquals("market://details?id=com.brirotix", shadowOf(home).getNextStartedActivity().getDataString());
    }

    private HomeActivity home() {
        // Each call creates, starts and resumes a new HomeActivity. Activities built earlier in
        // the test are left as they are.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Signed in with a verified mobile and the office "Tech Park", no home route yet.
     */
    private void officeUser() {
        // Signing in again after the office is saved leaves ravi signed in with the office already
        // on record.
        signInAs("ravi", "ravi@rideshare.example", "Ravi Shah");
        verifyMobile("9876500001");
        OfficeAddressDetails office = new OfficeAddressDetails();
        office.setName("Tech Park");
        office.setLocation("Tech Park, Outer Ring Road");
        // Office coordinates are latitude first, unlike the route lists.
        office.setLatlong(Arrays.asList(12.97, 77.64));
        call(api.addOrEditOfficeOfTheUser(header(), office), 201);
        signInAs("ravi", "ravi@rideshare.example", "Ravi Shah");
    }

    /**
     * Dan (charity payments, one default vehicle) schedules his home route in 30 minutes; Asha,
     * signed in last, joins it. Returns the ride id; mDriver is Dan's header.
     */
    private String joinedRide() throws Exception {
        onboardedUser("dan", "Dan Kumar", 12.90, 77.60, 12.97, 77.64);
        // Dan's header is kept before Asha signs in, because header() follows the latest sign-in.
        mDriver = header();
        MediaType text = MediaType.parse("text/plain");
        call(api.addVehicle(mDriver, RequestBody.create(text, "Swift"), RequestBody.create(text, "KA01AB1234"),
                RequestBody.create(text, "3"), RequestBody.create(text, "White"), null), 201);
        // Dan has only the vehicle just added, so index 0 is that vehicle.
        String vehicle = new JSONObject(call(api.getAllVehiclesOfUser(mDriver), 200)).getJSONArray("data").getJSONObject(0).getString("id");
        call(api.userEditProfileDefaultVehicle(mDriver, "defaultVehicle", vehicle), 201);
        call(api.userEditProfilePaymentTo(mDriver, "paymentTo", "charity"), 201);
        DriverStartRideRequest drive = new DriverStartRideRequest();
        // The route at index 0 of Dan's routes is the one onboardedUser created.
        drive.setRoute(new JSONObject(call(api.getAllRoutesOfAUser(mDriver), 200)).getJSONArray("data").getJSONObject(0).getString("id"));
        // The start is 1800 seconds, or 30 minutes, from now, written as an ISO-8601 instant.
        drive.setStarts(Instant.now().plusSeconds(1800).toString());
        String ride = new JSONObject(call(api.driverScheduleARide(mDriver, drive), 200)).getJSONObject("data").getString("ride");
        // Asha's home is 0.01 degrees off Dan's, on the same way to the same office.
        onboardedUser("asha", "Asha Rao", 12.91, 77.61, 12.97, 77.64);
        join(ride);
        return ride;
    }

    private void join(String ride) {
        RiderJoinRideRequest join = new RiderJoinRideRequest();
        join.setRide(ride);
        call(api.riderJoinRide(header(), join), 201);
    }

    /**
     * The start and complete calls take the ride id wrapped in a DriverDelayRequest.
     */
    private static DriverDelayRequest rideId(String ride) {
        DriverDelayRequest request = new DriverDelayRequest();
        request.setRideId(ride);
        return request;
    }

    /**
     * Runs the NewRouteActivity that home started: from a new place (Places stand-in), to a saved
     * location (the sheet), then a new waypoint if one is given (the route shown again, in one
     * sheet), the selected route's check; hands its result back to home.
     */
    private void saveRoute(HomeActivity home, String from, double lat, double lng, String to, String wayPoint, String message) {
        // This takes the intent the last click started, so each saveRoute must follow exactly one
        // route-editing click.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        NewRouteActivity route = Robolectric.buildActivity(NewRouteActivity.class, started.intent).setup().get();
        // Waiting for replies lets the saved locations load before the sheets are used.
        waitForReplies();
        route.findViewById(R.id.route_from).performClick();
        pickNewPlace(route, from, lat, lng);

        route.findViewById(R.id.route_to).performClick();
        RecyclerView saved = sheet(route, ChooseLocationBottomSheetDialogFragment.class).findViewById(R.id.add_friend_recycler_View);
        // Measuring and laying out the list makes it bind its rows. Without this, getChildCount is
        // 0 and no location can be picked.
        saved.measure(0, 0);
        saved.layout(0, 0, 1000, 2000);
        for (int i = 0; i < saved.getChildCount(); i++) {
            // Rows read "<name> at …", so the prefix picks the saved location by name.
            if (text(saved.getChildAt(i), R.id.location_name).startsWith(to + " at "))
                saved.getChildAt(i).findViewById(R.id.location_name).performClick();
        }
        waitFor(() -> sheet(route, SelectedRouteBottomSheetDialogFragment.class) != null);
        if (wayPoint != null) {
            route.findViewById(R.id.add_way_point).performClick();
            // The waypoint is placed 0.01 degrees east of the new start.
            pickNewPlace(route, wayPoint, lat, lng + 0.01);
            // Adding a waypoint shows the route again. The count check makes sure the old
            // selected-route sheet was replaced and not stacked.
            waitFor(() -> selectedSheets(route).anyMatch(f -> text(f.getView(), R.id.route_waypoints).equals("Waypoints: " + wayPoint)));
            assertEquals(1, selectedSheets(route).count());
        }
        View selected = sheet(route, SelectedRouteBottomSheetDialogFragment.class);
        assertEquals("From " + from + " to " + to, text(selected, R.id.route_path));
        assertEquals("Via Direct route", text(selected, R.id.route_waypoint));
        // The count view confirms the selected route, and the activity finishes with RESULT_OK and
        // a toast.
        selected.findViewById(R.id.count).performClick();
        waitFor(route::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(route).getResultCode());
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Handing the result to home stands for onActivityResult, so home refreshes its routes.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(route).getResultIntent());
    }

    private static void pickNewPlace(NewRouteActivity route, String name, double lat, double lng) {
        sheet(route, ChooseLocationBottomSheetDialogFragment.class).findViewById(R.id.add_new_location).performClick();
        Intent picker = shadowOf(route).getNextStartedActivityForResult().intent;
        // Lat and lng go in as strings. The picker's own intent is returned as the result data.
        picker.putExtra(PlaceAutocomplete.EXTRA_NAME, name).putExtra(PlaceAutocomplete.EXTRA_LAT, "" + lat).putExtra(PlaceAutocomplete.EXTRA_LNG, "" + lng);
        shadowOf(route).receiveResult(picker, Activity.RESULT_OK, picker);
    }

    private static Stream<Fragment> selectedSheets(NewRouteActivity route) {
        // Pending commits are run so that a sheet just shown is in the list.
        route.getSupportFragmentManager().executePendingTransactions();
        return route.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SelectedRouteBottomSheetDialogFragment);
    }

    private static View sheet(NewRouteActivity route, Class<? extends Fragment> type) {
        route.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : route.getSupportFragmentManager().getFragments()) {
            // Fragments being removed are skipped, so a sheet that is closing is never returned.
            // The method returns null when no live sheet of that type exists.
            if (type.isInstance(fragment) && !fragment.isRemoving())
                return fragment.getView();
        }
        return null;
    }

    /**
     * waitFor with the clock running: Home refreshes its tab 250 ms after GET /user.
     */
    private static void waitTicking(Callable<Boolean> condition) {
        waitFor(() -> {
            // Each poll moves the main-looper clock by 100 ms, so the 250 ms refresh has run by
            // the third poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
