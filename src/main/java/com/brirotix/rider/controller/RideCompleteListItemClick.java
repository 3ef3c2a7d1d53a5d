/*
 * Callbacks for a completed-ride driver row: accept, send or cancel a friend request, each with
 * the row's position.
 */
package com.brirotix.rider.controller;

import com.brirotix.model.data.DriverCompleteData;

public interface RideCompleteListItemClick {
    void acceptFriendRequest(DriverCompleteData mDriverCompleteData,int position);
    void sendFriendRequest(DriverCompleteData mDriverCompleteData,int position);
    void unFriendRequest(DriverCompleteData mSugDriverResponseData,int position);
}
