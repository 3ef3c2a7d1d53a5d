/*
 * Holds one drive record: its id, completion flag and time as plain strings, plus its route,
 * vehicle, driver and list of riders. The annotation's policy lets LoganSquare reach the private
 * fields through the public getters and setters, which DataSyncDrive$$JsonObjectMapper calls while
 * parsing and serializing.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataSyncDrive implements Serializable
{
    private String id;

    /**
     * Held as text with no boolean conversion, so whatever scalar the JSON carried is kept in its
     * string form.
     */
    private String isComplete;

    private String time;

    private DataSyncRoute route;

    private DataSyncVehicle vehicle;

    private DataSyncDriver driver;

    /**
     * Null when the JSON had no riders array; when it had one, the list keeps every element in
     * order, null ones included.
     */
    private List<DataSyncRiders> riders;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getIsComplete()
    {
        return isComplete;
    }

    public void setIsComplete(String isComplete)
    {
        this.isComplete = isComplete;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public DataSyncRoute getRoute()
    {
        return route;
    }

    public void setRoute(DataSyncRoute route)
    {
        this.route = route;
    }

    public DataSyncVehicle getVehicle()
    {
        return vehicle;
    }

    public void setVehicle(DataSyncVehicle vehicle)
    {
        this.vehicle = vehicle;
    }

    public DataSyncDriver getDriver()
    {
        return driver;
    }

    public void setDriver(DataSyncDriver driver)
    {
        this.driver = driver;
    }

    public List<DataSyncRiders> getRiders()
    {
        return riders;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show through here.
     */
    public void setRiders(List<DataSyncRiders> riders)
    {
        this.riders = riders;
    }

    @Override
    public String toString()
    {
        // Nested objects and the riders list print through their own toString, and the label reads
        // ClassPojo rather than the class name.
        return "ClassPojo [id = " + id + ", isComplete = " + isComplete + ", time = " + time + ", route = " + route + ", vehicle = " + vehicle + ", driver = " + driver + ", riders = " + riders + "]";
    }
}
