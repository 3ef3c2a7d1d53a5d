package com.brirotix.utils.tracker;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.brirotix.utils.Log;

/**
 * The device's current position from LocationManager: the newest last known fix of any provider.
 * When there is none yet, one fresh fix is requested so that a later call finds it.
 */
public class GPSTracker implements LocationListener {

    private final String TAG = "GPSTracker";

    private LocationManager mLocationManager;
    private Location mLocation;

    public GPSTracker(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest known position, or null when there is none or location permission is missing.
     */
    public Location getLocation() {
        try {
            for (String provider : mLocationManager.getProviders(false)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (mLocation == null || location.getTime() > mLocation.getTime())) {
                    mLocation = location;
                }
            }
            if (mLocation == null) {
                requestSingleUpdate();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "No location permission");
        }
        return mLocation;
    }

    /**
     * Latitude of the known position, 0 when there is none.
     */
    public double getLatitude() {
        Location location = mLocation != null ? mLocation : getLocation();
        return location != null ? location.getLatitude() : 0;
    }

    /**
     * Longitude of the known position, 0 when there is none.
     */
    public double getLongitude() {
        Location location = mLocation != null ? mLocation : getLocation();
        return location != null ? location.getLongitude() : 0;
    }

    /**
     * Asks the GPS, else the network provider, for one fix; nothing is asked when neither is on.
     */
    private void requestSingleUpdate() throws SecurityException {
        String provider = null;
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            provider = LocationManager.GPS_PROVIDER;
        else if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            provider = LocationManager.NETWORK_PROVIDER;
        if (provider != null)
            mLocationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
