// Stand-in for Google Play services' com.google.android.gms.maps.model.PolylineOptions
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: what a new polyline looks like.
 */
public class PolylineOptions {
    final List<LatLng> mPoints = new ArrayList<>();
    float mWidth;
    int mColor;
    boolean mGeodesic;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points)
            mPoints.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        mGeodesic = geodesic;
        return this;
    }
}
