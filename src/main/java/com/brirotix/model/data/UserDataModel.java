/*
 * Serializable holder for a nested personal-data object, a list of vehicles and two counts, filled
 * and read by its generated JSON mapper.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserDataModel implements Serializable {

    private List<VehicleDataModel> vehicles;

    private UserPersonalDataModel user;

    /**
     * Boxed so that a missing or null JSON value stays null and is left out on write, rather than
     * reading as 0.
     */
    private Integer drives, rides;

    /**
     * The mapper builds an empty instance through this constructor before setting its properties.
     */
    public UserDataModel() {
    }

    public Integer getRides() {
        return rides;
    }

    public void setRides(Integer rides) {
        this.rides = rides;
    }

    public List<VehicleDataModel> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehicleDataModel> vehicles) {
        this.vehicles = vehicles;
    }

    public Integer getDrives() {
        return drives;
    }

    public void setDrives(Integer drives) {
        this.drives = drives;
    }

    public UserPersonalDataModel getUser() {
        return user;
    }

    public void setUser(UserPersonalDataModel user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "ClassPojo [rides = " + rides + ", vehicles = " + vehicles + ", drives = " + drives + ", user = " + user + "]";
    }
}
