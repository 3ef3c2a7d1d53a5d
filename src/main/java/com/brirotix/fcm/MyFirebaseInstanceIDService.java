package com.brirotix.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.brirotix.R;
import com.brirotix.model.pojo.UpdateDeviceToken;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Receives FCM token refreshes. Every ResponseListener callback below does nothing, so the result
 * of the upload is ignored.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService implements ResponseListener {
    private static final String TAG = "MyFirebaseIIDService";

    /**
     * Generates new instance token id
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        //send refreshed token to api
        sendDeviceTokenToServer(refreshedToken);
        // The token is saved under fcmToken whether or not the upload ran.
        Log.d(TAG, "Refreshed token received");

        //store in shared preference
        // Store to shared preference
        SharedPref.getInstance().setSharedValue(getApplicationContext(), getString(R.string.fcmToken), refreshedToken);
    }

    /**
     * If user logged in then will upload token to server
     *
     * @param token i.e device token for which you want to  store in server
     */
    private void sendDeviceTokenToServer(String token) {
        // The upload runs only when a login token is stored and the network is available.
        // Otherwise nothing is queued, and no retry is made here.
        Log.i(TAG, "sendDeviceTokenToServer API in MyFirebaseInstanceIDService: ");
        // check user is logged in
        if (SharedPref.getInstance().getStringValue(getApplicationContext(), getString(R.string.token)) != null) {
            // if user is logged in then then check network availability
            if (CommonUtils.getInstance().hasNetworkConnection(this)) {
                // call device token service
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                UpdateDeviceToken mUpdateDeviceToken = new UpdateDeviceToken();
                mUpdateDeviceToken.setPlatform("android");
                mUpdateDeviceToken.setToken(token);
                // The header value is the header format string filled in with the stored login
                // token, which is read a second time from preferences.
                Call<ResponseBody> call = apiService.updateDeviceToken(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(this, getString(R.string.token))), mUpdateDeviceToken);

                // Flag 0 is passed back to the callbacks, which ignore it.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
            }
        }
    }

    @Override
    public void onSuccess(String mResponse, int flag) {
        //do nothing
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        //do nothing
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        //do nothing
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        //do nothing
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        //do nothing
    }

    @Override
    public void logOut(int flag) {
        //do nothing
    }
}
