package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.SocketUserInfo;

/**
 * Payload of the socket event that asks for hotspot drivers.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SocketUserInfoRequest {
    private SocketUserInfo info;

    public SocketUserInfo getInfo() {
        return info;
    }

    public void setInfo(SocketUserInfo info) {
        this.info = info;
    }
}
