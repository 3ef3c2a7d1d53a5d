package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of the driver's and rider's ride calls that need only the ride id.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverDelayRequest {
    private String rideId;

    public String getRideId() {
        return rideId;
    }

    public void setRideId(String rideId) {
        this.rideId = rideId;
    }
}
