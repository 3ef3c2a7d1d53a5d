// Stand-in for Google Play services' com.google.android.gms.maps.MapsInitializer
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in: the stand-in maps need no set-up.
 */
public class MapsInitializer {

    public static void initialize(Context context) {
    }
}
