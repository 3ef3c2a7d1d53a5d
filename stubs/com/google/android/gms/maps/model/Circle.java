// Stand-in for Google Play services' com.google.android.gms.maps.model.Circle
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps.model;

/**
 * Stand-in: a circle on a map; its state is in public fields.
 */
public class Circle {
    public LatLng mCenter;
    public double mRadius;
    public int mFillColor;
    public int mStrokeColor;
    public float mStrokeWidth;

    public Circle(CircleOptions options) {
        mCenter = options.mCenter;
        mRadius = options.mRadius;
        mFillColor = options.mFillColor;
        mStrokeColor = options.mStrokeColor;
        mStrokeWidth = options.mStrokeWidth;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
    }
}
