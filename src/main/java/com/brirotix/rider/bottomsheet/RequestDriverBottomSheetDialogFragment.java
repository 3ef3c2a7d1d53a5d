/*
 * Shows the hotspot drivers passed in the fragment arguments as a sticky-header list in a bottom
 * sheet, and lets the rider join a driver's current ride. Tapping a driver's request button opens
 * a landmark prompt, but only while no ride status is saved in SharedPref. A non-blank landmark
 * triggers a join-ride call tagged with flag 0. When showDialog receives a non-null reply for that
 * flag, it sends the host back to home and saves the waiting-ride status, so later request taps
 * get the already-active dialog instead. Tapping a driver's name opens that driver's profile for a
 * result. The host must be a RequestDriverActivity, since the callbacks cast getActivity() to it
 * for network checks, progress, messages and results.
 */
package com.brirotix.rider.bottomsheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.model.MessageModel;
import com.brirotix.model.pojo.Driver;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.activity.DriverProfileActivity;
import com.brirotix.rider.activity.RequestDriverActivity;
import com.brirotix.rider.adapter.RequestDriverAdapter;
import com.brirotix.rider.controller.HotSpotDriverListItemClick;
import com.brirotix.rider.model.request.RiderJoinRideRequest;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.DialogUtils;
import com.brirotix.utils.SharedPref;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RequestDriverBottomSheetDialogFragment extends BottomSheetDialogFragment implements CompoundButton.OnCheckedChangeListener, HotSpotDriverListItemClick, ResponseListener {
    private RecyclerView mRequestDriverRecyclerView;
    private String mString;
    private List<Driver> driverDetails;
    private TextView txtTitle;
    private RequestDriverAdapter mRequestDriverAdapter;
    /**
     * A "show in public" switch; switching it on only opens the ride-complete dialog.
     */
    private SwitchCompat mShowInPublic;

    public static RequestDriverBottomSheetDialogFragment newInstance() {

        return new RequestDriverBottomSheetDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mString = getArguments().getString("string");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_request_driver, container, false);
        mRequestDriverRecyclerView = rootView.findViewById(R.id.request_driver_recycler_View);
        txtTitle = rootView.findViewById(R.id.title);
        mShowInPublic = rootView.findViewById(R.id.show_in_public);
        mShowInPublic.setOnCheckedChangeListener(this);

        setData();
        return rootView;
    }

    private void setData() {
        Bundle mBundle = getArguments();
        txtTitle.setText(mBundle.getString(AppConstant.TITLE));
        // The list must be stored as a Serializable under LIST_HOTSPOT_DRIVER; the cast is
        // unchecked.
        driverDetails = (List<Driver>) mBundle.getSerializable(AppConstant.LIST_HOTSPOT_DRIVER);
        mRequestDriverAdapter = new RequestDriverAdapter(getActivity(), driverDetails, this);
        mRequestDriverRecyclerView.setAdapter(mRequestDriverAdapter);
        mRequestDriverRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The sticky-header decoration takes its header views from the same adapter that supplies
        // the rows.
        mRequestDriverRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mRequestDriverAdapter));
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning the switch off does nothing; each switch-on builds and shows a new ride-complete
        // dialog.
        if (isChecked) {
            Dialog rideCompleteDialog = new Dialog(getActivity());
            rideCompleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rideCompleteDialog.setContentView(R.layout.dialog_ride_complete);
            rideCompleteDialog.show();
        }
    }

    @Override
    public void requestClick(Driver mDriver) {
      landMarkDialog(mDriver);

    }

    @Override
    public void nameClick(Driver mDriver) {
        // The profile is started through the host activity's startActivityForResult, so the result
        // code goes to the activity rather than to this fragment.
        Intent iDriverProfile = new Intent(getActivity(), DriverProfileActivity.class);
        iDriverProfile.putExtra(AppConstant.FROM_ACTIVITY, AppConstant.REQUEST_DRIVER_BS_FRAGMENT);
        iDriverProfile.putExtra(AppConstant.ROUTE_ID, ((RequestDriverActivity) getActivity()).getSearchRouteID());
        iDriverProfile.putExtra(AppConstant.DRIVER_ID, mDriver.get_id());
        // The ride ID is the last entry in the driver's current-ride list, so that list must not
        // be empty or get() throws.
        iDriverProfile.putExtra(AppConstant.RIDE_ID, mDriver.getCurrentRide().get(mDriver.getCurrentRide().size() - 1).get_id());
        getActivity().startActivityForResult(iDriverProfile, AppConstant.DRIVER_PROFILE_ACTIVITY_REQUEST_CODE);
    }


    private void landMarkDialog(final Driver mDriver) {

        // A null ride status means no ride is in progress. After a successful join, showDialog
        // saves the waiting status, so the next request tap reaches showAlreadyActiveDialog
        // instead.
        if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideStatus)) == null) {

            // The nick-name dialog layout is reused, with its title replaced by the landmark
            // label.
            final Dialog dialog = new DialogUtils().createDialog(getActivity(), R.layout.dialog_nick_name);
            TextView mDone = dialog.findViewById(R.id.edit_or_done);
            TextView mTitle = dialog.findViewById(R.id.title);
            final EditText mLandMark = dialog.findViewById(R.id.cret_pr_input_fname);
            mTitle.setText(getString(R.string.landmark));
            mDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A whitespace-only landmark is rejected, but the untrimmed text is what gets
                    // sent when the input is accepted.
                    if (mLandMark.getText().toString().trim().isEmpty()) {
                        mLandMark.setError("Please enter landmark");
                    } else {
                        mLandMark.setError(null);
                        // The prompt is dismissed before the call starts, so the progress bar
                        // shown by callJoinRideAPI is not hidden behind it.
                        dialog.dismiss();
                        callJoinRideAPI(mLandMark.getText().toString(), mDriver);
                    }

                }
            });

            dialog.show();
        } else {
            showAlreadyActiveDialog();
        }
    }

    private void showAlreadyActiveDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.active_ride_message));
        // The positive button sends the rider back through the host's home-activity result instead
        // of starting a new join.
        builder.setPositiveButton(getString(R.string.active_ride),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        ((RequestDriverActivity) getActivity()).setHomeActivityResult();
                    }
                });

        try {
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callJoinRideAPI(String mLandmark, Driver mDriver) {
        // The progress bar is shown only when the network check passes. If building the call
        // throws, the catch hides it again, so it never stays up without a pending call.
        if (((RequestDriverActivity) getActivity()).checkNetWork()) {
            ((RequestDriverActivity) getActivity()).showProgressbar();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                RiderJoinRideRequest mRiderJoinRideRequest = new RiderJoinRideRequest();
                // The request names the driver's latest current ride, marks itself as a hotspot
                // join, and carries the route the host searched.
                mRiderJoinRideRequest.setRide(mDriver.getCurrentRide().get(mDriver.getCurrentRide().size() - 1).get_id());
                mRiderJoinRideRequest.setIsHotspot(true);
                mRiderJoinRideRequest.setLandMark(mLandmark);
                mRiderJoinRideRequest.setRoute(((RequestDriverActivity) getActivity()).getSearchRouteID());
                Call<ResponseBody> call = apiService.riderJoinRide(
                        String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))),
                        mRiderJoinRideRequest);
                // Flag 0 is the only case showDialog handles for this fragment.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);

            } catch (Exception e) {
                ((RequestDriverActivity) getActivity()).dismissProgressbar();
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onSuccess(String mResponse, int flag) {

        ((RequestDriverActivity) getActivity()).dismissProgressbar();
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        ((RequestDriverActivity) getActivity()).dismissProgressbar();
        ((RequestDriverActivity) getActivity()).showMessage(mThrowable.getMessage());

    }

    @Override
    public void showDialog(String mResponse, int flag) {
        ((RequestDriverActivity) getActivity()).showDialog();
        switch (flag) {
            case 0:
                // A null reply skips both steps. Otherwise the host result is set first, and then
                // the waiting-ride status is saved, which gates future landmark prompts in
                // landMarkDialog.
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

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        ((RequestDriverActivity) getActivity()).showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        ((RequestDriverActivity) getActivity()).showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag) {
        ((RequestDriverActivity) getActivity()).showLogOut();
    }

    private void showDialog(String mResponse) {

        try {
            MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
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

}
