/*
 * Shows the friend list passed in the fragment arguments in a bottom sheet, and lets each row send
 * or cancel a friend request. When a row button is tapped, the adapter calls back into
 * sendFriendRequest or unFriendRequest. Each of these records the tapped item and its position,
 * then enqueues an authorised call tagged with flag 1 or 2. When the reply reaches showDialog, the
 * flag picks the new status. A success dialog applies that status to the recorded item and
 * refreshes its row. The host must be a HomeActivity, because every callback casts getActivity()
 * to it, and closing the sheet asks that activity to reload all users.
 */
package com.brirotix.rider.bottomsheet;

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
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.MessageModel;
import com.brirotix.model.pojo.MyFriends;
import com.brirotix.model.request.SendFriendRequest;
import com.brirotix.mynetworks.controller.MyFriendsListItemClick;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.adapter.MyFriendsAdapter;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.SharedPref;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MyFriendsBottomSheetDialogFragment extends BottomSheetDialogFragment implements MyFriendsListItemClick, ResponseListener {
    String mString;
    RecyclerView mMyFriendsRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    List<MyFriends> lstMyFriends;
    TextView txtTitle, txtCount;
    MyFriendsAdapter mMyFriendsAdapter;
    /**
     * Position and item of the most recently tapped row, written before each request is enqueued
     * and read back by the success dialog's OK handler; a second tap before the first reply
     * arrives overwrites them, so only the latest request's row gets updated.
     */
    int mItemPositionForFriendRequest;
    MyFriends mMyFriendsForFriendRequest;

    public static MyFriendsBottomSheetDialogFragment newInstance() {

        return new MyFriendsBottomSheetDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mString = getArguments().getString("string");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_my_friends, container, false);
        txtTitle = rootView.findViewById(R.id.title);
        txtCount = rootView.findViewById(R.id.count);
        mMyFriendsRecyclerView = rootView.findViewById(R.id.my_friends_recycler_View);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mMyFriendsRecyclerView.setLayoutManager(mLayoutManager);
        setData();
        return rootView;
    }

    private void setData() {
        Bundle mBundle = getArguments();
        txtTitle.setText(mBundle.getString(AppConstant.TITLE));
        // The list must be stored as a Serializable under LIST_MY_FRIENDS; the cast is unchecked,
        // and a missing list would throw at size() below. With four friends the count label reads
        // "4".
        lstMyFriends = (List<MyFriends>) mBundle.getSerializable(AppConstant.LIST_MY_FRIENDS);
        txtCount.setText(Integer.toString(lstMyFriends.size()));
        txtCount.setVisibility(View.VISIBLE);
        //set adapter
        mMyFriendsAdapter = new MyFriendsAdapter(getContext(), this, lstMyFriends);
        mMyFriendsRecyclerView.setAdapter(mMyFriendsAdapter);
    }


    @Override
    public void sendFriendRequest(MyFriends mMyFriends, int position) {
        // When checkNetWork() is false, no call is made and the stored item and position stay
        // unchanged.
        if (((HomeActivity) getActivity()).checkNetWork()) {
            try {
                // Stored before enqueueing so the asynchronous reply can find the row to update.
                mItemPositionForFriendRequest = position;
                mMyFriendsForFriendRequest = mMyFriends;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mMyFriends.getId());
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The Authorization value comes from formatting the saved token into the
                // R.string.header template.
                Call<ResponseBody> call = apiService.sendFriendRequest(
                        String.format(getString(R.string.header),
                                SharedPref.getInstance().getStringValue(getActivity(),
                                        getString(R.string.token))), mSendFriendRequest);
                // Flag 1 marks this as a send request, so showDialog later maps it to status "3".
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            } catch (Exception e) {
                ((HomeActivity) getActivity()).dismissProgressbar();
                e.printStackTrace();
            }

        }
    }


    @Override
    public void unFriendRequest(MyFriends mMyFriends, int position) {
        if (((HomeActivity) getActivity()).checkNetWork()) {
            try {
                mItemPositionForFriendRequest = position;
                mMyFriendsForFriendRequest = mMyFriends;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mMyFriends.getId());
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The body type is the same as for sending; only the endpoint differs.
                Call<ResponseBody> call = apiService.unFriendRequest(
                        String.format(getString(R.string.header),
                                SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))),
                        mSendFriendRequest);
                // Flag 2 marks an unfriend call, which showDialog maps to status "0".
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
            } catch (Exception e) {
                ((HomeActivity) getActivity()).dismissProgressbar();
                e.printStackTrace();
            }

        }
    }

    /**
     * Only hides the host's progress bar; the row update happens through showDialog.
     */
    @Override
    public void onSuccess(String mResponse, int flag) {
        ((HomeActivity) getActivity()).dismissProgressbar();
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {

        ((HomeActivity) getActivity()).dismissProgressbar();
        ((HomeActivity) getActivity()).showMessage(mThrowable.getMessage());
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        ((HomeActivity) getActivity()).showDialog();
        // Flags 1 and 2 map to the status strings "3" and "0"; any other flag shows no success
        // dialog.
        switch (flag) {
            case 1:
                showSuccessDialog(mResponse, "3");
                break;
            case 2:
                showSuccessDialog(mResponse, "0");
                break;
        }
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        ((HomeActivity) getActivity()).showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        ((HomeActivity) getActivity()).showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag) {
        ((HomeActivity) getActivity()).showLogOut();

    }

    /**
     * Parses the reply JSON into a MessageModel for the dialog text. If parsing fails with an
     * IOException, it is logged, no dialog appears and the row keeps its old status. The dialog
     * cannot be cancelled, so OK is the only way out and the only path that applies the new
     * status.
     */
    private void showSuccessDialog(String mResponse, String status) {
        try {
            MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlterDialog);
            builder.setCancelable(false);
            builder.setTitle("Success");
            builder.setMessage(mMessageModel.getMessage());
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // The status is changed on the recorded object itself, and then the adapter is
                    // told which position to redraw.
                    mMyFriendsForFriendRequest.setStatus(status);
                    mMyFriendsAdapter.refresh(mMyFriendsForFriendRequest, mItemPositionForFriendRequest);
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

    @Override
    public void onDestroyView() {
        // When the sheet's view goes away, HomeActivity re-fetches all users so the home screen
        // reflects any request that was sent or cancelled here.
        super.onDestroyView();
        ((HomeActivity) getActivity()).callGetAllUserAPI();
    }
}
