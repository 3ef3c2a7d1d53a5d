/*
 * Holds a rider's id, first and last name, mobile number and profile picture as strings, plus the
 * office as a nested DataSyncOffice. LoganSquare fills and reads these through the getters and
 * setters under the JsonObject policy.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A rider of a drive.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataSyncRider implements Serializable {
    private String id;
    private String firstName;
    private String lastName;
    private String mobile;
    private String profilePic;
    /**
     * This is null when the reply has no office key or sends null or a non-object for it, and in
     * that case the mapper writes no office key.
     */
    private DataSyncOffice office;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public DataSyncOffice getOffice() {
        return office;
    }

    public void setOffice(DataSyncOffice office) {
        this.office = office;
    }
}
