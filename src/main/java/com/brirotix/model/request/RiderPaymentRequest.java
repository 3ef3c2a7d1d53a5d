/*
 * Holds the one ride string sent when paying for a ride. The setter keeps it as given, and a null
 * value leaves the key out of the JSON.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of POST /pay/makePayment: the ride paid for.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RiderPaymentRequest {
    private String ride;

    public String getRide() {
        return ride;
    }

    public void setRide(String ride) {
        this.ride = ride;
    }
}
