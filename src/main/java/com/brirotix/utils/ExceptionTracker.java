/*
 * Prints exceptions' stack traces and logs plain messages at error level under this class's tag.
 */
package com.brirotix.utils;

import android.util.Log;

public class ExceptionTracker {

    private static String TAG = ExceptionTracker.class.getSimpleName();

    public static void track(Exception exception){
        exception.printStackTrace();
    }

    public static void track(String message){
        Log.e(TAG, message);
    }
}
