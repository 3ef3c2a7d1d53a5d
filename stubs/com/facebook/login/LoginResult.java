// Stand-in for the Facebook SDK's com.facebook.login.LoginResult (facebook-login).
// Not the real SDK: only what the app calls.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in: a successful login.
 */
public class LoginResult {
    private final AccessToken mAccessToken;

    public LoginResult(AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }
}
