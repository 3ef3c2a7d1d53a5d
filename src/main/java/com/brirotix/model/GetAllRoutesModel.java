/*
 * Holds the reply's list of route entries in one field, data, which is null until setData runs and
 * is read and written only through the getter and setter.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.data.GetAllRoutesModelData;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET /user/route: the routes of the user.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class GetAllRoutesModel implements Serializable {
    private List<GetAllRoutesModelData> data;

    public List<GetAllRoutesModelData> getData() {
        return data;
    }

    public void setData(List<GetAllRoutesModelData> data) {
        this.data = data;
    }
}
