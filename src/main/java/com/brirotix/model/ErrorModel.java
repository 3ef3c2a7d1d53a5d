/*
 * Holds the single error message string from a server error reply, with the getter and setter
 * LoganSquare uses to fill and read it.
 */
package com.brirotix.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Error reply of the server, e.g. {"error":"..."}.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class ErrorModel implements Serializable {
    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
