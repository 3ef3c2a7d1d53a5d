/*
 * Holds a route identifier and its overview polyline as a plain bean. The JSON mapper reads and
 * writes it through get_id, set_id and the polyline accessors, and it implements Serializable for
 * Java serialization.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class PrimaryRoutes implements Serializable{
    private String overviewPolyline;
    private String _id;

    public String get_id ()
    {
        return _id;
    }

    public void set_id (String _id)
    {
        this._id = _id;
    }

    public String getOverviewPolyline ()
    {
        return overviewPolyline;
    }

    public void setOverviewPolyline (String overviewPolyline)
    {
        this.overviewPolyline = overviewPolyline;
    }

    /**
     * Builds a debug string of both fields, and null values print as "null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [_id = "+_id+", overviewPolyline = "+overviewPolyline+"]";
    }
}
