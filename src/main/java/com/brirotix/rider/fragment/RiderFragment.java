/*
 * Lists the user's saved routes and lets them delete one, request a driver for one, read its via
 * or waypoint text, or open ride planning. Creating the view shows a progress bar and fetches all
 * routes with request code 0; onSuccess parses the JSON with LoganSquare and either creates the
 * adapter or hands it the new list. Deleting saves the row position in
 * mItemPositionForDeleteRequest and sends request code 1; showDialog with flag 1 then removes the
 * row at that saved position. Both requests put the stored token into the header string resource
 * to form the authorization header.
 */
package com.brirotix.rider.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.application.BaseFragment;
import com.brirotix.driver.controller.IDriverListItemClick;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.GetAllRoutesModel;
import com.brirotix.model.data.GetAllRoutesModelData;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.activity.RequestDriverActivity;
import com.brirotix.rider.adapter.RiderAdapter;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Rider Fragment
 */
public class RiderFragment extends BaseFragment implements IDriverListItemClick, ResponseListener, View.OnClickListener {
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Replaced by the freshly parsed list on each successful fetch, so the adapter is kept current
     * through refreshList rather than by sharing this reference.
     */
    List<GetAllRoutesModelData> lstGetAllRoutesModelData;

    RecyclerView mRiderRecyclerView;

    RiderAdapter mRiderListAdapter;

    /**
     * Written by deleteRoute and read back when the delete response reaches showDialog, so the
     * position must still match the adapter's rows at that point.
     */
    int mItemPositionForDeleteRequest;

    /**
     * onCreateView
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rider, container, false);
        rootView.findViewById(R.id.plan_my_ride).setOnClickListener(this);
        mRiderRecyclerView = rootView.findViewById(R.id.recycler_View);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRiderRecyclerView.setLayoutManager(mLayoutManager);
        lstGetAllRoutesModelData = new ArrayList<>();
        // The progress bar is dismissed in onSuccess, in onFailure, or in the catch block of
        // callGetAllRoutesAPI.
        showProgressbar();
        callGetAllRoutesAPI();
        return rootView;
    }

    /**
     * deleteRoute
     *
     * @param position int
     */
    @Override
    public void deleteRoute(int position) {
        mItemPositionForDeleteRequest = position;
        // The route id is read from the current list, so position must be a valid index into
        // lstGetAllRoutesModelData.
        callRouteDeleteAPI(lstGetAllRoutesModelData.get(mItemPositionForDeleteRequest).getId());
    }

