/*
 * Holds one route as plain properties: a distance, a confirmation flag, names, times and locations
 * for both ends, from and to points as numeric lists, an overview polyline string, and waypoints
 * as a list of numeric lists with a separate list of names. The JsonObject annotation marks it for
 * LoganSquare, and because every field is private, the mapper works only through the public
 * getters and setters. No method validates or copies its input: each setter stores the reference
 * it is given, so a list passed in stays shared with the caller.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class AddCommonRouteToUsersProfile implements Serializable
{
    private Double distance;

    private Boolean isConfirmed;

    private String fromLocation;

    private String toLocation;

    /**
     * List fields start null, and parsing also sets them to null when the JSON value is not an
     * array, so callers must check before iterating.
     */
    private List<Double> to = null;

    private String fromDisplayName;

    private String toAt;

    /**
     * Each inner list holds the numbers read from one inner JSON array, and after parsing, an
     * inner entry may be null.
     */
    private List<List<Double>> wayPoints = null;

    private String toName;

    /**
     * Kept separately from wayPoints, so nothing here forces the two lists to the same length.
     */
    private List<String> wayPointsName = null;

    private String toDisplayName;

    private String routeVia;

    private String fromName;

    private List<Double> from = null;

    private String fromAt;

    public String getOverviewPolyline() {
        return overviewPolyline;
    }

    public void setOverviewPolyline(String overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    /**
     * The field is declared after its accessors; order does not matter, since the mapper reaches
     * it by calling them.
     */
    private String overviewPolyline;

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * The flag may be null when the JSON omitted it or held null, and unboxing it into a boolean
     * would then throw NullPointerException.
     */
    public Boolean getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(Boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public String getToLocation() {
        return toLocation;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public List<Double> getTo() {
        return to;
    }

    /**
     * The list is stored as passed, so changes made later through either reference show in both.
     */
    public void setTo(List<Double> to) {
        this.to = to;
    }

    public String getFromDisplayName() {
        return fromDisplayName;
    }

    public void setFromDisplayName(String fromDisplayName) {
        this.fromDisplayName = fromDisplayName;
    }

    public String getToAt() {
        return toAt;
    }

    public void setToAt(String toAt) {
        this.toAt = toAt;
    }

    public List<List<Double>> getWayPoints() {
        return wayPoints;
    }

    public void setWayPoints(List<List<Double>> wayPoints) {
        this.wayPoints = wayPoints;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public List<String> getWayPointsName() {
        return wayPointsName;
    }

    public void setWayPointsName(List<String> wayPointsName) {
        this.wayPointsName = wayPointsName;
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

    @Override
    public String toString()
    {
        // Lists print through their own toString, for example [1.0, 2.0], and null fields print as
        // "null"; "ClassPojo" is fixed text, not the class name.
        return "ClassPojo [to = "+to+", fromDisplayName = "+fromDisplayName+", toAt = "+toAt+", wayPoints = "+wayPoints+", toName = "+toName+", wayPointsName = "+wayPointsName+", toDisplayName = "+toDisplayName+", routeVia = "+routeVia+", fromName = "+fromName+", from = "+from+", fromAt = "+fromAt+", overviewPolyline = "+overviewPolyline+"]";
    }
}
