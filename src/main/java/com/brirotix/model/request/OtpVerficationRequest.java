package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of PATCH /user/mobile/otp, and the reply of GET /user/mobile/otp.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class OtpVerficationRequest {
    private String otp;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
