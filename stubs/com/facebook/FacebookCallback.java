// Stand-in for the Facebook SDK's com.facebook.FacebookCallback (facebook-core).
// Not the real SDK: only what the app calls.
package com.facebook;

/**
 * Stand-in: told how a login ended.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
