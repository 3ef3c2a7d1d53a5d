/*
 * Holds an upcoming drive's id and start time, both as plain strings, with a getter and setter for
 * each so that LoganSquare's accessor-based field detection can fill and read them.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A scheduled drive of the user. time is its start time.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataSyncUpcomingDrives implements Serializable {
    private String id;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
