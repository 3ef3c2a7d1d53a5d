/*
 * Holds a ride-details object and a list of hotspot riders, which LoganSquare maps through the
 * public accessors. The class also implements Java's Serializable. setHotspot stores the list
 * reference it is given.
 */
package com.brirotix.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.HotSpotRideDetails;
import com.brirotix.model.pojo.HotspotRider;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class HotspotRiderResponse implements Serializable {

    private HotSpotRideDetails rideDetails;

    private List<HotspotRider> hotspot;

    public HotSpotRideDetails getRideDetails() {
        return rideDetails;
    }

    public void setRideDetails(HotSpotRideDetails rideDetails) {
        this.rideDetails = rideDetails;
    }

    public List<HotspotRider> getHotspot() {
        return hotspot;
    }

    public void setHotspot(List<HotspotRider> hotspot) {
        this.hotspot = hotspot;
    }

    @Override
    public String toString() {
        // Only the hotspot list is shown, through the list's own toString. rideDetails does not
        // appear.
        return "ClassPojo [hotspot = " + hotspot + "]";
    }
}
