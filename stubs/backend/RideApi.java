// Part of the stand-in for the app's own server (see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.on;

/**
 * Drives and rides: a driver schedules a drive on one of their routes with their default vehicle,
 * starts, delays, completes or cancels it; riders find drives whose route passes near theirs (or
 * near their hotspots), join with a landmark, start, finish and pay; afterwards both sides verify
 * and review each other. Also plan-my-ride and the driver's charity payment.
 */
final class RideApi {
    /**
     * A route passes near a point within this many metres.
     */
    static final double NEAR = 3000;
    private static final long MINUTE = 60 * 1000L;

    private RideApi() {
    }

    static void register() {
        on("POST", "/driver/start", true, RideApi::schedule);
        on("GET", "/driver/start/{rideId}", true, RideApi::startDrive);
        on("PUT", "/driver/delay", true, RideApi::delay);
        on("PUT", "/driver/ping", true, RideApi::driverPing);
        on("DELETE", "/driver/deny", true, RideApi::denyRider);
        on("DELETE", "/driver/cancel", true, RideApi::cancelDrive);
        on("PUT", "/driver/complete", true, RideApi::completeDrive);
        on("PUT", "/rider/verify", true, RideApi::verifyRider);
        on("PUT", "/driver/verify", true, r -> verifyDriver(r, true));
        on("DELETE", "/driver/verify", true, r -> verifyDriver(r, false));
        on("GET", "/ride/search/{routeId}", true, RideApi::search);
        on("GET", "/ride/driver/{rideId}/{routeId}/{driverId}", true, RideApi::driverProfile);
        on("GET", "/ride/{rideId}", true, RideApi::rideDetails);
        on("PUT", "/ride/priceCalculation", true, RideApi::priceCalculation);
        on("POST", "/rider/join", true, RideApi::join);
        on("DELETE", "/rider/cancel", true, RideApi::cancelRide);
        on("PUT", "/rider/ping", true, RideApi::riderPing);
        on("PUT", "/rider/startRide", true, RideApi::startRide);
        on("PATCH", "/rider/finish", true, RideApi::finish);
        on("GET", "/rider/plan", true, RideApi::plan);
        on("POST", "/review", true, RideApi::review);
        on("POST", "/pay/makePayment", true, RideApi::makePayment);
        on("POST", "/pay/transaction", true, RideApi::transaction);
    }

    // ----- matching and fares -----

    /**
     * Whether the route passes near from and later near to: {distance along the route to the
     * pick-up, distance along it to the drop} when it does, else null.
     */
    static double[] passes(Store.Route route, double[] from, double[] to) {
        List<double[]> path = route.path();
        double[] pickUp = Geo.nearest(path, from[0], from[1]);
        double[] drop = Geo.nearest(path, to[0], to[1]);
        if (pickUp[0] > NEAR || drop[0] > NEAR || pickUp[1] > drop[1])
            return null;
        return new double[]{pickUp[1], drop[1]};
    }

    /**
     * Whether the rider may join the ride: open, someone else's, a seat left, not joined yet.
     */
    private static boolean joinable(Store.Ride ride, Store.User rider) {
        return ride.isOpen() && !ride.mDriverId.equals(rider.mId) && ride.seatsLeft() > 0
                && ride.rider(rider.mId) == null;
    }

    /**
     * The fare of the rider's route on this ride: the shared distance at Store.PRICE_PER_KM.
     */
    static double fare(Store.Ride ride, Store.Route riderRoute) {
        double meters = 0;
        if (riderRoute != null) {
            double[] along = passes(ride.mRoute, riderRoute.mFrom, riderRoute.mTo);
            meters = along != null ? along[1] - along[0] : riderRoute.length();
        }
        if (meters <= 0)
            meters = ride.mRoute.length();
        return Math.max(1, Math.round(meters / 1000 * Store.PRICE_PER_KM));
    }

    /**
     * A ride by the id in the body (or path) that the user drives, or null.
     */
    private static Store.Ride ownDrive(Request r, String rideId) {
        Store.Ride ride = rideId == null ? null : Store.get().mRides.get(rideId);
        return ride != null && ride.mDriverId.equals(r.mUser.mId) ? ride : null;
    }

    // ----- the driver -----

