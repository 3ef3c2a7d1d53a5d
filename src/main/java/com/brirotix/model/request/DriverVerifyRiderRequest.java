/*
 * Holds the single rider string of the verify request; the JSON mapper reads and writes it only
 * through this getter and setter.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of PUT /rider/verify.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverVerifyRiderRequest {
    private String rider;

    public String getRider() {
        return rider;
    }

    public void setRider(String rider) {
        this.rider = rider;
    }
}
