/*
 * Declares four callbacks, each given a DriverCompleteData item and its list position, for the
 * friend-request and rider-verify actions on a list item.
 */
package com.brirotix.driver.controller;

import com.brirotix.model.data.DriverCompleteData;

public interface IDriveCompleteListItemClick
{
    void sendFriendRequest(DriverCompleteData joinDriverCompleteData, int itemPos);
    void unFriendRequest(DriverCompleteData joinDriverCompleteData, int itemPos);
    void acceptFriendRequest(DriverCompleteData joinDriverCompleteData, int itemPos);
    void riderVerify(DriverCompleteData joinDriverCompleteData, int itemPos);
}
