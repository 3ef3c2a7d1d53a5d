/*
 * Holds the data object of the start-ride reply; because the field is private, LoganSquare fills
 * and reads it through the getter and setter.
 */
package com.brirotix.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.data.StartRideResponseData;

import java.io.Serializable;

/**
 * Reply of POST /driver/start.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class StartRideResponseModel implements Serializable {
    private StartRideResponseData data;

    public StartRideResponseData getData() {
        return data;
    }

    public void setData(StartRideResponseData data) {
        this.data = data;
    }
}
