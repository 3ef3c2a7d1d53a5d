/*
 * Shows a ride's hotspots on a Google map and keeps their drivers current over a socket.io
 * connection. onMapReady draws the hotspot data from the fragment arguments; once location
 * permission is granted, setLocationEnable reads the rider's location and opens the socket. After
 * each connect a timer emits searchDriver every five seconds, and each rideDetails reply for this
 * rider is parsed and passed to setHotSpotMapData on the UI thread. That method draws circles and
 * the route once, then replaces driver markers, rebuilds lstDriver and refreshes the hotspot list,
 * which itemClick and the request_driver button show in a bottom sheet.
 */
package com.brirotix.rider.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brirotix.R;
import com.brirotix.application.BaseFragment;
import com.brirotix.model.pojo.Driver;
import com.brirotix.model.pojo.SocketUserInfo;
import com.brirotix.model.request.SocketUserInfoRequest;
import com.brirotix.model.response.HotspotRiderResponse;
import com.brirotix.planmyride.adapter.HotSpotListAdapter;
import com.brirotix.planmyride.controller.HotSpotItemClick;
import com.brirotix.rider.activity.RequestDriverActivity;
import com.brirotix.rider.bottomsheet.RequestDriverBottomSheetDialogFragment;
import com.brirotix.rider.model.response.RideSearchResponseModel;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.ExceptionTracker;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;
import com.brirotix.utils.permission.IPermissionHandler;
import com.brirotix.utils.permission.PermissionProducer;
import com.brirotix.utils.permission.RequestPermission;
import com.brirotix.utils.tracker.GPSTracker;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.io.Serializable;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HotSpotFragment extends BaseFragment implements OnMapReadyCallback, HotSpotItemClick, LocationListener,
        PermissionProducer, View.OnClickListener {

    GoogleMap mGoogleMap;
    MapView mMapView;
    Activity mActivity;
    /**
     * This is uses for listify driver population in hotspot
     */
    List<Driver> lstDriver;
    /**
     * Stays null until the first setHotSpotMapData call, so a null value marks that the circles
     * and route are not drawn yet.
     */
    private List<Circle> mCircle;
    private Socket mSocket;
    /**
     * Read once in setLocationEnable and null before then or if GPSTracker finds no fix; the
     * LocationListener callbacks below do not update it.
     */
    private Location mLocation;
    private Timer timer;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The hotspots by name (and distance); a tap opens the drivers as request_driver does.
     */
    private RecyclerView mHotSpotRecyclerView;
    private HotSpotListAdapter mHotSpotListAdapter;
    /**
     * Driver car markers from the latest update, removed and replaced on every update.
     */
    private List<Marker> mMarker;
    private IPermissionHandler iPermissionHandler;
    private RideSearchResponseModel mRideSearchResponseModel;
    boolean isDriverAvailable = false;

    Handler handler = new Handler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_hot_spot, container, false);
        // Initializes the Maps SDK before the map's BitmapDescriptorFactory icons are built.
        MapsInitializer.initialize(getActivity());

        mMapView = rootView.findViewById(R.id.map);
        // The hosting fragment must forward each lifecycle call to the MapView, which is why
        // onResume, onPause, onDestroy, onSaveInstanceState and onLowMemory all pass it on.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
        rootView.findViewById(R.id.request_driver).setOnClickListener(this);
        mHotSpotRecyclerView = rootView.findViewById(R.id.hot_spot_recycler_View);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mHotSpotRecyclerView.setLayoutManager(mLayoutManager);

        iPermissionHandler = RequestPermission.newInstance(this);

        Bundle bundle = getArguments();
        // The arguments must hold a RideSearchResponseModel under this key; onMapReady
        // dereferences it without a check.
        mRideSearchResponseModel = (RideSearchResponseModel) bundle.getSerializable(AppConstant.RIDE_SEARCH_RESPONSE_MODEL);
        return rootView;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // The initial data is drawn before location is known, so its drivers get a null hot spot
        // distance.
        if (mRideSearchResponseModel.getData().getHotspotDetail() != null) {
            setHotSpotMapData(mRideSearchResponseModel.getData().getHotspotDetail());
        }
        // On Marshmallow and later the location layer and socket wait for the runtime permission
        // result; if it is denied neither is started and the map keeps only the initial data.
        if (CommonUtils.getInstance().isAboveMarshmallow()) {
            iPermissionHandler.callLocationPermissionHandler();
        } else
            setLocationEnable();
    }

    /**
     * This method enables the my-location layer, reads the current location
     * and opens the socket connection
     */
    private void setLocationEnable() {
        // Runs only after location permission is granted or not required, as the my-location layer
        // needs it.
        mGoogleMap.setMyLocationEnabled(true);

        GPSTracker mGpsTracker = new GPSTracker(getActivity());
        mLocation = mGpsTracker.getLocation();

        // The socket is opened only here, so live driver updates depend on location permission.
        createSocketConnection();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        // Stops the five-second emit timer and closes the socket so no emits or replies arrive
        // once the fragment is gone.
        offSocketConnection();
        super.onDestroy();
    }

    private void offSocketConnection() {
        try {
            if (timer != null)
                timer.cancel();
            // The timer is null until the first connect. The socket is closed even while it is
            // still connecting, which also ends its reconnection attempts.
            if (mSocket != null)
                mSocket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * @param position which position of hotspot is click
     */
    @Override
    public void itemClick(int position) {
        // The position is ignored: every tap shows the drivers of all hotspots from the latest
        // update, not only the tapped one.
        if (CommonUtils.getInstance().isNullCheck(lstDriver)) {
            BottomSheetDialogFragment bsDriverList = RequestDriverBottomSheetDialogFragment.newInstance();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(AppConstant.LIST_HOTSPOT_DRIVER, (Serializable) lstDriver);
            mBundle.putString(AppConstant.TITLE, getString(R.string.request_driver));
            bsDriverList.setArguments(mBundle);
            bsDriverList.show(getChildFragmentManager(), bsDriverList.getTag());
        } else {
            showMessage("Drive not found");
        }
    }

    /**
     * To create a connection URL to socket io server
     */
    private void createSocketConnection() {
        Log.i(TAG, "Configuring Socket");
        try {
            // A malformed base_url throws URISyntaxException, leaving mSocket null and no
            // listeners registered.
            mSocket = IO.socket(getString(R.string.base_url));

            // register listener
            mSocket.on(Socket.EVENT_CONNECT, onConnectListener);
            mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
            mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
            // Connect and error events are wired before connecting so the first outcome is not
            // missed.
            mSocket.connect();
            socketListen();
        } catch (URISyntaxException e) {
            ExceptionTracker.track(e);
        }
    }

    /**
     * connect to event
     */
    private Emitter.Listener onConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                Log.d(TAG, "Connected");
                // A reconnect fires this again, so the previous timer is stopped first.
                if (timer != null)
                    timer.cancel();
                timer = new Timer();
                // Sends the first searchDriver request at once and then every 5000 ms on the
                // Timer's own background thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        createEmitData();
                    }
                }, 0, 5000);
            } catch (Exception e) {
                ExceptionTracker.track(e);
            }
        }
    };

    private void socketListen() {
        try {
            // The reply event name carries the rider id stored in SharedPref, so only this rider's
            // ride details are received.
            mSocket.on("rideDetails_" + SharedPref.getInstance().getStringValue(getActivity(),
                    getString(R.string.id)), onNewMessage);
        } catch (IllegalStateException e) {
            offSocketConnection();
            ExceptionTracker.track(e);
        }

    }

    /**
     * There is new message that should be shown emitter get message
     */
    private Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            try {
                Log.d(TAG, "message: " + args[0].toString());
                // Socket callbacks run off the main thread; the JSON is parsed here and only the
                // map and list work is posted to the UI thread.
                final HotspotRiderResponse mHotspotRiderResponse = LoganSquare.parse(args[0].toString(), HotspotRiderResponse.class);

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setHotSpotMapData(mHotspotRiderResponse);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Closes the socket connection on connect error or timeout
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // The socket is closed on the first error or timeout and nothing here reopens it.
            offSocketConnection();
            Log.d(TAG, "connection error: ");
        }
    };

    @Override
    public void onLocationChanged(Location location) {
        // Location updates are only logged; the hot spot distances keep using the location read in
        // setLocationEnable.
        Log.e(TAG, "onLocationChanged");
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.e(TAG, "onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.e(TAG, "onProviderDisabled");
    }


    /**
     * This searchDriver data will be list driver for hotspot.
     */
    private void createEmitData() {
        try {
            SocketUserInfoRequest mSocketUserInfoRequest = new SocketUserInfoRequest();
            SocketUserInfo mSocketUserInfo = new SocketUserInfo();
            mSocketUserInfo.setRiderId(SharedPref.getInstance().getStringValue(getActivity(),
                    getString(R.string.id)));
            // The host activity must be a RequestDriverActivity, which supplies the route id sent
            // with each request.
            mSocketUserInfo.setRouteId(((RequestDriverActivity) getActivity()).getSearchRouteID());
            mSocketUserInfoRequest.setInfo(mSocketUserInfo);

            try {
                String request = LoganSquare.serialize(mSocketUserInfoRequest);
                doEmit("searchDriver", request);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IllegalStateException e) {
            offSocketConnection();
            e.printStackTrace();
        }
    }

    /**
     * This will emit the Emits the content to host
     */
    private void doEmit(String tag, String message) {
        // Requests made while the socket is not connected are dropped, not queued; the next tick
        // tries again.
        if (mSocket.connected()) {
            Log.d(TAG, tag + ": " + message);
            mSocket.emit(tag, message);
        }
    }

    @Override
    public void onReceivedPermissionStatus(int code, boolean isGranted) {
        switch (code) {
            // location permission request code
            case AppConstant.PERMISSIONS_REQUEST_LOCATION:
                if (isGranted)
                    setLocationEnable();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // location permission request code
            case AppConstant.PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, yay!
                    onReceivedPermissionStatus(AppConstant.PERMISSIONS_REQUEST_LOCATION, true);
                } else {
                    // permission denied, boo! Disable the
                    // functionality that depends on this permission.
                    onReceivedPermissionStatus(AppConstant.PERMISSIONS_REQUEST_LOCATION, false);
                }
            }
            break;
        }
    }

    /**
     * This will set<p> marker,polyline,driver-list </p>
     * On the first call <p>clear the map and draw hotspot circles and polyline </p>
     * On later calls <p>only refresh the driver markers and list </p>
     *
     * @param mHotspotRiderResponse raw data coming from host
     */
    private void setHotSpotMapData(HotspotRiderResponse mHotspotRiderResponse) {
        try {
            if (mCircle == null) {
                // The first data set clears whatever the map shows before drawing circles and the
                // route.
                mGoogleMap.clear();
                mCircle = new ArrayList<>();
                setMarker(0, mHotspotRiderResponse);
            } else {
                setMarker(1, mHotspotRiderResponse);
            }

            // Markers from the previous update are removed from the map and the list is reused; on
            // the first update a new list is created.
            if (CommonUtils.getInstance().isNullCheck(mMarker)) {
                for (Marker mark : mMarker) {
                    mark.remove();
                }
                mMarker.clear();
            } else
                mMarker = new ArrayList<>();


            lstDriver = new ArrayList<>();
            for (int i = 0; i < mHotspotRiderResponse.getHotspot().size(); i++) {
                /*check if driver in hotspot or not*/
                if (CommonUtils.getInstance().isNullCheck(mHotspotRiderResponse.getHotspot().get(i).getDrivers())) {
                    for (int j = 0; j < mHotspotRiderResponse.getHotspot().get(i).getDrivers().size(); j++) {
                        // Driver and hotspot coordinates are [longitude, latitude], so index 1 is
                        // latitude: [77.59, 12.97] gives LatLng(12.97, 77.59).
                        Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(mHotspotRiderResponse.getHotspot().get(i).getDrivers().get(j).getCurrentLocation().get(1),
                                        mHotspotRiderResponse.getHotspot().get(i).getDrivers().get(j).getCurrentLocation().get(0)))
                                .flat(true)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_view_car)));

                        marker.setRotation(mHotspotRiderResponse.getHotspot().get(i).getDrivers().get(j).getBearing());
                        marker.setTitle((mHotspotRiderResponse.getHotspot().get(i).getDrivers().get(j).getFirstName() + " " +
                                mHotspotRiderResponse.getHotspot().get(i).getDrivers().get(j).getLastName()).trim());

                        mMarker.add(marker);

                        Driver driver = mHotspotRiderResponse.getHotspot().get(i).getDrivers().get(j);
                        /*this is for mapping group id*/
                        driver.setGroup(i);
                        driver.setGroupName(mHotspotRiderResponse.getHotspot().get(i).getName());

                        if (mLocation != null) {
                            Location locHotSpot = new Location("");
                            locHotSpot.setLatitude(mHotspotRiderResponse.getHotspot().get(i).getLocation().get(1));
                            locHotSpot.setLongitude(mHotspotRiderResponse.getHotspot().get(i).getLocation().get(0));
                            // Straight-line metres to the hotspot are shown in km with at most one
                            // decimal, then the km string: 2360 m gives 2.36, formatted "2.4".
                            driver.setHotSpotDistance(new DecimalFormat("##.#").format(
                                    mLocation.distanceTo(locHotSpot) / 1000.0F) + getString(R.string.km));
                        } else {
                            driver.setHotSpotDistance(null);
                        }
                        lstDriver.add(driver);
                    }
                }

            }

            // The adapter is built once and later updates refresh its data, which keeps the
            // existing RecyclerView adapter.
            if (mHotSpotListAdapter == null) {
                mHotSpotListAdapter = new HotSpotListAdapter(getActivity(), mHotspotRiderResponse.getHotspot(), this, mLocation);
                mHotSpotRecyclerView.setAdapter(mHotSpotListAdapter);
            } else
                mHotSpotListAdapter.refresh(mHotspotRiderResponse.getHotspot(), mLocation);

            // True only when the rebuilt driver list passes CommonUtils' null check.
            if (CommonUtils.getInstance().isNullCheck(lstDriver))
                isDriverAvailable = true;
            else
                isDriverAvailable = false;

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * This will set<p> hotspot circles and polyline </p>
     * if isSet is 0 <p>Draw circles and polyline </p>
     * if isSet is 1 <p>Only log the hotspots without drawing </p>
     *
     * @param isSet                 which purpose set marker
     * @param mHotspotRiderResponse data coming from host
     */
    private void setMarker(int isSet, HotspotRiderResponse mHotspotRiderResponse) {
        // Runs on every update so each hotspot's id and point are logged; drawing happens only for
        // isSet 0.
        for (int i = 0; i < mHotspotRiderResponse.getHotspot().size(); i++) {
            Log.e(TAG, "Hotspot id: " + mHotspotRiderResponse.getHotspot().get(i).get_id());
            Log.e(TAG, "Hotspot point: " + mHotspotRiderResponse.getHotspot().get(i).getLocation().get(1));
            Log.e(TAG, "isSet: " + isSet);
            // Hotspot location uses the same [longitude, latitude] order as driver locations.
            LatLng latLng = new LatLng(mHotspotRiderResponse.getHotspot().get(i).getLocation().get(1),
                    mHotspotRiderResponse.getHotspot().get(i).getLocation().get(0));
            // For isSet 0 the route and its end markers are added inside the loop for each hotspot
            // and once more after it, and each hotspot gets a circle at mCircle index i.
            if (isSet == 0) {
                createPolyLine(mHotspotRiderResponse.getRideDetails().getPolylineString());
                drawMarkerWithCircle(latLng, i);
            }
        }
        if (isSet == 0) {
            createPolyLine(mHotspotRiderResponse.getRideDetails().getPolylineString());
        }
    }

    private void createPolyLine(String polylineString) {
        // The decoded route must hold at least one point, as its first and last points are read
        // below.
        List<LatLng> lstDecodedPolygon = CommonUtils.getInstance().decodePoly(polylineString);

        mGoogleMap.addPolyline(new PolylineOptions()
                .addAll(lstDecodedPolygon)
                .width(12)
                .color(Color.parseColor("#009688"))
                .geodesic(true)
        );
        // Plain markers are placed at the route's first and last points.
        mGoogleMap.addMarker(new MarkerOptions().position(lstDecodedPolygon.get(0)));
        mGoogleMap.addMarker((new MarkerOptions().position
                (lstDecodedPolygon.get(lstDecodedPolygon.size() - 1))));
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(lstDecodedPolygon.get(0));
        builder.include(lstDecodedPolygon.get(lstDecodedPolygon.size() - 1));
        // The camera fits only the route's first and last points, with 100 px of padding, not
        // every point on the route.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * This will update location of circle
     *
     * @param position new LatLng for point
     * @param i        index which position update
     */
    private void updateMarkerWithCircle(LatLng position, int i) {
        Log.e(TAG, "updateMarkerWithCircle: position: " + position + " i : " + i);
        try {
            // Moves the circle already drawn for hotspot i.
            mCircle.get(i).setCenter(position);
        } catch (IndexOutOfBoundsException e) {
            // With no circle at index i a new one is added to the end of the list, so it lands at
            // index i only when i equals the current size: with two circles and i = 2 it becomes
            // index 2.
            drawMarkerWithCircle(position, i);
        }
    }

    /**
     * This will create a circle for exact cloud area for particular location
     *
     * @param position LatLng for point
     * @param i        index which position update
     */
    private void drawMarkerWithCircle(LatLng position, int i) {
        Log.e(TAG, "drawMarkerWithCircle");
        // Each hotspot area is drawn as a fixed 1 km radius circle with a 2 px stroke.
        double radiusInMeters = 1000.0;
        int strokeColor = ContextCompat.getColor(getActivity(), R.color.blue);
        int shadeColor = ContextCompat.getColor(getActivity(), R.color.blue_alpha);

        CircleOptions circleOptions = new CircleOptions().center(position).radius(radiusInMeters).fillColor(shadeColor)
                .strokeColor(strokeColor).strokeWidth(2);
        mCircle.add(mGoogleMap.addCircle(circleOptions));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.request_driver:
                // The button behaves like a hotspot row tap; since itemClick ignores the position,
                // 0 only fills the argument.
                itemClick(0);
                break;
        }
    }
}
