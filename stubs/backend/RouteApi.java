// Part of the stand-in for the app's own server (see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import static backend.BackendServer.on;

/**
 * The user's routes (home route, secondary route and further ones), the places they know, and a
 * plain directions service for drawing a route.
 */
final class RouteApi {
    /**
     * Speed used for the directions' durations and pick-up times, metres per second (30 km/h).
     */
    static final double SPEED = 30000.0 / 3600;

    private RouteApi() {
    }

    static void register() {
        on("GET", "/user/route", true, RouteApi::routes);
        on("POST", "/user/route", true, r -> save(r, "primary", false));
        on("PATCH", "/user/route", true, r -> save(r, "primary", true));
        on("PUT", "/user/route", true, r -> save(r, "other", false));
        on("DELETE", "/user/route", true, RouteApi::delete);
        on("POST", "/user/secondaryRoute", true, r -> save(r, "secondary", false));
        on("PATCH", "/user/secondaryRoute", true, r -> save(r, "secondary", true));
        on("GET", "/user/locations", true, RouteApi::locations);
        on("GET", "/maps/api/directions/json", false, RouteApi::directions);
    }

    /**
     * GET /user/route: model.GetAllRoutesModel {data: [GetAllRoutesModelData]}; selected is true
     * for the route of the user's scheduled or started drive.
     */
    private static Reply routes(Request r) {
        Store store = Store.get();
        Store.Ride drive = store.activeDriveOf(r.mUser);
        List<Object> list = new ArrayList<>();
        for (Store.Route route : store.routesOf(r.mUser)) {
            list.add(Json.obj("id", route.mId, "fromDisplayName", route.mFromDisplayName,
                    "toDisplayName", route.mToDisplayName, "routeVia", route.mRouteVia,
                    "wayPointsName", Views.wayPointsName(route),
                    "selected", drive != null && drive.mRoute == route));
        }
        return Reply.ok(Json.obj("data", list));
    }

    /**
     * Saves an AddCommonRouteToUsersProfile body (from, to and wayPoints as [longitude,
     * latitude]). kind "primary" is the home route (its start is the user's home, "lar"),
     * "secondary" the way back (from the office to home), "other" a further route. edit: PATCH
     * replaces the route of that kind in place.
     */
    private static Reply save(Request r, String kind, boolean edit) {
        Store store = Store.get();
        Store.User user = r.mUser;
        Map<String, Object> body = r.json();
        double[] from = Json.pair(body.get("from"));
        double[] to = Json.pair(body.get("to"));
        if (from == null || to == null)
            return Reply.error(400, "From and to are required");
        String kindId = kind.equals("primary") ? user.mPrimaryRouteId
                : kind.equals("secondary") ? user.mSecondaryRouteId : null;
        Store.Route route = edit && kindId != null ? store.mRoutes.get(kindId) : null;
        if (route == null) {
            route = new Store.Route();
            route.mId = store.newId("route");
            route.mUserId = user.mId;
            route.mCreated = System.currentTimeMillis();
            if (kindId != null)
                store.mRoutes.remove(kindId);
            store.mRoutes.put(route.mId, route);
        }
        route.mFrom = new double[]{from[1], from[0]};
        route.mTo = new double[]{to[1], to[0]};
        route.mFromName = r.jsonString("fromName");
        route.mToName = r.jsonString("toName");
        route.mFromDisplayName = r.jsonString("fromDisplayName");
        route.mToDisplayName = r.jsonString("toDisplayName");
        route.mFromAt = r.jsonString("fromAt");
        route.mToAt = r.jsonString("toAt");
        route.mFromLocation = r.jsonString("fromLocation");
        route.mToLocation = r.jsonString("toLocation");
        route.mRouteVia = r.jsonString("routeVia");
        route.mOverviewPolyline = r.jsonString("overviewPolyline");
        Double distance = Json.num(body.get("distance"));
        route.mDistance = distance == null ? 0 : distance;
        route.mWayPoints = new ArrayList<>();
        if (body.get("wayPoints") instanceof List) {
            for (Object point : (List<?>) body.get("wayPoints")) {
                double[] lngLat = Json.pair(point);
                if (lngLat != null)
                    route.mWayPoints.add(new double[]{lngLat[1], lngLat[0]});
            }
        }
        route.mWayPointsName = new ArrayList<>();
        if (body.get("wayPointsName") instanceof List) {
            for (Object name : (List<?>) body.get("wayPointsName")) {
                route.mWayPointsName.add(Json.str(name));
            }
        }
        if (route.mOverviewPolyline == null || route.mOverviewPolyline.isEmpty())
            route.mOverviewPolyline = Geo.encode(route.path());
        if (kind.equals("primary")) {
            user.mPrimaryRouteId = route.mId;
            user.mLar = new Store.Place(name(route.mFromDisplayName, route.mFromName), route.mFromAt, route.mFrom[0], route.mFrom[1]);
            return Reply.message(edit ? "Home route updated" : "Home route added");
        } else if (kind.equals("secondary")) {
            user.mSecondaryRouteId = route.mId;
            user.mSecondaryOffice = new Store.Place(name(route.mFromDisplayName, route.mFromName), route.mFromAt, route.mFrom[0], route.mFrom[1]);
            user.mSecondaryLar = new Store.Place(name(route.mToDisplayName, route.mToName), route.mToAt, route.mTo[0], route.mTo[1]);
            return Reply.message(edit ? "Secondary route updated" : "Secondary route added");
        }
        return Reply.message("Route added");
    }

