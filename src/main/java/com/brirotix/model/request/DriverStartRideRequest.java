/*
 * Carries two strings, starts and route, which LoganSquare reaches through the public accessors.
 * The class also implements Java's Serializable.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverStartRideRequest implements Serializable {

    private String starts;
    private String route;

    public String getStarts() {
        return starts;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    @Override
    public String toString() {
        // For example, starts "A" with route unset prints "ClassPojo [starts = A, route = null]".
        return "ClassPojo [starts = " + starts + ", route = " + route + "]";
    }
}
