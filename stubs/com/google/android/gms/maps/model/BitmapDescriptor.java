// Stand-in for Google Play services' com.google.android.gms.maps.model.BitmapDescriptor
// (play-services-maps). Not the real SDK: only a type for marker icons.
package com.google.android.gms.maps.model;

/**
 * Stand-in: a marker icon, given by its drawable resource id.
 */
public class BitmapDescriptor {
    public final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }
}
