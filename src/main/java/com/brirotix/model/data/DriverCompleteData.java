/*
 * Plain holder for one ride member's fields. Its JSON mapper fills it through the setters and
 * reads it back through the getters.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A member of a finished ride (rider or driver) as GET /ride/{rideId} sends it.
 * friendStatus: 0 none, 1 friends, 2 request to accept, 3 request sent. verifyStatus: 0 not verified.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverCompleteData implements Serializable {
    /**
     * All text fields stay null until set; the mapper leaves any null one out of the JSON it
     * writes.
     */
    private String id;
    private String firstName;
    private String lastName;
    private String rsId;
    private String profilePic;
    /**
     * Kept as text as received, not as a number, so any arithmetic needs it parsed first.
     */
    private String amount;
    /**
     * Primitive, so a reply without this key leaves 0, the same value as an explicit 0.
     */
    private int friendStatus;
    /**
     * Also 0 by default, so a missing verifyStatus cannot be told apart from an explicit 0.
     */
    private int verifyStatus;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    /**
     * No range check: any int from the reply, including values outside the listed codes, is stored
     * as is.
     */
    public void setFriendStatus(int friendStatus) {
        this.friendStatus = friendStatus;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
