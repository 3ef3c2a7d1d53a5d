// Stand-in for Google Play services' com.google.android.gms.maps.MapView (play-services-maps).
// Not the real SDK: only what the app calls. It draws no map.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in: a plain, empty view holding one {@link GoogleMap}, which keeps what the app puts on
 * it. The lifecycle calls the host forwards do nothing.
 */
public class MapView extends FrameLayout {
    public final GoogleMap mGoogleMap = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hands the map to the callback from the main looper, after the caller's current work, as
     * the real map arrives later too.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mGoogleMap);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }
}
