/*
 * Holds the data object of the my-network reply; LoganSquare fills and reads it through the public
 * getter and setter, because the field itself is private.
 */
package com.brirotix.model.response;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.data.MyNetworkData;

import java.io.Serializable;

/**
 * Reply of GET /user/mynetwork.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MyNetworkResponse implements Serializable {
    private MyNetworkData data;

    public MyNetworkData getData() {
        return data;
    }

    public void setData(MyNetworkData data) {
        this.data = data;
    }
}
