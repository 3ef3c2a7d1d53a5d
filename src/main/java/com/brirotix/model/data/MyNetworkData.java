/*
 * Holds four friend and group lists as a Serializable bean whose private fields LoganSquare
 * reaches through the public accessors, as the NONPRIVATE_FIELDS_AND_ACCESSORS policy allows.
 * MyNetworkData$$JsonObjectMapper fills and reads it only through these getters and setters.
 */
package com.brirotix.model.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.brirotix.model.pojo.AllFriends;
import com.brirotix.model.pojo.CorporateGroup;
import com.brirotix.model.pojo.MyFriends;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class MyNetworkData implements Serializable {

    /**
     * pendingRequest and all share the element type AllFriends. Either may be null when its JSON
     * value is missing or is not an array.
     */
    private List<AllFriends> pendingRequest;

    public List<AllFriends> getPendingRequest() {
        return pendingRequest;
    }

    public void setPendingRequest(List<AllFriends> pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    private List<CorporateGroup> corporateGroup;
    private List<MyFriends> myFriends;
    private List<AllFriends> all;


    public List<CorporateGroup> getCorporateGroup() {
        return corporateGroup;
    }

    public void setCorporateGroup(List<CorporateGroup> corporateGroup) {
        this.corporateGroup = corporateGroup;
    }

    public List<MyFriends> getMyFriends() {
        return myFriends;
    }

    public void setMyFriends(List<MyFriends> myFriends) {
        this.myFriends = myFriends;
    }

    public List<AllFriends> getAll() {
        return all;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setAll(List<AllFriends> all) {
        this.all = all;
    }

    @Override
    public String toString() {
        return "ClassPojo [corporateGroup = " + corporateGroup + ", myFriends = " + myFriends + ", all = " + all + "]";
    }
}
