/*
 * Holds the mobile number for the request; the mapper writes it as the single key mobile.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of PUT /user/mobile.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class AddMobileNumberRequest {
    /**
     * Kept as text, so leading zeros and a plus sign survive.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
