/*
 * Holds a driver's id, first and last name and profile picture, all as strings, with one getter
 * and setter per value. The JsonObject policy lets LoganSquare fill and read these private fields
 * through those accessors, and Serializable lets the whole object be passed as one value.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A driver: who drives the ride.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataSyncDriver implements Serializable {
    private String id;
    private String firstName;
    private String lastName;
    private String profilePic;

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

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
