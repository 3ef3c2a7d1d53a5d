/*
 * Wraps the ride-search reply around its single data object, which the mapper sets and reads
 * through the accessors.
 */
package com.brirotix.rider.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.rider.model.data.RideSearchResponseData;

import java.io.Serializable;

/**
 * Reply of GET /ride/search/{routeId}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RideSearchResponseModel implements Serializable {
    /**
     * Null when the reply lacks a usable data object. Writing this model out with Java
     * serialization also needs RideSearchResponseData to be Serializable.
     */
    private RideSearchResponseData data;

    public RideSearchResponseData getData() {
        return data;
    }

    public void setData(RideSearchResponseData data) {
        this.data = data;
    }
}
