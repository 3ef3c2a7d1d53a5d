/*
 * Holds the two values of a cancel request, the ride and a reason, both as strings, which
 * LoganSquare reads through the getters when writing the body.
 */
package com.brirotix.home.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of DELETE /rider/cancel and DELETE /driver/cancel.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RiderCancelRideRequest {
    private String ride;
    private String reason;

    public String getRide() {
        return ride;
    }

    public void setRide(String ride) {
        this.ride = ride;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
