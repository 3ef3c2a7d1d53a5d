/*
 * Holds one network member with six string fields filled by its JSON mapper; CorporateGroup
 * extends it without adding fields, so both share these accessors.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A user in the network of the signed-in user.
 * status: "0" none, "1" friends, "2" request to accept, "3" request sent.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class AllFriends implements Serializable {
    private String id;
    private String firstName;
    private String lastName;
    private String rsId;
    /**
     * Kept as the raw string from the reply; null when the key is missing or its value is not a
     * scalar.
     */
    private String profilePic;
    /**
     * Compare with string equality, for example "1".equals(getStatus()), since the value is a
     * string here and may be null.
     */
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
