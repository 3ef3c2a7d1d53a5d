/*
 * Holds a list of VehicleDataModel under data. The mapper sets it to a new ArrayList when the
 * reply has an array and to null otherwise, so callers must handle a null list.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.data.VehicleDataModel;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET /vehicle: the vehicles of the user.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class VehicleModel implements Serializable {
    private List<VehicleDataModel> data;

    public List<VehicleDataModel> getData() {
        return data;
    }

    public void setData(List<VehicleDataModel> data) {
        this.data = data;
    }
}
