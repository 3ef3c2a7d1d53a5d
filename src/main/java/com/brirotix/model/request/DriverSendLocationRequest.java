/*
 * Carries a driver's location ping: a coordinate list plus string values for the ride and the
 * rider. Plain getters and setters keep each value as given. JSON mapping reads and writes the
 * private fields only through these accessors.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Body of PUT /driver/ping: the driver's location for a rider. currentLocation is [latitude, longitude].
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverSendLocationRequest {
    /**
     * Holds the caller's list itself, not a copy. Nothing checks that it has two entries or what
     * order they come in.
     */
    private List<Double> currentLocation;
    private String rideId;
    private String rider;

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

    public String getRider() {
        return rider;
    }

    public void setRider(String rider) {
        this.rider = rider;
    }
}
