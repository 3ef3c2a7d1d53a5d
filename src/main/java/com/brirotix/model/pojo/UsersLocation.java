/*
 * A saved place with a display name, a locatedAt text and numeric coordinates. It is filled and
 * read by its mapper through the accessors and implements Serializable along with its fields.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * A place the user has saved. latlong is [longitude, latitude].
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UsersLocation implements Serializable {
    private String displayName;
    private String locatedAt;
    /**
     * A parsed list may hold null entries, and parseField sets it to null when the JSON value is
     * not an array.
     */
    private List<Double> latlong;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLocatedAt() {
        return locatedAt;
    }

    public void setLocatedAt(String locatedAt) {
        this.locatedAt = locatedAt;
    }

    public List<Double> getLatlong() {
        return latlong;
    }

    public void setLatlong(List<Double> latlong) {
        this.latlong = latlong;
    }
}
