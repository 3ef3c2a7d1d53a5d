// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (facebook-login).
// Not the real SDK: only what the app calls. No network.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Stand-in for Facebook login. It signs in the one test account of the settings, whose token is
 * R.string.stub_facebook_token.
 * <p>
 * logInWithReadPermissions starts an intent for result (request code {@link #LOGIN_REQUEST_CODE})
 * that already carries the token, as the real login screen's result would. The host (or test)
 * delivers that intent back to the activity's onActivityResult with RESULT_OK; the activity
 * passes it to CallbackManager.onActivityResult, which calls the registered callback's onSuccess.
 */
public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 0xFACE;
    public static final String ACTION_LOGIN = "com.facebook.login.STAND_IN_LOGIN";
    public static final String EXTRA_TOKEN = "stub_facebook_token";
    private static final LoginManager sInstance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return sInstance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra(EXTRA_TOKEN, activity.getString(activity.getResources().getIdentifier(EXTRA_TOKEN, "string", activity.getPackageName())));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setLoginCallback(callback);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
