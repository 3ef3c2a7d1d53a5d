/*
 * Serializable holder for a set of string properties and a list of route strings, filled and read
 * through its public accessors by its generated JSON mapper.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * The fields are private, so this policy makes LoganSquare map each property through its public
 * getter and setter; the JSON keys match the property names.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SearchUserData implements Serializable{

    private String id;

    private String rsId;

    private String lastName;

    /**
     * Stays null unless set; the mapper sets null when the JSON value is not an array.
     */
    private List<String> primaryRoutes;

    private String email;

    private String profilePic;

    private String recommendations;

    /**
     * Held as text; the mapper stores whatever scalar the JSON carries, for example true as
     * "true".
     */
    private String mobileIsVerified;

    private String firstName;

    private String officeIsAdded;

    private String paymentTo;

    /**
     * Defaults to "0", so a new instance, or one parsed from JSON without a status key, reads "0";
     * a JSON null still sets it to null.
     */
    private String status = "0";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The mapper creates an empty instance through this constructor before filling it one property
     * at a time.
     */
    public SearchUserData() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRsId() {
        return rsId;
    }

    public void setRsId(String rsId) {
        this.rsId = rsId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public List<String> getPrimaryRoutes() {
        return primaryRoutes;
    }

    /**
     * Stores the given list without copying it, so later changes made by the caller show through.
     */
    public void setPrimaryRoutes(List<String> primaryRoutes) {
        this.primaryRoutes = primaryRoutes;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getMobileIsVerified() {
        return mobileIsVerified;
    }

    public void setMobileIsVerified(String mobileIsVerified) {
        this.mobileIsVerified = mobileIsVerified;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getOfficeIsAdded() {
        return officeIsAdded;
    }

    public void setOfficeIsAdded(String officeIsAdded) {
        this.officeIsAdded = officeIsAdded;
    }

    public String getPaymentTo() {
        return paymentTo;
    }

    public void setPaymentTo(String paymentTo) {
        this.paymentTo = paymentTo;
    }

    @Override
    public String toString() {
        return "ClassPojo [id = " + id + ", rsId = " + rsId + ", lastName = " + lastName + ", primaryRoutes = " + primaryRoutes + ", email = " + email + ", profilePic = " + profilePic + ", recommendations = " + recommendations + ", mobileIsVerified = " + mobileIsVerified + ", firstName = " + firstName + ", officeIsAdded = " + officeIsAdded + ", paymentTo = " + paymentTo + "]";
    }
}
