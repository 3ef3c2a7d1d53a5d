// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage (firebase-messaging).
// Not the real SDK: only what the app calls.
package com.google.firebase.messaging;

import java.util.Map;

/**
 * Stand-in: a push message, with its sender and data payload.
 */
public class RemoteMessage {
    private final String mFrom;
    private final Map<String, String> mData;

    public RemoteMessage(String from, Map<String, String> data) {
        mFrom = from;
        mData = data;
    }

    public String getFrom() {
        return mFrom;
    }

    public Map<String, String> getData() {
        return mData;
    }
}
