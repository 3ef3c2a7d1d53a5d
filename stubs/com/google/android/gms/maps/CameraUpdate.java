// Stand-in for Google Play services' com.google.android.gms.maps.CameraUpdate
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in: a camera move that shows the given bounds with the given padding (pixels).
 */
public class CameraUpdate {
    public final LatLngBounds mBounds;
    public final int mPadding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        mBounds = bounds;
        mPadding = padding;
    }
}
