/*
 * Holds one route's data as plain fields with getter and setter pairs and no logic beyond storing
 * values. The LoganSquare @JsonObject annotation with NONPRIVATE_FIELDS_AND_ACCESSORS lets the
 * companion mapper reach the private fields through these accessors, which is how
 * Route$$JsonObjectMapper fills and reads them. Serializable lets a Route be passed through Java
 * serialization.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Route implements Serializable {
    /**
     * Null when the JSON value was missing or not an array; elements may themselves be null where
     * the array held JSON null.
     */
    private List<Double> to;

    private String toName;

    private String wayPointsName;

    private String __v;

    /**
     * Filled by the same rules as to, from the JSON key from.
     */
    private List<Double> from;

    private String fromAt;

    /**
     * Primitive, so it cannot record absence: a route whose JSON lacked the key reads false.
     */
    private boolean isActive;

    private String fromDisplayName;

    /**
     * One inner list per element of the JSON array; an inner entry is null where that element was
     * not an array.
     */
    private List<List<Double>> wayPoints;

    private String toAt;

    private String _id;

    private String created;

    private String toDisplayName;

    private String routeVia;

    private String fromName;

    private String user;

    private String overviewPolyline;

    public List<Double> getTo() {
        return to;
    }

    public void setTo(List<Double> to) {
        this.to = to;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getWayPointsName() {
        return wayPointsName;
    }

    public void setWayPointsName(String wayPointsName) {
        this.wayPointsName = wayPointsName;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public List<Double> getFrom() {
        return from;
    }

    public void setFrom(List<Double> from) {
        this.from = from;
    }

    public String getFromAt() {
        return fromAt;
    }

    public void setFromAt(String fromAt) {
        this.fromAt = fromAt;
    }

    /**
     * Named getIsActive rather than isActive, and the mapper calls this name directly when
     * writing.
     */
    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getFromDisplayName() {
        return fromDisplayName;
    }

    public void setFromDisplayName(String fromDisplayName) {
        this.fromDisplayName = fromDisplayName;
    }

    public List<List<Double>> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<List<Double>> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public String getToAt() {
        return toAt;
    }

    public void setToAt(String toAt) {
        this.toAt = toAt;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getToDisplayName() {
        return toDisplayName;
    }

    public void setToDisplayName(String toDisplayName) {
        this.toDisplayName = toDisplayName;
    }

    public String getRouteVia() {
        return routeVia;
    }

    public void setRouteVia(String routeVia) {
        this.routeVia = routeVia;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getOverviewPolyline() {
        return overviewPolyline;
    }

    public void setOverviewPolyline(String overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    @Override
    public String toString(){
        // Prints every field in declaration order under the literal label ClassPojo; lists show
        // through their own toString, so a from of [1.0, 2.0] appears as from = [1.0, 2.0], and
        // unset fields as null.
        return "ClassPojo [to = "+to+", toName = "+toName+", wayPointsName = "+wayPointsName+", __v = "+__v+", from = "+from+", fromAt = "+fromAt+", isActive = "+isActive+", fromDisplayName = "+fromDisplayName+", wayPoints = "+wayPoints+", toAt = "+toAt+", _id = "+_id+", created = "+created+", toDisplayName = "+toDisplayName+", routeVia = "+routeVia+", fromName = "+fromName+", user = "+user+", overviewPolyline = "+overviewPolyline+"]";
    }
}
