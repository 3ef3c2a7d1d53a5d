package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A named LinkedIn item: the company or the location of a position.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LinkedinNamed {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
