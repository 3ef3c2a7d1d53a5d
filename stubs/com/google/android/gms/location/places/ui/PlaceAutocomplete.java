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
 * Stand-in for the Places autocomplete screen. There is no picker: the host (or test) delivers
 * the started intent back to onActivityResult with RESULT_OK, and {@link #getPlace(Context, Intent)}
 * answers the one place of the settings (R.string.stub_place_name, stub_place_address,
 * stub_place_lat, stub_place_lng).
 */
public class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.STAND_IN_PICK_PLACE";

    /**
     * The place of the settings, whatever the result intent holds.
     */
    public static Place getPlace(Context context, Intent data) {
        return new Place(setting(context, "stub_place_name"), setting(context, "stub_place_address"),
                new LatLng(Double.parseDouble(setting(context, "stub_place_lat")),
                        Double.parseDouble(setting(context, "stub_place_lng"))));
    }

    /**
     * The status of a RESULT_ERROR result.
     */
    public static Status getStatus(Context context, Intent data) {
        return new Status(RESULT_ERROR, "Place autocomplete error");
    }

    private static String setting(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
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
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
