// Part of the stand-in for the app's own server (see BackendServer).
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The state as the JSON objects the app's models read (keys of their mappers). Coordinates go out
 * as GeoJSON [longitude, latitude].
 */
final class Views {
    private Views() {
    }

    // ----- times and numbers -----

    private static SimpleDateFormat serverFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * A time as the server writes it, e.g. 2018-03-05T09:30:00.000Z (UTC).
     */
    static String time(long millis) {
        return serverFormat().format(new Date(millis));
    }

    /**
     * A time the app sent, or -1 when it is none.
     */
    static long parseTime(String text) {
        if (text == null)
            return -1;
        try {
            return serverFormat().parse(text.trim()).getTime();
        } catch (ParseException e) {
            try {
                return java.time.Instant.parse(text.trim()).toEpochMilli();
            } catch (Exception ignored) {
                return -1;
            }
        }
    }

    static String amount(double value) {
        return Long.toString(Math.round(value));
    }

    static List<Object> lngLat(double[] latLng) {
        List<Object> list = new ArrayList<>();
        list.add(latLng[1]);
        list.add(latLng[0]);
        return list;
    }

    private static List<Object> lngLatText(double lat, double lng) {
        List<Object> list = new ArrayList<>();
        list.add(Double.toString(lng));
        list.add(Double.toString(lat));
        return list;
    }

    // ----- users -----

    /**
     * Office (name, location, latlong) or Lar (name, latlong); {} when not set.
     */
    static Map<String, Object> place(Store.Place place, boolean withLocation) {
        Map<String, Object> view = Json.obj();
        if (place == null)
            return view;
        view.put("name", place.mName);
        if (withLocation)
            view.put("location", place.mLocation);
        view.put("latlong", lngLatText(place.mLat, place.mLng));
        return view;
    }

    private static List<Object> routeIds(Store store, String routeId) {
        List<Object> list = new ArrayList<>();
        Store.Route route = routeId == null ? null : store.mRoutes.get(routeId);
        if (route != null)
            list.add(Json.obj("_id", route.mId, "overviewPolyline", route.mOverviewPolyline));
        return list;
    }

    /**
     * model.pojo.UserData (sign-in reply); with defaultVehicle and profileProgress it is also
     * home.model.pojo.DataSyncUser and UserPersonalDataModel (GET /user). In the sign-in reply lar
     * is {} when not set; in GET /user it is left out then (its presence means a home route).
     */
    static Map<String, Object> user(Store store, Store.User user, boolean signIn) {
        Map<String, Object> view = Json.obj(
                "id", user.mId,
                "rsId", user.mRsId,
                "firstName", user.mFirstName,
                "lastName", user.mLastName,
                "email", user.mEmail,
                "profilePic", user.mProfilePic,
                "mobile", user.mMobile,
                "mobileIsVerified", user.mMobileIsVerified,
                "officeIsAdded", user.mOffice != null,
                "paymentTo", user.mPaymentTo,
                "recommendations", Integer.toString(store.recommendations(user.mId)),
                "primaryRoutes", routeIds(store, user.mPrimaryRouteId),
                "secondaryRoutes", routeIds(store, user.mSecondaryRouteId),
                "office", place(user.mOffice, true));
        if (user.mLar != null || signIn)
            view.put("lar", place(user.mLar, false));
        if (user.mSecondaryOffice != null)
            view.put("secondaryOffice", place(user.mSecondaryOffice, true));
        if (user.mSecondaryLar != null)
            view.put("secondaryLAR", place(user.mSecondaryLar, false));
        if (!signIn) {
            view.put("defaultVehicle", user.mDefaultVehicleId);
            view.put("profileProgress", profileProgress(store, user));
        }
        return view;
    }

    /**
     * Percentage of the profile filled in: name, email, picture, verified mobile, office, home
     * route and a vehicle.
     */
    static int profileProgress(Store store, Store.User user) {
        int done = 0;
        if (!(user.mFirstName + user.mLastName).trim().isEmpty())
            done++;
        if (user.mEmail != null && !user.mEmail.isEmpty())
            done++;
        if (user.mProfilePic != null && !user.mProfilePic.isEmpty())
            done++;
        if (user.mMobileIsVerified)
            done++;
        if (user.mOffice != null)
            done++;
        if (user.mPrimaryRouteId != null)
            done++;
        if (!store.vehiclesOf(user).isEmpty())
            done++;
        return Math.round(done * 100f / 7);
    }

    /**
     * model.data.UserPersonalData: {"data": UserPersonalDataModel}.
     */
    static Map<String, Object> personalData(Store store, Store.User user) {
        return Json.obj("data", Json.obj(
                "firstName", user.mFirstName,
                "lastName", user.mLastName,
                "profilePic", user.mProfilePic,
                "mobile", user.mMobile,
                "mobileIsVerified", user.mMobileIsVerified,
                "paymentTo", user.mPaymentTo,
                "office", place(user.mOffice, true),
                "profileProgress", profileProgress(store, user)));
    }

    /**
     * home.model.pojo.DataSyncDriver and GetSpecificRideDetailsData's driver.
     */
    static Map<String, Object> driver(Store.User user) {
        return Json.obj("id", user.mId, "firstName", user.mFirstName, "lastName", user.mLastName,
                "profilePic", user.mProfilePic);
    }

    /**
     * model.pojo.AllFriends (and MyFriends, CorporateGroup, LevelOneFriends) as the viewer sees
     * the user.
     */
    static Map<String, Object> member(Store store, Store.User viewer, Store.User user) {
        return Json.obj("id", user.mId, "firstName", user.mFirstName, "lastName", user.mLastName,
                "rsId", user.mRsId, "profilePic", user.mProfilePic,
                "status", store.friendStatus(viewer.mId, user.mId));
    }

