/*
 * Holds one route's id, its start and end display names, the via text, the way point names and a
 * selected flag, all set through setters by the JSON mapper.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A route of the user. selected is the switch state of the route in the list.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class GetAllRoutesModelData implements Serializable {
    /**
     * Text fields stay null when the reply lacks them and are then left out of the JSON written
     * back.
     */
    private String id;
    private String fromDisplayName;
    private String toDisplayName;
    private String routeVia;
    private String wayPointsName;
    /**
     * Primitive, so false until set; the mapper writes it on every serialize.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromDisplayName() {
        return fromDisplayName;
    }

    public void setFromDisplayName(String fromDisplayName) {
        this.fromDisplayName = fromDisplayName;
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

    public String getWayPointsName() {
        return wayPointsName;
    }

    public void setWayPointsName(String wayPointsName) {
        this.wayPointsName = wayPointsName;
    }

    /**
     * Boolean getter with the is prefix; the mapper calls isSelected when writing.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this object; the new value reaches JSON only when the object is serialized
     * again.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
