package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Who asks for hotspot drivers over the socket: the rider and the route.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SocketUserInfo {
    private String riderId;
    private String routeId;

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
