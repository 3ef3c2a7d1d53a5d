/*
 * Shows the drivers found by a ride search under sticky group headers and lets the rider join one
 * driver's ride. The search result arrives as a serializable RideSearchResponseModel argument.
 * setPeopleToList flattens its friends, corporate and level1 groups, plus the others group when
 * the public switch is on, into lstDriverDetails, and setAdapter displays that list. Tapping
 * request asks for a landmark unless a ride status is already stored, then sends a join request
 * with code 1; the showDialog callback for code 1 returns to home and stores the waiting status.
 * The host must be a RequestDriverActivity, which supplies the search route id and the return to
 * home.
 */
package com.brirotix.rider.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.application.BaseFragment;
import com.brirotix.model.MessageModel;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.activity.DriverProfileActivity;
import com.brirotix.rider.activity.RequestDriverActivity;
import com.brirotix.rider.adapter.SelectRideAdapter;
import com.brirotix.rider.controller.ISelectRide;
import com.brirotix.rider.model.pojo.FriendsAbstract;
import com.brirotix.rider.model.request.RiderJoinRideRequest;
import com.brirotix.rider.model.response.RideSearchResponseModel;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DialogUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Select Ride Fragment
 */
public class SelectRideFragment extends BaseFragment implements ISelectRide, ResponseListener, CompoundButton.OnCheckedChangeListener {
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Flattened driver entries in group order. The list is cleared and rebuilt on every change,
     * and nameClick and callJoinRideAPI index it by adapter position.
     */
    List<FriendsAbstract> lstDriverDetails;

    RecyclerView mSelectRideRecyclerView;

    SelectRideAdapter mSelectRideAdapter;

    private TextView txtDriverNotFound;

    /**
     * When checked, the others (public) group is appended to the list.
     */
    SwitchCompat swtShowInPublic;

    /**
     * The last search result; every rebuild of lstDriverDetails reads from it, so it must be set
     * before setPeopleToList runs.
     */
    RideSearchResponseModel mRideSearchResponseModel;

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
        View rootView = inflater.inflate(R.layout.fragment_select_ride, container, false);

        swtShowInPublic = rootView.findViewById(R.id.show_in_public);
        swtShowInPublic.setOnCheckedChangeListener(this);
        swtShowInPublic.setVisibility(View.VISIBLE);

