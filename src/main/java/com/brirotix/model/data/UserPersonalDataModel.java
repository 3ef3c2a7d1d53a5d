/*
 * Holds a user's profile as filled by its JSON mapper, which reads and writes every field here
 * under the same name. mobileIsVerified and profileProgress are primitives, so an absent key
 * leaves them false and 0 rather than null; the other fields stay null.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.Office;

import java.io.Serializable;

/**
 * The user's profile. profileProgress is the percentage of the profile filled in.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserPersonalDataModel implements Serializable {
    private String firstName;
    private String lastName;
    private String profilePic;
    private String mobile;
    /**
     * False both when the mobile is unverified and when the reply did not include the key.
     */
    private boolean mobileIsVerified;
    private String paymentTo;
    /**
     * Java serialization of this object also writes the Office it refers to, which requires Office
     * to be Serializable.
     */
    private Office office;
    /**
     * Not range-checked here; any int the mapper reads is stored.
     */
    private int profileProgress;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean getMobileIsVerified() {
        return mobileIsVerified;
    }

    public void setMobileIsVerified(boolean mobileIsVerified) {
        this.mobileIsVerified = mobileIsVerified;
    }

    public String getPaymentTo() {
        return paymentTo;
    }

    public void setPaymentTo(String paymentTo) {
        this.paymentTo = paymentTo;
    }

    public Office getOffice() {
        return office;
    }

    public void setOffice(Office office) {
        this.office = office;
    }

    public int getProfileProgress() {
        return profileProgress;
    }

    public void setProfileProgress(int profileProgress) {
        this.profileProgress = profileProgress;
    }
}
