/*
 * Presents the level one friends from the fragment arguments as a bottom sheet list whose rows can
 * start friend request calls. A row action reaches one of the three request methods, which saves
 * the item and its position, shows the host's progress bar and enqueues a call with tag 1, 2 or 3.
 * When a reply comes back, the ResponseListener callbacks close the progress bar, and showDialog
 * turns the tag into a new status on the saved item and refreshes its row. Tearing down the view
 * calls the host's callGetAllUserAPI.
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
import com.brirotix.model.pojo.LevelOneFriends;
import com.brirotix.model.request.SendFriendRequest;
import com.brirotix.mynetworks.adapter.LevelOneFriendsAdapter;
import com.brirotix.mynetworks.controller.LevelOneListItemClick;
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
 * Bottom sheet listing the level one friends passed in its arguments, where each row can send,
 * cancel or accept a friend request. The host must be HomeActivity. The reply callbacks use the
 * host kept at onCreate, so a reply that arrives after the sheet closed still reaches it.
 */
public class LevelOneBottomSheetDialogFragment extends BottomSheetDialogFragment implements LevelOneListItemClick, ResponseListener {


    /**
     * Rebuilt from the arguments by setData whenever onCreateView runs.
     */
    List<LevelOneFriends> lstLevelOneFriends;
    TextView txtTitle, txtCount;
    String mString;
    RecyclerView mLevelOneFriendsRecyclerView;
    LevelOneFriendsAdapter mLevelOneFriendsAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Index and item of the latest request only; a later tap replaces both before
     * showSuccessDialog reads them.
     */
    int mItemPositionForLevelOneFriends;
    LevelOneFriends mLevelOneFriends;
    /**
     * Because of the cast in onCreate, attaching this sheet to any other activity throws a
     * ClassCastException right away.
     */
    private HomeActivity mHomeActivity;


    /**
     * The returned sheet has no arguments yet. setArguments must add the title, the level one list
     * and the "string" entry first, because onCreate and setData use getArguments() directly.
     */
    public static LevelOneBottomSheetDialogFragment newInstance() {
        return new LevelOneBottomSheetDialogFragment();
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
        mLevelOneFriendsRecyclerView = rootView.findViewById(R.id.my_friends_recycler_View);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLevelOneFriendsRecyclerView.setLayoutManager(mLayoutManager);
        setData();
        return rootView;
    }

    private void setData() {
        Bundle mBundle = this.getArguments();
        txtTitle.setText(mBundle.getString(AppConstant.TITLE));
        // A missing list key yields null, and the size() call below then throws; with 7 friends
        // the count reads "7".
        lstLevelOneFriends = (List<LevelOneFriends>) mBundle.getSerializable(AppConstant.LIST_LEVEL_ONE_FRIENDS);
        txtCount.setText(Integer.toString(lstLevelOneFriends.size()));
        txtCount.setVisibility(View.VISIBLE);
        // Passing this as the LevelOneListItemClick ties the adapter to the three request methods
        // below.
        mLevelOneFriendsAdapter = new LevelOneFriendsAdapter(getContext(), this, lstLevelOneFriends);
        mLevelOneFriendsRecyclerView.setAdapter(mLevelOneFriendsAdapter);
    }


    @Override
    public void sendFriendRequest(LevelOneFriends mLevelOneFriends, int position) {
        // When checkNetWork returns false, the request is skipped entirely and the saved row is
        // left untouched.
        if (((HomeActivity) getActivity()).checkNetWork()) {
            // A failure anywhere in this block falls to the catch, which closes the progress bar
            // that no reply will close.
            try {
                ((HomeActivity) getActivity()).showProgressbar();
                // Saved before enqueueing, since the reply has no other way to know which row it
                // belongs to.
                mItemPositionForLevelOneFriends = position;
                // The field is qualified with this because the parameter has the same name.
                this.mLevelOneFriends = mLevelOneFriends;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mLevelOneFriends.getId());

                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // Fills the R.string.header format with the token stored in SharedPref under
                // R.string.token.
                Call<ResponseBody> call = apiService.sendFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                // showDialog maps tag 1 to status "3".
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            } catch (Exception e) {
                ((HomeActivity) getActivity()).dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void unFriendRequest(LevelOneFriends mLevelOneFriends, int position) {
        // Follows sendFriendRequest step for step, calling unFriendRequest with tag 2, which later
        // becomes status "0".
        if (((HomeActivity) getActivity()).checkNetWork()) {
            try {
                ((HomeActivity) getActivity()).showProgressbar();
                mItemPositionForLevelOneFriends = position;
                this.mLevelOneFriends = mLevelOneFriends;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mLevelOneFriends.getId());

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
    public void acceptFriendRequest(LevelOneFriends mLevelOneFriends, int position) {
        // Same again for acceptFriendRequest with tag 3, which later becomes status "1".
        if (((HomeActivity) getActivity()).checkNetWork()) {
            try {
                ((HomeActivity) getActivity()).showProgressbar();
                mItemPositionForLevelOneFriends = position;
                this.mLevelOneFriends = mLevelOneFriends;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mLevelOneFriends.getId());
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
        // Does no row work; status updates happen in showDialog.
        mHomeActivity.dismissProgressbar();

    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        // Failures close the progress bar and leave the saved item's status as it was.
        mHomeActivity.dismissProgressbar();
        mHomeActivity.showMessage(mThrowable.getMessage());
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        mHomeActivity.showDialog();
        // Tag to status: 1 gives "3", 2 gives "0" and 3 gives "1", so a cancel sent with tag 2
        // sets status "0". Any other flag only shows the host dialog.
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
        // The status is set on the object the click handed over, and refresh redraws it at the
        // saved index.
        mLevelOneFriends.setStatus(status);
        mLevelOneFriendsAdapter.refresh(mLevelOneFriends, mItemPositionForLevelOneFriends);
    }

    @Override
    public void onDestroyView() {
        // The host's callGetAllUserAPI follows on the next line; getActivity() is still non-null
        // at this point in the lifecycle, so the cast holds.
        super.onDestroyView();
        ((HomeActivity) getActivity()).callGetAllUserAPI();
    }
}
