/*
 * Shows the activity's current slice in a RecyclerView and turns row taps into a driver-profile
 * launch or a join request. setData is the single way new rides come in: it swaps lstRides and
 * either creates the adapter or refreshes it, so positions from the ISelectRide callbacks index
 * lstRides. A request passes two gates, then a landmark dialog, then callJoinRideAPI.
 * RetroFitUtils routes the reply back through the ResponseListener methods here. A non-200 2xx
 * reply marks the ride as waiting and hands control back to PlanMyRideActivity.
 */
package com.brirotix.planmyride.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.application.BaseFragment;
import com.brirotix.model.data.OneHourData;
import com.brirotix.model.pojo.PrimaryRoutes;
import com.brirotix.planmyride.activity.PlanMyRideActivity;
import com.brirotix.planmyride.adapter.PlanMyRideListViewAdapter;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.activity.DriverProfileActivity;
import com.brirotix.rider.controller.ISelectRide;
import com.brirotix.rider.model.request.RiderJoinRideRequest;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DateTimeUtils;
import com.brirotix.utils.DialogUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * List tab of PlanMyRideActivity: the rides of the selected time slice. A row's name opens the
 * driver's profile; its request button joins the ride with a landmark (POST /rider/join, flag 1).
 * The rider's side of every ride is the user's primary route.
 */
public class ListViewFragment extends BaseFragment implements ISelectRide, ResponseListener {

