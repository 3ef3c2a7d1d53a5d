/*
 * Holds one vehicle as read by its JSON mapper, with every field a string except defaultStatus,
 * and gives it a short label through toString.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * A vehicle of the user. photo is a path relative to the base URL.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class VehicleDataModel implements Serializable {
    private String id;
    private String make;
    private String number;
    private String color;
    /**
     * A count kept as text, so numeric use needs parsing first.
     */
    private String seats;
    private String photo;
    /**
     * False when the reply omits it.
     */
    private boolean defaultStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(boolean defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    /**
     * The label of the vehicle in the vehicle spinner.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as "null": make "M" with no number gives "M
        // null", and with number "123" gives "M 123".
        return make + " " + number;
    }
}
