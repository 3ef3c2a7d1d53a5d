/*
 * Holds a LinkedIn profile's positions as a list read from the "values" key by its JSON mapper.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The positions of a LinkedIn profile.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LinkedinPositions {
    /**
     * Null if the key is missing or not an array.
     */
    private List<LinkedinPosition> values;

    public List<LinkedinPosition> getValues() {
        return values;
    }

    public void setValues(List<LinkedinPosition> values) {
        this.values = values;
    }
}
