/*
 * Robolectric tests of HomeActivity's My network tab. Each test builds a friend graph with direct
 * API calls among users created by user(), with the user to check created last so the app ends
 * signed in as them, and then opens the tab. The tests act through list rows, the RSID search and
 * three bottom sheets, and check both the UI and the backend. status() reads the other user's
 * status from the search call: "1" after accepting, "0" after unfriending and "3" after sending a
 * request. settle() follows each step, because rows and sheets only exist once replies have
 * arrived and the window has been laid out.
 */
package com.brirotix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.customview.CustomEditText;
import com.brirotix.customview.CustomProgressbar;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.request.SendFriendRequest;
import com.brirotix.model.response.SearchUserResponseModel;
import com.brirotix.mynetworks.bottomsheet.CorporateGroupBottomSheetDialogFragment;
import com.brirotix.mynetworks.bottomsheet.LevelOneBottomSheetDialogFragment;
import com.brirotix.rider.bottomsheet.MyFriendsBottomSheetDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue "My network": the tab's counts and list, search by RSID, and the friend actions of the
 * list rows and of the three sheets, against the stand-in's friend graph.
 */
public class NetworkTest extends AppTest {

    @Test
    public void tabCountsTheNetworkAndListsPendingRequestsFirst() {
        // Ravi is friends with Meena and with Asha, and Meena's request to Asha is pending. Asha,
        // signed in last, sees 1 friend, an Office Group of 2 and 1 friend of a friend. Only
        // Meena's pending row is listed.
        String[] ravi = user("ravi", "Ravi Kumar");
        String[] meena = user("meena", "Meena Iyer");
        request(ravi, meena, true);
        String[] asha = user("asha", "Asha Rao");
        request(ravi, asha, true);
        request(meena, asha, false);
        HomeActivity home = networkTab();
        assertEquals("1\nFriends", text(home.findViewById(R.id.friend_count)));
        assertEquals("2\nOffice Group", text(home.findViewById(R.id.corporate_group_count)));
        assertEquals("1\nFriends of Friends", text(home.findViewById(R.id.level1_count)));
        assertEquals("[Meena Iyer]", names(home.findViewById(R.id.my_network_recycler_View)));

        // Once Meena withdraws the request, leaving the tab and coming back reloads the list, and
        // it shows both Ravi and Meena.
        call(api.unFriendRequest(meena[0], to(asha)), 201);
        home.findViewById(R.id.location).performClick();
        settle(home.getWindow().getDecorView());
        home.findViewById(R.id.my_network).performClick();
        settle(home.getWindow().getDecorView());
        assertEquals("[Ravi Kumar, Meena Iyer]", names(home.findViewById(R.id.my_network_recycler_View)));
    }

