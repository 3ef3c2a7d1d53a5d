package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A rider's place in a drive: the rider, where to pick up (landMark), whether the rider has
 * started, and how often the rider rode with this driver (rideCount, null when never).
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataSyncRiders implements Serializable {
    private DataSyncRider rider;
    private String landMark;
    private boolean isStarted;
    private Integer rideCount;

    public DataSyncRider getRider() {
        return rider;
    }

    public void setRider(DataSyncRider rider) {
        this.rider = rider;
    }

    public String getLandMark() {
        return landMark;
    }

    public void setLandMark(String landMark) {
        this.landMark = landMark;
    }

    public boolean getIsStarted() {
        return isStarted;
    }

    public void setIsStarted(boolean isStarted) {
        this.isStarted = isStarted;
    }

    public Integer getRideCount() {
        return rideCount;
    }

    public void setRideCount(Integer rideCount) {
        this.rideCount = rideCount;
    }
}
