// Stand-in for Google Play services' com.google.android.gms.common.api.Status
// (play-services-basement). Not the real SDK: only what the app calls.
package com.google.android.gms.common.api;

/**
 * Stand-in: a status code with its message.
 */
public class Status {
    private final int mStatusCode;
    private final String mStatusMessage;

    public Status(int statusCode, String statusMessage) {
        mStatusCode = statusCode;
        mStatusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return mStatusMessage;
    }
}
