package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Data of the reply of POST /driver/start: the id of the scheduled ride.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class StartRideResponseData implements Serializable {
    private String ride;

    public String getRide() {
        return ride;
    }

    public void setRide(String ride) {
        this.ride = ride;
    }
}
