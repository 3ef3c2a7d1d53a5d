/*
 * Holds the profile details from one social sign-in. Each field starts out null and is filled
 * through its setter.
 */
package com.brirotix.sociallogin.model;

/**
 * The profile a social sign-in (Facebook, Google) hands back.
 */
public class SocialLoginDetails {
    /**
     * Stored as the provider's text, with no format checked here.
     */
    private String id;
    private String fullName;
    private String firstName;
    private String lastName;
    /**
     * Its accessors keep the lower-case e: geteMail and seteMail.
     */
    private String eMail;
    private String profile_pic;
    private String accessToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
