/*
 * Holds the driver's vehicle as three nullable strings with plain getters and setters.
 */
package com.brirotix.rider.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The driver's vehicle. seats is a count, as text.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DriverProfileVehicle {
    /**
     * The paired JSON mapper uses these field names as keys and reaches the fields only through
     * the accessors.
     */
    private String make;
    private String number;
    private String seats;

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

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }
}
