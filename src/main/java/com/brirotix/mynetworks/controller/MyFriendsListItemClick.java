/*
 * Callbacks for a MyFriends row: send a request or unfriend, with the row position.
 */
package com.brirotix.mynetworks.controller;

import com.brirotix.model.pojo.MyFriends;

public interface MyFriendsListItemClick
{
    void sendFriendRequest(MyFriends myFriends, int position);
    void unFriendRequest(MyFriends myFriends, int position);
}
