/*
 * Pairs a token string with a UserData. Both start null and are set only through setToken and
 * setData, which the mapper calls when it meets "token" and "data". A null field is left out when
 * written back.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.UserData;

import java.io.Serializable;

/**
 * Reply of the sign-in calls: the session token and the signed-in user.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LoginModel implements Serializable {
    private String token;
    private UserData data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }
}
