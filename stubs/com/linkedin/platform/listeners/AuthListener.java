// Stand-in for LinkedIn's mobile SDK com.linkedin.platform.listeners.AuthListener.
// Not the real SDK: only what the app calls.
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIAuthError;

/**
 * Stand-in: told how a LinkedIn authorisation ended.
 */
public interface AuthListener {
    void onAuthSuccess();

    void onAuthError(LIAuthError error);
}
