// Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdateFactory
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in: makes CameraUpdates.
 */
public class CameraUpdateFactory {

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
