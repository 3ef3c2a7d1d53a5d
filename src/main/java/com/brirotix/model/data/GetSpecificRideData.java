/*
 * Holds five values as a Serializable bean: two DriverCompleteData lists, a hotspot list, a
 * PerKmPrice and a GetSpecificRideDetailsData. The annotation's NONPRIVATE_FIELDS_AND_ACCESSORS
 * policy lets LoganSquare reach the private fields through the public getters and setters, and
 * GetSpecificRideData$$JsonObjectMapper calls exactly these.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.HotspotDriver;
import com.brirotix.model.pojo.PerKmPrice;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class GetSpecificRideData implements Serializable {

    /**
     * Any field may be null. The mapper stores null when a list's JSON value is not an array, and
     * leaves a field untouched when its key is absent.
     */
    private List<DriverCompleteData> riderStatus;
    private List<HotspotDriver> hotspots;
    private PerKmPrice perKm;
    private List<DriverCompleteData> driverStatus;
    private GetSpecificRideDetailsData rideDetails;


    public PerKmPrice getPerKm() {
        return perKm;
    }

    /**
     * Each setter keeps the reference it is given, so later changes to a passed list show through
     * the getter.
     */
    public void setPerKm(PerKmPrice perKm) {
        this.perKm = perKm;
    }

    public List<DriverCompleteData> getRiderStatus() {
        return riderStatus;
    }

    public void setRiderStatus(List<DriverCompleteData> riderStatus) {
        this.riderStatus = riderStatus;
    }

    public List<HotspotDriver> getHotspots() {
        return hotspots;
    }

    public void setHotspots(List<HotspotDriver> hotspots) {
        this.hotspots = hotspots;
    }

    public GetSpecificRideDetailsData getRideDetails() {
        return rideDetails;
    }

    public void setRideDetails(GetSpecificRideDetailsData rideDetails) {
        this.rideDetails = rideDetails;
    }

    public List<DriverCompleteData> getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(List<DriverCompleteData> driverStatus) {
        this.driverStatus = driverStatus;
    }

    @Override
    public String toString() {
        return "ClassPojo [riderStatus = " + riderStatus + ", hotspots = " + hotspots + ", rideDetails = " + rideDetails + ", driverStatus = " + driverStatus + "]";
    }
}
