/*
 * Holds a review submission: the driver and ride it concerns and the review text, all plain
 * strings. Setters store values unchanged with no checks. Empty text is kept as given, and a null
 * field is omitted when sent.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of POST /review.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RiderWriteReviewForDriverRequest {
    private String driver;
    private String ride;
    private String review;

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getRide() {
        return ride;
    }

    public void setRide(String ride) {
        this.ride = ride;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
