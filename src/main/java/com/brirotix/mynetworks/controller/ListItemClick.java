/*
 * Callbacks that a list of AllFriends rows sends to its host for friend actions, with the row
 * position.
 */
package com.brirotix.mynetworks.controller;

import com.brirotix.model.pojo.AllFriends;

public interface ListItemClick
{
    void sendFriendRequest(AllFriends allFriends, int position);
    void acceptFriendRequest(AllFriends allFriends, int position);
    void unFriendRequest(AllFriends allFriends, int position);
}
