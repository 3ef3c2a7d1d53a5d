/*
 * Wraps the profile under the key data; getData returns null when the reply had no data key or its
 * value was not an object.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Reply carrying the user's personal data (e.g. of PATCH /user/mobile/otp).
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserPersonalData implements Serializable {
    private UserPersonalDataModel data;

    public UserPersonalDataModel getData() {
        return data;
    }

    public void setData(UserPersonalDataModel data) {
        this.data = data;
    }
}
