/*
 * Holds the data object of the user-search reply; LoganSquare reaches the private field only
 * through this getter and setter.
 */
package com.brirotix.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.data.SearchUserData;

import java.io.Serializable;

/**
 * Reply of GET /friend/{RSID}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SearchUserResponseModel implements Serializable {
    private SearchUserData data;

    public SearchUserData getData() {
        return data;
    }

    public void setData(SearchUserData data) {
        this.data = data;
    }
}
