/*
 * Callbacks that a list of CorporateGroup rows sends to its host for friend actions, with the row
 * position.
 */
package com.brirotix.mynetworks.controller;

import com.brirotix.model.pojo.CorporateGroup;

public interface CorporateGroupListItemClick
{
    void sendFriendRequest(CorporateGroup corporateGroup, int position);
    void acceptFriendRequest(CorporateGroup corporateGroup, int position);
    void unFriendRequest(CorporateGroup corporateGroup, int position);
}
