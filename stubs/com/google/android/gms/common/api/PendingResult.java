// Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult
// (play-services-base). Not the real SDK: only what the app calls.
package com.google.android.gms.common.api;

/**
 * Stand-in: a result that is already there; the callback gets it at once.
 */
public class PendingResult<R> {
    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(mResult);
    }
}
