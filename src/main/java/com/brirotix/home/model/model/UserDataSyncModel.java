/*
 * Serializable wrapper around the UserDataSyncData payload, which the mapper reads and writes as
 * the object under the "data" key.
 */
package com.brirotix.home.model.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.home.model.data.UserDataSyncData;

import java.io.Serializable;

/**
 * Reply of GET /user: everything the home screen shows.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserDataSyncModel implements Serializable {
    private UserDataSyncData data;

    public UserDataSyncData getData() {
        return data;
    }

    public void setData(UserDataSyncData data) {
        this.data = data;
    }
}
