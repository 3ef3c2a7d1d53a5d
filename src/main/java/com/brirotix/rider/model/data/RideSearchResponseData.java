/*
 * Carries a ride search result: four lists of FriendsAbstract entries under friends, level1,
 * corporate and others, plus one HotspotRiderResponse. Each is a private field behind a public
 * getter and setter, which RideSearchResponseData$$JsonObjectMapper uses.
 */
package com.brirotix.rider.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.response.HotspotRiderResponse;
import com.brirotix.rider.model.pojo.FriendsAbstract;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class RideSearchResponseData implements Serializable {

    private List<FriendsAbstract> friends;

    private List<FriendsAbstract> level1;

    private List<FriendsAbstract> corporate;

    private List<FriendsAbstract> others;

    private HotspotRiderResponse hotspotDetail;

    public List<FriendsAbstract> getOthers() {
        return others;
    }

    /**
     * Setters keep the caller's list reference, so later changes to that list show up here.
     */
    public void setOthers(List<FriendsAbstract> others) {
        this.others = others;
    }

    public List<FriendsAbstract> getLevel1() {
        return level1;
    }

    public void setLevel1(List<FriendsAbstract> level1) {
        this.level1 = level1;
    }

    public List<FriendsAbstract> getCorporate() {
        return corporate;
    }

    public void setCorporate(List<FriendsAbstract> corporate) {
        this.corporate = corporate;
    }

    public List<FriendsAbstract> getFriends() {
        return friends;
    }

    public void setFriends(List<FriendsAbstract> friends) {
        this.friends = friends;
    }

    public HotspotRiderResponse getHotspotDetail() {
        return hotspotDetail;
    }

    public void setHotspotDetail(HotspotRiderResponse hotspotDetail) {
        this.hotspotDetail = hotspotDetail;
    }

    @Override
    public String toString() {
        return "ClassPojo [level1 = " + level1 + ", corporate = " + corporate + ", friends = " + friends + "]";
    }
}
