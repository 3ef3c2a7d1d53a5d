// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (firebase-iid).
// Not the real SDK: only what the app calls. No network.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in: the device's push token, made up once per process and kept.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId sInstance = new FirebaseInstanceId();
    private final String mToken = "stub-fcm-token-" + UUID.randomUUID();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return sInstance;
    }

    public String getToken() {
        return mToken;
    }
}
