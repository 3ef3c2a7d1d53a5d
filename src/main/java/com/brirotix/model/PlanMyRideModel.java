/*
 * Wraps a single PlanMyRideData under the field data. It is null until setData runs, and the
 * mapper leaves it out of its output while it is null.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.data.PlanMyRideData;

import java.io.Serializable;

/**
 * Reply of GET /rider/plan.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PlanMyRideModel implements Serializable {
    private PlanMyRideData data;

    public PlanMyRideData getData() {
        return data;
    }

    public void setData(PlanMyRideData data) {
        this.data = data;
    }
}
