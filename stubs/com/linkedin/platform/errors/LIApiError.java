// Stand-in for LinkedIn's mobile SDK com.linkedin.platform.errors.LIApiError.
// Not the real SDK: the stand-ins never report it.
package com.linkedin.platform.errors;

/**
 * Stand-in: a failed LinkedIn API call.
 */
public class LIApiError {
    private final String mMessage;

    public LIApiError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
