/*
 * Shared constants for the app: integer request codes that tell activity results and permission
 * results apart, and string values used as tags and keys between screens. All members are static.
 * Only CAR_DETAILS_ACTIVITY_REQUEST_CODE and the two permission codes are final. Every other field
 * can be reassigned, and the new value is then seen by every class that reads it. Callers should
 * refer to the fields rather than retype the literals, because the spellings mix snake_case and
 * camelCase.
 */
package com.brirotix.utils;

public class AppConstant {
    /**
     * The activity request codes 1 through 7 are all distinct, so onActivityResult-style handling
     * can tell from the code alone which screen is returning.
     */
    public static int REQUEST_DRIVER_ACTIVITY_REQUEST_CODE = 1;
    public static int DRIVER_PROFILE_ACTIVITY_REQUEST_CODE = 2;
    public static final int CAR_DETAILS_ACTIVITY_REQUEST_CODE = 3;
    public static int ADD_NEW_ROUTE_ACTIVITY_REQUEST_CODE = 4;
    public static int ADD_PRIMARRY_ROUTE_ACTIVITY_REQUEST_CODE = 5;
    public static int ADD_SECONDARY_ROUTE_ACTIVITY_REQUEST_CODE = 6;
    public static int PROFILE_ACTIVITY_REQUEST_CODE = 7;

    /**
     * The permission codes 40 and 44 lie outside the 1–7 range, so they cannot be confused with
     * activity request codes even where both kinds of result are handled together.
     */
    public static final int PERMISSIONS_REQUEST_CAMERA = 40;
    public static final int PERMISSIONS_REQUEST_LOCATION = 44;

    /**
     * The string values below serve as identifiers. Where they are used as keys, the writer and
     * the reader must use the same constant to match.
     */
    public static String START_JOURNEY = "start_journey";
    public static String RIDER_DETAILS = "riderDetails";
    public static String CAR_DETAILS_UPDATED = "car_details_updated";
    public static String RIDE_ID = "rideID";
    public static String DRIVE_START_TIME = "driveStartTime";
    public static String ROUTE_ID = "routeID";
    public static String DRIVER_ID = "driverID";
    public static String FROM_ACTIVITY = "from";
    public static String RIDE_SEARCH_RESPONSE_MODEL = "mRideSearchResponseModel";
    public static String HOME_ACTIVITY = "home_activity";
    public static String LOCATION_FRAGMENT = "location_fragment";
    public static String PROFILE_ACTIVITY = "profile_activity";
    public static String SELECT_RIDE_FRAGMENT = "select_ride_fragment";
    public static String PLAN_MY_RIDE_FRAGMENT = "paln_my_ride_fragment";
    public static String REQUEST_DRIVER_BS_FRAGMENT = "request_driver_bs_fragment";
    public static String MY_FIREBASE_MESSAGING_SERVICE = "MyFirebaseMessagingService";
    public static String ALARM = "Alarm";
    public static String MY_NETWORK = "myNetwork";
    public static String VEHICLE_ID = "vehicle_id";
    public static String VEHICLE_DETAILS = "vehicle_details";
    public static String NOTIFICATION_MESSAGE = "notificationMessage";
    public static String SCREEN = "screen";
    public static String FOR = "for";
    public static String ADD = "add";
    public static String DELAY = "delay";
    public static String START = "start";
    public static String PRE_LOLIPOP_NOTIFICATION_CLICK = "preLolipopNotificationClick";
    public static String TITLE = "title";
    public static String LIST_MY_FRIENDS = "lstMyFriends";
    public static String LIST_USER_LOCATION = "lstUserLocation";
    public static String LIST_HOTSPOT_DRIVER = "lstHotspotDriver";
    public static String LIST_RIDER_IN_THE_DRIVE = "lstRiderInTheDrive";
    public static String LIST_RIDER_IN_THE_DRIVE_AFTER_RIDE_COMPLETE = "lstRiderInTheDriveAfterRideComplete";
    public static String LIST_CORPORATE_GROUP = "lstCorporateGroup";
    public static String LIST_LEVEL_ONE_FRIENDS = "lstLevelOneFriends";
    public static String EDIT = "edit";
    public static String ADD_SECONDARY_ROUTE = "addSecondaryRoute";
    public static String EDIT_SECONDARY_ROUTE = "editSecondaryRoute";
    public static String VIEW = "view";
    /**
     * Unlike its neighbours, this value is readable message text rather than an identifier.
     */
    public static String NO_NETWORK = "No network found!";
    public static String MODEL_SPECIFIC_RIDE = "modelSpecificRide";
    public static String HOME_TO_OFFICE_SEARCH = "homeToOfficeSearch";
    public static String CHARITY = "charity";
    public static String DRIVER = "driver";
    public static String SEARCH_ROUTE_ID = "search_route_id";
    public static String START_RIDE_RESPONSE_MODEL = "startRideResponseModel";
}
