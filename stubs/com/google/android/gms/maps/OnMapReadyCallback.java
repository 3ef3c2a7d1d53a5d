// Stand-in for Google Play services' com.google.android.gms.maps.OnMapReadyCallback
// (play-services-maps). Not the real SDK: only what the app calls.
package com.google.android.gms.maps;

/**
 * Stand-in: told when the map of a MapView is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