    /**
     * POST /driver/start {route, starts}: schedules a drive; replies StartRideResponseModel
     * {data: {ride}}.
     */
    private static Reply schedule(Request r) {
        Store store = Store.get();
        Store.User user = r.mUser;
        Store.Route route = store.mRoutes.get(String.valueOf(r.jsonString("route")));
        if (route == null || !route.mUserId.equals(user.mId))
            return Reply.error(404, "Route not found");
        long starts = Views.parseTime(r.jsonString("starts"));
        if (starts < 0)
            return Reply.error(400, "Start time is required");
        Store.Vehicle vehicle = user.mDefaultVehicleId == null ? null : store.mVehicles.get(user.mDefaultVehicleId);
        if (vehicle == null)
            return Reply.error(400, "Please select a default vehicle");
        if (store.activeDriveOf(user) != null)
            return Reply.error(409, "You already have an active drive");
        if (store.activeRideOf(user) != null)
            return Reply.error(409, "You have joined a ride");
        Store.Ride ride = new Store.Ride();
        ride.mId = store.newId("ride");
        ride.mDriverId = user.mId;
        ride.mRoute = route;
        ride.mVehicle = vehicle;
        ride.mStarts = starts;
        store.mRides.put(ride.mId, ride);
        return Reply.ok(Json.obj("data", Json.obj("ride", ride.mId)));
    }

    /**
     * GET /driver/start/{rideId}: the drive starts (200 with a message).
     */
    private static Reply startDrive(Request r) {
        Store.Ride ride = ownDrive(r, r.param("rideId"));
        if (ride == null)
            return Reply.error(404, "Drive not found");
        if (!ride.isOpen())
            return Reply.error(409, "The drive has ended");
        ride.mStatus = Store.Ride.STARTED;
        return Reply.ok(Json.obj("message", "Drive started"));
    }

    /**
     * PUT /driver/delay {rideId}: the start moves 10 minutes on.
     */
    private static Reply delay(Request r) {
        Store.Ride ride = ownDrive(r, r.jsonString("rideId"));
        if (ride == null)
            return Reply.error(404, "Drive not found");
        if (ride.mStatus != Store.Ride.SCHEDULED)
            return Reply.error(409, "The drive has already started");
        ride.mStarts += 10 * MINUTE;
        return Reply.message("Drive delayed by 10 minutes");
    }

    /**
     * PUT /driver/ping {rideId, rider, currentLocation: [latitude, longitude]}: the driver's
     * position for a rider.
     */
    private static Reply driverPing(Request r) {
        Store.Ride ride = ownDrive(r, r.jsonString("rideId"));
        if (ride == null || !ride.isOpen())
            return Reply.error(404, "Drive not found");
        Store.RideRider rider = ride.rider(String.valueOf(r.jsonString("rider")));
        if (rider == null)
            return Reply.error(404, "Rider is not in this drive");
        double[] location = Json.pair(r.json().get("currentLocation"));
        if (location != null)
            ride.mDriverLocation = location;
        return Reply.message("Location sent to " + Store.get().mUsers.get(rider.mUserId).mFirstName);
    }

    /**
     * DELETE /driver/deny {rideId, rider}: the driver drops a rider.
     */
    private static Reply denyRider(Request r) {
        Store.Ride ride = ownDrive(r, r.jsonString("rideId"));
        if (ride == null)
            return Reply.error(404, "Drive not found");
        Store.RideRider rider = ride.rider(String.valueOf(r.jsonString("rider")));
        if (rider == null)
            return Reply.error(404, "Rider is not in this drive");
        ride.mRiders.remove(rider);
        return Reply.message(Store.get().mUsers.get(rider.mUserId).mFirstName + " was removed from the drive");
    }

    /**
     * DELETE /driver/cancel {ride, reason}.
     */
    private static Reply cancelDrive(Request r) {
        Store.Ride ride = ownDrive(r, r.jsonString("ride"));
        if (ride == null)
            return Reply.error(404, "Drive not found");
        if (!ride.isOpen())
            return Reply.error(409, "The drive has ended");
        ride.mStatus = Store.Ride.CANCELLED;
        ride.mCancelReason = r.jsonString("reason");
        return Reply.message("Drive cancelled");
    }

