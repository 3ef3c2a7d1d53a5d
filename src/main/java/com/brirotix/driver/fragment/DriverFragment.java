/*
 * Lists the user's routes and lets the driver schedule a ride on one or delete one. onCreateView
 * starts the routes request. Each network call is queued through RetroFitUtils with this fragment
 * as the ResponseListener and an integer flag that the callbacks switch on: 0 loads routes, 1
 * deletes and 2 schedules. Enabling a row's switch opens a start-time dialog, and the chosen time
 * is stored in mDriverStartTime before the schedule request so the success callback can set the
 * alarm from it. The row and position being acted on are kept in fields because the replies arrive
 * later through the shared callbacks.
 */
package com.brirotix.driver.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.application.BaseFragment;
import com.brirotix.driver.activity.DriveCompleteActivity;
import com.brirotix.driver.adapter.DriverAdapter;
import com.brirotix.driver.controller.IDriverListItemClick;
import com.brirotix.model.ErrorModel;
import com.brirotix.model.GetAllRoutesModel;
import com.brirotix.model.data.GetAllRoutesModelData;
import com.brirotix.model.request.DriverStartRideRequest;
import com.brirotix.model.response.StartRideResponseModel;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DateTimeUtils;
import com.brirotix.utils.DialogUtils;
import com.brirotix.utils.ExceptionTracker;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;
import com.brirotix.vehicle.activity.CarDetailsActivity;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Implements IDriverListItemClick for its adapter's row actions and ResponseListener for the
 * replies to its own requests.
 */
public class DriverFragment extends BaseFragment implements View.OnClickListener, IDriverListItemClick, ResponseListener
{

    RecyclerView mDriverRecyclerView;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Backs deleteRoute's position lookup; each successful routes load replaces it wholesale, so
     * positions refer to the latest list.
     */
    List<GetAllRoutesModelData> lstGetAllRoutesModelData;
    DriverAdapter mDriverListAdapter;
    /**
     * Start time chosen in the dialog, read again in onSuccess flag 2 to set the alarm, so it must
     * be set before driverStartRideAPI is called.
     */
    Calendar mDriverStartTime;
    /**
     * Positions remembered across async calls: the row being deleted, read on the flag 1 reply,
     * and the row whose switch was enabled, reset on a flag 2 error.
     */
    int mItemPositionForDeleteRequest, mSelectedItemPosition;

