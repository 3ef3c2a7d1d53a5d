/*
 * Callbacks that a list of LevelOneFriends rows sends to its host for friend actions, with the row
 * position.
 */
package com.brirotix.mynetworks.controller;

import com.brirotix.model.pojo.LevelOneFriends;

public interface LevelOneListItemClick
{
    void sendFriendRequest(LevelOneFriends levelOneFriends, int position);
    void acceptFriendRequest(LevelOneFriends levelOneFriends, int position);
    void unFriendRequest(LevelOneFriends levelOneFriends, int position);
}