    /**
     * PUT /driver/complete {rideId}: riders on board finish; riders still waiting are dropped.
     */
    private static Reply completeDrive(Request r) {
        Store.Ride ride = ownDrive(r, r.jsonString("rideId"));
        if (ride == null)
            return Reply.error(404, "Drive not found");
        if (ride.mStatus != Store.Ride.STARTED)
            return Reply.error(409, ride.mStatus == Store.Ride.SCHEDULED ? "Start the drive first" : "The drive has ended");
        ride.mStatus = Store.Ride.COMPLETED;
        for (Store.RideRider rider : new ArrayList<>(ride.mRiders)) {
            if (!rider.mStarted) {
                ride.mRiders.remove(rider);
            } else if (!rider.mFinished) {
                rider.mFinished = true;
                rider.mAmount = fare(ride, rider.mRoute);
            }
        }
        return Reply.message("Drive completed");
    }

    /**
     * PUT /rider/verify {rider}: the driver verifies a rider, or takes it back when done before.
     */
    private static Reply verifyRider(Request r) {
        Store store = Store.get();
        Store.User rider = store.mUsers.get(String.valueOf(r.jsonString("rider")));
        if (rider == null)
            return Reply.error(404, "Rider not found");
        String key = r.mUser.mId + ">" + rider.mId;
        if (store.mVerified.remove(key))
            return Reply.message(rider.mFirstName + " is no longer verified by you");
        store.mVerified.add(key);
        return Reply.message(rider.mFirstName + " verified");
    }

    /**
     * PUT (verify) and DELETE (take back) /driver/verify {driver}: the rider verifies the driver.
     */
    private static Reply verifyDriver(Request r, boolean verify) {
        Store store = Store.get();
        Store.User driver = store.mUsers.get(String.valueOf(r.jsonString("driver")));
        if (driver == null)
            return Reply.error(404, "Driver not found");
        String key = r.mUser.mId + ">" + driver.mId;
        if (verify) {
            store.mVerified.add(key);
            return Reply.message(driver.mFirstName + " verified");
        }
        store.mVerified.remove(key);
        return Reply.message(driver.mFirstName + " is no longer verified by you");
    }

    // ----- the rider -----

    /**
     * The user's route by id, else the user's home route, else null.
     */
    private static Store.Route riderRoute(Store.User user, String routeId) {
        Store store = Store.get();
        Store.Route route = routeId == null ? null : store.mRoutes.get(routeId);
        if (route != null && route.mUserId.equals(user.mId))
            return route;
        return user.mPrimaryRouteId == null ? null : store.mRoutes.get(user.mPrimaryRouteId);
    }

