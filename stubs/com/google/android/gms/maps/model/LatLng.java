// Stand-in for Google Play services' com.google.android.gms.maps.model.LatLng
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps.model;

/**
 * Stand-in: a point in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
