/*
 * Holds the author of a driver review as three nullable strings with plain accessors.
 */
package com.brirotix.rider.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Who wrote a review of a driver.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverProfileReviewer {
    /**
     * The paired JSON mapper sets and reads these only through the accessors, using the field
     * names as JSON keys.
     */
    private String firstName;
    private String lastName;
    private String profilePic;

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

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