    RecyclerView mListRecyclerView;
    private TextView txtDriverNotFound;
    /**
     * Created on the first setData with data, then reused through refreshList for every later
     * slice.
     */
    PlanMyRideListViewAdapter mPlanMyRideListViewAdapter;
    /**
     * Rides shown, in adapter order. Empty (not null) when the slice has none.
     */
    List<OneHourData> lstRides;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_view, container, false);
        mListRecyclerView = rootView.findViewById(R.id.recycler_View);
        mListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        txtDriverNotFound = rootView.findViewById(R.id.driver_not_found);
        // Keeps the list non-null even before the activity has supplied rides.
        lstRides = new ArrayList<>();
        setData();
        return rootView;
    }

    /**
     * Reads the selected slice from PlanMyRideActivity and shows it. Called on creation and by
     * PlanMyRideTabPagerAdapter when a time button is tapped; does nothing before the view exists.
     */
    public void setData() {
        // The view field is set only in onCreateView, so a pager call before creation returns
        // here; so does a call after the fragment has left its activity.
        if (mListRecyclerView == null || getActivity() == null)
            return;
        List<OneHourData> mRides = ((PlanMyRideActivity) getActivity()).getRideSearchResponseModel();
        // A null from the activity becomes an empty list, so the adapter and the row callbacks
        // never get null.
        lstRides = mRides != null ? mRides : new ArrayList<OneHourData>();
        // The not-found label is hidden when CommonUtils' check passes on the list, and shown
        // otherwise, for example for an empty slice.
        if (CommonUtils.getInstance().isNullCheck(lstRides)) {
            txtDriverNotFound.setVisibility(View.GONE);
        } else {
            txtDriverNotFound.setVisibility(View.VISIBLE);
        }
        // The first call installs a new adapter; later calls hand the new list to the same adapter
        // instead of replacing it.
        if (mPlanMyRideListViewAdapter == null) {
            mPlanMyRideListViewAdapter = new PlanMyRideListViewAdapter(getActivity(), lstRides, this);
            mListRecyclerView.setAdapter(mPlanMyRideListViewAdapter);
        } else {
            mPlanMyRideListViewAdapter.refreshList(lstRides);
        }
    }

    /**
     * The id of the user's primary route (pref primaryRoute), the rider's route for plan my ride.
     */
    private String getRiderRouteId() {
        try {
            // The pref holds a JSON array of routes; for a stored array whose first entry has id
            // r1, the result is r1.
            List<PrimaryRoutes> mPrimaryRoutes = LoganSquare.parseList(SharedPref.getInstance().getStringValue(getActivity(),
                    getString(R.string.primaryRoute)), PrimaryRoutes.class);
            if (CommonUtils.getInstance().isNullCheck(mPrimaryRoutes))
                return mPrimaryRoutes.get(0).get_id();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when parsing throws IOException or the list fails the check; the null then goes
        // out as the ROUTE_ID extra and as the join request's route.
        return null;
    }

    @Override
    public void requestClick(int mPosition) {
        landMarkDialog(mPosition);
    }

    /**
     * Opens the driver's profile; started from the activity so that PlanMyRideActivity receives
     * the result.
     */
    @Override
    public void nameClick(int mPosition) {
        // The position comes from the adapter, which was given this same list, so it indexes
        // lstRides directly.
        OneHourData mRide = lstRides.get(mPosition);
        Intent iDriverProfile = new Intent(getActivity(), DriverProfileActivity.class);
        iDriverProfile.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.PLAN_MY_RIDE_FRAGMENT);
        iDriverProfile.putExtra(AppConstant.ROUTE_ID, getRiderRouteId());
        iDriverProfile.putExtra(AppConstant.DRIVER_ID, mRide.getDriver().get_id());
        iDriverProfile.putExtra(AppConstant.RIDE_ID, mRide.get_id());
        iDriverProfile.putExtra(AppConstant.DRIVE_START_TIME, mRide.getStarts());
        Log.e(TAG, "rideId: " + mRide.get_id() + " driverId: " + mRide.getDriver().get_id());
        getActivity().startActivityForResult(iDriverProfile, AppConstant.DRIVER_PROFILE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Same rules as the driver profile's request from plan my ride: no ride may be active, and
     * the drive must start within the hour.
     */
    private void landMarkDialog(final int mPosition) {
        // A null rideStatus pref means no ride is in progress on this device; any stored status,
        // such as waiting, leads to the already-active dialog.
        if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideStatus)) == null) {
            if (!DateTimeUtils.getInstance().isStartInOneHour(lstRides.get(mPosition).getStarts())) {
                showMessage(getString(R.string.sorry_you_can_etc));
            } else {
                final Dialog dialog = new DialogUtils().createDialog(getActivity(), R.layout.dialog_nick_name);
                TextView mDone = dialog.findViewById(R.id.edit_or_done);
                TextView mTitle = dialog.findViewById(R.id.title);
                final EditText mLandMark = dialog.findViewById(R.id.cret_pr_input_fname);
                mTitle.setText(getString(R.string.landmark));
                mDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed check rejects a landmark of only spaces, but the text is
                        // sent as typed.
                        if (mLandMark.getText().toString().trim().isEmpty()) {
                            mLandMark.setError("Please enter landmark");
                        } else {
                            mLandMark.setError(null);
                            // The dialog is closed before the request so that only the progress
                            // bar stays on screen.
                            dialog.dismiss();
                            // mPosition was captured when the dialog opened, but the ride is read
                            // from lstRides only now, when the request is built.
                            callJoinRideAPI(mLandMark.getText().toString(), mPosition);
                        }
                    }
                });
                dialog.show();
            }
        } else {
            showAlreadyActiveDialog();
        }
    }

    private void showAlreadyActiveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        // Cancelable, so back or an outside tap closes it without touching the activity result.
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.active_ride_message));
        // The positive button sends the user back through PlanMyRideActivity's result, as a
        // successful join does.
        builder.setPositiveButton(getString(R.string.active_ride),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        ((PlanMyRideActivity) getActivity()).setHomeActivityResult();
                    }
                });
        // A failure to show, for example while the activity is going away, is logged rather than
        // thrown.
        try {
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POST /rider/join for the ride at mPosition, flag 1; the reply comes to showDialog.
     */
    private void callJoinRideAPI(String mLandmark, int mPosition) {
        // When checkNetWork returns false, nothing is sent and no progress bar appears.
        if (checkNetWork()) {
            showProgressbar();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                RiderJoinRideRequest mRiderJoinRideRequest = new RiderJoinRideRequest();
                mRiderJoinRideRequest.setRide(lstRides.get(mPosition).get_id());
                mRiderJoinRideRequest.setRoute(getRiderRouteId());
                mRiderJoinRideRequest.setLandMark(mLandmark);
                mRiderJoinRideRequest.setPlanMyRide(true);
                // The header resource is a format string filled with the token pref.
                Call<ResponseBody> call = apiService.riderJoinRide(String.format(getString(R.string.header),
                        SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mRiderJoinRideRequest);
                // Request code 1 comes back as the flag in every ResponseListener method below.
                RetroFitUtils.getInstance().retrofitEnqueue(call, ListViewFragment.this, 1);
            } catch (Exception e) {
                // Any exception while building the call hides the progress bar again, and no
                // callback will follow.
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(String mResponse, int flag) {
        // A 200 reply only hides the progress bar; rideStatus is set only on the showDialog path.
        dismissProgressbar();
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        // Reached when no HTTP reply arrived at all, for example a network error or timeout.
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        showDialog();
        // Only flag 1 is used here; other flags do nothing.
        switch (flag) {
            case 1:
                // Joined: the ride waits for the driver, and Home shows the waiting panel.
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_waiting_ride));
                ((PlanMyRideActivity) getActivity()).setHomeActivityResult();
                break;
        }
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag) {
        // A 401 on the join request ends the session through BaseFragment.
        showLogOut();
    }
}
