/*
 * Holds the ride details on a driver profile as four nullable strings with plain accessors and no
 * checks.
 */
package com.brirotix.rider.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The ride on the driver profile screen: its way and the rider's pick-up.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverProfileRide {
    /**
     * The paired JSON mapper uses these field names as JSON keys and reaches the fields only
     * through the accessors.
     */
    private String via;
    private String wayPoints;
    private String pickUpLocation;
    /**
     * Kept as received text; nothing here parses it as a time.
     */
    private String pickUpTime;

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(String wayPoints) {
        this.wayPoints = wayPoints;
    }

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public String getPickUpTime() {
        return pickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }
}
