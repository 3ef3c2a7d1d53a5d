package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of POST, PUT and DELETE /friend: the other user's id.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SendFriendRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