    @Test
    public void searchByRsidAcceptsUnfriendsAndSendsRequests() {
        String[] ravi = user("ravi", "Ravi Kumar");
        request(ravi, user("asha", "Asha Rao"), false);
        HomeActivity home = networkTab();
        CustomEditText search = home.findViewById(R.id.search_user);
        // An empty search is refused with a toast before any call is made.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Enter valid id", ShadowToast.getTextOfLatestToast());
        search.setText("RS9999");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(home.getWindow().getDecorView());
        assertEquals("Id not found", ShadowToast.getTextOfLatestToast());

        search.setText(ravi[2]);
        // A touch 4 px inside the right edge at mid-height starts the search, the same as the IME
        // search action. Down and up share one time, so the touch counts as a tap.
        long now = SystemClock.uptimeMillis();
        float x = search.getWidth() - 4, y = search.getHeight() / 2f;
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        settle(home.getWindow().getDecorView());
        View result = home.findViewById(R.id.search_layout);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("Ravi Kumar", text(result.findViewById(R.id.driver_profile_name)));
        assertEquals(ravi[2], text(result.findViewById(R.id.driver_id)));

        // One button cycles through the actions. Ravi's pending request is accepted ("1"), then
        // unfriended ("0"), then a new request is sent ("3"). A fourth press only toasts, so no
        // settle is needed.
        tap(home.getWindow().getDecorView(), result.findViewById(R.id.add));
        assertEquals("1", status(ravi));
        assertEquals("1\nFriends", text(home.findViewById(R.id.friend_count)));
        tap(home.getWindow().getDecorView(), result.findViewById(R.id.add));
        assertEquals("0", status(ravi));
        tap(home.getWindow().getDecorView(), result.findViewById(R.id.add));
        assertEquals("3", status(ravi));
        result.findViewById(R.id.add).performClick();
        assertEquals("Already requested", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listRowsAcceptSendAndUnfriend() {
        String[] ravi = user("ravi", "Ravi Kumar");
        String[] meena = user("meena", "Meena Iyer");
        // Only Ravi has sent Asha a request, so he is listed alone. After he is accepted, Meena
        // appears too.
        request(ravi, user("asha", "Asha Rao"), false);
        HomeActivity home = networkTab();
        View root = home.getWindow().getDecorView();
        RecyclerView list = home.findViewById(R.id.my_network_recycler_View);
        assertEquals("[Ravi Kumar]", names(list));
        tap(root, add(list, "Ravi"));
        assertEquals("1", status(ravi));
        assertEquals("[Ravi Kumar, Meena Iyer]", names(list));

        // Tapping Meena sends a request ("3"). A second press on her pending row toasts instead of
        // calling.
        tap(root, add(list, "Meena"));
        assertEquals("3", status(meena));
        add(list, "Meena").performClick();
        assertEquals("Friend request are pending", ShadowToast.getTextOfLatestToast());
        // The same row button on an accepted friend unfriends him.
        tap(root, add(list, "Ravi"));
        assertEquals("0", status(ravi));
    }

    @Test
    public void sheetsAcceptAndUnfriendAndClosingThemReloadsTheCounts() {
        String[] ravi = user("ravi", "Ravi Kumar");
        String[] meena = user("meena", "Meena Iyer");
        String[] kiran = user("kiran", "Kiran Das");
        // Ravi is friends with Meena, Kiran and Asha. Meena and Kiran have both sent Asha
        // requests, so Office Group counts 3.
        request(ravi, meena, true);
        request(ravi, kiran, true);
        String[] asha = user("asha", "Asha Rao");
        request(ravi, asha, true);
        request(meena, asha, false);
        request(kiran, asha, false);
        HomeActivity home = networkTab();

        home.findViewById(R.id.corporate_group_count).performClick();
        View sheet = sheet(home, CorporateGroupBottomSheetDialogFragment.class);
        assertEquals("Office Group", text(sheet.findViewById(R.id.title)));
        assertEquals("3", text(sheet.findViewById(R.id.count)));
        tap(sheet, add(sheet.findViewById(R.id.my_friends_recycler_View), "Meena"));
        assertEquals("1", status(meena));
        // Closing a sheet reloads the tab's counts. Accepting Meena raises the friends to 2.
        close(home, sheet);
        assertEquals("2\nFriends", text(home.findViewById(R.id.friend_count)));

        home.findViewById(R.id.level1_count).performClick();
        sheet = sheet(home, LevelOneBottomSheetDialogFragment.class);
        assertEquals(app.getString(R.string.friends_of_friends), text(sheet.findViewById(R.id.title)));
        // After Meena is accepted, Kiran is the only friend of a friend. Accepting him leaves that
        // count at 0.
        assertEquals("[Kiran Das]", names(sheet.findViewById(R.id.my_friends_recycler_View)));
        tap(sheet, add(sheet.findViewById(R.id.my_friends_recycler_View), "Kiran"));
        assertEquals("1", status(kiran));
        close(home, sheet);
        assertEquals("3\nFriends", text(home.findViewById(R.id.friend_count)));
        assertEquals("0\nFriends of Friends", text(home.findViewById(R.id.level1_count)));

        home.findViewById(R.id.friend_count).performClick();
        sheet = sheet(home, MyFriendsBottomSheetDialogFragment.class);
        assertEquals("My Friends", text(sheet.findViewById(R.id.title)));
        // The unfriend has reached the backend before the AlertDialog that follows is answered.
        tap(sheet, add(sheet.findViewById(R.id.my_friends_recycler_View), "Ravi"));
        assertEquals("0", status(ravi));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        close(home, sheet);
        assertEquals("2\nFriends", text(home.findViewById(R.id.friend_count)));
    }

    @Test
    public void aReplyAfterASheetClosedStillEndsTheSpinner() {
        // Meena is no one's friend, and Kiran is a friend only through Ravi. Both start from no
        // relation with Asha, so each tap sends a request ("3").
        String[] ravi = user("ravi", "Ravi Kumar");
        String[] meena = user("meena", "Meena Iyer");
        String[] kiran = user("kiran", "Kiran Das");
        request(ravi, kiran, true);
        String[] asha = user("asha", "Asha Rao");
        request(ravi, asha, true);
        HomeActivity home = networkTab();

        home.findViewById(R.id.corporate_group_count).performClick();
        View sheet = sheet(home, CorporateGroupBottomSheetDialogFragment.class);
        closeBeforeTheReply(home, add(sheet.findViewById(R.id.my_friends_recycler_View), "Meena"));
        assertEquals("3", status(meena));

        home.findViewById(R.id.level1_count).performClick();
        sheet = sheet(home, LevelOneBottomSheetDialogFragment.class);
        closeBeforeTheReply(home, add(sheet.findViewById(R.id.my_friends_recycler_View), "Kiran"));
        assertEquals("3", status(kiran));
    }

    /**
     * Taps the row's button and closes its sheet before the reply is handed over.
     */
    private static void closeBeforeTheReply(HomeActivity home, View button) {
        button.performClick();
        // Every shown DialogFragment is dismissed right after the tap, so the reply arrives with
        // no sheet open.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof android.support.v4.app.DialogFragment) {
                ((android.support.v4.app.DialogFragment) fragment).dismiss();
            }
        }
        home.getSupportFragmentManager().executePendingTransactions();
        settle(home.getWindow().getDecorView());
        // Any CustomProgressbar still showing would mean the reply was dropped once its sheet had
        // gone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CustomProgressbar && dialog.isShowing());
        }
    }

    /**
     * An onboarded user (the app is left signed in as this one): {header, id, rsid}.
     */
    private String[] user(String id, String name) {
        onboardedUser(id, name, 12.90, 77.60, 12.97, 77.64);
        // The values are read after onboardedUser, while this user is signed in: index 0 is the
        // header, 1 the id and 2 the RSID.
        return new String[]{header(), pref(R.string.id), pref(R.string.rsid)};
    }

    private void request(String[] from, String[] to, boolean accepted) {
        // The sender sends, and when accepted is true the receiver accepts with the sender's id.
        // Each call must return 201.
        call(api.sendFriendRequest(from[0], to(to)), 201);
        if (accepted) {
            call(api.acceptFriendRequest(to[0], to(from)), 201);
        }
    }

    private static SendFriendRequest to(String[] user) {
        SendFriendRequest request = new SendFriendRequest();
        request.setId(user[1]);
        return request;
    }

    /**
     * The other user's status as the signed-in user sees it, through the app's search call.
     */
    private String status(String[] other) {
        try {
            // A parse failure is rethrown as an AssertionError, so callers need no throws clause.
            return LoganSquare.parse(call(api.searchUserByRSID(header(), other[2]), 200), SearchUserResponseModel.class).getData().getStatus();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private HomeActivity networkTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The network tab loads its counts and list by calls, so settle runs before the tab is
        // returned.
        home.findViewById(R.id.my_network).performClick();
        settle(home.getWindow().getDecorView());
        return home;
    }

    /**
     * Waits until no call is in flight and the main thread is idle, then lays the window out.
     */
    private static void settle(View root) {
        waitForReplies();
        // An exact 1080 × 1920 layout gives the RecyclerViews room to bind their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void tap(View root, View view) {
        view.performClick();
        settle(root);
    }

    /**
     * The root view of the shown sheet of that type.
     */
    private static View sheet(HomeActivity home, Class<? extends Fragment> type) {
        settle(home.getWindow().getDecorView());
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // A sheet lives in its own dialog window, so that window's decor view is settled
                // and returned. The type must be a DialogFragment, or the cast throws.
                View root = ((android.support.v4.app.DialogFragment) fragment).getDialog().getWindow().getDecorView();
                settle(root);
                return root;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void close(HomeActivity home, View sheet) {
        ((Dialog) findDialog(sheet)).onBackPressed();
        settle(home.getWindow().getDecorView());
    }

    private static Dialog findDialog(View sheet) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The sheet's dialog is matched by the identity of its decor view.
            if (dialog.getWindow() != null && dialog.getWindow().getDecorView() == sheet) {
                return dialog;
            }
        }
        throw new AssertionError("sheet not shown");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String names(View list) {
        StringBuilder names = new StringBuilder();
        RecyclerView recycler = (RecyclerView) list;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            // Names are joined with ", " in row order, so the assertions also check the ordering
            // of the list.
            names.append(names.length() == 0 ? "" : ", ").append(text(recycler.getChildAt(i).findViewById(R.id.driver_profile_name)));
        }
        return "[" + names + "]";
    }

    /**
     * The friend-action button of the row whose name starts with the first name.
     */
    private static View add(View list, String firstName) {
        RecyclerView recycler = (RecyclerView) list;
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // The trailing space makes sure a first name does not match a longer name that only
            // starts with it. If no row matches, the error lists the names shown.
            if (text(row.findViewById(R.id.driver_profile_name)).startsWith(firstName + " ")) {
                return row.findViewById(R.id.add);
            }
        }
        throw new AssertionError(firstName + " not listed in " + names(list));
    }
}