        mSelectRideRecyclerView = rootView.findViewById(R.id.recycler_View);
        mSelectRideRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        lstDriverDetails = new ArrayList<>();
        txtDriverNotFound = rootView.findViewById(R.id.driver_not_found);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mSelectRideRecyclerView.setLayoutManager(mLayoutManager);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments that hold the search result under
        // RIDE_SEARCH_RESPONSE_MODEL.
        RideSearchResponseModel mRideSearchResponseModel = (RideSearchResponseModel) bundle.getSerializable(AppConstant.RIDE_SEARCH_RESPONSE_MODEL);
        setDriverList(mRideSearchResponseModel);
        return rootView;
    }

    /**
     * setDriverList
     *
     * @param mRideSearchResponseModel RideSearchResponseModel
     */
    private void setDriverList(RideSearchResponseModel mRideSearchResponseModel) {
        lstDriverDetails.clear();
        this.mRideSearchResponseModel = mRideSearchResponseModel;
        // The first build leaves out the public group, whatever the switch shows.
        setPeopleToList(false);
        setAdapter();
    }

    /**
     * rideSearchAPI
     *
     * @param mSearchRouteID String
     */
    private void rideSearchAPI(String mSearchRouteID) {
        if (checkNetWork()) {
            showProgressbar();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.rideSearch(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSearchRouteID);
                // Request code 0 routes the response to onSuccess, which replaces the stored model
                // and rebuilds the list.
                RetroFitUtils.getInstance().retrofitEnqueue(call, SelectRideFragment.this, 0);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * requestClick
     *
     * @param mPosition int
     */
    @Override
    public void requestClick(int mPosition) {
        // A request always goes through the landmark dialog, or through the already-active dialog.
        landMarkDialog(mPosition);
    }

    /**
     * nameClick
     *
     * @param mPosition int
     */
    @Override
    public void nameClick(int mPosition) {
        Intent iDriverProfile = new Intent(getActivity(), DriverProfileActivity.class);
        iDriverProfile.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.SELECT_RIDE_FRAGMENT);
        // The route id comes from the host activity; the driver id and ride id come from the
        // tapped entry.
        iDriverProfile.putExtra(AppConstant.ROUTE_ID, ((RequestDriverActivity) getActivity()).getSearchRouteID());
        iDriverProfile.putExtra(AppConstant.DRIVER_ID, lstDriverDetails.get(mPosition).getDriver().getId());
        iDriverProfile.putExtra(AppConstant.RIDE_ID, lstDriverDetails.get(mPosition).getRide());
        // Started from the host activity, so DRIVER_PROFILE_ACTIVITY_REQUEST_CODE results arrive
        // at the activity, not at this fragment.
        getActivity().startActivityForResult(iDriverProfile, AppConstant.DRIVER_PROFILE_ACTIVITY_REQUEST_CODE);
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
                        lstDriverDetails.clear();
                        // Replacing the stored model means later switch toggles rebuild from this
                        // newer result.
                        mRideSearchResponseModel = LoganSquare.parse(mResponse, RideSearchResponseModel.class);
                        // Rebuilds without the public group, whatever state the switch is in.
                        setPeopleToList(false);
                        setAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * landMarkDialog
     *
     * @param mPosition int
     */
    private void landMarkDialog(final int mPosition) {
        // The landmark dialog opens only when no rideStatus is stored; any stored value leads to
        // showAlreadyActiveDialog instead.
        if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideStatus)) == null) {
            final Dialog dialog = new DialogUtils().createDialog(getActivity(), R.layout.dialog_nick_name);
            TextView mDone = dialog.findViewById(R.id.edit_or_done);
            TextView mTitle = dialog.findViewById(R.id.title);
            final EditText mLandMark = dialog.findViewById(R.id.cret_pr_input_fname);
            mTitle.setText(getString(R.string.landmark));
            mDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty or whitespace-only input is rejected with an error. Accepted text is
                    // sent as typed, without trimming.
                    if (mLandMark.getText().toString().trim().isEmpty()) {
                        mLandMark.setError("Please enter landmark");
                    } else {
                        mLandMark.setError(null);
                        dialog.dismiss();
                        // The position is resolved against lstDriverDetails as it stands when Done
                        // is pressed, not when the dialog opened.
                        callJoinRideAPI(mLandMark.getText().toString(), mPosition);
                    }
                }
            });
            dialog.show();
        } else {
            showAlreadyActiveDialog();
        }
    }

    /**
     * showAlreadyActiveDialog
     */
    private void showAlreadyActiveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.active_ride_message));
        // The positive button asks the host activity to return to home.
        builder.setPositiveButton(getString(R.string.active_ride),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        ((RequestDriverActivity) getActivity()).setHomeActivityResult();
                    }
                });
        // A failure to show the dialog is only logged.
        try {
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * callJoinRideAPI
     *
     * @param mLandmark String
     * @param mPosition int
     */
    private void callJoinRideAPI(String mLandmark, int mPosition) {
        if (checkNetWork()) {
            showProgressbar();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                RiderJoinRideRequest mRiderJoinRideRequest = new RiderJoinRideRequest();
                // The join request carries the tapped entry's ride id, the typed landmark and the
                // host's search route id.
                mRiderJoinRideRequest.setRide(lstDriverDetails.get(mPosition).getRide());
                mRiderJoinRideRequest.setLandMark(mLandmark);
                mRiderJoinRideRequest.setRoute(((RequestDriverActivity) getActivity()).getSearchRouteID());
                Call<ResponseBody> call = apiService.riderJoinRide(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mRiderJoinRideRequest);
                // Request code 1 routes the response to case 1 of showDialog.
                RetroFitUtils.getInstance().retrofitEnqueue(call, SelectRideFragment.this, 1);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * setAdapter
     */
    private void setAdapter() {
        // When isNullCheck accepts the list, the not-found text is hidden; otherwise it is shown.
        if (CommonUtils.getInstance().isNullCheck(lstDriverDetails)) {
            txtDriverNotFound.setVisibility(View.GONE);
        } else {
            txtDriverNotFound.setVisibility(View.VISIBLE);
        }
        // The first call creates the adapter and adds the sticky header decoration once. Later
        // calls only refresh the list, so the decoration is never added twice.
        if (mSelectRideRecyclerView.getAdapter() == null) {
            Log.e(TAG, "Adapter Null: true");
            Log.e(TAG, "lstDriverDetails.size:  " + lstDriverDetails.size());
            mSelectRideAdapter = new SelectRideAdapter(getContext(), lstDriverDetails, SelectRideFragment.this);
            mSelectRideRecyclerView.setAdapter(mSelectRideAdapter);
            StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mSelectRideAdapter);
            //Add sticky section headers to the list
            mSelectRideRecyclerView.addItemDecoration(headersDecor);
        } else {
            Log.e(TAG, "Adapter Null: false");
            mSelectRideAdapter.refreshList(lstDriverDetails);
        }
    }

    /**
     * setPeopleToList
     *
     * @param isWithPublic boolean
     */
    private void setPeopleToList(boolean isWithPublic) {
        // Groups are appended in fixed order: friends, corporate, level1, then others, each only
        // if isNullCheck accepts it. For example, 2 friends, 0 corporate and 3 level1 give
        // positions 0-1 for friends and 2-4 for level1.
        if (CommonUtils.getInstance().isNullCheck(mRideSearchResponseModel.getData().getFriends()))
            lstDriverDetails.addAll(mRideSearchResponseModel.getData().getFriends());
        if (CommonUtils.getInstance().isNullCheck(mRideSearchResponseModel.getData().getCorporate()))
            lstDriverDetails.addAll(mRideSearchResponseModel.getData().getCorporate());
        if (CommonUtils.getInstance().isNullCheck(mRideSearchResponseModel.getData().getLevel1()))
            lstDriverDetails.addAll(mRideSearchResponseModel.getData().getLevel1());
        if (isWithPublic) {
            // An empty others group shows "Public group not found", and the list keeps the other
            // groups.
            if (mRideSearchResponseModel.getData().getOthers().size() > 0)
                lstDriverDetails.addAll(mRideSearchResponseModel.getData().getOthers());
            else
                showMessage("Public group not found");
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
        // Only flag 1, the join call, gets extra handling after the base showDialog().
        showDialog();
        switch (flag) {
            case 1:
                if (mResponse != null) {
                    try {
                        ((RequestDriverActivity) getActivity()).setHomeActivityResult();
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_waiting_ride));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * showDialog
     *
     * @param mResponse String
     */
    private void showDialog(String mResponse) {
        // Parses the response as a MessageModel and shows its message in a Success dialog. A parse
        // failure is only logged, and no dialog appears.
        try {
            MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
            // Not cancelable, so leaving the dialog requires pressing OK, which returns to home
            // through the host.
            builder.setCancelable(false);
            builder.setTitle("Success");
            builder.setMessage(mMessageModel.getMessage());
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ((RequestDriverActivity) getActivity()).setHomeActivityResult();
                        }
                    });
            try {
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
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
     * logOut
     *
     * @param flag int
     */
    @Override
    public void logOut(int flag) {
        showLogOut();
    }

    /**
     * SwitchCompat checkChange
     *
     * @param buttonView SwitchCompat
     * @param isChecked  boolean
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i(TAG, "onCheckedChanged");
        // Each toggle clears the list and rebuilds it from the stored search result, with or
        // without the public group, and then refreshes the adapter.
        lstDriverDetails.clear();
        if (isChecked) {
            setPeopleToList(true);
        } else {
            setPeopleToList(false);
        }
        setAdapter();
    }
}