    // ----- vehicles and routes -----

    /**
     * model.data.VehicleDataModel; photo is relative to the server root.
     */
    static Map<String, Object> vehicle(Store.User owner, Store.Vehicle vehicle) {
        return Json.obj("id", vehicle.mId, "make", vehicle.mMake, "number", vehicle.mNumber,
                "color", vehicle.mColor, "seats", vehicle.mSeats, "photo", vehicle.mPhoto,
                "defaultStatus", vehicle.mId.equals(owner.mDefaultVehicleId));
    }

    private static List<Object> wayPoints(Store.Route route) {
        List<Object> list = new ArrayList<>();
        for (double[] point : route.mWayPoints) {
            list.add(lngLat(point));
        }
        return list;
    }

    static String wayPointsName(Store.Route route) {
        return String.join(", ", route.mWayPointsName);
    }

    /**
     * home.model.pojo.DataSyncRoute and model.pojo.Path ("id"); with full=true model.pojo.Route
     * ("_id", user, created, isActive, fromAt, toAt).
     */
    static Map<String, Object> route(Store.Route route, boolean full) {
        Map<String, Object> view = Json.obj();
        view.put(full ? "_id" : "id", route.mId);
        view.put("from", lngLat(route.mFrom));
        view.put("to", lngLat(route.mTo));
        view.put("fromName", route.mFromName);
        view.put("toName", route.mToName);
        view.put("fromDisplayName", route.mFromDisplayName);
        view.put("toDisplayName", route.mToDisplayName);
        view.put("routeVia", route.mRouteVia);
        view.put("overviewPolyline", route.mOverviewPolyline);
        view.put("wayPoints", wayPoints(route));
        view.put("wayPointsName", wayPointsName(route));
        if (full) {
            view.put("__v", "0");
            view.put("user", route.mUserId);
            view.put("created", time(route.mCreated));
            view.put("isActive", true);
            view.put("fromAt", route.mFromAt);
            view.put("toAt", route.mToAt);
        }
        return view;
    }

    // ----- rides -----

    /**
     * home.model.pojo.DataSyncDrive / DataSyncWaitingRide: the ride with its route, vehicle,
     * driver and riders.
     */
    static Map<String, Object> drive(Store store, Store.Ride ride) {
        Store.User driver = store.mUsers.get(ride.mDriverId);
        List<Object> riders = new ArrayList<>();
        for (Store.RideRider rideRider : ride.mRiders) {
            Store.User rider = store.mUsers.get(rideRider.mUserId);
            Map<String, Object> riderView = Json.obj("id", rider.mId, "firstName", rider.mFirstName,
                    "lastName", rider.mLastName, "mobile", rider.mMobile, "profilePic", rider.mProfilePic,
                    "office", place(rider.mOffice, true));
            Map<String, Object> entry = Json.obj("rider", riderView, "landMark", rideRider.mLandMark,
                    "isStarted", rideRider.mStarted);
            int together = store.ridesTogether(rider.mId, driver.mId);
            if (together > 0)
                entry.put("rideCount", together);
            riders.add(entry);
        }
        return Json.obj(
                "id", ride.mId,
                "isComplete", Boolean.toString(ride.mStatus == Store.Ride.COMPLETED),
                "time", time(ride.mStarts),
                "route", route(ride.mRoute, false),
                "vehicle", ride.mVehicle == null ? Json.obj() : vehicle(driver, ride.mVehicle),
                "driver", driver(driver),
                "riders", riders);
    }

    /**
     * model.pojo.Driver for a ride (the hotspot drivers and planned rides): where the driver is
     * now (the last position sent, else the route's start) and the ride as currentRide.
     */
    static Map<String, Object> rideDriver(Store store, Store.Ride ride, Integer group) {
        Store.User driver = store.mUsers.get(ride.mDriverId);
        double[] at = ride.mDriverLocation != null ? ride.mDriverLocation : ride.mRoute.mFrom;
        List<Object> currentRide = new ArrayList<>();
        currentRide.add(Json.obj("_id", ride.mId));
        Map<String, Object> view = Json.obj("_id", driver.mId, "firstName", driver.mFirstName,
                "lastName", driver.mLastName, "profilePic", driver.mProfilePic,
                "currentLocation", lngLat(at), "bearing", 0.0, "currentRide", currentRide);
        if (group != null)
            view.put("group", group);
        return view;
    }

    /**
     * model.data.OneHourData: a drive as a plan-my-ride entry.
     */
    static Map<String, Object> plannedRide(Store store, Store.Ride ride) {
        List<Object> riders = new ArrayList<>();
        for (Store.RideRider rider : ride.mRiders) {
            riders.add(rider.mUserId);
        }
        return Json.obj("_id", ride.mId, "__v", "0", "isActive", ride.isOpen(),
                "isComplete", ride.mStatus == Store.Ride.COMPLETED, "starts", time(ride.mStarts),
                "route", route(ride.mRoute, true), "path", route(ride.mRoute, false),
                "driver", rideDriver(store, ride, null), "riders", riders);
    }

    /**
     * model.data.DriverCompleteData: a member of a ride as the viewer sees them.
     */
    static Map<String, Object> rideMember(Store store, Store.User viewer, Store.User user, String amount) {
        Map<String, Object> view = Json.obj("id", user.mId, "firstName", user.mFirstName,
                "lastName", user.mLastName, "rsId", user.mRsId, "profilePic", user.mProfilePic,
                "friendStatus", Integer.parseInt(store.friendStatus(viewer.mId, user.mId)),
                "verifyStatus", store.isVerified(viewer.mId, user.mId) ? 1 : 0);
        if (amount != null)
            view.put("amount", amount);
        return view;
    }
}
