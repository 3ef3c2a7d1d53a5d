/*
 * Holds the picture URLs of a LinkedIn profile as a list of strings, filled by its JSON mapper.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The picture URLs of a LinkedIn profile.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LinkedinPictureUrls {
    /**
     * Null when "values" is missing or not an array.
     */
    private List<String> values;

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