    /**
     * deleteRouteAPI
     *
     * @param routeID String
     */
    private void callRouteDeleteAPI(String routeID) {
        try {
            showProgressbar();
            Log.e(TAG, "deleteRouteAPI:");
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseBody> call = apiService.userDeleteRoute(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), routeID);
            // Request code 1 tags this as the delete call; of the callbacks here, only showDialog
            // acts on code 1.
            RetroFitUtils.getInstance().retrofitEnqueue(call, RiderFragment.this, 1);
        } catch (Exception e) {
            dismissProgressbar();
            e.printStackTrace();
        }
    }

    /**
     * switchEnable
     *
     * @param mGetAllRoutesModelData GetAllRoutesModelData
     * @param isEnable               boolean
     * @param position               int
     */
    @Override
    public void switchEnable(GetAllRoutesModelData mGetAllRoutesModelData, boolean isEnable, int position) {
        // Only switching a route on opens RequestDriverActivity; switching it off does nothing in
        // this fragment.
        if (isEnable) {
            Intent iRequestDriverActivity = new Intent(getActivity(), RequestDriverActivity.class);
            Bundle mBundle = new Bundle();
            Log.e(TAG, "Route Id: " + mGetAllRoutesModelData.getId());
            mBundle.putString(AppConstant.SEARCH_ROUTE_ID, mGetAllRoutesModelData.getId());
            iRequestDriverActivity.putExtras(mBundle);
            // Started from the host activity, so the result for
            // REQUEST_DRIVER_ACTIVITY_REQUEST_CODE goes to the activity's onActivityResult rather
            // than this fragment's.
            getActivity().startActivityForResult(iRequestDriverActivity, AppConstant.REQUEST_DRIVER_ACTIVITY_REQUEST_CODE);
        }
    }

    /**
     * callGetAllRoutesAPI
     */
    public void callGetAllRoutesAPI() {
        // When checkNetWork returns false, no request is sent.
        if (checkNetWork()) {
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.getAllRoutesOfAUser(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))));
                // Request code 0 routes the response to case 0 of onSuccess.
                RetroFitUtils.getInstance().retrofitEnqueue(call, RiderFragment.this, 0);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * onSuccess
     *
     * @param mResponse  String
     * @param requestCode int
     */
    @Override
    public void onSuccess(String mResponse, int requestCode) {
        dismissProgressbar();
        switch (requestCode) {
            case 0:
                if (mResponse != null) {
                    try {
                        // Empties the list the adapter may still hold before the field is pointed
                        // at the newly parsed list.
                        lstGetAllRoutesModelData.clear();
                        GetAllRoutesModel mGetAllRoutesModel = LoganSquare.parse(mResponse, GetAllRoutesModel.class);
                        lstGetAllRoutesModelData = mGetAllRoutesModel.getData();
                        Log.e(TAG, "lstGetAllRoutesModelData size: " + lstGetAllRoutesModelData.size());
                        // The first successful fetch creates and attaches the adapter; later
                        // fetches pass the new list to refreshList.
                        if (mRiderRecyclerView.getAdapter() == null) {
                            Log.e(TAG, "Adapter Null: true");
                            mRiderListAdapter = new RiderAdapter(getContext(), RiderFragment.this, lstGetAllRoutesModelData);
                            mRiderRecyclerView.setAdapter(mRiderListAdapter);
                        } else {
                            Log.e(TAG, "Adapter Null: false");
                            mRiderListAdapter.refreshList(lstGetAllRoutesModelData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * onFailure
     *
     * @param mThrowable Throwable
     * @param flag       int
     */
    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
    }

    /**
     * showDialog
     *
     * @param mResponse String
     * @param flag      int
     */
    @Override
    public void showDialog(String mResponse, int flag) {
        showDialog();
        // Only flag 1, the delete call, gets extra handling after the base showDialog().
        switch (flag) {
            case 1:
                showDialog(mResponse);
                break;
        }
    }

    /**
     * showErrorDialog
     *
     * @param mResponse String
     * @param flag      int
     */
    @Override
    public void showErrorDialog(String mResponse, int flag) {
        showErrorDialog(mResponse, true);
    }

    /**
     * showInternalServerErrorDialog
     *
     * @param mResponse String
     * @param flag      int
     */
    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        showInternalServerErrorDialog(mResponse);
    }

    /**
     * logout
     *
     * @param flag int
     */
    @Override
    public void logOut(int flag) {
        showLogOut();
    }

    /**
     * showDialog
     *
     * @param mResponse String
     */
    private void showDialog(String mResponse) {
        // Removes the row saved by deleteRoute; the response text is not used.
        mRiderListAdapter.removeItem(mItemPositionForDeleteRequest);
    }

    /**
     * waypointsOrViaClick
     *
     * @param mWayPoints String
     * @param mFor       int
     */
    @Override
    public void waypointsOrViaClick(String mWayPoints, int mFor) {
        try {
            String title;
            // mFor 0 titles the dialog "Via"; any other value titles it "Waypoints".
            if (mFor == 0) {
                title = "Via";
            } else {
                title = "Waypoints";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
            builder.setCancelable(true);
            builder.setTitle(title);
            builder.setMessage(mWayPoints);
            try {
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * button click listener for rider who has no any ride yet.
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Casts the host to HomeActivity, so this fragment must be attached to a HomeActivity
            // for the button to work.
            case R.id.plan_my_ride:
                ((HomeActivity) getActivity()).navigatePlanMyRideActivity();
                break;
        }
    }
}
