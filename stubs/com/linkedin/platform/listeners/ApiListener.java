// Stand-in for LinkedIn's mobile SDK com.linkedin.platform.listeners.ApiListener.
// Not the real SDK: only what the app calls.
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIApiError;

/**
 * Stand-in: told how a LinkedIn API call ended.
 */
public interface ApiListener {
    void onApiSuccess(ApiResponse apiResponse);

    void onApiError(LIApiError error);
}
