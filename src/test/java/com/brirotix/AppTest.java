package com.brirotix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.login.LoginActivity;
import com.brirotix.model.AddCommonRouteToUsersProfile;
import com.brirotix.model.pojo.OfficeAddressDetails;
import com.brirotix.model.request.AddMobileNumberRequest;
import com.brirotix.model.request.OtpVerficationRequest;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.utils.SharedPref;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in on the port of R.string.base_url. All tests share
 * one Robolectric configuration (native graphics, for the start's screenshot), so one sandbox holds
 * the backend's state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected Application app;
    protected ApiInterface api;

    @Before
    public void startBackend() {
        app = RuntimeEnvironment.getApplication();
        BackendServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        BackendServer.reset();
        api = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * Runs the main looper until the condition holds: replies arrive on other threads and are
     * handed to the screens on the main thread.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until no request is in flight and the main looper has handed out every reply.
     */
    protected static void waitForReplies() {
        final OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Waits for the activity to start another one and returns that intent.
     */
    protected static Intent waitForStarted(final Activity activity, final Class<?> screen) {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(activity).getNextStartedActivity();
                while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()))) {
                    next = shadowOf(activity).getNextStartedActivity();
                }
                started[0] = next;
                return next != null;
            }
        });
        return started[0];
    }

    /**
     * Signs in the stand-in's Google account from the sign-in screen, as a user would.
     */
    protected LoginActivity signInWithGoogle() {
        return signInAs(null, null, null);
    }

    /**
     * Signs in through the Google button as another account (null keeps the stand-in's setting).
     */
    protected LoginActivity signInAs(String id, String email, String name) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.accept_terms_and_condition)).setChecked(true);
        login.findViewById(R.id.btn_log_in_with_gplus).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        if (id != null) {
            request.intent.putExtra(GoogleSignInApi.EXTRA_ID, id)
                    .putExtra(GoogleSignInApi.EXTRA_EMAIL, email)
                    .putExtra(GoogleSignInApi.EXTRA_NAME, name);
        }
        SharedPref.getInstance().clearUserData(app);
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pref(R.string.token) != null && pref(R.string.rsid) != null;
            }
        });
        return login;
    }

    /**
     * Verifies the signed-in user's mobile through the app's own calls.
     */
    protected void verifyMobile(String number) {
        AddMobileNumberRequest mobile = new AddMobileNumberRequest();
        mobile.setMobile(number);
        call(api.addMobileNumber(header(), mobile), 200);
        OtpVerficationRequest otp = new OtpVerficationRequest();
        otp.setOtp(otp());
        call(api.mobileNumberVerification(header(), otp), 200);
    }

    protected String otp() {
        try {
            return LoganSquare.parse(call(api.getOtpOnlyDev(header()), 200), OtpVerficationRequest.class).getOtp();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Saves a home route for the signed-in user through the app's own call (points as lat, lng).
     */
    protected void addHomeRoute(double fromLat, double fromLng, double toLat, double toLng) {
        AddCommonRouteToUsersProfile route = new AddCommonRouteToUsersProfile();
        route.setFrom(Arrays.asList(fromLng, fromLat));
        route.setTo(Arrays.asList(toLng, toLat));
        route.setFromName("Home");
        route.setFromDisplayName("Home");
        route.setToName("Office");
        route.setToDisplayName("Office");
        route.setRouteVia("Main road");
        route.setIsConfirmed(true);
        call(api.AddPrimaryRouteToUsersProfile(header(), route), 201);
    }

    /**
     * A signed-in user with a verified mobile, an office and a home route, as after onboarding
     * (signed in again, so the app's prefs hold all of it). Users with the same office form an
     * office group.
     */
    protected void onboardedUser(String id, String name, double fromLat, double fromLng, double toLat, double toLng) {
        signInAs(id, id + "@rideshare.example", name);
        verifyMobile("98765" + String.format("%05d", Math.abs(id.hashCode()) % 100000));
        OfficeAddressDetails office = new OfficeAddressDetails();
        office.setName("Tech Park");
        office.setLocation("Tech Park, Outer Ring Road");
        office.setLatlong(Arrays.asList(toLat, toLng));
        call(api.addOrEditOfficeOfTheUser(header(), office), 201);
        addHomeRoute(fromLat, fromLng, toLat, toLng);
        signInAs(id, id + "@rideshare.example", name);
    }

    protected String pref(int key) {
        return SharedPref.getInstance().getStringValue(app, app.getString(key));
    }

    protected String header() {
        return String.format(app.getString(R.string.header), pref(R.string.token));
    }

    /**
     * Runs one of the app's own calls straight away and returns the reply's status and body.
     */
    protected static String call(Call<ResponseBody> call, int status) {
        try {
            Response<ResponseBody> response = call.execute();
            assertEquals(status, response.code());
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            return body == null ? null : body.string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
