// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService
// (firebase-messaging). Not the real SDK: only what the app calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in: a service the app extends to receive push messages. Nothing delivers messages by
 * itself; a test calls {@link #onMessageReceived(RemoteMessage)} on the service it created.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
