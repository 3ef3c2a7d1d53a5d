/*
 * Serializable holder for a route's _id and overviewPolyline strings, filled and read through its
 * accessors by SecondaryRoutes$$JsonObjectMapper.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SecondaryRoutes implements Serializable {

    private String _id;
    private String overviewPolyline;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getOverviewPolyline() {
        return overviewPolyline;
    }

    public void setOverviewPolyline(String overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    @Override
    public String toString(){
        // Uses the same ClassPojo label as Route's toString, so a printed line does not show which
        // of the two types produced it.
        return "ClassPojo [_id = "+_id+", overviewPolyline = "+overviewPolyline+"]";
    }

}
