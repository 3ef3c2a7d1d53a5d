// Stand-in for LinkedIn's mobile SDK com.linkedin.platform.errors.LIAuthError.
// Not the real SDK: the stand-ins never report it.
package com.linkedin.platform.errors;

/**
 * Stand-in: a failed LinkedIn authorisation.
 */
public class LIAuthError {
    private final String mMessage;

    public LIAuthError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
