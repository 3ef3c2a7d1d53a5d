/*
 * Holds one hotspot as its mapper reads it: id and name as text, the coordinate list and the list
 * of drivers near it.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * A hotspot near the rider's route and the drivers near it. location is [longitude, latitude].
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class HotspotRider implements Serializable {
    private String _id;
    private String name;
    /**
     * Null when the key is missing or not an array; entries may be null.
     */
    private List<Double> location;
    /**
     * Same null rules; a non-object element is stored as a null entry.
     */
    private List<Driver> drivers;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, so changes through it reach this object.
     */
    public List<Double> getLocation() {
        return location;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public List<Driver> getDrivers() {
        return drivers;
    }

    public void setDrivers(List<Driver> drivers) {
        this.drivers = drivers;
    }
}
