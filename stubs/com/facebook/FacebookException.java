// Stand-in for the Facebook SDK's com.facebook.FacebookException (facebook-core).
// Not the real SDK: the stand-ins never raise it.
package com.facebook;

/**
 * Stand-in: a Facebook SDK error.
 */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
