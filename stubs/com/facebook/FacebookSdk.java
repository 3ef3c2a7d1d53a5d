// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (facebook-core).
// Not the real SDK: only what the app calls.
package com.facebook;

import android.content.Context;

/**
 * Stand-in: the stand-in SDK needs no set-up.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }
}
