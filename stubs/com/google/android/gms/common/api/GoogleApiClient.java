// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient
// (play-services-base). Not the real SDK: only what the app calls.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in: a client that is always connected and never reports a failure. It only keeps the
 * context the sign-in stand-in reads its settings from.
 */
public class GoogleApiClient {
    private final Context mContext;

    GoogleApiClient(Context context) {
        mContext = context;
    }

    /**
     * The context given to the Builder.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Stand-in: nothing to connect to.
     */
    public void connect() {
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Stand-in: the listener is never called, since the stand-in never fails to connect.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mContext);
        }
    }
}
