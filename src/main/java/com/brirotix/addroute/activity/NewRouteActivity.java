/*
 * Builds one route from places the user picks and saves it. The saved-locations request starts in
 * onCreate. Each tap on from, to or add-waypoint records the target in mPickFor, then opens either
 * the choose-location sheet or the place picker. Both paths end in setPlace, which fills mRoute
 * and requests directions once both ends are set. The flag 1 reply runs setRouteData, which draws
 * the route on the map and opens the selected-route sheet. That sheet's check button calls
 * callRouteAPI, whose reply finishes the screen. mRoute, the two parallel waypoint lists and
 * mPickFor are shared by all of these, and mGoogleMap stays null until onMapReady.
 */
package com.brirotix.addroute.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brirotix.R;
import com.brirotix.addroute.bottomsheet.ChooseLocationBottomSheetDialogFragment;
import com.brirotix.addroute.bottomsheet.SelectedRouteBottomSheetDialogFragment;
import com.brirotix.application.BaseActivity;
import com.brirotix.model.AddCommonRouteToUsersProfile;
import com.brirotix.model.MessageModel;
import com.brirotix.model.pojo.UsersLocation;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Adds or edits a route. The user picks the from and to places (and any waypoints) from the saved
 * locations (GET /user/locations) or through the place picker; the route between them comes from
 * the directions URL (R.string.directions_url), is drawn on the map and shown in
 * SelectedRouteBottomSheetDialogFragment, whose check button saves it.
 * <p>
 * Extras: "from" = home_activity (a further route: PUT /user/route) or location_fragment with
 * "for" = add (POST /user/route), edit (PATCH /user/route), addSecondaryRoute (POST
 * /user/secondaryRoute) or editSecondaryRoute (PATCH /user/secondaryRoute). A saved route ends
 * with RESULT_OK so the caller refreshes.
 * <p>
 * Flags: 0 saved locations, 1 directions, 2 save.
 */
