/*
 * Plain holder for an office address with numeric coordinates. Its mapper fills it through the
 * setters and writes it through the getters; unlike Office it is not Serializable.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Body of PUT /user/office. latlong is [latitude, longitude].
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class OfficeAddressDetails {
    private String name;
    private String location;
    /**
     * Numbers as Double, so a parsed entry may be null, though null entries are left out when
     * written.
     */
    private List<Double> latlong;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<Double> getLatlong() {
        return latlong;
    }

    public void setLatlong(List<Double> latlong) {
        this.latlong = latlong;
    }
}
