/*
 * Holds one user record: identity and contact strings, two flags, primary and secondary Office and
 * Lar values, and lists of primary and secondary routes. The annotation lets LoganSquare reach the
 * private fields through the public accessors, and the companion mapper reads and writes only
 * through them. Serializable means Java serialization of a record also needs its non-null Office,
 * Lar and route objects to be serializable.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserData implements Serializable {
    private Office office;

    private String id;

    private String rsId;

    private String lastName;

    /**
     * The setter stores the caller's list and the getter returns that same list, so changes made
     * through either reference show up in the record.
     */
    private List<PrimaryRoutes> primaryRoutes;

    private String email;

    /**
     * Starts as an empty string, not null. A fresh record therefore serializes "profilePic":"",
     * and JSON without the key keeps "", while an explicit null replaces it with null.
     */
    private String profilePic = "";

    private String recommendations;

    /**
     * Defaults to false, which is also what the mapper stores when the JSON value is null or not a
     * boolean.
     */
    private boolean mobileIsVerified;

    private String mobile;

    private String firstName;

    private boolean officeIsAdded;

    private String paymentTo;

    private List<SecondaryRoutes> secondaryRoutes;

    private Lar lar;

    private Office secondaryOffice;

    private Lar secondaryLAR;

    public Office getSecondaryOffice() {
        return secondaryOffice;
    }

    public void setSecondaryOffice(Office secondaryOffice) {
        this.secondaryOffice = secondaryOffice;
    }

    public Lar getSecondaryLAR() {
        return secondaryLAR;
    }

    public void setSecondaryLAR(Lar secondaryLAR) {
        this.secondaryLAR = secondaryLAR;
    }

    public Lar getLar() {
        return lar;
    }

    public void setLar(Lar lar) {
        this.lar = lar;
    }

    public String getRsId() {
        return rsId;
    }

    public void setRsId(String rsId) {
        this.rsId = rsId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Office getOffice() {
        return office;
    }

    public void setOffice(Office office) {
        this.office = office;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public List<PrimaryRoutes> getPrimaryRoutes() {
        return primaryRoutes;
    }

    public void setPrimaryRoutes(List<PrimaryRoutes> primaryRoutes) {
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

    /**
     * Uses the get prefix rather than is, and the mapper calls it by this name.
     */
    public boolean getMobileIsVerified() {
        return mobileIsVerified;
    }

    public void setMobileIsVerified(boolean mobileIsVerified) {
        this.mobileIsVerified = mobileIsVerified;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public boolean getOfficeIsAdded() {
        return officeIsAdded;
    }

    public void setOfficeIsAdded(boolean officeIsAdded) {
        this.officeIsAdded = officeIsAdded;
    }

    public String getPaymentTo() {
        return paymentTo;
    }

    public void setPaymentTo(String paymentTo) {
        this.paymentTo = paymentTo;
    }

    public List<SecondaryRoutes> getSecondaryRoutes() {
        return secondaryRoutes;
    }

    public void setSecondaryRoutes(List<SecondaryRoutes> secondaryRoutes) {
        this.secondaryRoutes = secondaryRoutes;
    }

    @Override
    public String toString() {
        // Lists only some fields: rsId, mobile, lar, secondaryLAR, secondaryOffice and
        // secondaryRoutes are absent. Nested objects and lists print through their own toString.
        return "ClassPojo [office = " + office + ", id = " + id + ", lastName = " + lastName + ", primaryRoutes = " + primaryRoutes + ", email = " + email + ", profilePic = " + profilePic + ", recommendations = " + recommendations + ", mobileIsVerified = " + mobileIsVerified + ", firstName = " + firstName + ", officeIsAdded = " + officeIsAdded + ", paymentTo = " + paymentTo + "]";
    }
}
