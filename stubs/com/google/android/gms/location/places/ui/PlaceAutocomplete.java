// Stand-in for Google Play services' com.google.android.gms.location.places.ui.PlaceAutocomplete
// (play-services-places). Not the real SDK: only what the app calls.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the Places autocomplete screen. There is no picker: the intent from
 * {@link IntentBuilder#build(Activity)} already carries the place of the settings
 * (R.string.stub_place_name, stub_place_address, stub_place_lat, stub_place_lng), as the real
 * picker's result intent would. The host (or test) delivers that intent back to onActivityResult
 * with RESULT_OK, and {@link #getPlace(Context, Intent)} reads the place from it. To pick another
 * place, change the EXTRA_* values of the intent before delivering it.
 */
public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.STAND_IN_PICK_PLACE";
    public static final String EXTRA_NAME = "stub_place_name";
    public static final String EXTRA_ADDRESS = "stub_place_address";
    public static final String EXTRA_LAT = "stub_place_lat";
    public static final String EXTRA_LNG = "stub_place_lng";

    /**
     * The place the result intent carries (name, address and lat/lng as strings).
     */
    public static Place getPlace(Context context, Intent data) {
        return new Place(data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_ADDRESS),
                new LatLng(Double.parseDouble(data.getStringExtra(EXTRA_LAT)),
                        Double.parseDouble(data.getStringExtra(EXTRA_LNG))));
    }

    /**
     * The status of a RESULT_ERROR result.
     */
    public static Status getStatus(Context context, Intent data) {
        return new Status(RESULT_ERROR, "Place autocomplete error");
    }

    public static class IntentBuilder {

        public IntentBuilder(int mode) {
        }

        /**
         * Stand-in: there are no suggestions to bias.
         */
        public IntentBuilder setBoundsBias(LatLngBounds bounds) {
            return this;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_PICK_PLACE);
            intent.putExtra(EXTRA_NAME, setting(activity, EXTRA_NAME));
            intent.putExtra(EXTRA_ADDRESS, setting(activity, EXTRA_ADDRESS));
            intent.putExtra(EXTRA_LAT, setting(activity, EXTRA_LAT));
            intent.putExtra(EXTRA_LNG, setting(activity, EXTRA_LNG));
            return intent;
        }

        private static String setting(Context context, String name) {
            return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
        }
    }
}
