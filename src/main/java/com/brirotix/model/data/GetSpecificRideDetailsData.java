/*
 * Holds the ride's DataSyncDriver in the field driver. It is null until setDriver runs, and the
 * mapper writes no "driver" key while it is null.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.home.model.pojo.DataSyncDriver;

import java.io.Serializable;

/**
 * Details of a ride: its driver.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class GetSpecificRideDetailsData implements Serializable {
    private DataSyncDriver driver;

    public DataSyncDriver getDriver() {
        return driver;
    }

    public void setDriver(DataSyncDriver driver) {
        this.driver = driver;
    }
}
