// Stand-in for the Facebook SDK's com.facebook.CallbackManager (facebook-core).
// Not the real SDK: only what the app calls.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Stand-in: hands the result of the login activity to the callback LoginManager registered here.
 * A RESULT_OK result whose intent carries the token (the intent LoginManager started) signs the
 * account in; any other result is a cancel.
 */
public class CallbackManager {
    private FacebookCallback<LoginResult> mLoginCallback;

    CallbackManager() {
    }

    /**
     * Used by LoginManager.registerCallback.
     */
    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        mLoginCallback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.LOGIN_REQUEST_CODE || mLoginCallback == null)
            return;
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(LoginManager.EXTRA_TOKEN) != null) {
            AccessToken accessToken = new AccessToken(data.getStringExtra(LoginManager.EXTRA_TOKEN));
            AccessToken.setCurrentAccessToken(accessToken);
            mLoginCallback.onSuccess(new LoginResult(accessToken));
        } else
            mLoginCallback.onCancel();
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
