/*
 * Groups the nested objects, lists and two counts that one data-sync payload carries, as private
 * fields behind plain getters and setters with no validation. The JSON mapper reads and writes an
 * instance only through these accessors, and any property may be null, which the mapper treats as
 * an absent key.
 */
package com.brirotix.home.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.home.model.pojo.DataSyncDrive;
import com.brirotix.home.model.pojo.DataSyncDriverPayment;
import com.brirotix.home.model.pojo.DataSyncRide;
import com.brirotix.home.model.pojo.DataSyncUpcomingDrives;
import com.brirotix.home.model.pojo.DataSyncUpcomingRides;
import com.brirotix.home.model.pojo.DataSyncUser;
import com.brirotix.home.model.pojo.DataSyncVehicle;
import com.brirotix.home.model.pojo.DataSyncWaitingRide;
import com.brirotix.model.pojo.Version;

import java.io.Serializable;
import java.util.List;

/**
 * Because the fields are private, NONPRIVATE_FIELDS_AND_ACCESSORS makes LoganSquare find each
 * property through its public getter and setter pair. With Serializable, Java serialization also
 * writes the referenced nested objects and lists, so their types must be serializable as well.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class UserDataSyncData implements Serializable {


    private DataSyncRide ride;
    private DataSyncWaitingRide waitingRide;
    /**
     * Lists are stored and returned by reference, so a caller that changes the list from
     * getUpcomingDrives also changes this object's state; the same holds for the other two lists.
     */
    private List<DataSyncUpcomingDrives> upcomingDrives;
    /**
     * A boxed Integer lets a missing count stay null instead of becoming 0; the mapper writes
     * rides and drives only when they are non-null.
     */
    private Integer rides;
    private DataSyncDrive drive;
    private List<DataSyncUpcomingRides> upcomingRides;
    private List<DataSyncVehicle> vehicles;
    private Version version;
    private Integer drives;
    private DataSyncUser user;
    private DataSyncDriverPayment driverPayment;

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public DataSyncDriverPayment getDriverPayment() {
        return driverPayment;
    }

    public void setDriverPayment(DataSyncDriverPayment driverPayment) {
        this.driverPayment = driverPayment;
    }

    public DataSyncRide getRide ()
    {
        return ride;
    }

    public void setRide (DataSyncRide ride)
    {
        this.ride = ride;
    }

    public DataSyncWaitingRide getWaitingRide ()
    {
        return waitingRide;
    }

    public void setWaitingRide (DataSyncWaitingRide waitingRide)
    {
        this.waitingRide = waitingRide;
    }

    public List<DataSyncUpcomingDrives> getUpcomingDrives ()
    {
        return upcomingDrives;
    }

    public void setUpcomingDrives (List<DataSyncUpcomingDrives> upcomingDrives)
    {
        this.upcomingDrives = upcomingDrives;
    }

    public Integer getRides ()
    {
        return rides;
    }

    public void setRides (Integer rides)
    {
        this.rides = rides;
    }

    public DataSyncDrive getDrive ()
    {
        return drive;
    }

    public void setDrive (DataSyncDrive drive)
    {
        this.drive = drive;
    }

    public List<DataSyncUpcomingRides> getUpcomingRides ()
    {
        return upcomingRides;
    }

    public void setUpcomingRides (List<DataSyncUpcomingRides> upcomingRides)
    {
        this.upcomingRides = upcomingRides;
    }

    public List<DataSyncVehicle> getVehicles ()
    {
        return vehicles;
    }

    public void setVehicles (List<DataSyncVehicle> vehicles)
    {
        this.vehicles = vehicles;
    }

    public Integer getDrives ()
    {
        return drives;
    }

    public void setDrives (Integer drives)
    {
        this.drives = drives;
    }

    public DataSyncUser getUser ()
    {
        return user;
    }

    public void setUser (DataSyncUser user)
    {
        this.user = user;
    }

    /**
     * Each field is formatted with its own toString, and a null field prints as null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [ride = "+ride+", waitingRide = "+waitingRide+", upcomingDrives = "+upcomingDrives+", rides = "+rides+", drive = "+drive+", upcomingRides = "+upcomingRides+", vehicles = "+vehicles+", drives = "+drives+", user = "+user+"]";
    }
}
