/*
 * Holds the driver shown on a driver profile as five nullable strings, with plain getters and
 * setters that do no checks.
 */
package com.brirotix.rider.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The driver on the driver profile screen. recommendations is a count, as text.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverProfileDriver {
    /**
     * Every field starts null and stays null unless set. The paired JSON mapper reads and writes
     * each field only through these accessors, under a key equal to the field name, so renaming an
     * accessor means changing that mapper too.
     */
    private String firstName;
    private String lastName;
    private String rsId;
    private String profilePic;
    /**
     * A JSON number sent for this key is stored as its text, so a value of 7 becomes "7".
     */
    private String recommendations;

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

    public String getRsId() {
        return rsId;
    }

    public void setRsId(String rsId) {
        this.rsId = rsId;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getRecommendations() {
        return recommendations;
    }

    public void setRecommendations(String recommendations) {
        this.recommendations = recommendations;
    }
}
