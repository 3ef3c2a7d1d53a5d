/*
 * Holds one route: the from and to points as lists of numbers, a name and display name for each
 * end, a wayPoints list of number lists with its own name, a via label, an overview polyline
 * string and an id. All fields are private with public accessors, which LoganSquare's detection
 * policy uses for reading and writing.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataSyncRoute implements Serializable
{
    /**
     * Element order is kept as read, and entries can be null when the JSON held null at that
     * position.
     */
    private List<Double> to;

    private String id;

    private String fromDisplayName;

    /**
     * An inner list can itself be null when the matching JSON element was not an array.
     */
    private List<List<Double>> wayPoints;

    private String toName;

    private String wayPointsName;

    private String toDisplayName;

    private String routeVia;

    private String fromName;

    /**
     * Filled and written the same way as to, with null entries possible after parsing.
     */
    private List<Double> from;

    private String overviewPolyline;

    public List<Double> getTo()
    {
        return to;
    }

    public void setTo(List<Double> to)
    {
        this.to = to;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getFromDisplayName()
    {
        return fromDisplayName;
    }

    public void setFromDisplayName(String fromDisplayName)
    {
        this.fromDisplayName = fromDisplayName;
    }

    public List<List<Double>> getWayPoints()
    {
        return wayPoints;
    }

    /**
     * Stores the given list reference itself, so the mapper's ArrayList or a caller's list is
     * shared, not copied.
     */
    public void setWayPoints(List<List<Double>> wayPoints)
    {
        this.wayPoints = wayPoints;
    }

    public String getToName()
    {
        return toName;
    }

    public void setToName(String toName)
    {
        this.toName = toName;
    }

    public String getWayPointsName()
    {
        return wayPointsName;
    }

    public void setWayPointsName(String wayPointsName)
    {
        this.wayPointsName = wayPointsName;
    }

    public String getToDisplayName()
    {
        return toDisplayName;
    }

    public void setToDisplayName(String toDisplayName)
    {
        this.toDisplayName = toDisplayName;
    }

    public String getRouteVia()
    {
        return routeVia;
    }

    public void setRouteVia(String routeVia)
    {
        this.routeVia = routeVia;
    }

    public String getFromName()
    {
        return fromName;
    }

    public void setFromName(String fromName)
    {
        this.fromName = fromName;
    }

    public List<Double> getFrom()
    {
        return from;
    }

    public void setFrom(List<Double> from)
    {
        this.from = from;
    }

    public String getOverviewPolyline()
    {
        return overviewPolyline;
    }

    /**
     * Keeps the polyline as the exact string given, with no checks or decoding.
     */
    public void setOverviewPolyline(String overviewPolyline)
    {
        this.overviewPolyline = overviewPolyline;
    }

    @Override
    public String toString()
    {
        // Lists print through List's toString, for example from = [1.5, 2.0], and the label reads
        // ClassPojo rather than the class name.
        return "ClassPojo [to = " + to + ", id = " + id + ", fromDisplayName = " + fromDisplayName + ", wayPoints = " + wayPoints + ", toName = " + toName + ", wayPointsName = " + wayPointsName + ", toDisplayName = " + toDisplayName + ", routeVia = " + routeVia + ", fromName = " + fromName + ", from = " + from + ", overviewPolyline = " + overviewPolyline + "]";
    }
}
