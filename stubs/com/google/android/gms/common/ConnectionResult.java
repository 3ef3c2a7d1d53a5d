// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult
// (play-services-base). Not the real SDK: only what the app calls.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Stand-in: the outcome of a failed GoogleApiClient connection. It never carries a resolution.
 */
public class ConnectionResult {
    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Stand-in: there is never a resolution activity to start.
     */
    public boolean hasResolution() {
        return false;
    }

    /**
     * Stand-in: does nothing, as there is no resolution (see {@link #hasResolution()}).
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
