/*
 * Holds one search result: a driver, a route, a ride string and a group number. LoganSquare reads
 * and writes the private fields through their public getter and setter pairs, and Java
 * serialization can carry the object whole.
 */
package com.brirotix.rider.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.home.model.pojo.DataSyncDriver;
import com.brirotix.model.pojo.Route;

import java.io.Serializable;

/**
 * A ride found for the rider's route. group is the section it is listed in.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class FriendsAbstract implements Serializable {
    private DataSyncDriver driver;
    private Route route;
    private String ride;
    /**
     * A boxed Integer, so it stays null when the JSON has no group; check for null before unboxing
     * it.
     */
    private Integer group;

    public DataSyncDriver getDriver() {
        return driver;
    }

    public void setDriver(DataSyncDriver driver) {
        this.driver = driver;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public String getRide() {
        return ride;
    }

    public void setRide(String ride) {
        this.ride = ride;
    }

    public Integer getGroup() {
        return group;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }
}