public class NewRouteActivity extends BaseActivity implements ResponseListener, View.OnClickListener, OnMapReadyCallback {
    private static final int PICK_FROM = 0;
    private static final int PICK_TO = 1;
    private static final int PICK_WAY_POINT = 2;
    /**
     * Request code matched only in onActivityResult; that it equals PICK_TO does not matter,
     * because the two are never compared with each other.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;

    private ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    String mFromActivity, mFor;
    private TextView txtFrom, txtTo, txtWayPoints;
    MapView mMapView;
    GoogleMap mGoogleMap;
    /**
     * The place being picked: PICK_FROM, PICK_TO or PICK_WAY_POINT.
     */
    int mPickFor;
    /**
     * Stays null until the flag 0 reply is parsed, and stays null if that parse fails;
     * chooseLocation then opens the place picker instead of the sheet.
     */
    List<UsersLocation> lstUserLocation;
    ChooseLocationBottomSheetDialogFragment mChooseLocationBottomSheet;
    SelectedRouteBottomSheetDialogFragment mSelectedRouteBottomSheet;
    /**
     * The route being built; it is the request body of the save call. Coordinates are
     * [longitude, latitude].
     */
    AddCommonRouteToUsersProfile mRoute;
    /**
     * Parallel to lstWayPointsName: entry i of one belongs to entry i of the other, and drawRoute
     * reads both by the same index. Both lists only grow here; nothing removes a waypoint.
     */
    List<List<Double>> lstWayPoints = new ArrayList<>();
    List<String> lstWayPointsName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_route);
        // Either extra may be missing; every comparison puts the constant first, so a null value
        // just matches no case.
        mFromActivity = getIntent().getStringExtra(AppConstant.FROM_ACTIVITY);
        mFor = getIntent().getStringExtra(AppConstant.FOR);
        mRoute = new AddCommonRouteToUsersProfile();
        bindViews(savedInstanceState);
        // The request starts at once, but a pick made before its reply arrives goes straight to
        // the place picker.
        callGetUsersLocationsAPI();
    }

    private void bindViews(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView txtTitle = toolbar.findViewById(R.id.title);
        // Editing the home or secondary route; "add route" from Home and the two adds are new ones.
        if (AppConstant.LOCATION_FRAGMENT.equals(mFromActivity)
                && (AppConstant.EDIT.equals(mFor) || AppConstant.EDIT_SECONDARY_ROUTE.equals(mFor))) {
            txtTitle.setText(getString(R.string.new_route_edit));
        } else {
            txtTitle.setText(getString(R.string.new_route_add));
        }
        toolbar.findViewById(R.id.back).setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.back).setOnClickListener(this);
        toolbar.findViewById(R.id.done).setOnClickListener(this);
        setSupportActionBar(toolbar);

        txtFrom = findViewById(R.id.route_from);
        txtTo = findViewById(R.id.route_to);
        txtWayPoints = findViewById(R.id.way_points);
        txtFrom.setOnClickListener(this);
        txtTo.setOnClickListener(this);
        findViewById(R.id.add_way_point).setOnClickListener(this);

        MapsInitializer.initialize(this);
        mMapView = findViewById(R.id.map);
        // A MapView must receive the activity's lifecycle calls; this one and the forwards in
        // onResume, onPause, onDestroy, onSaveInstanceState and onLowMemory keep the map alive and
        // drawn.
        mMapView.onCreate(savedInstanceState);
        // onMapReady arrives later, so setPlace and drawRoute must cope with mGoogleMap still
        // being null.
        mMapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // A directions reply that came before the map was ready was skipped by drawRoute's null
        // check; it is drawn here instead.
        if (mRoute.getOverviewPolyline() != null)
            drawRoute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.route_from:
                chooseLocation(PICK_FROM);
                break;
            case R.id.route_to:
                chooseLocation(PICK_TO);
                break;
            case R.id.add_way_point:
                chooseLocation(PICK_WAY_POINT);
                break;
            case R.id.done:
                // A non-null polyline means a route is known for the current places; setPlace
                // clears it whenever a place changes.
                if (mRoute.getOverviewPolyline() != null)
                    showSelectedRoute();
                else
                    showMessage(getString(R.string.new_route_choose_from_and_to));
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * GET /user/locations, flag 0: the saved locations offered by the choose-location sheet.
     */
    private void callGetUsersLocationsAPI() {
        if (checkNetWork()) {
            showProgressbar();
            try {
                // The header is R.string.header formatted with the token kept in SharedPref.
                Call<ResponseBody> call = apiService.getUsersLocations(String.format(getString(R.string.header),
                        SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))));
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * Offers the saved locations when there are any, else opens the place picker at once.
     */
    private void chooseLocation(int pickFor) {
        // Must be set before the sheet or picker opens, because setPlace reads it later from
        // setUserLocation or onActivityResult.
        mPickFor = pickFor;
        if (CommonUtils.getInstance().isNullCheck(lstUserLocation)) {
            mChooseLocationBottomSheet = ChooseLocationBottomSheetDialogFragment.newInstance();
            Bundle mBundle = new Bundle();
            mBundle.putString("string", mFor);
            if (pickFor == PICK_FROM)
                mBundle.putString(AppConstant.TITLE, getString(R.string.new_route_choose_from));
            else if (pickFor == PICK_TO)
                mBundle.putString(AppConstant.TITLE, getString(R.string.new_route_choose_to));
            else
                mBundle.putString(AppConstant.TITLE, getString(R.string.new_route_choose_way_point));
            // The cast only succeeds if the list object is Serializable at run time.
            mBundle.putSerializable(AppConstant.LIST_USER_LOCATION, (Serializable) lstUserLocation);
            mChooseLocationBottomSheet.setArguments(mBundle);
            mChooseLocationBottomSheet.show(getSupportFragmentManager(), mChooseLocationBottomSheet.getTag());
        } else {
            callAutoCompleteIntent();
        }
    }

    /**
     * A saved location tapped in the choose-location sheet (ChooseLocationAdapter).
     */
    public void setUserLocation(UsersLocation mUsersLocation, int position) {
        Log.e(TAG, "setUserLocation: " + position + " " + mUsersLocation.getDisplayName());
        dismissChooseLocation();
        // A saved location's latlong is [longitude, latitude], so index 1 is passed as latitude:
        // [77.59, 12.97] gives latitude 12.97, longitude 77.59. Its getLocatedAt is used as both
        // name and address.
        setPlace(mUsersLocation.getDisplayName(), mUsersLocation.getLocatedAt(), mUsersLocation.getLocatedAt(),
                mUsersLocation.getLatlong().get(1), mUsersLocation.getLatlong().get(0));
    }

    /**
     * "Add new location" in the choose-location sheet: the sheet closes and the place picker opens.
     */
    public void addNewLocation() {
        dismissChooseLocation();
        callAutoCompleteIntent();
    }

    private void dismissSelectedRoute() {
        if (mSelectedRouteBottomSheet != null) {
            mSelectedRouteBottomSheet.dismiss();
            mSelectedRouteBottomSheet = null;
        }
    }

    private void dismissChooseLocation() {
        if (mChooseLocationBottomSheet != null) {
            mChooseLocationBottomSheet.dismiss();
            mChooseLocationBottomSheet = null;
        }
    }

    private void callAutoCompleteIntent() {
        try {
            // Play services errors are only logged, so in that case no picker opens and the route
            // is unchanged.
            Intent intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(this);
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                Log.e(TAG, "getName: " + place.getName());
                // A picked place's own name serves as both display name and name; its address
                // becomes the "at" value.
                setPlace(place.getName().toString(), place.getName().toString(), place.getAddress().toString(),
                        place.getLatLng().latitude, place.getLatLng().longitude);
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, data);
                Log.i(TAG, status.getStatusMessage());
            }
        }
    }

    /**
     * Puts the picked place into the route as its from, to or next waypoint, then asks for the
     * route once both ends are known.
     *
     * @param displayName the name shown for the place (a saved location's own name)
     * @param name        the place's name
     * @param at          the place's address
     */
    private void setPlace(String displayName, String name, String at, double latitude, double longitude) {
        // Stored as [longitude, latitude]: latitude 12.97 and longitude 77.59 give [77.59, 12.97].
        // Every reader takes get(1) as latitude.
        List<Double> mLatLong = new ArrayList<>(Arrays.asList(longitude, latitude));
        switch (mPickFor) {
            case PICK_FROM:
                mRoute.setFrom(mLatLong);
                mRoute.setFromDisplayName(displayName);
                mRoute.setFromName(name);
                mRoute.setFromAt(at);
                mRoute.setFromLocation(at);
                txtFrom.setText(displayName);
                break;
            case PICK_TO:
                mRoute.setTo(mLatLong);
                mRoute.setToDisplayName(displayName);
                mRoute.setToName(name);
                mRoute.setToAt(at);
                mRoute.setToLocation(at);
                txtTo.setText(displayName);
                break;
            case PICK_WAY_POINT:
                // Each waypoint pick appends; picking again adds another stop rather than
                // replacing one.
                lstWayPoints.add(mLatLong);
                lstWayPointsName.add(displayName);
                txtWayPoints.setText(TextUtils.join(", ", lstWayPointsName));
                txtWayPoints.setVisibility(View.VISIBLE);
                break;
        }
        // A new place makes the route shown so far stale.
        mRoute.setOverviewPolyline(null);
        // Clearing drops the old polyline and markers; before onMapReady there is nothing to
        // clear.
        if (mGoogleMap != null)
            mGoogleMap.clear();
        // Until both ends exist no request is sent, so waypoints picked earlier are only
        // collected.
        if (mRoute.getFrom() != null && mRoute.getTo() != null)
            callDirectionsAPI();
    }

    /**
     * GET R.string.directions_url?origin=lat,lng&destination=lat,lng[&waypoints=lat,lng|lat,lng],
     * flag 1.
     */
    private void callDirectionsAPI() {
        StringBuilder url = new StringBuilder(getString(R.string.directions_url));
        // Coordinates go back to "lat,lng" order: a from of [77.59, 12.97] becomes
        // origin=12.97,77.59.
        url.append("?origin=").append(mRoute.getFrom().get(1)).append(",").append(mRoute.getFrom().get(0));
        url.append("&destination=").append(mRoute.getTo().get(1)).append(",").append(mRoute.getTo().get(0));
        if (CommonUtils.getInstance().isNullCheck(lstWayPoints)) {
            url.append("&waypoints=");
            for (int i = 0; i < lstWayPoints.size(); i++) {
                // "|" is sent encoded, as a URI may not carry it bare.
                if (i > 0)
                    url.append("%7C");
                // Two waypoints [77.6, 12.9] and [77.7, 13.0] give
                // waypoints=12.9,77.6%7C13.0,77.7.
                url.append(lstWayPoints.get(i).get(1)).append(",").append(lstWayPoints.get(i).get(0));
            }
        }
        // Without a network nothing is sent; the polyline stays null, so done shows the
        // choose-from-and-to message.
        if (checkNetWork()) {
            showProgressbar();
            try {
                Call<ResponseBody> call = apiService.getRouteData(url.toString());
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the first route of a directions reply: its summary is the "via", its overview
     * polyline the path and the sum of its legs the distance (metres).
     */
    private void setRouteData(String mResponse) throws JSONException {
        JSONObject mDirections = new JSONObject(mResponse);
        JSONArray mRoutes = mDirections.optJSONArray("routes");
        // Any status other than "OK", or an empty routes array, ends here and leaves the polyline
        // null.
        if (!"OK".equals(mDirections.optString("status")) || mRoutes == null || mRoutes.length() == 0) {
            showMessage(getString(R.string.new_route_not_found));
            return;
        }
        JSONObject mSelectedRoute = mRoutes.getJSONObject(0);
        double distance = 0;
        // A missing legs, distance or overview_polyline key throws JSONException, which onSuccess
        // reports as route not found.
        JSONArray mLegs = mSelectedRoute.getJSONArray("legs");
        for (int i = 0; i < mLegs.length(); i++) {
            // Legs of 1200 and 3400 metres give a distance of 4600.
            distance += mLegs.getJSONObject(i).getJSONObject("distance").getDouble("value");
        }
        mRoute.setDistance(distance);
        mRoute.setRouteVia(mSelectedRoute.optString("summary"));
        mRoute.setOverviewPolyline(mSelectedRoute.getJSONObject("overview_polyline").getString("points"));
        // Copies are stored, so waypoints picked afterwards do not change the lists already held
        // by mRoute.
        mRoute.setWayPoints(new ArrayList<>(lstWayPoints));
        mRoute.setWayPointsName(new ArrayList<>(lstWayPointsName));
        drawRoute();
        showSelectedRoute();
    }

    /**
     * The route's polyline with markers at its from, to and waypoints, the camera fitted to it.
     */
    private void drawRoute() {
        if (mGoogleMap == null)
            return;
        mGoogleMap.clear();
        // The overview polyline is an encoded string; decodePoly turns it into the points drawn
        // below.
        List<LatLng> lstDecodedPolygon = CommonUtils.getInstance().decodePoly(mRoute.getOverviewPolyline());
        mGoogleMap.addPolyline(new PolylineOptions()
                .addAll(lstDecodedPolygon)
                .width(12)
                .color(Color.parseColor("#009688"))
                .geodesic(true));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The stored [longitude, latitude] pairs are turned back into LatLng with get(1) as
        // latitude.
        LatLng mFrom = new LatLng(mRoute.getFrom().get(1), mRoute.getFrom().get(0));
        LatLng mTo = new LatLng(mRoute.getTo().get(1), mRoute.getTo().get(0));
        mGoogleMap.addMarker(new MarkerOptions().position(mFrom)).setTitle(mRoute.getFromDisplayName());
        mGoogleMap.addMarker(new MarkerOptions().position(mTo)).setTitle(mRoute.getToDisplayName());
        builder.include(mFrom);
        builder.include(mTo);
        for (int i = 0; i < lstWayPoints.size(); i++) {
            LatLng mWayPoint = new LatLng(lstWayPoints.get(i).get(1), lstWayPoints.get(i).get(0));
            // The name at index i is used as the title of the marker at index i.
            mGoogleMap.addMarker(new MarkerOptions().position(mWayPoint)).setTitle(lstWayPointsName.get(i));
            builder.include(mWayPoint);
        }
        // The decoded path points are added as well, so the camera covers the whole path and not
        // just the markers.
        for (LatLng point : lstDecodedPolygon) {
            builder.include(point);
        }
        // The bounds are padded by 100 pixels on each side.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * Shows the route in SelectedRouteBottomSheetDialogFragment ("from", "to", "via", "cites");
     * its check button calls callRouteAPI.
     */
    private void showSelectedRoute() {
        // Any earlier sheet is closed first, so only one selected-route sheet is open at a time.
        dismissSelectedRoute();
        mSelectedRouteBottomSheet = SelectedRouteBottomSheetDialogFragment.newInstance();
        Bundle mBundle = new Bundle();
        mBundle.putString("from", mRoute.getFromDisplayName());
        mBundle.putString("to", mRoute.getToDisplayName());
        mBundle.putString("via", mRoute.getRouteVia());
        // When there are no waypoints, join returns an empty string.
        mBundle.putString("cites", TextUtils.join(", ", lstWayPointsName));
        mSelectedRouteBottomSheet.setArguments(mBundle);
        mSelectedRouteBottomSheet.show(getSupportFragmentManager(), mSelectedRouteBottomSheet.getTag());
    }

    /**
     * Saves the selected route, flag 2: POST, PUT or PATCH as the extras say (see the class
     * comment).
     */
    public void callRouteAPI() {
        dismissSelectedRoute();
        // Every saved route is sent with isConfirmed set to true.
        mRoute.setIsConfirmed(true);
        if (checkNetWork()) {
            showProgressbar();
            try {
                String header = String.format(getString(R.string.header),
                        SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token)));
                Call<ResponseBody> call;
                // The order of checks matters: home_activity wins whatever mFor is; otherwise mFor
                // decides, and any other value, null included, falls to the primary add.
                if (AppConstant.HOME_ACTIVITY.equals(mFromActivity)) {
                    call = apiService.AddCommonRouteToUsersProfile(header, mRoute);
                } else if (AppConstant.EDIT.equals(mFor)) {
                    call = apiService.editPrimaryRouteOfUser(header, mRoute);
                } else if (AppConstant.ADD_SECONDARY_ROUTE.equals(mFor)) {
                    call = apiService.AddSecondaryRouteToUsersProfile(header, mRoute);
                } else if (AppConstant.EDIT_SECONDARY_ROUTE.equals(mFor)) {
                    call = apiService.editSecondaryRouteOfUser(header, mRoute);
                } else {
                    call = apiService.AddPrimaryRouteToUsersProfile(header, mRoute);
                }
                Log.e(TAG, "callRouteAPI: " + mRoute.toString());
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * The route was saved: the server's message, then RESULT_OK to the caller.
     */
    private void setRouteSaved(String mResponse) {
        try {
            MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
            showMessage(mMessageModel.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // RESULT_OK is returned even when the reply's message cannot be parsed, because the save
        // itself succeeded.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, so the caller does not refresh.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super so it is released while the activity is still valid.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

//-------------------------------------------API CALLBACKS-----------------------------------------------------

    @Override
    public void onSuccess(String mResponse, int flag) {
        // The progress bar is dismissed for every flag, because each request showed it.
        dismissProgressbar();
        switch (flag) {
            case 0:
                try {
                    // On a parse failure lstUserLocation keeps its old value, and picks keep using
                    // the place picker if that is still null.
                    lstUserLocation = LoganSquare.parseList(mResponse, UsersLocation.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    setRouteData(mResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON is reported the same way as a reply with no route.
                    showMessage(getString(R.string.new_route_not_found));
                }
                break;
            case 2:
                setRouteSaved(mResponse);
                break;
        }
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        // Only flag 2 is handled on this path; a flag 0 or 1 reply arriving here only shows the
        // dialog, so no locations are loaded and no route is drawn.
        showDialog();
        switch (flag) {
            case 2:
                setRouteSaved(mResponse);
                break;
        }
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        // A failure of any flag only shows its message; for flag 1 the polyline stays null, and
        // for flag 2 the screen stays open so the user can save again.
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        // The true argument is passed through to BaseActivity's showErrorDialog.
        showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag) {
        // A log-out signal for any request, whatever its flag, leads to showLogOut.
        showLogOut();
    }
}
