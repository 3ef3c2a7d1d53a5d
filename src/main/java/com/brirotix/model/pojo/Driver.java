/*
 * Holds one driver as read by its JSON mapper: scalar profile fields, a location list, a bearing
 * and the list of rides. Only bearing is a primitive, so it reads 0 when absent while every other
 * field stays null.
 */
package com.brirotix.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * A driver: the driver of a planned ride, or a driver near a hotspot.
 * currentLocation is [longitude, latitude]. group, groupName and hotSpotDistance are set by the app
 * for the hotspot list.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class Driver implements Serializable {
    private String _id;
    private String firstName;
    private String lastName;
    private String profilePic;
    /**
     * Nothing here checks its size or null entries, so indexing [0] or [1] on a shorter list
     * throws IndexOutOfBoundsException.
     */
    private List<Double> currentLocation;
    /**
     * Narrowed from the JSON double by the mapper; setBearing accepts any float with no range
     * check.
     */
    private float bearing;
    /**
     * Null when the reply had no array, while an empty array gives an empty list, so the two cases
     * differ.
     */
    private List<CurrentRide> currentRide;
    /**
     * An Integer so that a missing or null group can be told apart from 0.
     */
    private Integer group;
    private String groupName;
    private String hotSpotDistance;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public List<Double> getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(List<Double> currentLocation) {
        this.currentLocation = currentLocation;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public List<CurrentRide> getCurrentRide() {
        return currentRide;
    }

    public void setCurrentRide(List<CurrentRide> currentRide) {
        this.currentRide = currentRide;
    }

    public Integer getGroup() {
        return group;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getHotSpotDistance() {
        return hotSpotDistance;
    }

    public void setHotSpotDistance(String hotSpotDistance) {
        this.hotSpotDistance = hotSpotDistance;
    }
}
