/*
 * Shows the riders of one drive in a bottom sheet, lets the driver start the ride once a
 * start-time condition holds, and lets the driver cancel the ride with a reason. onCreateView
 * binds the views and then calls setData, which reads the fragment arguments, sets the empty-state
 * view and the start button, and builds the list adapter. setItem can later swap in a new list. A
 * cancellation is sent through RetroFitUtils with flag 0, and the ResponseListener callbacks
 * report the result. When showDialog receives flag 0, the stored ride state is cleared and the app
 * returns to HomeActivity.
 */
package com.brirotix.driver.bottomsheet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.customview.ActionEditText;
import com.brirotix.driver.activity.DriveCompleteActivity;
import com.brirotix.driver.adapter.PickUpLocationAdapter;
import com.brirotix.driver.controller.IPickupLocationListClick;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.home.model.pojo.DataSyncRiders;
import com.brirotix.home.model.request.RiderCancelRideRequest;
import com.brirotix.model.MessageModel;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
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
 * Every call back to the host casts getActivity() to DriveCompleteActivity, so this sheet must be
 * shown from that activity. Clicks from the pickup-list adapter arrive through
 * IPickupLocationListClick and are passed on to the host.
 */
public class RiderListBottomSheetDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, ResponseListener, IPickupLocationListClick {

    private String TAG = "RiderListBottomSheetDialogFragment";
    private TextView txtStart;
    private TextView txtTitle;
    ImageView ivCancelRide;
    private RecyclerView recPickUpLocation;
    private PickUpLocationAdapter mPickUpLocationAdapter;
    /**
     * Filled from the arguments in setData and replaced by setItem; the adapter is handed the same
     * list.
     */
    private List<DataSyncRiders> riderDetails;
    private LinearLayout layNoDriver;


