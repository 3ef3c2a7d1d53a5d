/*
 * Drives the sign-in and onboarding screens under Robolectric against BackendServer, then checks
 * both what each screen shows and what the server holds afterwards. Most tests begin with
 * signInWithGoogle from AppTest and then move through the mobile-number screen, the office-and-OTP
 * screen and home. Results are read back through SharedPref values (pref) and through direct api
 * calls that carry the session header. Server state persists across sign-ins until
 * BackendServer.reset forgets it. waitFor and waitForStarted sit between an action and its check
 * wherever the outcome depends on a network reply.
 */
package com.brirotix;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.customview.CustomProgressbar;
import com.brirotix.fcm.MyFirebaseInstanceIDService;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.home.model.model.UserDataSyncModel;
import com.brirotix.login.LoginActivity;
import com.brirotix.login.MobileNoActivity;
import com.brirotix.login.OfficeOtpActivity;
import com.brirotix.model.request.AddMobileNumberRequest;
import com.brirotix.model.request.OtpVerficationRequest;
import com.brirotix.utils.SharedPref;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue "Sign-in and onboarding": the three sign-ins, the mobile number, the office and OTP,
 * the device token and logout.
 */
public class SignInTest extends AppTest {

    @Test
    public void signInNeedsTheTermsTicked() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_log_in_with_gplus).performClick();
        // With the terms box left unticked, the Google button must stop at this toast, and the
        // null check confirms that no sign-in activity was started for a result.
        assertEquals("Accept terms and conditions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivityForResult());
    }

    @Test
    public void googleSignInStoresTheUserAndAsksForTheMobile() throws Exception {
        LoginActivity login = signInWithGoogle();
        waitForStarted(login, MobileNoActivity.class);
        assertEquals(app.getString(R.string.stub_account_email), pref(R.string.email));
        // The id kept in SharedPref must equal the id the server reports for the same session
        // header, so the prefs belong to the account that just signed in.
        UserDataSyncModel user = LoganSquare.parse(call(api.getUserDetails(header()), 200), UserDataSyncModel.class);
        assertEquals(pref(R.string.id), user.getData().getUser().getId());
        // deviceToken finds the user behind this session token and returns the push token that
        // device last posted, so equality shows that sign-in sent the Firebase token to the
        // server.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), BackendServer.deviceToken(pref(R.string.token)));
    }

    @Test
    public void facebookSignInAsksForTheMobile() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.CheckBox) login.findViewById(R.id.accept_terms_and_condition)).setChecked(true);
        login.findViewById(R.id.log_in_with_fb_layout).performClick();
        // Robolectric records the Facebook login request instead of running it, and handing the
        // same intent back as RESULT_OK lets the activity proceed as if the login had completed.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
        waitForStarted(login, MobileNoActivity.class);
        assertNotNull(pref(R.string.token));
    }

    @Test
    public void linkedInSignInAsksForTheMobile() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.CheckBox) login.findViewById(R.id.accept_terms_and_condition)).setChecked(true);
        // Unlike Facebook, no result is fed back here: the click alone is expected to lead to the
        // mobile screen.
        login.findViewById(R.id.btn_log_in_with_linkedin).performClick();
        waitForStarted(login, MobileNoActivity.class);
        assertEquals(app.getString(R.string.stub_account_email), pref(R.string.email));
    }

    @Test
    public void aVerifiedUserSignsInStraightToHome() {
        signInWithGoogle();
        // Once the mobile is verified on the server, a second Google sign-in skips onboarding, and
        // the login screen finishes itself so it is off the back stack.
        verifyMobile("9876543210");
        LoginActivity again = signInWithGoogle();
        waitForStarted(again, HomeActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void mobileNumberNeedsTenDigits() {
        signInWithGoogle();
        shadowOf(app).grantPermissions(android.Manifest.permission.RECEIVE_SMS, android.Manifest.permission.READ_SMS);
        MobileNoActivity mobile = Robolectric.buildActivity(MobileNoActivity.class).setup().get();
        EditText number = mobile.findViewById(R.id.mobile_no);
        number.setText("98765");
        mobile.findViewById(R.id.next).performClick();
        // A five-digit number is refused with an error on the field itself; the ten-digit number
        // below passes and opens the office screen.
        assertEquals("Enter valid mobile number", number.getError().toString());

        number.setText("9876543210");
        mobile.findViewById(R.id.next).performClick();
        waitForStarted(mobile, OfficeOtpActivity.class);
        assertEquals("9876543210", pref(R.string.mobileNumber));
    }

    @Test
    public void officeAndOtpVerifyTheUserAndOpenHome() throws Exception {
        signInWithGoogle();
        // The mobile is added straight through the api instead of through MobileNoActivity, so
        // this test starts at the office screen.
        call(api.addMobileNumber(header(), mobile("9876543210")), 200);
        OfficeOtpActivity office = Robolectric.buildActivity(OfficeOtpActivity.class).setup().get();
        office.findViewById(R.id.office_address).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(office).getNextStartedActivityForResult();
        // The place picker is another activity started for a result, and echoing its intent back
        // as RESULT_OK makes the screen fill the address field with stub_place_name.
        shadowOf(office).receiveResult(picker.intent, Activity.RESULT_OK, picker.intent);
        assertEquals(app.getString(R.string.stub_place_name), ((TextView) office.findViewById(R.id.office_address)).getText().toString());

        office.findViewById(R.id.resend).performClick();
        // Resend shows a progress dialog, and its hiding is taken as the sign that the OTP request
        // was answered, so the dev-only endpoint below returns the fresh code.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        String otp = LoganSquare.parse(call(api.getOtpOnlyDev(header()), 200), OtpVerficationRequest.class).getOtp();
        ((EditText) office.findViewById(R.id.otp)).setText(otp);
        office.findViewById(R.id.submit).performClick();
        waitForStarted(office, HomeActivity.class);

        assertEquals(app.getString(R.string.stub_place_name), pref(R.string.officeName));
        UserDataSyncModel user = LoganSquare.parse(call(api.getUserDetails(header()), 200), UserDataSyncModel.class);
        assertTrue(user.getData().getUser().getMobileIsVerified());
        assertEquals(app.getString(R.string.stub_place_name), user.getData().getUser().getOffice().getName());
        // Index 1 of the office latlong list is compared with stub_place_lat, so latitude is
        // expected in second place.
        assertEquals(app.getString(R.string.stub_place_lat), user.getData().getUser().getOffice().getLatlong().get(1));
    }

    @Test
    public void anOfficeNameKeptWithoutItsPlaceIsRefusedAfterTheOtp() {
        signInWithGoogle();
        call(api.addMobileNumber(header(), mobile("9876543210")), 200);
        ActivityController<OfficeOtpActivity> controller = Robolectric.buildActivity(OfficeOtpActivity.class).setup();
        controller.get().findViewById(R.id.office_address).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(controller.get()).getNextStartedActivityForResult();
        shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_OK, picker.intent);
        // recreate() destroys and rebuilds the activity as a configuration change would; the test
        // expects the name to survive in the field but not the picked place behind it.
        controller.recreate();
        OfficeOtpActivity office = controller.get();
        EditText place = office.findViewById(R.id.office_address);
        assertEquals(app.getString(R.string.stub_place_name), place.getText().toString());

        ((EditText) office.findViewById(R.id.otp)).setText(otp());
        office.findViewById(R.id.submit).performClick();
        waitFor(() -> place.getError() != null);
        // The refusal is an error on the address field, and the loop then checks that no
        // CustomProgressbar was left showing after it.
        assertEquals("Enter valid address", place.getError().toString());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CustomProgressbar && dialog.isShowing());
        }
    }

    @Test
    public void aScreenMadeAgainShowsASpinnerOfItsOwn() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        first.get().showProgressbar();
        // The first activity shows its spinner and is destroyed; the fresh activity's spinner must
        // be its own, which the base-context check confirms.
        first.pause().stop().destroy();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.showProgressbar();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof CustomProgressbar && spinner.isShowing());
        assertSame(again, ((ContextWrapper) spinner.getContext()).getBaseContext());
    }

    @Test
    public void aWrongOtpIsRefused() {
        signInWithGoogle();
        call(api.addMobileNumber(header(), mobile("9876543210")), 200);
        OtpVerficationRequest wrong = new OtpVerficationRequest();
        // Whichever of 0000 and 1111 differs from the real code is sent, so the wrong guess can
        // never equal the issued OTP, and the server must answer 400.
        wrong.setOtp("0000".equals(otp()) ? "1111" : "0000");
        call(api.mobileNumberVerification(header(), wrong), 400);
    }

    @Test
    public void tokenRefreshSendsTheNewTokenOnlyWhenSignedIn() {
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // With no one signed in, the refreshed token is only checked in the fcmToken pref.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), pref(R.string.fcmToken));

        signInWithGoogle();
        // reset forgets every user and session, so the next sign-in registers again under a new
        // session token, which is read below.
        BackendServer.reset();
        signInWithGoogle();
        final String token = pref(R.string.token);
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        // Polls until the server holds the current Firebase token for this session.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return FirebaseInstanceId.getInstance().getToken().equals(BackendServer.deviceToken(token));
            }
        });
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        onboardedUser("asha", "Asha Rao", 12.90, 77.60, 12.97, 77.64);
        // The header is captured before logout because logout clears the stored token, and the old
        // session must afterwards be refused.
        final String header = header();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until home has marked the primary route as added, so the settings click lands on a
        // settled screen.
        waitFor(() -> SharedPref.getInstance().getBooleanValue(app, app.getString(R.string.isPrimaryRouteadded)));
        home.findViewById(R.id.setting).performClick();
        // Runs the settings fragment transaction at once, so its logout view exists for
        // findViewById.
        home.getSupportFragmentManager().executePendingTransactions();
        home.findViewById(R.id.setting_logout).performClick();
        // The local token is cleared as soon as the click is handled, while the toast and the
        // server-side logout arrive later, hence the waits.
        assertNull(pref(R.string.token));
        waitFor(() -> "Logged out".equals(ShadowToast.getTextOfLatestToast()));
        // The old header must eventually get 401, which BackendServer returns for an unknown
        // session token; an IOException counts as not yet.
        waitFor(() -> {
            try {
                return api.getUserDetails(header).execute().code() == 401;
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }

    /**
     * Builds the addMobileNumber body with only the mobile field set.
     */
    private static AddMobileNumberRequest mobile(String number) {
        AddMobileNumberRequest request = new AddMobileNumberRequest();
        request.setMobile(number);
        return request;
    }
}
