// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInResult
// (play-services-auth). Not the real SDK: only what the app calls.
package com.google.android.gms.auth.api.signin;

/**
 * Stand-in: the result of a sign-in; successful when it has an account.
 */
public class GoogleSignInResult {
    private final GoogleSignInAccount mSignInAccount;

    public GoogleSignInResult(GoogleSignInAccount signInAccount) {
        mSignInAccount = signInAccount;
    }

    public boolean isSuccess() {
        return mSignInAccount != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return mSignInAccount;
    }
}
