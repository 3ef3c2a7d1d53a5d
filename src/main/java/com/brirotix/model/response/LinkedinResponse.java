package com.brirotix.model.response;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.LinkedinProfile;

import java.io.IOException;

/**
 * The LinkedIn SDK's API response as its toString() writes it: the HTTP status and, in
 * responseData, the profile JSON as a string. setLinkedinProfile parses that string.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LinkedinResponse {
    private int StatusCode;
    private String responseData;
    @JsonIgnore
    private LinkedinProfile linkedinProfile;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public LinkedinProfile getLinkedinProfile() {
        return linkedinProfile;
    }

    /**
     * @param responseData the profile JSON, as in {@link #getResponseData()}
     */
    public void setLinkedinProfile(String responseData) throws IOException {
        this.linkedinProfile = LoganSquare.parse(responseData, LinkedinProfile.class);
    }
}
