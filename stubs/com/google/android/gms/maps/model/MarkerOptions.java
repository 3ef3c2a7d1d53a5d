// Stand-in for Google Play services' com.google.android.gms.maps.model.MarkerOptions
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps.model;

/**
 * Stand-in: what a new marker looks like.
 */
public class MarkerOptions {
    LatLng mPosition;
    boolean mFlat;
    BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        mFlat = flat;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }
}
