/*
 * Bottom sheet that lists riders after a drive and lets the driver send, accept or cancel
 * friendships and verify or un-verify riders. It reads its title and rider list from the fragment
 * arguments and hands the list to RecommendAndAddFriendsAdapter, with itself as the click
 * controller. Each action checks the network, shows the host activity's progress bar and stores
 * the rider and position in shared fields. It then enqueues an authorised API call tagged with a
 * numeric flag. When the success callback arrives, the flag selects the new friend status or a
 * verify toggle, the server message is shown, and only that row is refreshed. The host must be a
 * DriveCompleteActivity, because every UI action is cast to it.
 */
package com.brirotix.driver.bottomsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.driver.activity.DriveCompleteActivity;
import com.brirotix.driver.adapter.RecommendAndAddFriendsAdapter;
import com.brirotix.driver.controller.IDriveCompleteListItemClick;
import com.brirotix.model.MessageModel;
import com.brirotix.model.data.DriverCompleteData;
import com.brirotix.model.request.DriverVerifyRiderRequest;
import com.brirotix.model.request.SendFriendRequest;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.SharedPref;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RecommendAndAddFriendsBottomSheetDialogFragment extends BottomSheetDialogFragment implements IDriveCompleteListItemClick, ResponseListener
{
    private String TAG = "RecommendAndAddFriendsBottomSheetDialogFragment";

    private TextView txtTitle;
    private RecyclerView mMyFriendsRecyclerView;
    private List<DriverCompleteData> riderDetails;
    private RecommendAndAddFriendsAdapter mRiderListAdapter;

    /**
     * The rider and position of the action most recently started; each new action overwrites them,
     * so a response is applied to whichever action was started last.
     */
    DriverCompleteData mRiderForFriendRequest;
    int mItemPositionForFriendRequest;

    /**
     * Returns a fragment with no arguments; the caller must set a Bundle with the title and rider
     * list before the view is created, since setData reads getArguments() without a null check.
     */
    public static RecommendAndAddFriendsBottomSheetDialogFragment newInstance()
    {
        return new RecommendAndAddFriendsBottomSheetDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.bottomsheet_recommend_and_add_friends, container, false);

        txtTitle = rootView.findViewById(R.id.title);
        mMyFriendsRecyclerView = rootView.findViewById(R.id.my_friends_recycler_View);
        // Vertical linear list of rider rows.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mMyFriendsRecyclerView.setLayoutManager(mLayoutManager);
        // Must run after the views are looked up, because it writes to txtTitle and the
        // RecyclerView.
        setData();

        return rootView;
    }

    private void setData()
    {
        Bundle mBundle = getArguments();

        txtTitle.setText(mBundle.getString(AppConstant.TITLE));

        // Unchecked cast: the argument must be a serialized List of DriverCompleteData or this
        // throws.
        riderDetails = (List<DriverCompleteData>) mBundle.getSerializable(AppConstant.LIST_RIDER_IN_THE_DRIVE_AFTER_RIDE_COMPLETE);

        // The fragment passes itself as the controller, so icon taps come back to the request
        // methods below.
        mRiderListAdapter = new RecommendAndAddFriendsAdapter(getContext(), riderDetails, this);
        mMyFriendsRecyclerView.setAdapter(mRiderListAdapter);
    }

    /**
     * Only usable after onCreateView, because the adapter is created in setData.
     */
    public void setItem(List<DriverCompleteData> mRiderList)
    {
        this.riderDetails = mRiderList;
        mRiderListAdapter.refresh(riderDetails);
    }

    @Override
    public void sendFriendRequest(DriverCompleteData mDriverCompleteData, int position)
    {
        // When checkNetWork returns false nothing else happens: no progress bar and no request.
        if (((DriveCompleteActivity)getActivity()).checkNetWork())
        {
            try
            {
                ((DriveCompleteActivity)getActivity()).showProgressbar();
                // Stored before enqueuing because the response handler reads these fields to
                // update the row.
                mItemPositionForFriendRequest = position;
                mRiderForFriendRequest = mDriverCompleteData;

                SendFriendRequest mSendFriendRequest = new SendFriendRequest();

                mSendFriendRequest.setId(mDriverCompleteData.getId());

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The authorisation header is R.string.header formatted with the token saved in
                // SharedPref.
                Call<ResponseBody> call = apiService.sendFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                // Flag 1 makes showDialog set the friend status to 3 (pending).
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            }
            catch (Exception e)
            {
                ((DriveCompleteActivity)getActivity()).dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unFriendRequest(DriverCompleteData mDriverCompleteData, int position)
    {
        if (((DriveCompleteActivity)getActivity()).checkNetWork())
        {
            try
            {
                ((DriveCompleteActivity)getActivity()).showProgressbar();
                mItemPositionForFriendRequest = position;
                mRiderForFriendRequest = mDriverCompleteData;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();

                mSendFriendRequest.setId(mDriverCompleteData.getId());

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.unFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                // Flag 2 makes showDialog set the friend status to 0.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
            }
            catch (Exception e)
            {
                ((DriveCompleteActivity)getActivity()).dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void acceptFriendRequest(DriverCompleteData mDriverCompleteData, int position)
    {
        if (((DriveCompleteActivity)getActivity()).checkNetWork())
        {
            try
            {
                ((DriveCompleteActivity)getActivity()).showProgressbar();
                mItemPositionForFriendRequest = position;
                mRiderForFriendRequest = mDriverCompleteData;

                SendFriendRequest mSendFriendRequest = new SendFriendRequest();

                mSendFriendRequest.setId(mDriverCompleteData.getId());

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.acceptFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                // Flag 3 makes showDialog set the friend status to 1.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 3);
            }
            catch (Exception e)
            {
                ((DriveCompleteActivity)getActivity()).dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void riderVerify(DriverCompleteData mDriverCompleteData, int position)
    {
        // No progress bar is shown here; callVerifyUserAPI shows it, so cancelling the
        // confirmation dialog leaves none on screen.
        if (((DriveCompleteActivity)getActivity()).checkNetWork())
        {
            try
            {
                mItemPositionForFriendRequest = position;
                mRiderForFriendRequest = mDriverCompleteData;

                // A verified rider (status 1) needs confirmation before un-verifying; any other
                // status calls the API at once.
                if (mRiderForFriendRequest.getVerifyStatus() == 1)
                {
                    showUnverifyUserDialog();
                }
                else
                {
                    callVerifyUserAPI();
                }
            }
            catch (Exception e)
            {
                ((DriveCompleteActivity)getActivity()).dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    private void showUnverifyUserDialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
        builder.setTitle(getString(R.string.app_name));
        // The names are trimmed one by one, so stray spaces do not show up in the question.
        builder.setMessage("Are you sure you want to un-verify " + mRiderForFriendRequest.getFirstName().trim() + " " + mRiderForFriendRequest.getLastName().trim() + "?");

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
                // Only OK sends the request; Cancel just closes the dialog and the rider's status
                // is not changed.
                callVerifyUserAPI();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.dismiss();
            }
        });

        try
        {
            // If showing the dialog throws, the error is printed and no request is sent.
            builder.create().show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void callVerifyUserAPI()
    {
        ((DriveCompleteActivity)getActivity()).showProgressbar();
        DriverVerifyRiderRequest mDriverVerifyRiderRequest = new DriverVerifyRiderRequest();

        mDriverVerifyRiderRequest.setRider(mRiderForFriendRequest.getId());

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.driverVerifyRider(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mDriverVerifyRiderRequest);
        // Flag 4 makes showDialog toggle the verify status.
        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 4);
    }

    @Override
    public void onSuccess(String mResponse, int flag)
    {

    }

    @Override
    public void onFailure(Throwable mThrowable, int flag)
    {

    }

    @Override
    public void showDialog(String mResponse, int flag)
    {
        ((DriveCompleteActivity)getActivity()).showDialog();

        // Maps the flag used when the call was enqueued to the status string for
        // showSuccessDialog; any other flag only reaches the activity's showDialog.
        switch (flag)
        {
            case 1://send friend request
                showSuccessDialog(mResponse, "3");
                break;
            case 2://Unfriend
                showSuccessDialog(mResponse, "0");
                break;
            case 3://Accept friend request
                showSuccessDialog(mResponse, "1");
                break;
            case 4://verify request
                showSuccessDialog(mResponse, "verify");
                break;
        }
    }

    /**
     * On an error the stored rider is not changed, so its row keeps its old icons.
     */
    @Override
    public void showErrorDialog(String mResponse, int flag)
    {
        ((DriveCompleteActivity)getActivity()).showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag)
    {
        ((DriveCompleteActivity)getActivity()).showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag)
    {
        ((DriveCompleteActivity)getActivity()).showLogOut();
    }

    private void showSuccessDialog(String mResponse, String status)
    {
        try
        {
            // The response is parsed as JSON into MessageModel; if parsing throws IOException, the
            // error is printed and neither the message nor the status update happens.
            MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);

            ((DriveCompleteActivity)getActivity()).showMessage(mMessageModel.getMessage());

            if (status.equals("verify"))
            {
                // Toggle: 0 becomes 1 and any other value becomes 0, matching the two icons the
                // adapter shows.
                if (mRiderForFriendRequest.getVerifyStatus() == 0)
                    mRiderForFriendRequest.setVerifyStatus(1);
                else
                    mRiderForFriendRequest.setVerifyStatus(0);
                // Writes the stored rider back at its saved position and redraws the list.
                mRiderListAdapter.refresh(mRiderForFriendRequest, mItemPositionForFriendRequest);
            }
            else
            {
                // Example: after flag 1 the status is "3", so parseInt gives 3, the row gets the
                // blue contact icon, and further taps only show the pending message.
                mRiderForFriendRequest.setFriendStatus(Integer.parseInt(status));
                mRiderListAdapter.refresh(mRiderForFriendRequest, mItemPositionForFriendRequest);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ((DriveCompleteActivity)getActivity()).showDriveCompleteDialog();
    }
}