    /**
     * Returns a sheet with no arguments. setData later reads getArguments(), so the caller must
     * set a Bundle holding AppConstant.TITLE and AppConstant.LIST_RIDER_IN_THE_DRIVE before the
     * view is created.
     */
    public static RiderListBottomSheetDialogFragment newInstance() {
        return new RiderListBottomSheetDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.bottomsheet_pickup_location, container, false);
        txtTitle = rootView.findViewById(R.id.title);
        ivCancelRide = rootView.findViewById(R.id.help);
        txtStart = rootView.findViewById(R.id.start);
        txtStart.setOnClickListener(this);
        layNoDriver = rootView.findViewById(R.id.layout_no_driver);
        ivCancelRide.setOnClickListener(this);
        recPickUpLocation = rootView.findViewById(R.id.pickup_location_recycler_View);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recPickUpLocation.setLayoutManager(mLayoutManager);
        // Runs after every findViewById above, because setData writes to the title, start button,
        // empty layout and recycler.
        setData();
        return rootView;
    }

    private void setData() {
        Bundle mBundle = getArguments();
        txtTitle.setText(mBundle.getString(AppConstant.TITLE));
        // An unchecked cast of a Serializable; the stored value must be a List of DataSyncRiders.
        riderDetails = (List<DataSyncRiders>) mBundle.getSerializable(AppConstant.LIST_RIDER_IN_THE_DRIVE);
        checkIsEmptyScreen();
        setStartButton();
        setCancelButton();
        // The adapter is only created here, so setItem must not be called before onCreateView has
        // run.
        mPickUpLocationAdapter = new PickUpLocationAdapter(getContext(), riderDetails, this);
        recPickUpLocation.setAdapter(mPickUpLocationAdapter);

    }


    private void setCancelButton() {
    }

    /**
     * First, if the stored drive start time passes isGreaterThanCurrentTime, the persistent "start
     * notification triggered" flag is set. That flag picks the colour: yellow when set, gray when
     * not. The visibility set in that first if/else is always VISIBLE, and the last block decides
     * it again: the button is hidden once isDriverRideStarted is true. Example: flag false and
     * ride not started gives a visible gray button.
     */
    private void setStartButton() {

        if (DateTimeUtils.getInstance().isGreaterThanCurrentTime(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.drive_start_time)))) {
            CommonUtils.getInstance().setDriverStartNotificationTriggered(getActivity(), true);
        }

        if (SharedPref.getInstance().getBooleanValue(getActivity(), getString(R.string.isDriverStartNotificationTriggered))) {
            txtStart.setVisibility(View.VISIBLE);
            txtStart.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow));
        } else {
            txtStart.setVisibility(View.VISIBLE);
            txtStart.setTextColor(ContextCompat.getColor(getActivity(), R.color.start_ride_gray));
        }

        if (SharedPref.getInstance().getBooleanValue(getActivity(), getString(R.string.isDriverRideStarted))) {
            txtStart.setVisibility(View.GONE);
        } else {
            txtStart.setVisibility(View.VISIBLE);
        }
    }

    private void checkIsEmptyScreen() {
        // A true isNullCheck shows the recycler and hides the "no driver" layout; otherwise the
        // reverse.
        if (CommonUtils.getInstance().isNullCheck(riderDetails)) {
            layNoDriver.setVisibility(View.GONE);
            recPickUpLocation.setVisibility(View.VISIBLE);
        } else {
            layNoDriver.setVisibility(View.VISIBLE);
            recPickUpLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Expects a non-null list, since its size() is read for the log. The empty state is checked
     * again because the new list may differ in contents from the old one.
     */
    public void setItem(List<DataSyncRiders> mRiders) {
        this.riderDetails = mRiders;
        mPickUpLocationAdapter.refresh(riderDetails);
        Log.e(TAG, "Size: " + riderDetails.size());
        checkIsEmptyScreen();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                // The time check is repeated on click, so a button drawn gray can still start the
                // ride if the start time has been reached since the sheet opened.
                if (DateTimeUtils.getInstance().isGreaterThanCurrentTime(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.drive_start_time)))) {
                    CommonUtils.getInstance().setDriverStartNotificationTriggered(getActivity(), true);
                }

                if (SharedPref.getInstance().getBooleanValue(getActivity(), getString(R.string.isDriverStartNotificationTriggered))) {
                    ((DriveCompleteActivity) getActivity()).callDriverStartRideApi();
                    // The sheet closes only when the start request is passed to the host. The
                    // other branch leaves it open and shows a message.
                    dismiss();
                } else {
                    ((DriveCompleteActivity) getActivity()).showMessage("You can start ride before 15 mins");
                }
                break;

            case R.id.help:
                showDriverCancelRideDialog();
                break;
        }

    }

    /**
     * Builds a one-off dialog with two fixed reasons. Choosing "Other" shows a free-text field,
     * and "Yes" sends the chosen or typed reason to callDriverCancelRideAPI.
     */
    private void showDriverCancelRideDialog() {
        final Dialog dlgRiderCancelRide = new DialogUtils().createDialog(getActivity(), R.layout.dialog_rider_cancel_ride);
        Spinner spnRiderCancelReason = dlgRiderCancelRide.findViewById(R.id.cancel_ride_reson);
        final ActionEditText edtReasonOthers = dlgRiderCancelRide.findViewById(R.id.feedback_content);
        TextView txtYes = dlgRiderCancelRide.findViewById(R.id.yes);
        TextView txtNo = dlgRiderCancelRide.findViewById(R.id.no);
        RelativeLayout rlCancelReason = dlgRiderCancelRide.findViewById(R.id.layout_cancel_reason);

        final List<String> lstCancelRideReason = new ArrayList<>();
        lstCancelRideReason.add("Vehicle break-down");
        lstCancelRideReason.add("Other");

        final ArrayAdapter mReasonListAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_reason_list, lstCancelRideReason);
        spnRiderCancelReason.setAdapter(mReasonListAdapter);
        spnRiderCancelReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view,
                                       int position, long id) {
                Log.e(TAG, "SelectedItem " + lstCancelRideReason.get(position));
                // Behaviour depends on the literal "Other" matching the entry added above, so both
                // must change together. The text is cleared on every selection so typed text from
                // an earlier pick is never sent.
                if (lstCancelRideReason.get(position).equals("Other")) {
                    edtReasonOthers.setText("");
                    rlCancelReason.setVisibility(View.VISIBLE);
                } else {
                    rlCancelReason.setVisibility(View.GONE);
                    edtReasonOthers.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same preference key is set to null in showDialog after a cancellation with
                // flag 0.
                String mRideUniqueId = SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideUniqueId));

                RiderCancelRideRequest mRiderCancelRideRequest = new RiderCancelRideRequest();
                mRiderCancelRideRequest.setRide(mRideUniqueId);

                // The visibility of the free-text layout decides where the reason comes from. The
                // emptiness check runs on the trimmed text, so whitespace-only input is refused.
                if (rlCancelReason.getVisibility() == View.VISIBLE) {
                    // When the text is empty, the dialog stays open so the driver can type a
                    // reason.
                    if (edtReasonOthers.getText().toString().trim().isEmpty()) {
                        ((DriveCompleteActivity) getActivity()).showMessage("Enter reason");
                    } else {
                        mRiderCancelRideRequest.setReason(edtReasonOthers.getText().toString().trim());
                        dlgRiderCancelRide.dismiss();
                        callDriverCancelRideAPI(mRiderCancelRideRequest);
                    }
                } else {
                    // The spinner's label is sent as typed, e.g. "Vehicle break-down".
                    mRiderCancelRideRequest.setReason(spnRiderCancelReason.getSelectedItem().toString());
                    dlgRiderCancelRide.dismiss();
                    callDriverCancelRideAPI(mRiderCancelRideRequest);
                }

            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlgRiderCancelRide.dismiss();
            }
        });
        dlgRiderCancelRide.show();
    }

    private void callDriverCancelRideAPI(RiderCancelRideRequest mRiderCancelRideRequest) {
        Log.e(TAG, "callDriverCancelRideAPI: Reason-" + mRiderCancelRideRequest.getReason());
        // Without a network, nothing is sent and no progress or message is shown by this method.
        if (((DriveCompleteActivity) getActivity()).checkNetWork()) {
            ((DriveCompleteActivity) getActivity()).showProgressbar();
            try {
                final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The auth header is built by formatting the R.string.header pattern with the
                // stored token.
                Call<ResponseBody> call = apiService.driverCancelTheRide(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mRiderCancelRideRequest);
                // Flag 0 marks this request so that showDialog can tell the cancellation response
                // apart.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
            } catch (Exception e) {
                ((DriveCompleteActivity) getActivity()).dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * Only hides the progress bar; the cancellation follow-up runs in showDialog.
     */
    @Override
    public void onSuccess(String mResponse, int flag) {
        ((DriveCompleteActivity) getActivity()).dismissProgressbar();
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        ((DriveCompleteActivity) getActivity()).dismissProgressbar();
        ((DriveCompleteActivity) getActivity()).showMessage(mThrowable.getMessage());
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        ((DriveCompleteActivity) getActivity()).showDialog();
        // For flag 0, the notification is cleared, rideStatus and rideUniqueId are reset to null,
        // and the alarm is stopped before the server message is shown. Other flags only reach the
        // host's showDialog.
        switch (flag) {
            case 0:
                CommonUtils.getInstance().clearNotification(getActivity());
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), null);
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideUniqueId), null);
                CommonUtils.getInstance().stopAlarm(getActivity());
                showMessageAlert(mResponse);
                break;
        }
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        ((DriveCompleteActivity) getActivity()).showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        ((DriveCompleteActivity) getActivity()).showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag) {
        ((DriveCompleteActivity) getActivity()).showLogOut();
    }

    /**
     * Parses the response into MessageModel, shows its message, opens HomeActivity and finishes
     * the host. If parsing throws IOException, only the stack trace is printed: the host stays
     * open even though showDialog has already cleared the ride preferences.
     */
    private void showMessageAlert(String mResponse) {
        try {
            MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
            ((DriveCompleteActivity) getActivity()).showMessage(mMessageModel.getMessage());
            startActivity(new Intent(getContext(), HomeActivity.class));
            getActivity().finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendLocation(DataSyncRiders dataSyncRiders, int position) {
        ((DriveCompleteActivity) getActivity()).sendDriverLocation(dataSyncRiders, position);
    }

    @Override
    public void cancelRider(DataSyncRiders dataSyncRiders, int position) {
        ((DriveCompleteActivity) getActivity()).cancelRider(dataSyncRiders, position);
    }
}
