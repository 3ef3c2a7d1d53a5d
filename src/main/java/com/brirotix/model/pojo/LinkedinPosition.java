/*
 * Holds one LinkedIn position: its title and two named items, the company and the place, each
 * filled by the same JSON mapper.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A position of a LinkedIn profile.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LinkedinPosition {
    private String title;
    /**
     * Null when "company" is missing or not a JSON object.
     */
    private LinkedinNamed company;
    /**
     * Same rule for the "location" key.
     */
    private LinkedinNamed location;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LinkedinNamed getCompany() {
        return company;
    }

    public void setCompany(LinkedinNamed company) {
        this.company = company;
    }

    public LinkedinNamed getLocation() {
        return location;
    }

    public void setLocation(LinkedinNamed location) {
        this.location = location;
    }
}
