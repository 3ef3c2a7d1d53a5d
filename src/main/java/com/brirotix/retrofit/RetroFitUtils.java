/*
 * Keeps one lazily created instance that enqueues Retrofit calls for screens implementing
 * ResponseListener and offers connectivity helpers. For each reply, the body is read into a String
 * on the callback thread. A single Runnable posted to the main looper then calls exactly one
 * listener method, chosen by the status code. The caller's requestCode is passed through
 * unchanged, so one listener can tell its calls apart.
 */
package com.brirotix.retrofit;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a call and hands its reply to the listener on the main thread, with the caller's request code.
 * 200 carries data (onSuccess); any other 2xx carries the server's message (showDialog);
 * 401 means the session ended (logOut); 5xx goes to showInternalServerErrorDialog and any other
 * error to showErrorDialog, both with the error body; no reply at all goes to onFailure.
 */
public class RetroFitUtils {
    private static RetroFitUtils retroFitUtils;
    /**
     * Bound to the main looper, so every listener method runs on the UI thread whichever thread
     * Retrofit calls back on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RetroFitUtils getInstance() {
        if (retroFitUtils == null) {
            retroFitUtils = new RetroFitUtils();
        }
        return retroFitUtils;
    }

    public void retrofitEnqueue(Call<ResponseBody> call, final ResponseListener listener, final int requestCode) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final int code = response.code();
                // A ResponseBody can be read only once, so it is turned into a String here; a
                // non-2xx reply yields its error body, for example the 404 text that goes to
                // showErrorDialog.
                final String body = read(response.isSuccessful() ? response.body() : response.errorBody());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, 201 goes to showDialog, a 204 with no body goes to
                        // showDialog with null, 302 and 404 go to showErrorDialog, 401 goes to
                        // logOut with its body dropped, and 503 goes to
                        // showInternalServerErrorDialog.
                        if (code == 200) {
                            listener.onSuccess(body, requestCode);
                        } else if (code > 200 && code < 300) {
                            listener.showDialog(body, requestCode);
                        } else if (code == 401) {
                            listener.logOut(requestCode);
                        } else if (code >= 500) {
                            listener.showInternalServerErrorDialog(body, requestCode);
                        } else {
                            listener.showErrorDialog(body, requestCode);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, final Throwable t) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(t, requestCode);
                    }
                });
            }
        });
    }

    /**
     * Returns null for a missing body or a failed read, so every listener method may receive null.
     */
    private static String read(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * False when the service is unavailable, when there is no active network, or when that network
     * is not connected.
     */
    public boolean isConnectingToInternet(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showInternetError(Activity activity) {
        Toast.makeText(activity, "No Internet connection", Toast.LENGTH_SHORT).show();
    }
}
