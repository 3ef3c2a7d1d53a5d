/*
 * Draws the selected slice on a MapView. Each ride gets a polyline and a car marker, and the
 * camera is fitted to all of them. onCreateView starts the map's async load, and onMapReady stores
 * the GoogleMap and draws the first slice. After that, PlanMyRideTabPagerAdapter calls setData for
 * each new slice. Every redraw clears the map first. The lifecycle overrides forward each fragment
 * event to the MapView, which needs them to render and to release resources.
 */
package com.brirotix.planmyride.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.brirotix.R;
import com.brirotix.application.BaseFragment;
import com.brirotix.model.data.OneHourData;
import com.brirotix.planmyride.activity.PlanMyRideActivity;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Map tab of PlanMyRideActivity: for each ride of the selected time slice, the driver's route as a
 * polyline and a car marker at its start, titled with the driver's name and start time.
 */
public class MapViewFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs; setData uses it as its readiness check.
     */
    GoogleMap mGoogleMap;
    MapView mMapView;
    private TextView txtDriverNotFound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map_view, container, false);
        // Prepares the Maps classes, such as BitmapDescriptorFactory, before the map itself is
        // ready.
        MapsInitializer.initialize(getActivity());
        txtDriverNotFound = rootView.findViewById(R.id.driver_not_found);
        mMapView = rootView.findViewById(R.id.map);
        // Passes the saved state on to MapView; the overrides below forward the remaining
        // lifecycle events.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        setData();
    }

    /**
     * Redraws the rides of the slice PlanMyRideActivity has selected. Called when the map is ready
     * and by PlanMyRideTabPagerAdapter when a time button is tapped; does nothing before the map
     * is ready.
     */
    public void setData() {
        if (mGoogleMap == null || getActivity() == null)
            return;
        // Clearing first means a switch to an empty slice also removes the previous slice's lines
        // and markers.
        mGoogleMap.clear();
        List<OneHourData> lstRides = ((PlanMyRideActivity) getActivity()).getRideSearchResponseModel();
        // For a null or empty slice the label is shown and the camera stays where it was.
        if (!CommonUtils.getInstance().isNullCheck(lstRides)) {
            txtDriverNotFound.setVisibility(View.VISIBLE);
            return;
        }
        txtDriverNotFound.setVisibility(View.GONE);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (OneHourData mRide : lstRides) {
            // Stays empty when a ride has no overview polyline, so only its start point enters the
            // bounds.
            List<LatLng> lstRoutePoints = new ArrayList<>();
            if (CommonUtils.getInstance().isNullCheck(mRide.getRoute().getOverviewPolyline())) {
                lstRoutePoints = CommonUtils.getInstance().decodePoly(mRide.getRoute().getOverviewPolyline());
                mGoogleMap.addPolyline(new PolylineOptions()
                        .addAll(lstRoutePoints)
                        .width(12)
                        .color(Color.parseColor("#009688"))
                        .geodesic(true));
            }
            // The route's start ([longitude, latitude]) is where the driver sets off.
            LatLng mStart = new LatLng(mRide.getRoute().getFrom().get(1), mRide.getRoute().getFrom().get(0));
            Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                    .position(mStart)
                    .flat(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_view_car)));
            // trim drops the stray space when a name part is empty, so first name A with an empty
            // last name gives "A" followed by the start time.
            marker.setTitle((mRide.getDriver().getFirstName() + " " + mRide.getDriver().getLastName()).trim()
                    + " " + DateTimeUtils.getInstance().cvtTimeFormat(mRide.getStarts()));
            builder.include(mStart);
            for (LatLng point : lstRoutePoints) {
                builder.include(point);
            }
        }
        // The list passed the check above, so at least one start point was included and build()
        // has something to bound; 100 is the padding in pixels.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The MapView is torn down before the fragment's own onDestroy.
        mMapView.onDestroy();
        super.onDestroy();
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
}
