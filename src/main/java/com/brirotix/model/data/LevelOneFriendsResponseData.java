/*
 * Holds a list of LevelOneFriends under data. The mapper sets a new ArrayList for an array value
 * and null for anything else, so callers must expect a null list.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.LevelOneFriends;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GET /friend/level1: the friends of the user's friends.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class LevelOneFriendsResponseData implements Serializable {
    private List<LevelOneFriends> data;

    public List<LevelOneFriends> getData() {
        return data;
    }

    public void setData(List<LevelOneFriends> data) {
        this.data = data;
    }
}
