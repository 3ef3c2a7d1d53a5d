// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceIdService (firebase-iid).
// Not the real SDK: only what the app calls.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in: a service the app extends to hear of a new push token. Nothing calls
 * {@link #onTokenRefresh()} by itself; a test calls it on the service it created.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
