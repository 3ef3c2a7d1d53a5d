/*
 * Holds the four parts of a driver profile response as private fields behind plain getters and
 * setters: a ride, a list of reviews, a vehicle and a driver. DriverProfileData$$JsonObjectMapper
 * calls these accessors to fill and read it.
 */
package com.brirotix.rider.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.rider.model.pojo.DriverProfileDriver;
import com.brirotix.rider.model.pojo.DriverProfileReviews;
import com.brirotix.rider.model.pojo.DriverProfileRide;
import com.brirotix.rider.model.pojo.DriverProfileVehicle;

import java.util.List;

/**
 * The mapper shown reads and writes every field only through these accessors, so renaming one
 * means changing the mapper as well.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverProfileData {

    private DriverProfileRide ride;

    private List<DriverProfileReviews> reviews;

    private DriverProfileVehicle vehicle;

    private DriverProfileDriver driver;


    public DriverProfileRide getRide() {
        return ride;
    }

    public void setRide(DriverProfileRide ride) {
        this.ride = ride;
    }

    public List<DriverProfileReviews> getReviews() {
        return reviews;
    }

    /**
     * The list is stored as passed, not copied, and after parsing it can hold null entries.
     */
    public void setReviews(List<DriverProfileReviews> reviews) {
        this.reviews = reviews;
    }

    public DriverProfileVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(DriverProfileVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public DriverProfileDriver getDriver() {
        return driver;
    }

    public void setDriver(DriverProfileDriver driver) {
        this.driver = driver;
    }

    @Override
    public String toString() {
        return "ClassPojo [ride = " + ride + ", reviews = " + reviews + ", vehicle = " + vehicle + ", driver = " + driver + "]";
    }
}
