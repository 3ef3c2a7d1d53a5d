// Part of the stand-in for the app's own server (see BackendServer).
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server's state, in memory: users and their sessions, routes, vehicles, rides, reviews, the
 * friend graph, verifications and uploaded files. Handlers use it while holding its lock.
 */
final class Store {
    /**
     * The versionCode of the app that the server reports as current (GET /user, version.android).
     */
    static final int ANDROID_VERSION = 1;
    /**
     * Fare per kilometre of a rider's route, in rupees.
     */
    static final double PRICE_PER_KM = 4.0;

    private static Store sStore = new Store();

    final Map<String, User> mUsers = new LinkedHashMap<>();
    final Map<String, String> mSessions = new LinkedHashMap<>();
    final Map<String, Route> mRoutes = new LinkedHashMap<>();
    final Map<String, Vehicle> mVehicles = new LinkedHashMap<>();
    final Map<String, Ride> mRides = new LinkedHashMap<>();
    final List<Review> mReviews = new ArrayList<>();
    /**
     * Friendships as "a|b" with a < b, and open requests as "from>to".
     */
    final Set<String> mFriends = new HashSet<>();
    final Set<String> mRequests = new HashSet<>();
    /**
     * Verifications as "verifier>verified".
     */
    final Set<String> mVerified = new HashSet<>();
    final Map<String, byte[]> mUploads = new LinkedHashMap<>();
    int mAndroidVersion = ANDROID_VERSION;
    private int mNextId = 1;
    private final SecureRandom mRandom = new SecureRandom();

    static synchronized Store get() {
        return sStore;
    }

    static synchronized void reset() {
        sStore = new Store();
    }

    String newId(String prefix) {
        return prefix + (mNextId++);
    }

