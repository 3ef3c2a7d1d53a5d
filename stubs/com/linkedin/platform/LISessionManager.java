// Stand-in for LinkedIn's mobile SDK com.linkedin.platform.LISessionManager.
// Not the real SDK: only what the app calls. No LinkedIn app, no network.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

/**
 * Stand-in for the LinkedIn session. {@link #init} authorises the test account at once and calls
 * AuthListener.onAuthSuccess; no LinkedIn screen is started.
 */
public class LISessionManager {
    private static LISessionManager sInstance;

    private LISessionManager() {
    }

    public static LISessionManager getInstance(Context context) {
        if (sInstance == null)
            sInstance = new LISessionManager();
        return sInstance;
    }

    /**
     * Stand-in: there is no stored session to clear.
     */
    public void clearSession() {
    }

    public void init(Activity activity, Scope scope, AuthListener listener, boolean showGoToAppStoreDialog) {
        listener.onAuthSuccess();
    }

    /**
     * Stand-in: init answers at once, so no LinkedIn result ever comes back here.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
