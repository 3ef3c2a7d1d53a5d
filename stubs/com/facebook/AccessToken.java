// Stand-in for the Facebook SDK's com.facebook.AccessToken (facebook-core).
// Not the real SDK: only what the app calls.
package com.facebook;

/**
 * Stand-in: the access token of the signed-in account; the current one is set by a successful
 * login and cleared by LoginManager.logOut().
 */
public class AccessToken {
    private static AccessToken sCurrentAccessToken;
    private final String mToken;

    public AccessToken(String token) {
        mToken = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }

    public String getToken() {
        return mToken;
    }
}
