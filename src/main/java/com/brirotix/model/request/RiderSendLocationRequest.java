/*
 * Carries a rider's location ping: a coordinate list and the ride id it belongs to. The setter
 * stores the list reference itself, so later changes the caller makes to that list show through
 * getCurrentLocation.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Body of PUT /rider/ping. currentLocation is [latitude, longitude].
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RiderSendLocationRequest {
    private List<Double> currentLocation;
    private String rideId;

    public List<Double> getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(List<Double> currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getRideId() {
        return rideId;
    }

    public void setRideId(String rideId) {
        this.rideId = rideId;
    }
}
