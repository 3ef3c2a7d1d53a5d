/*
 * Holds one route as mutable bean properties: number lists for from and to, a list of number lists
 * for wayPoints, name and display-name strings for both ends and for the waypoints, plus id,
 * routeVia and overviewPolyline strings. The getters and setters are what the JSON mapper reads
 * and writes, and the class also implements Serializable for Java serialization.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * NONPRIVATE_FIELDS_AND_ACCESSORS lets LoganSquare detect these private fields through their
 * public getter and setter pairs.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Path implements Serializable{
    private List<Double> to;
    private String id;
    private String fromDisplayName;
    /**
     * Each inner list holds one waypoint's numbers, and after parsing, both the outer list and any
     * inner list may be null.
     */
    private List<List<Double>> wayPoints;
    private String toName;
    private String wayPointsName;
    private String toDisplayName;
    private String routeVia;
    private String fromName;
    private List<Double> from;
	private String overviewPolyline;

    public List<Double> getTo ()
    {
        return to;
    }

    public void setTo (List<Double> to)
    {
        this.to = to;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getFromDisplayName ()
    {
        return fromDisplayName;
    }

    public void setFromDisplayName (String fromDisplayName)
    {
        this.fromDisplayName = fromDisplayName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it alter this Path.
     */
    public List<List<Double>> getWayPoints ()
    {
        return wayPoints;
    }

    public void setWayPoints (List<List<Double>> wayPoints)
    {
        this.wayPoints = wayPoints;
    }

    public String getToName ()
    {
        return toName;
    }

    public void setToName (String toName)
    {
        this.toName = toName;
    }

    public String getWayPointsName ()
    {
        return wayPointsName;
    }

    public void setWayPointsName (String wayPointsName)
    {
        this.wayPointsName = wayPointsName;
    }

    public String getToDisplayName ()
    {
        return toDisplayName;
    }

    public void setToDisplayName (String toDisplayName)
    {
        this.toDisplayName = toDisplayName;
    }

    public String getRouteVia() {
        return routeVia;
    }

    public void setRouteVia(String routeVia) {
        this.routeVia = routeVia;
    }

    public String getFromName ()
    {
        return fromName;
    }

    public void setFromName (String fromName)
    {
        this.fromName = fromName;
    }

    public List<Double> getFrom ()
    {
        return from;
    }

    public void setFrom (List<Double> from)
    {
        this.from = from;
    }
    public String getOverviewPolyline() {
        return overviewPolyline;
    }

    public void setOverviewPolyline(String overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    /**
     * Builds a debug string of every field; lists print through their own toString, and null
     * fields print as "null".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [to = "+to+", id = "+id+", fromDisplayName = "+fromDisplayName+", wayPoints = "+wayPoints+", toName = "+toName+", wayPointsName = "+wayPointsName+", toDisplayName = "+toDisplayName+", routeVia = "+routeVia+", fromName = "+fromName+", from = "+from+", overviewPolyline = "+overviewPolyline+"]";
    }
}
