// Part of the stand-in for the app's own server (see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.on;

/**
 * The user's network: friend requests and friends, the office group (users whose office has the
 * same name), friends of friends, and finding a user by RSID. A member's "status" is as the viewer
 * sees it: "0" none, "1" friends, "2" a request to accept, "3" a request sent.
 */
final class NetworkApi {
    private NetworkApi() {
    }

    static void register() {
        on("POST", "/friend", true, NetworkApi::sendRequest);
        on("PUT", "/friend", true, NetworkApi::acceptRequest);
        on("DELETE", "/friend", true, NetworkApi::unfriend);
        on("GET", "/friend/level1", true, NetworkApi::level1);
        on("GET", "/friend/{RSID}", true, NetworkApi::search);
        on("GET", "/user/mynetwork", true, NetworkApi::myNetwork);
    }

    /**
     * The other user of a SendFriendRequest body {id}, or null.
     */
    private static Store.User other(Request r) {
        String id = r.jsonString("id");
        return id == null ? null : Store.get().mUsers.get(id);
    }

    /**
     * POST /friend {id}: sends a request (or accepts the one the other user sent).
     */
    private static Reply sendRequest(Request r) {
        Store store = Store.get();
        Store.User other = other(r);
        if (other == null)
            return Reply.error(404, "User not found");
        if (other == r.mUser)
            return Reply.error(400, "You cannot add yourself");
        switch (store.friendStatus(r.mUser.mId, other.mId)) {
            case "1":
                return Reply.error(409, "You are already friends");
            case "2":
                store.addFriends(r.mUser.mId, other.mId);
                return Reply.message("You are now friends with " + other.mFirstName);
            case "3":
                return Reply.error(409, "Friend request already sent");
            default:
                store.mRequests.add(r.mUser.mId + ">" + other.mId);
                return Reply.message("Friend request sent to " + other.mFirstName);
        }
    }

    /**
     * PUT /friend {id}: accepts the other user's request.
     */
    private static Reply acceptRequest(Request r) {
        Store store = Store.get();
        Store.User other = other(r);
        if (other == null)
            return Reply.error(404, "User not found");
        if (!"2".equals(store.friendStatus(r.mUser.mId, other.mId)))
            return Reply.error(404, "No friend request from this user");
        store.addFriends(r.mUser.mId, other.mId);
        return Reply.message("You are now friends with " + other.mFirstName);
    }

    /**
     * DELETE /friend {id}: unfriends, or withdraws or declines a request.
     */
    private static Reply unfriend(Request r) {
        Store store = Store.get();
        Store.User other = other(r);
        if (other == null)
            return Reply.error(404, "User not found");
        switch (store.friendStatus(r.mUser.mId, other.mId)) {
            case "1":
                store.removeFriends(r.mUser.mId, other.mId);
                return Reply.message("Removed from friends");
            case "2":
                store.mRequests.remove(other.mId + ">" + r.mUser.mId);
                return Reply.message("Friend request declined");
            case "3":
                store.mRequests.remove(r.mUser.mId + ">" + other.mId);
                return Reply.message("Friend request cancelled");
            default:
                return Reply.error(404, "Not in your friends");
        }
    }

    private static List<Object> members(Store store, Store.User viewer, Iterable<Store.User> users) {
        List<Object> list = new ArrayList<>();
        for (Store.User user : users) {
            list.add(Views.member(store, viewer, user));
        }
        return list;
    }

    /**
     * GET /friend/level1: model.data.LevelOneFriendsResponseData {data: [friends of friends]}.
     */
    private static Reply level1(Request r) {
        Store store = Store.get();
        return Reply.ok(Json.obj("data", members(store, r.mUser, store.friendsOfFriendsOf(r.mUser.mId))));
    }

    /**
     * GET /friend/{RSID}: model.response.SearchUserResponseModel; data is {} when no user has
     * that id.
     */
    private static Reply search(Request r) {
        Store store = Store.get();
        Store.User user = store.userByRsId(r.param("RSID").trim());
        if (user == null)
            return Reply.ok(Json.obj("data", Json.obj()));
        List<Object> routes = new ArrayList<>();
        if (user.mPrimaryRouteId != null)
            routes.add(user.mPrimaryRouteId);
        return Reply.ok(Json.obj("data", Json.obj(
                "id", user.mId, "rsId", user.mRsId, "firstName", user.mFirstName, "lastName", user.mLastName,
                "email", user.mEmail, "profilePic", user.mProfilePic,
                "recommendations", Integer.toString(store.recommendations(user.mId)),
                "mobileIsVerified", Boolean.toString(user.mMobileIsVerified),
                "officeIsAdded", Boolean.toString(user.mOffice != null),
                "paymentTo", user.mPaymentTo, "primaryRoutes", routes,
                "status", store.friendStatus(r.mUser.mId, user.mId))));
    }

    /**
     * GET /user/mynetwork: model.response.MyNetworkResponse {data: {myFriends, corporateGroup,
     * pendingRequest (requests to accept), all (everyone of these, friends of friends and
     * requests sent)}}.
     */
    private static Reply myNetwork(Request r) {
        Store store = Store.get();
        Store.User viewer = r.mUser;
        List<Store.User> friends = store.friendsOf(viewer.mId);
        List<Store.User> office = store.officeGroupOf(viewer);
        List<Store.User> pending = new ArrayList<>();
        List<Store.User> sent = new ArrayList<>();
        for (Store.User user : store.mUsers.values()) {
            String status = store.friendStatus(viewer.mId, user.mId);
            if (status.equals("2"))
                pending.add(user);
            else if (status.equals("3"))
                sent.add(user);
        }
        Set<Store.User> all = new LinkedHashSet<>();
        all.addAll(pending);
        all.addAll(friends);
        all.addAll(office);
        all.addAll(store.friendsOfFriendsOf(viewer.mId));
        all.addAll(sent);
        return Reply.ok(Json.obj("data", Json.obj(
                "myFriends", members(store, viewer, friends),
                "corporateGroup", members(store, viewer, office),
                "pendingRequest", members(store, viewer, pending),
                "all", members(store, viewer, all))));
    }
}
