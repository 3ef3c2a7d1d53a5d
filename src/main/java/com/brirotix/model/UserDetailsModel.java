/*
 * Holds one UserDataModel in the field data. It stays null until setData is called, and while it
 * is null the mapper writes no "data" key.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.data.UserDataModel;

import java.io.Serializable;

/**
 * Reply with the user's profile, ride counts and vehicles.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserDetailsModel implements Serializable {
    private UserDataModel data;

    public UserDataModel getData() {
        return data;
    }

    public void setData(UserDataModel data) {
        this.data = data;
    }
}
