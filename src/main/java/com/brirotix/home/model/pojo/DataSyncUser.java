/*
 * Holds a user's names, contact details, offices, routes and flags as plain mutable properties,
 * with no logic beyond accessors and toString. DataSyncUser$$JsonObjectMapper fills it through the
 * setters when reading JSON and reads it through the getters when writing.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.PrimaryRoutes;
import com.brirotix.model.pojo.SecondaryRoutes;

import java.io.Serializable;
import java.util.List;

/**
 * Under this policy LoganSquare maps fields that are non-private or have accessors. Every field
 * here is private, so the getter and setter pairs are what bring each one into the JSON.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataSyncUser implements Serializable {
    private DataSyncOffice office;
    private DataSyncOffice secondaryOffice;

    public DataSyncOffice getSecondaryOffice() {
        return secondaryOffice;
    }

    public void setSecondaryOffice(DataSyncOffice secondaryOffice) {
        this.secondaryOffice = secondaryOffice;
    }

    public DataSyncLar getSecondaryLAR() {
        return secondaryLAR;
    }

    public void setSecondaryLAR(DataSyncLar secondaryLAR) {
        this.secondaryLAR = secondaryLAR;
    }

    private DataSyncLar secondaryLAR;

	private String lastName;
    /**
     * Because this is a primitive, it reads false until set, and a missing or null JSON value
     * cannot be told apart from false.
     */
    private boolean mobileIsVerified;
	/**
	 * Boxed so that null can serve as a third state; the mapper keeps JSON null as null and leaves
	 * the key out on output.
	 */
	private Boolean officeIsAdded;
	private String paymentTo;
	private String defaultVehicle;
	private String id;
	private String rsId;
    /**
     * Null means no list was given, and the mapper then omits the key; an empty list is written as
     * [].
     */
    private List<PrimaryRoutes> primaryRoutes = null;

    public DataSyncOffice getOffice() {
        return office;
    }

    public void setOffice(DataSyncOffice office) {
        this.office = office;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public boolean getMobileIsVerified() {
        return mobileIsVerified;
    }

    public void setMobileIsVerified(boolean mobileIsVerified) {
        this.mobileIsVerified = mobileIsVerified;
    }

    public Boolean getOfficeIsAdded() {
        return officeIsAdded;
    }

    public void setOfficeIsAdded(Boolean officeIsAdded) {
        this.officeIsAdded = officeIsAdded;
    }

    public String getPaymentTo() {
        return paymentTo;
    }

    public void setPaymentTo(String paymentTo) {
        this.paymentTo = paymentTo;
    }

    public String getDefaultVehicle() {
        return defaultVehicle;
    }

    public void setDefaultVehicle(String defaultVehicle) {
        this.defaultVehicle = defaultVehicle;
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

    public List<PrimaryRoutes> getPrimaryRoutes() {
        return primaryRoutes;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through this object.
     */
    public void setPrimaryRoutes(List<PrimaryRoutes> primaryRoutes) {
        this.primaryRoutes = primaryRoutes;
    }

	private String email;
	private String profilePic;
	private String recommendations;
	private DataSyncLar lar;
	private String firstName;
	private String mobile;
    private List<SecondaryRoutes> secondaryRoutes = null;

	public String getEmail ()
	{
		return email;
	}

	public void setEmail (String email)
	{
		this.email = email;
	}

	public String getProfilePic ()
	{
		return profilePic;
	}

	public void setProfilePic (String profilePic)
	{
		this.profilePic = profilePic;
	}

	public String getRecommendations ()
	{
		return recommendations;
	}

	public void setRecommendations (String recommendations)
	{
		this.recommendations = recommendations;
	}

	public DataSyncLar getLar ()
	{
		return lar;
	}

	public void setLar (DataSyncLar lar)
	{
		this.lar = lar;
	}

	public String getFirstName ()
	{
		return firstName;
	}

	public void setFirstName (String firstName)
	{
		this.firstName = firstName;
	}

	public String getMobile ()
	{
		return mobile;
	}

	public void setMobile (String mobile)
	{
		this.mobile = mobile;
	}

    public List<SecondaryRoutes> getSecondaryRoutes() {
        return secondaryRoutes;
    }

    public void setSecondaryRoutes(List<SecondaryRoutes> secondaryRoutes) {
        this.secondaryRoutes = secondaryRoutes;
    }

    @Override
	public String toString()
	{
		// Built by string concatenation, so unset fields print as null. secondaryOffice,
		// secondaryLAR and secondaryRoutes are not included in the text.
		return "ClassPojo [office = "+office+", lastName = "+lastName+", mobileIsVerified = "+mobileIsVerified+", officeIsAdded = "+officeIsAdded+", paymentTo = "+paymentTo+", defaultVehicle = "+defaultVehicle+", id = "+id+", rsId = "+rsId+", primaryRoutes = "+primaryRoutes+", email = "+email+", profilePic = "+profilePic+", recommendations = "+recommendations+", lar = "+lar+", firstName = "+firstName+", mobile = "+mobile+"]";
	}
}
