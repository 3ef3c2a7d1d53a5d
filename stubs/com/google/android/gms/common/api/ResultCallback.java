// Stand-in for Google Play services' com.google.android.gms.common.api.ResultCallback
// (play-services-base). Not the real SDK: only what the app calls.
package com.google.android.gms.common.api;

/**
 * Stand-in: receives the result of a PendingResult.
 */
public interface ResultCallback<R> {
    void onResult(R result);
}
