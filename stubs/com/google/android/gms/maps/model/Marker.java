// Stand-in for Google Play services' com.google.android.gms.maps.model.Marker
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Stand-in: a marker on a {@link GoogleMap}; its state is in public fields.
 */
public class Marker {
    private final GoogleMap mMap;
    public LatLng mPosition;
    public boolean mFlat;
    public BitmapDescriptor mIcon;
    public String mTitle;
    public float mRotation;

    public Marker(GoogleMap map, MarkerOptions options) {
        mMap = map;
        mPosition = options.mPosition;
        mFlat = options.mFlat;
        mIcon = options.mIcon;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
    }

    /**
     * Takes the marker off its map.
     */
    public void remove() {
        mMap.mMarkers.remove(this);
    }
}
