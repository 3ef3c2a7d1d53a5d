/*
 * Carries one text field, message, which stays null until setMessage is called; its mapper fills
 * it from a JSON string and leaves it out while it is null.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Message reply of the server, e.g. {"message":"..."}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MessageModel implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