    /**
     * GET /ride/search/{routeId}: RideSearchResponseModel {data: {friends, corporate (office
     * group), level1 (friends of friends), others, hotspotDetail}}, the open drives that pass near
     * the route's start and then its end.
     */
    private static Reply search(Request r) {
        Store store = Store.get();
        Store.User user = r.mUser;
        Store.Route route = store.mRoutes.get(r.param("routeId"));
        if (route == null || !route.mUserId.equals(user.mId))
            return Reply.error(404, "Route not found");
        List<List<Object>> groups = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            groups.add(new ArrayList<>());
        }
        for (Store.Ride ride : store.mRides.values()) {
            if (!joinable(ride, user) || passes(ride.mRoute, route.mFrom, route.mTo) == null)
                continue;
            int group = store.group(user, store.mUsers.get(ride.mDriverId));
            groups.get(group - 1).add(Json.obj("driver", Views.driver(store.mUsers.get(ride.mDriverId)),
                    "route", Views.route(ride.mRoute, true), "ride", ride.mId, "group", group));
        }
        return Reply.ok(Json.obj("data", Json.obj("friends", groups.get(0), "corporate", groups.get(1),
                "level1", groups.get(2), "others", groups.get(3),
                "hotspotDetail", hotspots(user, route))));
    }

    /**
     * model.response.HotspotRiderResponse for the rider's route: its hotspots (its start and its
     * waypoints), each with the drivers of open drives passing near it and then near the route's
     * end, and the route's polyline. Also what the socket.io "searchDriver" event answers.
     */
    static Map<String, Object> hotspots(Store.User user, Store.Route route) {
        Store store = Store.get();
        List<double[]> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        points.add(route.mFrom);
        names.add(route.mFromDisplayName != null ? route.mFromDisplayName : route.mFromName);
        for (int i = 0; i < route.mWayPoints.size(); i++) {
            points.add(route.mWayPoints.get(i));
            names.add(i < route.mWayPointsName.size() ? route.mWayPointsName.get(i) : "Waypoint " + (i + 1));
        }
        List<Object> hotspots = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            List<Object> drivers = new ArrayList<>();
            for (Store.Ride ride : store.mRides.values()) {
                if (joinable(ride, user) && passes(ride.mRoute, points.get(i), route.mTo) != null)
                    drivers.add(Views.rideDriver(store, ride, store.group(user, store.mUsers.get(ride.mDriverId))));
            }
            hotspots.add(Json.obj("_id", route.mId + "-" + i, "name", names.get(i),
                    "location", Views.lngLat(points.get(i)), "drivers", drivers));
        }
        return Json.obj("hotspot", hotspots, "rideDetails", Json.obj("polylineString", route.mOverviewPolyline));
    }

    /**
     * POST /rider/join {ride, route, landMark, isHotspot, planMyRide}.
     */
    private static Reply join(Request r) {
        Store store = Store.get();
        Store.User user = r.mUser;
        Store.Ride ride = store.mRides.get(String.valueOf(r.jsonString("ride")));
        if (ride == null)
            return Reply.error(404, "Ride not found");
        if (!ride.isOpen())
            return Reply.error(409, "The ride has ended");
        if (ride.mDriverId.equals(user.mId))
            return Reply.error(400, "You cannot join your own drive");
        if (store.activeRideOf(user) != null)
            return Reply.error(409, "You have already joined a ride");
        if (store.activeDriveOf(user) != null)
            return Reply.error(409, "You have an active drive");
        if (ride.seatsLeft() <= 0)
            return Reply.error(409, "No seats left in this ride");
        Store.Route route = riderRoute(user, r.jsonString("route"));
        if (route == null)
            return Reply.error(400, "Set your route first");
        Store.RideRider rider = new Store.RideRider();
        rider.mUserId = user.mId;
        rider.mRoute = route;
        rider.mLandMark = r.jsonString("landMark");
        rider.mIsHotspot = Json.bool(r.json().get("isHotspot"));
        rider.mPlanMyRide = Json.bool(r.json().get("planMyRide"));
        ride.mRiders.add(rider);
        return Reply.message("Ride requested: " + store.mUsers.get(ride.mDriverId).mFirstName
                + " will pick you up" + (rider.mLandMark == null ? "" : " at " + rider.mLandMark));
    }

    /**
     * The user's place in the ride by id, or null.
     */
    private static Store.RideRider ownPlace(Request r, String rideId) {
        Store.Ride ride = rideId == null ? null : Store.get().mRides.get(rideId);
        return ride == null ? null : ride.rider(r.mUser.mId);
    }

    /**
     * DELETE /rider/cancel {ride, reason}: the rider leaves a ride not started yet.
     */
    private static Reply cancelRide(Request r) {
        String rideId = r.jsonString("ride");
        Store.RideRider rider = ownPlace(r, rideId);
        if (rider == null)
            return Reply.error(404, "You have not joined this ride");
        if (rider.mStarted)
            return Reply.error(409, "You have already started this ride");
        Store.get().mRides.get(rideId).mRiders.remove(rider);
        return Reply.message("Ride cancelled");
    }

    /**
     * PUT /rider/ping {rideId, currentLocation: [latitude, longitude]}: the rider's position for
     * the driver.
     */
    private static Reply riderPing(Request r) {
        Store.RideRider rider = ownPlace(r, r.jsonString("rideId"));
        if (rider == null)
            return Reply.error(404, "You have not joined this ride");
        double[] location = Json.pair(r.json().get("currentLocation"));
        if (location != null)
            rider.mLocation = location;
        return Reply.message("Location sent to the driver");
    }

    /**
     * PUT /rider/startRide {rideId}: 200 when the drive has started and the rider is on board; 201
     * with a message while the driver has not started yet.
     */
    private static Reply startRide(Request r) {
        String rideId = r.jsonString("rideId");
        Store.RideRider rider = ownPlace(r, rideId);
        if (rider == null)
            return Reply.error(404, "You have not joined this ride");
        Store.Ride ride = Store.get().mRides.get(rideId);
        if (ride.mStatus == Store.Ride.SCHEDULED)
            return Reply.message(Store.get().mUsers.get(ride.mDriverId).mFirstName + " has not started the drive yet");
        if (!ride.isOpen() && !rider.mStarted)
            return Reply.error(409, "The ride has ended");
        rider.mStarted = true;
        return Reply.ok(Json.obj("message", "Ride started"));
    }

    /**
     * PATCH /rider/finish {rideId}: the rider is dropped; the fare is set.
     */
    private static Reply finish(Request r) {
        String rideId = r.jsonString("rideId");
        Store.RideRider rider = ownPlace(r, rideId);
        if (rider == null)
            return Reply.error(404, "You have not joined this ride");
        if (!rider.mStarted)
            return Reply.error(409, "Start the ride first");
        if (!rider.mFinished) {
            rider.mFinished = true;
            rider.mAmount = fare(Store.get().mRides.get(rideId), rider.mRoute);
        }
        return Reply.message("Ride finished. Fare Rs " + Views.amount(rider.mAmount));
    }

    /**
     * POST /pay/makePayment {ride}: the rider pays the fare; when the driver gives to charity, the
     * driver owes it.
     */
    private static Reply makePayment(Request r) {
        String rideId = r.jsonString("ride");
        Store.RideRider rider = ownPlace(r, rideId);
        if (rider == null)
            return Reply.error(404, "You have not joined this ride");
        if (!rider.mFinished)
            return Reply.error(409, "Finish the ride first");
        if (rider.mPaid)
            return Reply.error(409, "Already paid");
        rider.mPaid = true;
        Store.User driver = Store.get().mUsers.get(Store.get().mRides.get(rideId).mDriverId);
        if ("charity".equals(driver.mPaymentTo)) {
            driver.mDue += rider.mAmount;
            return Reply.message("Paid Rs " + Views.amount(rider.mAmount) + " for charity");
        }
        return Reply.message("Paid Rs " + Views.amount(rider.mAmount) + " to " + driver.mFirstName);
    }

    /**
     * POST /pay/transaction (Paytm's reply fields): a successful transaction settles what the
     * driver owes.
     */
    private static Reply transaction(Request r) {
        if (!"TXN_SUCCESS".equals(r.jsonString("STATUS")))
            return Reply.error(400, "Transaction failed");
        Double paid = Json.num(r.json().get("TXNAMOUNT"));
        r.mUser.mDue = paid == null ? 0 : Math.max(0, r.mUser.mDue - paid);
        return Reply.message("Payment received. Thank you");
    }

    // ----- details -----

    /**
     * GET /ride/{rideId} (driver or rider of the ride): {data: GetSpecificRideData} with the
     * driver (driverStatus) and the riders with their fares (riderStatus), as the viewer sees them.
     */
    private static Reply rideDetails(Request r) {
        Store store = Store.get();
        Store.Ride ride = store.mRides.get(r.param("rideId"));
        if (ride == null || (!ride.mDriverId.equals(r.mUser.mId) && ride.rider(r.mUser.mId) == null))
            return Reply.error(404, "Ride not found");
        Store.User driver = store.mUsers.get(ride.mDriverId);
        List<Object> drivers = new ArrayList<>();
        drivers.add(Views.rideMember(store, r.mUser, driver, null));
        List<Object> riders = new ArrayList<>();
        for (Store.RideRider rider : ride.mRiders) {
            double amount = rider.mFinished ? rider.mAmount : fare(ride, rider.mRoute);
            riders.add(Views.rideMember(store, r.mUser, store.mUsers.get(rider.mUserId), Views.amount(amount)));
        }
        return Reply.ok(Json.obj("data", Json.obj(
                "rideDetails", Json.obj("driver", Views.driver(driver)),
                "driverStatus", drivers,
                "riderStatus", riders,
                "hotspots", new ArrayList<>(),
                "perKm", Json.obj("price", Store.PRICE_PER_KM))));
    }

    /**
     * GET /ride/driver/{rideId}/{routeId}/{driverId}: DriverProfileResponseModel {data: {driver,
     * vehicle, ride (via, waypoints, the viewer's pick-up place and time), reviews}}.
     */
    private static Reply driverProfile(Request r) {
        Store store = Store.get();
        Store.Ride ride = store.mRides.get(r.param("rideId"));
        if (ride == null || !ride.mDriverId.equals(r.param("driverId")))
            return Reply.error(404, "Ride not found");
        Store.User driver = store.mUsers.get(ride.mDriverId);
        Store.RideRider place = ride.rider(r.mUser.mId);
        Store.Route route = place != null ? place.mRoute : riderRoute(r.mUser, r.param("routeId"));
        String pickUpLocation = ride.mRoute.mFromDisplayName;
        long pickUpTime = ride.mStarts;
        if (route != null) {
            double[] along = passes(ride.mRoute, route.mFrom, route.mTo);
            pickUpLocation = route.mFromDisplayName;
            if (along != null)
                pickUpTime += Math.round(along[0] / RouteApi.SPEED) * 1000;
        }
        if (place != null && place.mLandMark != null)
            pickUpLocation = place.mLandMark;
        List<Object> reviews = new ArrayList<>();
        for (int i = store.mReviews.size() - 1; i >= 0; i--) {
            Store.Review review = store.mReviews.get(i);
            if (!review.mDriverId.equals(driver.mId))
                continue;
            Store.User reviewer = store.mUsers.get(review.mReviewerId);
            reviews.add(Json.obj("review", review.mText, "time", Views.time(review.mTime),
                    "reviewer", Json.obj("firstName", reviewer.mFirstName, "lastName", reviewer.mLastName,
                            "profilePic", reviewer.mProfilePic)));
        }
        Store.Vehicle vehicle = ride.mVehicle;
        return Reply.ok(Json.obj("data", Json.obj(
                "driver", Json.obj("firstName", driver.mFirstName, "lastName", driver.mLastName,
                        "rsId", driver.mRsId, "profilePic", driver.mProfilePic,
                        "recommendations", Integer.toString(store.recommendations(driver.mId))),
                "vehicle", Json.obj("make", vehicle.mMake, "number", vehicle.mNumber, "seats", vehicle.mSeats),
                "ride", Json.obj("via", ride.mRoute.mRouteVia, "wayPoints", Views.wayPointsName(ride.mRoute),
                        "pickUpLocation", pickUpLocation, "pickUpTime", Views.time(pickUpTime)),
                "reviews", reviews)));
    }

    /**
     * PUT /ride/priceCalculation {ride, route}: the fare of the user's route on that ride.
     */
    private static Reply priceCalculation(Request r) {
        Store.Ride ride = Store.get().mRides.get(String.valueOf(r.jsonString("ride")));
        if (ride == null)
            return Reply.error(404, "Ride not found");
        double fare = fare(ride, riderRoute(r.mUser, r.jsonString("route")));
        return Reply.ok(Json.obj("data", Json.obj("amount", Views.amount(fare), "perKm", Store.PRICE_PER_KM)));
    }

    /**
     * POST /review {driver, ride, review}.
     */
    private static Reply review(Request r) {
        Store store = Store.get();
        Store.User driver = store.mUsers.get(String.valueOf(r.jsonString("driver")));
        if (driver == null)
            return Reply.error(404, "Driver not found");
        String text = r.jsonString("review");
        if (text == null || text.trim().isEmpty())
            return Reply.error(400, "Write a review first");
        Store.Review review = new Store.Review();
        review.mDriverId = driver.mId;
        review.mReviewerId = r.mUser.mId;
        review.mRideId = r.jsonString("ride");
        review.mText = text.trim();
        review.mTime = System.currentTimeMillis();
        store.mReviews.add(review);
        return Reply.message("Thank you for your review");
    }

    /**
     * GET /rider/plan: PlanMyRideModel {data: {fifteenMinutes, oneHour, oneDay}}, the joinable
     * drives on the user's home route starting within 15 minutes, an hour and a day (or already
     * started).
     */
    private static Reply plan(Request r) {
        Store store = Store.get();
        Store.User user = r.mUser;
        Store.Route route = riderRoute(user, null);
        List<Object> fifteenMinutes = new ArrayList<>();
        List<Object> oneHour = new ArrayList<>();
        List<Object> oneDay = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Store.Ride ride : store.mRides.values()) {
            if (route == null || !joinable(ride, user) || passes(ride.mRoute, route.mFrom, route.mTo) == null)
                continue;
            long in = ride.mStarts - now;
            Map<String, Object> view = Views.plannedRide(store, ride);
            if (in <= 15 * MINUTE)
                fifteenMinutes.add(view);
            if (in <= 60 * MINUTE)
                oneHour.add(view);
            if (in <= 24 * 60 * MINUTE)
                oneDay.add(view);
        }
        return Reply.ok(Json.obj("data", Json.obj("fifteenMinutes", fifteenMinutes, "oneHour", oneHour,
                "oneDay", oneDay)));
    }
}