    String newToken() {
        byte[] bytes = new byte[20];
        mRandom.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    String newOtp() {
        return String.format("%04d", 1000 + mRandom.nextInt(9000));
    }

    /**
     * A new user with a short readable id, e.g. "RS1001".
     */
    User newUser() {
        User user = new User();
        user.mId = newId("user");
        user.mRsId = "RS" + (1000 + mUsers.size() + 1);
        mUsers.put(user.mId, user);
        return user;
    }

    User userByToken(String token) {
        String id = token == null ? null : mSessions.get(token);
        return id == null ? null : mUsers.get(id);
    }

    User userByRsId(String rsId) {
        for (User user : mUsers.values()) {
            if (user.mRsId.equalsIgnoreCase(rsId))
                return user;
        }
        return null;
    }

    List<Route> routesOf(User user) {
        List<Route> routes = new ArrayList<>();
        for (Route route : mRoutes.values()) {
            if (route.mUserId.equals(user.mId))
                routes.add(route);
        }
        return routes;
    }

    List<Vehicle> vehiclesOf(User user) {
        List<Vehicle> vehicles = new ArrayList<>();
        for (Vehicle vehicle : mVehicles.values()) {
            if (vehicle.mUserId.equals(user.mId))
                vehicles.add(vehicle);
        }
        return vehicles;
    }

    /**
     * The user's drive that is scheduled or started, or null.
     */
    Ride activeDriveOf(User user) {
        for (Ride ride : mRides.values()) {
            if (ride.mDriverId.equals(user.mId) && ride.isOpen())
                return ride;
        }
        return null;
    }

    /**
     * The ride the user has joined as a rider and not yet finished, or null.
     */
    Ride activeRideOf(User user) {
        for (Ride ride : mRides.values()) {
            RideRider rider = ride.rider(user.mId);
            if (rider != null && !rider.mFinished && ride.mStatus != Ride.CANCELLED)
                return ride;
        }
        return null;
    }

    // ----- friend graph -----

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    boolean areFriends(String a, String b) {
        return mFriends.contains(pair(a, b));
    }

    void addFriends(String a, String b) {
        mFriends.add(pair(a, b));
        mRequests.remove(a + ">" + b);
        mRequests.remove(b + ">" + a);
    }

    void removeFriends(String a, String b) {
        mFriends.remove(pair(a, b));
    }

    /**
     * The other user as the viewer sees them: "0" none, "1" friends, "2" a request to accept,
     * "3" a request sent.
     */
    String friendStatus(String viewer, String other) {
        if (areFriends(viewer, other))
            return "1";
        if (mRequests.contains(other + ">" + viewer))
            return "2";
        if (mRequests.contains(viewer + ">" + other))
            return "3";
        return "0";
    }

    List<User> friendsOf(String userId) {
        List<User> friends = new ArrayList<>();
        for (User user : mUsers.values()) {
            if (!user.mId.equals(userId) && areFriends(userId, user.mId))
                friends.add(user);
        }
        return friends;
    }

    /**
     * Friends of the user's friends who are neither the user nor a friend.
     */
    List<User> friendsOfFriendsOf(String userId) {
        List<User> level1 = new ArrayList<>();
        for (User user : mUsers.values()) {
            if (user.mId.equals(userId) || areFriends(userId, user.mId))
                continue;
            for (User friend : friendsOf(userId)) {
                if (areFriends(friend.mId, user.mId)) {
                    level1.add(user);
                    break;
                }
            }
        }
        return level1;
    }

    /**
     * Other users whose office has the same name as the user's.
     */
    List<User> officeGroupOf(User user) {
        List<User> group = new ArrayList<>();
        if (user.mOffice == null || user.mOffice.mName == null || user.mOffice.mName.trim().isEmpty())
            return group;
        for (User other : mUsers.values()) {
            if (!other.mId.equals(user.mId) && other.mOffice != null && other.mOffice.mName != null
                    && other.mOffice.mName.trim().equalsIgnoreCase(user.mOffice.mName.trim()))
                group.add(other);
        }
        return group;
    }

    /**
     * The section a driver is listed in for a rider: 1 friends, 2 office group, 3 friends of
     * friends, 4 others.
     */
    int group(User rider, User driver) {
        if (areFriends(rider.mId, driver.mId))
            return 1;
        if (officeGroupOf(rider).contains(driver))
            return 2;
        if (friendsOfFriendsOf(rider.mId).contains(driver))
            return 3;
        return 4;
    }

    boolean isVerified(String verifier, String verified) {
        return mVerified.contains(verifier + ">" + verified);
    }

    /**
     * How many users have verified this one.
     */
    int recommendations(String userId) {
        int count = 0;
        for (String entry : mVerified) {
            if (entry.endsWith(">" + userId))
                count++;
        }
        return count;
    }

    /**
     * Rides the user finished as a rider.
     */
    int ridesOf(String userId) {
        int count = 0;
        for (Ride ride : mRides.values()) {
            RideRider rider = ride.rider(userId);
            if (rider != null && rider.mFinished)
                count++;
        }
        return count;
    }

    /**
     * Drives the user completed.
     */
    int drivesOf(String userId) {
        int count = 0;
        for (Ride ride : mRides.values()) {
            if (ride.mDriverId.equals(userId) && ride.mStatus == Ride.COMPLETED)
                count++;
        }
        return count;
    }

    /**
     * How often the rider finished a ride with this driver.
     */
    int ridesTogether(String riderId, String driverId) {
        int count = 0;
        for (Ride ride : mRides.values()) {
            RideRider rider = ride.rider(riderId);
            if (ride.mDriverId.equals(driverId) && rider != null && rider.mFinished)
                count++;
        }
        return count;
    }

    // ----- the data -----

    /**
     * A named place; latitude and longitude.
     */
    static final class Place {
        String mName;
        String mLocation;
        double mLat;
        double mLng;

        Place(String name, String location, double lat, double lng) {
            mName = name;
            mLocation = location;
            mLat = lat;
            mLng = lng;
        }
    }

    static final class User {
        String mId;
        String mRsId;
        String mFirstName = "";
        String mLastName = "";
        String mEmail;
        String mProfilePic = "";
        /**
         * Sign-in accounts as "provider:id".
         */
        final Set<String> mAccounts = new HashSet<>();
        String mMobile;
        boolean mMobileIsVerified;
        String mOtp;
        String mPlatform;
        String mDeviceToken;
        Place mOffice;
        Place mLar;
        Place mSecondaryOffice;
        Place mSecondaryLar;
        String mPrimaryRouteId;
        String mSecondaryRouteId;
        String mDefaultVehicleId;
        /**
         * Who gets what riders pay: "driver" (the driver) or "charity".
         */
        String mPaymentTo = "driver";
        /**
         * What the driver collected for charity and has not paid yet.
         */
        double mDue;
    }

    static final class Route {
        String mId;
        String mUserId;
        long mCreated;
        double[] mFrom;
        double[] mTo;
        String mFromName;
        String mToName;
        String mFromDisplayName;
        String mToDisplayName;
        String mFromAt;
        String mToAt;
        String mFromLocation;
        String mToLocation;
        /**
         * Waypoints as {latitude, longitude}; mFrom and mTo are {latitude, longitude} too.
         */
        List<double[]> mWayPoints = new ArrayList<>();
        List<String> mWayPointsName = new ArrayList<>();
        String mRouteVia;
        String mOverviewPolyline;
        double mDistance;

        /**
         * The route's points: its polyline, or else its from, waypoints and to.
         */
        List<double[]> path() {
            List<double[]> path = Geo.decode(mOverviewPolyline);
            if (path.size() < 2) {
                path = new ArrayList<>();
                path.add(mFrom);
                path.addAll(mWayPoints);
                path.add(mTo);
            }
            return path;
        }

        /**
         * The length in metres: as saved, else along its points.
         */
        double length() {
            return mDistance > 0 ? mDistance : Geo.length(path());
        }
    }

    static final class Vehicle {
        String mId;
        String mUserId;
        String mMake;
        String mNumber;
        String mSeats;
        String mColor;
        /**
         * Path of the photo relative to the server root, e.g. "uploads/vehicle3.jpg", or null.
         */
        String mPhoto;

        int seats() {
            try {
                return Integer.parseInt(mSeats.trim());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    static final class Ride {
        static final int SCHEDULED = 0;
        static final int STARTED = 1;
        static final int COMPLETED = 2;
        static final int CANCELLED = 3;

        String mId;
        String mDriverId;
        Route mRoute;
        Vehicle mVehicle;
        long mStarts;
        int mStatus = SCHEDULED;
        String mCancelReason;
        /**
         * The driver's last sent position {latitude, longitude}, or null.
         */
        double[] mDriverLocation;
        final List<RideRider> mRiders = new ArrayList<>();

        boolean isOpen() {
            return mStatus == SCHEDULED || mStatus == STARTED;
        }

        RideRider rider(String userId) {
            for (RideRider rider : mRiders) {
                if (rider.mUserId.equals(userId))
                    return rider;
            }
            return null;
        }

        int seatsLeft() {
            return (mVehicle == null ? 0 : mVehicle.seats()) - mRiders.size();
        }
    }

    static final class RideRider {
        String mUserId;
        Route mRoute;
        String mLandMark;
        boolean mIsHotspot;
        boolean mPlanMyRide;
        boolean mStarted;
        boolean mFinished;
        boolean mPaid;
        double mAmount;
        double[] mLocation;
    }

    static final class Review {
        String mDriverId;
        String mReviewerId;
        String mRideId;
        String mText;
        long mTime;
    }
}
