/*
 * Holds one review of a driver: its text, its time as text and the nested reviewer who wrote it.
 */
package com.brirotix.rider.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A review of a driver.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverProfileReviews {
    /**
     * Null when the JSON has no reviewer or its value is not an object.
     */
    private DriverProfileReviewer reviewer;
    private String review;
    private String time;

    public DriverProfileReviewer getReviewer() {
        return reviewer;
    }

    public void setReviewer(DriverProfileReviewer reviewer) {
        this.reviewer = reviewer;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
