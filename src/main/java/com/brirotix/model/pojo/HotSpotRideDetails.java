package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * The ride a hotspot search is for: its route as an encoded polyline.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class HotSpotRideDetails implements Serializable {
    private String polylineString;

    public String getPolylineString() {
        return polylineString;
    }

    public void setPolylineString(String polylineString) {
        this.polylineString = polylineString;
    }
}
