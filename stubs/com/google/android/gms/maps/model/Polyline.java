// Stand-in for Google Play services' com.google.android.gms.maps.model.Polyline
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: a polyline on a map; its state is in public fields.
 */
public class Polyline {
    public final List<LatLng> mPoints;
    public final float mWidth;
    public final int mColor;
    public final boolean mGeodesic;

    public Polyline(PolylineOptions options) {
        mPoints = new ArrayList<>(options.mPoints);
        mWidth = options.mWidth;
        mColor = options.mColor;
        mGeodesic = options.mGeodesic;
    }
}