    private static String name(String displayName, String name) {
        return displayName != null ? displayName : name;
    }

    /**
     * DELETE /user/route, form field id.
     */
    private static Reply delete(Request r) {
        Store store = Store.get();
        Store.User user = r.mUser;
        Store.Route route = store.mRoutes.get(String.valueOf(r.form("id")));
        if (route == null || !route.mUserId.equals(user.mId))
            return Reply.error(404, "Route not found");
        store.mRoutes.remove(route.mId);
        if (route.mId.equals(user.mPrimaryRouteId)) {
            user.mPrimaryRouteId = null;
            user.mLar = null;
        }
        if (route.mId.equals(user.mSecondaryRouteId)) {
            user.mSecondaryRouteId = null;
            user.mSecondaryOffice = null;
            user.mSecondaryLar = null;
        }
        return Reply.message("Route deleted");
    }

    /**
     * GET /user/locations: a list of model.pojo.UsersLocation, the places of the user's office,
     * home and routes, each once.
     */
    private static Reply locations(Request r) {
        Store.User user = r.mUser;
        Map<String, Object> places = new LinkedHashMap<>();
        addLocation(places, user.mOffice);
        addLocation(places, user.mLar);
        for (Store.Route route : Store.get().routesOf(user)) {
            addLocation(places, new Store.Place(name(route.mFromDisplayName, route.mFromName), route.mFromAt, route.mFrom[0], route.mFrom[1]));
            addLocation(places, new Store.Place(name(route.mToDisplayName, route.mToName), route.mToAt, route.mTo[0], route.mTo[1]));
            for (int i = 0; i < route.mWayPoints.size(); i++) {
                String waypointName = i < route.mWayPointsName.size() ? route.mWayPointsName.get(i) : null;
                double[] point = route.mWayPoints.get(i);
                addLocation(places, new Store.Place(waypointName, null, point[0], point[1]));
            }
        }
        return Reply.ok(new ArrayList<>(places.values()));
    }

    private static void addLocation(Map<String, Object> places, Store.Place place) {
        if (place == null || place.mName == null)
            return;
        String key = place.mName + "@" + Math.round(place.mLat * 1e4) + "," + Math.round(place.mLng * 1e4);
        if (!places.containsKey(key))
            places.put(key, Json.obj("displayName", place.mName,
                    "locatedAt", place.mLocation != null ? place.mLocation : place.mName,
                    "latlong", Views.lngLat(new double[]{place.mLat, place.mLng})));
    }

    /**
     * GET /maps/api/directions/json?origin=lat,lng&destination=lat,lng[&waypoints=lat,lng|...]:
     * the directions reply's shape, for a straight route through the given points.
     */
    private static Reply directions(Request r) {
        // Unlike the real directions service, which routes along roads and also takes addresses or
        // place ids as origin, destination and waypoints, this stub accepts only "lat,lng" number
        // pairs. It answers INVALID_REQUEST for anything else, and returns a single route made of
        // straight legs between consecutive points.
        List<double[]> points = new ArrayList<>();
        double[] origin = point(r.query("origin"));
        double[] destination = point(r.query("destination"));
        if (origin == null || destination == null)
            return Reply.ok(Json.obj("status", "INVALID_REQUEST", "routes", new ArrayList<>()));
        points.add(origin);
        String waypoints = r.query("waypoints");
        if (waypoints != null && !waypoints.isEmpty()) {
            for (String waypoint : waypoints.split("\\|")) {
                double[] point = point(waypoint);
                if (point == null)
                    return Reply.ok(Json.obj("status", "INVALID_REQUEST", "routes", new ArrayList<>()));
                points.add(point);
            }
        }
        points.add(destination);
        List<Object> legs = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            double[] a = points.get(i - 1);
            double[] b = points.get(i);
            // Legs use straight-line distances, and durations come from the fixed SPEED rather
            // than from road or traffic data. For example, 1500 m gives round(1500 / 8.33) = 180
            // s, shown as "3 mins".
            long meters = Math.round(Geo.distance(a[0], a[1], b[0], b[1]));
            long seconds = Math.round(meters / SPEED);
            legs.add(Json.obj(
                    "distance", Json.obj("value", meters, "text", String.format(Locale.US, "%.1f km", meters / 1000.0)),
                    "duration", Json.obj("value", seconds, "text", Math.max(1, Math.round(seconds / 60.0)) + " mins"),
                    "start_address", address(a),
                    "end_address", address(b)));
        }
        List<Object> routes = new ArrayList<>();
        routes.add(Json.obj("summary", "Direct route", "overview_polyline", Json.obj("points", Geo.encode(points)),
                "legs", legs));
        return Reply.ok(Json.obj("status", "OK", "routes", routes));
    }

    private static double[] point(String text) {
        if (text == null)
            return null;
        String[] parts = text.split(",");
        if (parts.length != 2)
            return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String address(double[] point) {
        return String.format(Locale.US, "%.5f,%.5f", point[0], point[1]);
    }
}
