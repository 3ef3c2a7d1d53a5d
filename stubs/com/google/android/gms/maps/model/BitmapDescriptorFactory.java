// Stand-in for Google Play services' com.google.android.gms.maps.model.BitmapDescriptorFactory
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps.model;

/**
 * Stand-in: makes marker icons.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
