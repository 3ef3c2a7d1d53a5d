/*
 * Holds a LinkedIn profile as its JSON mapper reads it: id, names and email as text, plus the
 * positions and picture URLs as nested objects.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A LinkedIn profile as the LinkedIn people API sends it.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LinkedinProfile {
    /**
     * Kept as text even when the JSON gives a number.
     */
    private String id;
    private String firstName;
    private String lastName;
    private String emailAddress;
    /**
     * Null when "positions" is missing or not an object; its own list may be null too.
     */
    private LinkedinPositions positions;
    /**
     * Same rule for the "pictureUrls" key.
     */
    private LinkedinPictureUrls pictureUrls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Returns the stored object, so changes made through it reach this profile.
     */
    public LinkedinPositions getPositions() {
        return positions;
    }

    public void setPositions(LinkedinPositions positions) {
        this.positions = positions;
    }

    public LinkedinPictureUrls getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(LinkedinPictureUrls pictureUrls) {
        this.pictureUrls = pictureUrls;
    }
}
