/*
 * Plain holder for an office, filled through the setters and read through the getters by its
 * mapper. It implements Serializable, so the list stored in latlong has to be serializable too.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * The user's office. latlong is [longitude, latitude], as text.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Office implements Serializable {
    private String name;
    private String location;
    /**
     * Coordinates kept as text, so numbers in the JSON array arrive as their string forms, such as
     * "77.59".
     */
    private List<String> latlong;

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

    public List<String> getLatlong() {
        return latlong;
    }

    public void setLatlong(List<String> latlong) {
        this.latlong = latlong;
    }
}
