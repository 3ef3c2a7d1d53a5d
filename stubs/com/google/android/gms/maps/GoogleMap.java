// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap (play-services-maps).
// Not the real SDK: only what the app calls. It draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: keeps what is on the map (markers, circles, polylines, the last camera update, the
 * my-location flag) in public fields that a test can read.
 */
public class GoogleMap {
    public final List<Marker> mMarkers = new ArrayList<>();
    public final List<Circle> mCircles = new ArrayList<>();
    public final List<Polyline> mPolylines = new ArrayList<>();
    public CameraUpdate mCameraUpdate;
    public boolean mMyLocationEnabled;

    GoogleMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    /**
     * Removes every marker, circle and polyline.
     */
    public void clear() {
        mMarkers.clear();
        mCircles.clear();
        mPolylines.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        mCircles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        return polyline;
    }

    /**
     * The camera moves at once; the update is kept.
     */
    public void animateCamera(CameraUpdate update) {
        mCameraUpdate = update;
    }
}
