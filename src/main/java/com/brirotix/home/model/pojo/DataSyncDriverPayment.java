/*
 * Carries a driver's payment state from the server: a boolean status, the total amount as a string
 * and a message, filled and read by the mapper through these accessors.
 */
package com.brirotix.home.model.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * What the driver owes: status is true while a payment is due.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class DataSyncDriverPayment implements Serializable {
    /**
     * This is a primitive, so it reads false when the key is missing, and the mapper writes it on
     * every call.
     */
    private boolean status;
    private String totalAmount;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
