/*
 * Starts a Facebook login that asks for the email permission and reacts to its outcome, and can
 * turn a Facebook profile JSON object into a SocialLoginDetails record. onLoggedInSociallyRnot
 * first checks connectivity, then launches the login and registers a callback on the supplied
 * CallbackManager. On success the callback passes null to LoginActivity.setFacebookInfo, so the
 * activity given to the constructor must be a LoginActivity. getFacebookData fills
 * mSocialLoginDetails and the name, email and id fields from the JSON.
 */
package com.brirotix.sociallogin.facebook;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.brirotix.login.LoginActivity;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.sociallogin.model.SocialLoginDetails;
import com.brirotix.utils.Log;

import java.net.URL;
import java.util.Arrays;

import org.json.JSONObject;

public class FBIntegration {
    private Activity activity;
    private CallbackManager mCallbackManager;
    URL profile_pic = null;
    /**
     * Replaced by a fresh object on each getFacebookData call that receives a non-null profile.
     */
    SocialLoginDetails mSocialLoginDetails = null;
    String firstName, lastName, eMail, fbId;
    int flag;

    public FBIntegration(Activity activity, int flag) {
        this.activity = activity;
        this.flag = flag;
    }

    /**
     * The callbacks fire only if the hosting activity forwards its onActivityResult to this same
     * CallbackManager.
     */
    public void onLoggedInSociallyRnot(CallbackManager mCallbackManager) {
        Log.e("onLoggedInSociallyRnot", "onLoggedInSociallyRnot");

        if (RetroFitUtils.getInstance().isConnectingToInternet(activity)) {
            // The callback is registered after the login is launched; the result comes back later
            // through the activity result, by which time the callback is in place.
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email"));

            LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {

                @Override
                public void onSuccess(LoginResult loginResult) {
                    // The access token is only logged; the activity receives null, not the
                    // profile.
                    Log.e("getAccessToken: ", "" + loginResult.getAccessToken());
                    ((LoginActivity) activity).setFacebookInfo(null);
                }

                @Override
                public void onCancel() {
                    Log.e("FB Login Cancelled!", "");
                }

                @Override
                public void onError(FacebookException e) {
                    Log.e("FB Login Error!", "");
                }
            });
        } else
            RetroFitUtils.getInstance().showInternetError(activity);
    }

    /**
     * A null profile leaves every field unchanged.
     */
    private void getFacebookData(JSONObject object, String accessToken) {
        if (object != null) {
            Log.e("Fb Data", "" + object.toString());
            mSocialLoginDetails = new SocialLoginDetails();
            mSocialLoginDetails.setAccessToken(accessToken);
            try {
                // The picture address is built from the profile id and asks for a width of 9999;
                // if "id" is missing, getString throws, no picture is set, and the reads below
                // still run.
                profile_pic = new URL("https://graph.facebook.com/" + object.getString("id") + "/picture?width=9999");
                mSocialLoginDetails.setProfile_pic(profile_pic.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error FB Info", "" + e.toString());
            }

            // Each key is checked with has() before it is read, so a missing key is skipped. An
            // exception stops the remaining reads but keeps the values already set.
            try {

                if (object.has("first_name")) {
                    firstName = object.getString("first_name");
                    mSocialLoginDetails.setFirstName(firstName);
                    Log.e("DispalyName", object.getString("first_name"));
                }
                if (object.has("last_name")) {
                    lastName = object.getString("last_name");
                    mSocialLoginDetails.setLastName(lastName);
                    Log.e("DispalyLastName", object.getString("last_name"));
                }

                if (object.has("email")) {
                    eMail = object.getString("email");
                    mSocialLoginDetails.seteMail(eMail);
                    Log.e("Email", object.getString("email"));
                }

                if (object.has("id")) {
                    fbId = object.getString("id");
                    mSocialLoginDetails.setId(fbId);
                    Log.e("Id", object.getString("id"));
                }
                // Gender, birthday and location are only logged and never stored.
                if (object.has("gender"))
                    Log.e("Gender", object.getString("gender"));
                if (object.has("birthday"))
                    Log.e("birthday", object.getString("birthday"));
                if (object.has("location"))
                    Log.e("location", object.getJSONObject("location").getString("name"));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error FB Info", "" + e.toString());
            }
        }
    }
}
