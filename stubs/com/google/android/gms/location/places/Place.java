// Stand-in for Google Play services' com.google.android.gms.location.places.Place
// (play-services-places). Not the real SDK: only what the app calls.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in: a picked place.
 */
public class Place {
    private final CharSequence mName;
    private final CharSequence mAddress;
    private final LatLng mLatLng;

    public Place(CharSequence name, CharSequence address, LatLng latLng) {
        mName = name;
        mAddress = address;
        mLatLng = latLng;
    }

    public CharSequence getName() {
        return mName;
    }

    public CharSequence getAddress() {
        return mAddress;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }
}
