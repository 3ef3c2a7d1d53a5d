/*
 * Displays a bottom sheet list of corporate group entries and turns row actions into friend
 * request calls. onCreateView builds the list from the fragment arguments. Each request method
 * remembers the tapped item and position, shows the host's progress bar and enqueues a call tagged
 * 1, 2 or 3. The ResponseListener callbacks then close the progress bar, and showDialog sets the
 * remembered item's status from that tag and redraws its row. When the view is destroyed, the
 * host's callGetAllUserAPI is called.
 */
package com.brirotix.mynetworks.bottomsheet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirotix.R;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.pojo.CorporateGroup;
import com.brirotix.model.request.SendFriendRequest;
import com.brirotix.mynetworks.adapter.CorporateGroupAdapter;
import com.brirotix.mynetworks.controller.CorporateGroupListItemClick;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.SharedPref;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Bottom sheet listing the corporate group members passed in its arguments, where each row can
 * send, cancel or accept a friend request. The host must be HomeActivity. The reply callbacks use
 * the host kept at onCreate, so a reply that arrives after the sheet closed still reaches it.
 */
public class CorporateGroupBottomSheetDialogFragment extends BottomSheetDialogFragment implements CorporateGroupListItemClick, ResponseListener {

    /**
     * Filled from the arguments in setData each time the view is built; its size is the count
     * shown in the header.
     */
    List<CorporateGroup> lstCorporateGroup;
    TextView txtTitle, txtCount;
    String mString;
    RecyclerView mCorporateGroupRecyclerView;
    CorporateGroupAdapter mCorporateGroupAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Position and item of the most recent request, read by showSuccessDialog when a reply
     * arrives; each new request overwrites both.
     */
    int mItemPositionForCorporateGroup;
    CorporateGroup mCorporateGroupForFriendRequest;
    /**
     * Cast in onCreate, so a host other than HomeActivity fails there with a ClassCastException.
     */
    private HomeActivity mHomeActivity;


    /**
     * Sets no arguments. The caller must supply the title, the list and the "string" key through
     * setArguments before the sheet is created, because onCreate and setData read the bundle
     * without a null check.
     */
    public static CorporateGroupBottomSheetDialogFragment newInstance() {
        return new CorporateGroupBottomSheetDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeActivity = (HomeActivity) getActivity();
        mString = getArguments().getString("string");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottomsheet_my_friends, container, false);

        txtTitle = rootView.findViewById(R.id.title);
        txtCount = rootView.findViewById(R.id.count);
        mCorporateGroupRecyclerView = rootView.findViewById(R.id.my_friends_recycler_View);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mCorporateGroupRecyclerView.setLayoutManager(mLayoutManager);
        // setData writes into the views found above, so it has to stay after the findViewById
        // calls.
        setData();
        return rootView;
    }

    private void setData() {
        Bundle mBundle = this.getArguments();
        txtTitle.setText(mBundle.getString(AppConstant.TITLE));
        // getSerializable returns null for a missing key, and size() on the next line would then
        // throw; a list of 4 entries shows "4".
        lstCorporateGroup = (List<CorporateGroup>) mBundle.getSerializable(AppConstant.LIST_CORPORATE_GROUP);
        txtCount.setText(Integer.toString(lstCorporateGroup.size()));
        txtCount.setVisibility(View.VISIBLE);
        // this is handed to the adapter as the CorporateGroupListItemClick, and its three request
        // methods below are what start the network calls.
        mCorporateGroupAdapter = new CorporateGroupAdapter(getContext(), this, lstCorporateGroup);
        mCorporateGroupRecyclerView.setAdapter(mCorporateGroupAdapter);
    }


    @Override
    public void sendFriendRequest(CorporateGroup mCorporateGroup, int position) {
        // If checkNetWork returns false the tap is dropped: no progress bar, no call, and the
        // remembered row stays as before.
        if (((HomeActivity) getActivity()).checkNetWork()) {
            // An exception anywhere in this block lands in the catch, which closes the progress
            // bar opened here because no reply would come to close it.
            try {
                ((HomeActivity) getActivity()).showProgressbar();
                // Stored before the call is enqueued so that the reply can find the row to update.
                mItemPositionForCorporateGroup = position;
                mCorporateGroupForFriendRequest = mCorporateGroup;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mCorporateGroup.getId());

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The authorization value is the R.string.header format string filled with the
                // token saved under R.string.token.
                Call<ResponseBody> call = apiService.sendFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                // Tag 1 is the flag showDialog switches on, and it becomes status "3" for this
                // row.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            } catch (Exception e) {
                ((HomeActivity) getActivity()).dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unFriendRequest(CorporateGroup mCorporateGroup, int position) {
        // Same steps as sendFriendRequest, but the call is unFriendRequest with tag 2, which
        // showDialog turns into status "0".
        if (((HomeActivity) getActivity()).checkNetWork()) {
            try {
                ((HomeActivity) getActivity()).showProgressbar();
                mItemPositionForCorporateGroup = position;
                mCorporateGroupForFriendRequest = mCorporateGroup;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mCorporateGroup.getId());

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.unFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
            } catch (Exception e) {
                ((HomeActivity) getActivity()).dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void acceptFriendRequest(CorporateGroup mCorporateGroup, int position) {
        // Same steps again with acceptFriendRequest and tag 3, which becomes status "1".
        if (((HomeActivity) getActivity()).checkNetWork()) {
            try {
                ((HomeActivity) getActivity()).showProgressbar();
                mItemPositionForCorporateGroup = position;
                mCorporateGroupForFriendRequest = mCorporateGroup;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mCorporateGroup.getId());
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.acceptFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 3);
            } catch (Exception e) {
                ((HomeActivity) getActivity()).dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(String mResponse, int flag) {
        // Only the progress bar is closed here; the row status is changed in showDialog.
        mHomeActivity.dismissProgressbar();

    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        // On failure the remembered row keeps its old status, and only the throwable's message is
        // shown.
        mHomeActivity.dismissProgressbar();
        mHomeActivity.showMessage(mThrowable.getMessage());
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        mHomeActivity.showDialog();

        // Maps the request tag to the new status: 1 gives "3", 2 gives "0" and 3 gives "1", so an
        // accepted request sets status "1". A flag outside 1 to 3 shows the host dialog but leaves
        // the row untouched.
        switch (flag) {
            case 1:
                showSuccessDialog(mResponse, "3");
                break;
            case 2:
                showSuccessDialog(mResponse, "0");
                break;
            case 3:
                showSuccessDialog(mResponse, "1");
                break;
        }

    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        mHomeActivity.showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        mHomeActivity.showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag) {
        mHomeActivity.showLogOut();

    }

    private void showSuccessDialog(String mResponse, String status) {
        // A sheet closed before the reply has no row left to update; the host reloads its lists
        // when the sheet closes.
        if (!isAdded())
            return;
        // Changes the same object the row click passed in, then asks the adapter to redraw it at
        // the stored position.
        mCorporateGroupForFriendRequest.setStatus(status);
        mCorporateGroupAdapter.refresh(mCorporateGroupForFriendRequest, mItemPositionForCorporateGroup);
    }

    @Override
    public void onDestroyView() {
        // Runs each time the sheet's view is torn down, not only when the user dismisses it;
        // getActivity() is still attached here, so the cast to HomeActivity on the next line
        // holds.
        super.onDestroyView();
        ((HomeActivity) getActivity()).callGetAllUserAPI();
    }

}
