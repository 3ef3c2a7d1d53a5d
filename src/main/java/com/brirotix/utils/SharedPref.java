package com.brirotix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's cached values, kept in one preferences file. Keys are the pref-key strings
 * of R.string.
 */
public class SharedPref {
    private static final String PREF_NAME = "brirotix_pref";
    private static SharedPref sharedPref;

    public static SharedPref getInstance() {
        if (sharedPref == null) {
            sharedPref = new SharedPref();
        }
        return sharedPref;
    }

    private SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setSharedValue(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    public void setSharedValue(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }

    public void setSharedValue(Context context, String key, int value) {
        getPref(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns null when the key was never set.
     */
    public String getStringValue(Context context, String key) {
        return getPref(context).getString(key, null);
    }

    public boolean getBooleanValue(Context context, String key) {
        return getPref(context).getBoolean(key, false);
    }

    /**
     * Returns -1 when the key was never set.
     */
    public int getIntValue(Context context, String key) {
        return getPref(context).getInt(key, -1);
    }

    public void clearUserData(Context context) {
        getPref(context).edit().clear().apply();
    }
}
