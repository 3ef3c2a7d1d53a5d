/*
 * Wraps the driver-profile reply around its single data object, which the mapper sets and reads
 * through these accessors.
 */
package com.brirotix.rider.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.rider.model.data.DriverProfileData;

/**
 * Reply of GET /ride/driver/{rideId}/{routeId}/{driverId}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverProfileResponseModel {
    /**
     * Null when the reply has no "data" key or its value is not an object.
     */
    private DriverProfileData data;

    public DriverProfileData getData() {
        return data;
    }

    public void setData(DriverProfileData data) {
        this.data = data;
    }
}
