// Stand-in for Google Play services' com.google.android.gms.maps.model.CircleOptions
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps.model;

/**
 * Stand-in: what a new circle looks like (radius in metres, stroke width in pixels).
 */
public class CircleOptions {
    LatLng mCenter;
    double mRadius;
    int mFillColor;
    int mStrokeColor;
    float mStrokeWidth;

    public CircleOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        mRadius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }
}