    /**
     * Row whose switch started the schedule request; unchecked again if that request fails.
     */
    GetAllRoutesModelData mGetAllRoutesModelData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_driver, container, false);

        mDriverRecyclerView = rootView.findViewById(R.id.recycler_View);

        // Only the layout manager is set here; the adapter is attached when the first routes
        // response arrives.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mDriverRecyclerView.setLayoutManager(mLayoutManager);
        lstGetAllRoutesModelData = new ArrayList<>();

        // The response callbacks for flag 0 hide this progress bar again.
        showProgressbar();
        // call get all route API
        callGetAllRoutesAPI();

        return rootView;
    }


    /**
     * Empty; row actions arrive through the IDriverListItemClick callbacks instead.
     */
    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void deleteRoute(int pos)
    {
        // Without network nothing is sent and the stored delete position stays unchanged.
        if (checkNetWork())
        {
            // Saved so the flag 1 reply handled in showDialog knows which row to remove; the route
            // id is read now, while the position still matches the list.
            mItemPositionForDeleteRequest = pos;
            callRouteDeleteAPI(lstGetAllRoutesModelData.get(pos).getId());
        }
    }

    private void callRouteDeleteAPI(String routeID)
    {

        // Sends the delete for one route id and gets the reply as flag 1; if building the call
        // throws, the catch hides the progress bar shown here so the screen is not left blocked.
        try
        {
            showProgressbar();
            Log.e(TAG, "deleteRouteAPI:");
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The auth header is built by formatting the stored token into the R.string.header
            // pattern, the same way as in every request in this class.
            Call<ResponseBody> call = apiService.userDeleteRoute(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), routeID);
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
        } catch (Exception e)
        {
            dismissProgressbar();
            e.printStackTrace();
        }
    }

    @Override
    public void switchEnable(final GetAllRoutesModelData data, boolean isEnable, final int position)
    {

        // Only turning a switch on does anything; turning it off sends no request.
        if (isEnable)
        {
            // A null ride status means no ride is set, so a start time may be chosen; otherwise
            // the switch is reverted and the active-ride dialog is shown.
            if (SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideStatus)) == null)
            {
                // Kept in fields because the schedule reply is handled later in showErrorDialog,
                // which unchecks this row on failure.
                mGetAllRoutesModelData = data;
                mSelectedItemPosition = position;
                // The dialog offers two start choices, ten minutes from now or a picked time, and
                // both end in driverStartRideAPI.
                Dialog dlgChooseTimeToStart = new DialogUtils().createDialog(getActivity(), R.layout.dialog_driver_choose_time_to_start);
                dlgChooseTimeToStart.show();
                TextView txtIn10Mins = dlgChooseTimeToStart.findViewById(R.id.in10Mins);
                TextView txtCustomize = dlgChooseTimeToStart.findViewById(R.id.cancel);
                txtIn10Mins.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Example: tapped at 14:55, the start becomes 15:05 today, converted to
                        // the server's GMT format before sending.
                        mDriverStartTime = Calendar.getInstance();
                        mDriverStartTime.add(Calendar.MINUTE, 10);
                        Log.e(TAG, "In 10 mins" + mDriverStartTime.getTime().toString());
                        dlgChooseTimeToStart.dismiss();
                        driverStartRideAPI(data, DateTimeUtils.getInstance().localToGMTServerFormat(mDriverStartTime.getTime()));
                        Log.e(TAG, DateTimeUtils.getInstance().localToGMTServerFormat(mDriverStartTime.getTime()));
                    }
                });
                // Backing out of the dialog without choosing reverts the row's switch, so it does
                // not show as enabled without a scheduled ride.
                dlgChooseTimeToStart.setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        data.setSelected(false);
                        mDriverListAdapter.setRefresh(data, position);
                    }
                });


                txtCustomize.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The picker opens one minute ahead of now and uses that as its minimum;
                        // for example, at 14:30 it opens at 14:31 and earlier times cannot be
                        // picked.
                        Calendar mcurrentTime = Calendar.getInstance();
                        mcurrentTime.add(Calendar.MINUTE, 1);
                        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                        int minute = mcurrentTime.get(Calendar.MINUTE);

                        // The last argument false requests a 12-hour picker rather than 24-hour
                        // mode.
                        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                                new TimePickerDialog.OnTimeSetListener()
                                {
                                    @Override
                                    public void onTimeSet(RadialPickerLayout view, int hourOfDay,
                                                          int minute, int second)
                                    {
                                        // The picked hour and minute are applied to today's date;
                                        // seconds and milliseconds keep their current values.
                                        mDriverStartTime = Calendar.getInstance();
                                        mDriverStartTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        mDriverStartTime.set(Calendar.MINUTE, minute);
                                        Log.e(TAG, mDriverStartTime.getTime().toString());
                                        dlgChooseTimeToStart.dismiss();
                                        driverStartRideAPI(data, DateTimeUtils.getInstance().localToGMTServerFormat(mDriverStartTime.getTime()));
                                        Log.e(TAG, DateTimeUtils.getInstance().localToGMTServerFormat(mDriverStartTime.getTime()));
                                    }
                                }, hour, minute, false);

                        timePickerDialog.setMinTime(hour, minute, 0);
                        timePickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomAlterDialog);
                        timePickerDialog.show(getActivity().getFragmentManager(),
                                "Datepickerdialog");

                    }
                });
            } else
            {
                // A ride is already set, so the switch is reverted before the dialog explains why.
                data.setSelected(false);
                mDriverListAdapter.setRefresh(data, position);
                showAlreadyActiveDialog();
            }
        }
    }

    /**
     * method showAlreadyActiveDialog
     */
    private void showAlreadyActiveDialog()
    {
        // Tells the user a ride is already active; its one button opens the drive screen through
        // navigateDriveDoneActivity, which also finishes the host activity, and the catch stops a
        // failed show from crashing.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.active_ride_message));
        builder.setPositiveButton(getString(R.string.active_ride), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {

                dialog.dismiss();
                navigateDriveDoneActivity();
            }
        });
        try
        {
            builder.create().show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void waypointsOrViaClick(String mWayPoints, int mFor)
    {
        // The message is the given text unchanged; the dialog has no buttons and is closed by
        // cancelling it.
        try
        {
            String title;
            if (mFor == 0)
            {
                title = "Via";
            } else
            {
                title = "Waypoints";
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
            builder.setCancelable(true);
            builder.setTitle(title);
            builder.setMessage(mWayPoints);
            try
            {
                builder.create().show();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * method driverStartRideAPI for the Driver Schedule Ride
     *
     * @param data
     * @param dateTime
     */
    private void driverStartRideAPI(GetAllRoutesModelData data, String dateTime)
    {
        // Builds the schedule request from the route id and the GMT start string; the reply
        // arrives as flag 2, with success handled in onSuccess and errors in showErrorDialog.
        if (checkNetWork())
        {
            showProgressbar();
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            DriverStartRideRequest mDriverStartRideRequest = new DriverStartRideRequest();
            mDriverStartRideRequest.setRoute(data.getId());
            mDriverStartRideRequest.setStarts(dateTime);
            Call<ResponseBody> call = apiService.driverScheduleARide(
                    String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mDriverStartRideRequest);
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
        }
    }


    /***====== Get All Routes of a user ======***/
    public void callGetAllRoutesAPI()
    {
        // Queues the routes request under flag 0; the caller shows the progress bar first, and the
        // catch hides it if building the call fails.
        if (checkNetWork())
        {
            try
            {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.getAllRoutesOfAUser(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))));
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
            } catch (Exception e)
            {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * onSuccess
     *
     * @param mResponse
     */
    @Override
    public void onSuccess(String mResponse, int flag)
    {
        // The progress bar is hidden for every flag before any per-flag work; delete success (flag
        // 1) is not handled here but arrives through showDialog.
        dismissProgressbar();
        switch (flag)
        {
            case 0:
                if (mResponse != null)
                {
                    try
                    {
                        // The field is pointed at the newly parsed data, so later deleteRoute
                        // positions index the fresh list.
                        lstGetAllRoutesModelData.clear();
                        GetAllRoutesModel mGetAllRoutesModel = LoganSquare.parse(mResponse, GetAllRoutesModel.class);
                        lstGetAllRoutesModelData = mGetAllRoutesModel.getData();
                        Log.e(TAG, "lstGetAllRoutesModelData size: " + lstGetAllRoutesModelData.size());

                        // The first successful load creates and attaches the adapter; later loads
                        // hand the new list to the existing one.
                        if (mDriverRecyclerView.getAdapter() == null)
                        {
                            Log.e(TAG, "Adapter Null: " + true);
                            mDriverListAdapter = new DriverAdapter(getContext(), this, lstGetAllRoutesModelData);
                            mDriverRecyclerView.setAdapter(mDriverListAdapter);
                        } else
                        {
                            Log.e(TAG, "Adapter Null: " + false);
                            mDriverListAdapter.refreshList(lstGetAllRoutesModelData);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (mResponse != null)
                {
                    try
                    {
                        // The alarm uses the time chosen in the dialog, and the stored ride status
                        // makes a later switch-on show the already-active dialog instead of
                        // scheduling again.
                        CommonUtils.getInstance().setAlarmAfterDriverTimeSet(getActivity(), mDriverStartTime);
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideStatus), getString(R.string.rideStatus_drive));
                        // RideSync
                        StartRideResponseModel mStartRideResponseModel = LoganSquare.parse(mResponse, StartRideResponseModel.class);
                        Log.e(TAG, "Ride Unique id: " + mStartRideResponseModel.getData().getRide());
                        // The ride id from the response is saved under R.string.rideUniqueId
                        // before the drive screen opens.
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.rideUniqueId), mStartRideResponseModel.getData().getRide());
                        navigateDriveDoneActivity();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * method navigateDriveDoneActivity for the navigate
     */
    private void navigateDriveDoneActivity()
    {
        // Opens DriveCompleteActivity and finishes the host activity, so Back does not return to
        // this list.
        Intent iDriveDoneActivity = new Intent(getActivity(), DriveCompleteActivity.class);
        startActivity(iDriveDoneActivity);
        getActivity().finish();
    }

    /**
     * method onFailure
     *
     * @param mThrowable
     */
    @Override
    public void onFailure(Throwable mThrowable, int flag)
    {
        // Same handling for every flag: hide the progress bar and show the throwable's message.
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
    }

    /**
     * method showDialog
     *
     * @param mResponse
     */
    @Override
    public void showDialog(String mResponse, int flag)
    {
        // Calls the inherited showDialog for all flags; only a delete reply then removes the
        // stored row.
        showDialog();
        switch (flag)
        {
            case 1:
                removeDeletedRoute(mResponse);
                break;
        }
    }

    @Override
    public void showErrorDialog(String mResponse, int flag)
    {
        // A failed schedule request first unchecks the row saved in switchEnable, so the switch
        // reverts even if the error body cannot be parsed.
        dismissProgressbar();
        switch (flag)
        {
            case 2:
                try
                {
                    mGetAllRoutesModelData.setSelected(false);
                    mDriverListAdapter.setRefresh(mGetAllRoutesModelData, mSelectedItemPosition);

                    ErrorModel mErrorModel = LoganSquare.parse(mResponse, ErrorModel.class);
                    // This exact server text, matched ignoring case, opens CarDetailsActivity in
                    // add mode marked as coming from home; any other error text is shown as a
                    // message.
                    if (mErrorModel.getError().equalsIgnoreCase("Please select a default vehicle"))
                    {
                        Intent intent = new Intent(getActivity(), CarDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConstant.FROM_ACTIVITY, AppConstant.HOME_ACTIVITY);
                        bundle.putString(AppConstant.FOR, AppConstant.ADD);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else
                    {
                        showMessage(mErrorModel.getError());
                    }

                } catch (IOException e)
                {
                    ExceptionTracker.track(e);
                }
                break;
            default:
                // Errors for loading and deleting routes go to the inherited error dialog.
                showErrorDialog(mResponse, true);
                break;

        }

    }

    /**
     * method showInternalServerErrorDialog
     *
     * @param mResponse
     */
    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag)
    {
        // Passes every flag to the inherited server-error dialog.
        showInternalServerErrorDialog(mResponse);
    }

    /**
     * method logOut
     */
    @Override
    public void logOut(int flag)
    {
        // Any flag leads to the inherited logout handling.
        showLogOut();
    }

    /**
     * Removes the row of the route whose delete request succeeded.
     */
    private void removeDeletedRoute(String mResponse)
    {
        // Uses the position saved in deleteRoute; the response text is not read.
        mDriverListAdapter.removeItem(mItemPositionForDeleteRequest);
    }
}
