/*
 * Shows the user's network screen: counts of friends, office groups and friends of friends, a list
 * of members or pending requests, and a search box that looks up one user by id so a friend
 * request can be sent, withdrawn or accepted. Every server call is enqueued through RetroFitUtils
 * with an integer flag, and this fragment, as the ResponseListener, routes each reply by that
 * flag: 0 for the network lists, 3 for the search result and 7 for friends of friends, while
 * showDialog handles the friend actions with flags 1, 2, 4, 5 and 6. whichButtonClicked carries a
 * tapped count across the asynchronous reload, so the matching bottom sheet opens only once fresh
 * data arrives. List-based send and unfriend remember their row in fields, so the success handler
 * can update that row afterwards.
 */
package com.brirotix.mynetworks.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brirotix.R;
import com.brirotix.application.BaseFragment;
import com.brirotix.customview.CustomEditText;
import com.brirotix.customview.DrawableClickListener;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.data.LevelOneFriendsResponseData;
import com.brirotix.model.pojo.AllFriends;
import com.brirotix.model.pojo.CorporateGroup;
import com.brirotix.model.pojo.LevelOneFriends;
import com.brirotix.model.pojo.MyFriends;
import com.brirotix.model.request.SendFriendRequest;
import com.brirotix.model.response.MyNetworkResponse;
import com.brirotix.model.response.SearchUserResponseModel;
import com.brirotix.mynetworks.adapter.MyNetworkAdapter;
import com.brirotix.mynetworks.bottomsheet.CorporateGroupBottomSheetDialogFragment;
import com.brirotix.mynetworks.bottomsheet.LevelOneBottomSheetDialogFragment;
import com.brirotix.mynetworks.controller.ListItemClick;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.bottomsheet.MyFriendsBottomSheetDialogFragment;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DrawableUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import java.io.Serializable;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Acts as the click listener for the count views, the response listener for all of its own API
 * calls and the adapter's item callback for the list rows.
 */
public class MyNetworkFragment extends BaseFragment implements View.OnClickListener, ResponseListener, ListItemClick {
    private TextView txtFriendsCount;
    private TextView txtCorporateGroupCount;
    private TextView txtLevelOneFriendsCount;
    private CustomEditText edtSearchUser;
    private RecyclerView mMyNetworkRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private MyNetworkAdapter mMyNetworkAdapter;
    private MyNetworkResponse mMyNetworkResponse;
    private LevelOneFriendsResponseData mLevelOneFriendsResponseData;
    private List<CorporateGroup> lstCorporateGroup;
    private List<MyFriends> lstMyFriends;
    private List<AllFriends> lstAllFriends;
    private List<AllFriends> lstPendingRequest;
    private List<LevelOneFriends> lstLevelOneFriends;
    /**
     * Adapter position of the row whose send or unfriend request is in flight; it is read back by
     * showSuccessDialog for flags 1 and 2.
     */
    private int mItemPositionForFriendRequest;
    /**
     * Item of the row whose send or unfriend request is in flight; its status is overwritten when
     * that request succeeds.
     */
    private AllFriends mAllFriendsForFriendRequest;
    /**
     * Remembers which count was tapped: 1 is friends, 2 is office groups and 3 is friends of
     * friends. It is reset to 0 once the reply has been used or an error arrives, so a later
     * reload does not open a sheet by itself.
     */
    private int whichButtonClicked = 0 /* 0 refers no button clicked */;
    private ImageView ivAdd;
    /**
     * Last search result; its status string decides what the Add button does, and
     * changeAddButtonColor rewrites that status after each successful action.
     */
    private SearchUserResponseModel mSearchUserResponseModel;
    private RoundedImageView ivDriverProfileImage;
    private TextView txtDriverId;
    private TextView txtDriverName;

    /**
     * Binds the views, starts the network list (flag 0) and friends-of-friends (flag 7) loads at
     * once, and wires the three ways a search is started or cleared.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_network, container, false);
        rootView.findViewById(R.id.plan_my_ride).setOnClickListener(this);
        mMyNetworkRecyclerView = rootView.findViewById(R.id.my_network_recycler_View);
        txtFriendsCount = rootView.findViewById(R.id.friend_count);
        txtFriendsCount.setOnClickListener(this);
        txtCorporateGroupCount = rootView.findViewById(R.id.corporate_group_count);
        txtCorporateGroupCount.setOnClickListener(this);
        txtLevelOneFriendsCount = rootView.findViewById(R.id.level1_count);
        txtLevelOneFriendsCount.setOnClickListener(this);
        edtSearchUser = rootView.findViewById(R.id.search_user);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mMyNetworkRecyclerView.setLayoutManager(mLayoutManager);
        ivDriverProfileImage = rootView.findViewById(R.id.rider_profile_image);
        ivAdd = rootView.findViewById(R.id.add);
        txtDriverId = rootView.findViewById(R.id.driver_id);
        txtDriverName = rootView.findViewById(R.id.driver_profile_name);
        // Both loads run in parallel and each shows the progress bar; each reply dismisses it in
        // onSuccess, whichever comes first.
        callGetAllUserAPI();
        callLevelOneUserAPI();
        // Only a tap on the right-hand search icon starts a search; taps on other drawable
        // positions are ignored.
        edtSearchUser.setDrawableClickListener(new DrawableClickListener() {
            public void onClick(DrawablePosition target) {
                switch (target) {
                    case RIGHT:
                        // Handle right drawable click event here
                        callSearchUserAPI();
                        break;
                    default:
                        break;
                }
            }
        });
        // Only the empty case acts: clearing the text hides the search result and brings back the
        // network list, while any other edit leaves the current view as it is.
        edtSearchUser.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                /**
                 * when the search text is cleared, the search layout is hidden
                 * and the network list is visible again
                 */
                if (s.toString().length() == 0) {
                    findViewById(R.id.search_layout).setVisibility(View.GONE);
                    mMyNetworkRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        /**
         * Add Search listener for edit text key board
         */
        edtSearchUser.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returns true only for the keyboard's search action, so every other editor action
            // keeps its default handling.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    callSearchUserAPI();
                    handled = true;
                }
                return handled;
            }
        });
        /**
         * on Click Listener for Add button, the action is decided
         * by the status of the searched user
         */
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSearchUserResponseModel != null) {
                    if (mSearchUserResponseModel.getData().getStatus().equals("0")) {
                        sendFriendRequest(mSearchUserResponseModel.getData().getId());
                    } else if (mSearchUserResponseModel.getData().getStatus().equals("1")) {
                        unFriendRequest(mSearchUserResponseModel.getData().getId());
                    } else if (mSearchUserResponseModel.getData().getStatus().equals("2")) {
                        acceptFriendRequest(mSearchUserResponseModel.getData().getId());
                    } else if (mSearchUserResponseModel.getData().getStatus().equals("3")) {
                        showMessage("Already requested");
                    }
                }
            }
        });
        // Puts the search icon on the right edge of the field, which is the drawable whose tap the
        // listener above handles.
        setVectorDrawableTextViewRight();
        return rootView;
    }

    private void setVectorDrawableTextViewRight() {
        DrawableUtils.getInstance().setDrawableRight(edtSearchUser, R.drawable.ic_search_grey_24px);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the field on every resume runs the text watcher with empty text, so the screen
        // always comes back showing the network list rather than an old search result.
        edtSearchUser.setText("");
    }

    /**
     * Call API to search a user by the entered id
     */
    private void callSearchUserAPI() {
        // The id is trimmed first, so input made only of spaces counts as empty and is rejected
        // without a network call.
        String id = edtSearchUser.getText().toString().trim();
        if (id.isEmpty()) {
            showMessage("Enter valid id");
        } else if (checkNetWork()) {
            showProgressbar();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The authorization header is built by formatting the header string resource with
                // the token stored in SharedPref; all calls below build it the same way.
                Call<ResponseBody> call = apiService.searchUserByRSID(String.format(getString(R.string.header),
                        SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), id
                );
                // Flag 3 sends the reply to the search branch of onSuccess.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 3);
            } catch (Exception e) {
                dismissProgressbar();
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * Call API to get All User
     */
    public void callGetAllUserAPI() {
        // Without a network nothing is sent, and any whichButtonClicked value set by a tap stays
        // in place until a later reply or error uses it.
        if (checkNetWork()) {
            showProgressbar();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.userMynetwork(String.format(getString(R.string.header),
                        SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))));
                // Flag 0 sends the reply to the branch of onSuccess that refills the friends,
                // office group, all and pending lists.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * Call API to get Level one Friends
     */
    public void callLevelOneUserAPI() {
        if (checkNetWork()) {
            showProgressbar();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.LevelOneFriends(String.format(getString(R.string.header),
                        SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))));
                // Flag 7 sends the reply to the friends-of-friends branch of onSuccess.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 7);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on a count does not open a sheet at once: it records the choice and reloads, and
        // onSuccess opens the sheet with the fresh list.
        switch (view.getId()) {
            case R.id.plan_my_ride:
                ((HomeActivity) getActivity()).navigatePlanMyRideActivity();
                break;
            case R.id.friend_count:
                whichButtonClicked = 1;
                callGetAllUserAPI();
                break;
            case R.id.corporate_group_count:
                whichButtonClicked = 2;
                callGetAllUserAPI();
                break;
            case R.id.level1_count:
                whichButtonClicked = 3;
                callLevelOneUserAPI();
                break;
        }
    }

    /**
     * -----------------------------------------------------------------------------
     * on Success Whenever the API call successfully call, then this method is called
     * the flag tells which request the response belongs to
     * ------------------------
     *
     * @param mResponse is a response object returns by API
     * @param flag      is an integer flag
     */
    @Override
    public void onSuccess(String mResponse, int flag) {
        // The progress bar is dismissed before any parsing, for every flag, so a parse failure
        // caught below still leaves the screen usable.
        dismissProgressbar();
        switch (flag) {
            case 0:
                if (mResponse != null) {
                    try {
                        // The previous lists are emptied before the fields are pointed at the
                        // newly parsed lists.
                        if (lstCorporateGroup != null) {
                            lstCorporateGroup.clear();
                        }
                        if (lstMyFriends != null) {
                            lstMyFriends.clear();
                        }
                        if (lstAllFriends != null) {
                            lstAllFriends.clear();
                        }
                        // Any parse error, or a response without data, throws into the catch at
                        // the end of this branch, so the counts and list simply keep their old
                        // state.
                        mMyNetworkResponse = LoganSquare.parse(mResponse, MyNetworkResponse.class);
                        lstCorporateGroup = mMyNetworkResponse.getData().getCorporateGroup();
                        lstMyFriends = mMyNetworkResponse.getData().getMyFriends();
                        lstAllFriends = mMyNetworkResponse.getData().getAll();
                        lstPendingRequest = mMyNetworkResponse.getData().getPendingRequest();
                        if (lstMyFriends != null) {
                            txtFriendsCount.setText(lstMyFriends.size() + "\nFriends");
                        }
                        if (lstCorporateGroup != null) {
                            txtCorporateGroupCount.setText(lstCorporateGroup.size() + "\nOffice Group");
                        }
                        /**
                         * When pending requests exist they are shown in place of the all list
                         */
                        if (CommonUtils.getInstance().isNullCheck(lstAllFriends) || CommonUtils.getInstance().isNullCheck(lstPendingRequest)) {
                            findViewById(R.id.search_layout).setVisibility(View.GONE);
                            mMyNetworkRecyclerView.setVisibility(View.VISIBLE);
                            // Pending requests take priority: when they pass the check, the
                            // adapter shows them and lstAllFriends now refers to the pending list.
                            // For example, with 5 members and 2 pending requests, the list shows
                            // the 2 requests.
                            if (CommonUtils.getInstance().isNullCheck(lstPendingRequest)) {
                                lstAllFriends = lstPendingRequest;
                            }
                            // The adapter is created on the first successful reply and only
                            // refreshed with the new list on later ones, which keeps the
                            // RecyclerView's adapter instance stable.
                            if (mMyNetworkRecyclerView.getAdapter() == null) {
                                Log.e(TAG, "Adapter Null: true");
                                mMyNetworkAdapter = new MyNetworkAdapter(getContext(), this, lstAllFriends);
                                mMyNetworkRecyclerView.setAdapter(mMyNetworkAdapter);
                            } else {
                                Log.e(TAG, "Adapter Null: false");
                                mMyNetworkAdapter.refreshList(lstAllFriends);
                            }
                        } else {
                            showMessage("Members not found");
                        }
                        // This check runs whether or not the list above was shown, so a friends
                        // tap still opens its sheet when only the member lists are empty.
                        if (whichButtonClicked == 1) {
                            /*This only run when: click on friend navigate to friend bottom sheet */
                            whichButtonClicked = 0;
                            if (CommonUtils.getInstance().isNullCheck(lstMyFriends)) {
                                BottomSheetDialogFragment myBottomSheet = MyFriendsBottomSheetDialogFragment.newInstance();
                                Bundle mBundle = new Bundle();
                                // The list is put into the bundle through a cast to Serializable;
                                // if the parsed list type is not Serializable, the cast throws and
                                // the catch below skips the sheet.
                                mBundle.putSerializable(AppConstant.LIST_MY_FRIENDS, (Serializable) lstMyFriends);
                                mBundle.putString(AppConstant.TITLE, "My Friends");
                                myBottomSheet.setArguments(mBundle);
                                myBottomSheet.show(getActivity().getSupportFragmentManager(), myBottomSheet.getTag());
                            } else {
                                showMessage("Friends not found");
                            }
                        } else if (whichButtonClicked == 2) {
                            /*This only run when: click on Corporate Group navigate to Corporate Group bottom sheet */
                            whichButtonClicked = 0;
                            // Same flow as the friends sheet, using the office group list, its
                            // bundle key and its own title.
                            if (CommonUtils.getInstance().isNullCheck(lstCorporateGroup)) {
                                BottomSheetDialogFragment myBottomSheet = CorporateGroupBottomSheetDialogFragment.newInstance();
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable(AppConstant.LIST_CORPORATE_GROUP, (Serializable) lstCorporateGroup);
                                mBundle.putString(AppConstant.TITLE, "Office Group");
                                myBottomSheet.setArguments(mBundle);
                                myBottomSheet.show(getActivity().getSupportFragmentManager(), myBottomSheet.getTag());
                            } else {
                                showMessage("Office group not found");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 3:
                if (mResponse != null) {
                    try {
                        // The search result is stored even when no user was found, so a later Add
                        // tap reads this result and not an older one.
                        mSearchUserResponseModel = LoganSquare.parse(mResponse, SearchUserResponseModel.class);
                        // A null id means no user matched; the result layout is hidden and the
                        // network list is shown again.
                        if (mSearchUserResponseModel.getData().getId() == null) {
                            showMessage("Id not found");
                            findViewById(R.id.search_layout).setVisibility(View.GONE);
                            mMyNetworkRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
                            mMyNetworkRecyclerView.setVisibility(View.GONE);
                            txtDriverName.setText(mSearchUserResponseModel.getData().getFirstName() + " " + mSearchUserResponseModel.getData().getLastName());
                            txtDriverId.setText(mSearchUserResponseModel.getData().getRsId());
                            // The picture is decoded to a bitmap at a requested size of 200 by 125
                            // and set on the image view only when Glide delivers it, so a slow
                            // load leaves the previous picture in place until then.
                            Glide.with(this).load(mSearchUserResponseModel.getData().getProfilePic()).asBitmap().into(new SimpleTarget<Bitmap>(200, 125) {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                    ivDriverProfileImage.setImageBitmap(resource);
                                }
                            });
                            // Colors the Add button from the returned status, which also writes
                            // the status back into the stored result.
                            changeAddButtonColor(mSearchUserResponseModel.getData().getStatus());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 7:
                if (mResponse != null) {
                    try {
                        // The old friends-of-friends list is emptied before the field is pointed
                        // at the newly parsed one.
                        if (lstLevelOneFriends != null) {
                            lstLevelOneFriends.clear();
                        }
                        mLevelOneFriendsResponseData = LoganSquare.parse(mResponse, LevelOneFriendsResponseData.class);
                        lstLevelOneFriends = mLevelOneFriendsResponseData.getData();
                        if (lstLevelOneFriends != null) {
                            // The count label is updated on every successful reply, whether or not
                            // the count was tapped.
                            txtLevelOneFriendsCount.setText(lstLevelOneFriends.size() + "\nFriends of Friends");
                        }
                        // The sheet opens only when this reload came from a tap on the
                        // friends-of-friends count.
                        if (whichButtonClicked == 3) {
                            whichButtonClicked = 0;
                            if (CommonUtils.getInstance().isNullCheck(lstLevelOneFriends)) {
                                BottomSheetDialogFragment myBottomSheet = LevelOneBottomSheetDialogFragment.newInstance();
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable(AppConstant.LIST_LEVEL_ONE_FRIENDS, (Serializable) lstLevelOneFriends);
                                mBundle.putString(AppConstant.TITLE, getString(R.string.friends_of_friends));
                                myBottomSheet.setArguments(mBundle);
                                myBottomSheet.show(getActivity().getSupportFragmentManager(), myBottomSheet.getTag());
                            } else {
                                showMessage("Friends of friends not found");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * -----------------------------------------------------------------------------
     * on Failure Whenever the API call failure eg: server error, Network connectivity error
     * this method is called, next it hides the Progressbar and shows the throwable's message
     * ------------------------
     *
     * @param mThrowable flag Throwable type of received object for exception
     */
    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        // The flag is ignored, so every failed call is handled the same way: the progress bar is
        // hidden, no sheet waits for a list any more and the throwable's message is shown.
        whichButtonClicked = 0;
        // Hides the progress bar started by whichever call failed.
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
    }

    /**
     * -----------------------------------------------------------------------------
     * Called when a friend request action succeeds, the new status is applied
     * according to the flag of the request
     * ------------------------
     *
     * @param mResponse is response object of success
     * @param flag      integer flag of Response
     */
    @Override
    public void showDialog(String mResponse, int flag) {
        // Shows the base dialog through the no-argument overload, then applies the new status per
        // flag. Flags 1 and 2 come from list rows and write "3" (requested) or "0" (not friends)
        // into that row. Flags 4 and 5 come from the search result and only recolor the Add
        // button.
        showDialog();
        switch (flag) {
            case 1:
                // success dialog called when send friend request
                showSuccessDialog(mResponse, "3");
                break;
            case 2:
                // success dialog called when unFriend
                showSuccessDialog(mResponse, "0");
                break;
            case 4:
                // success dialog called when send friend request
                showSuccessDialog(mResponse, "friend");
                // After a request sent from the search result, the button switches to the
                // requested state, so the next tap only reports that it was already requested.
                changeAddButtonColor("3");
                break;
            case 5:
                // success dialog called when unFriend
                showSuccessDialog(mResponse, "unfriend");
                // After unfriending from the search result, the button returns to the request
                // state, so the next tap sends a new request.
                changeAddButtonColor("0");
                break;
            // Flag 6 is used by both accept paths, so it never touches a list row; instead the
            // search button is set to the friend state and both lists and counts are reloaded from
            // the server.
            case 6:
                // success dialog called when Accept friend request
                showSuccessDialog(mResponse, "friend");
                changeAddButtonColor("1");
                callGetAllUserAPI();
                callLevelOneUserAPI();
                break;
        }
    }

    /**
     * Maps the status to the Add button's icon and tint and stores that status in the search
     * result, so the Add button's next tap picks the matching action. A status outside "0" to "3"
     * changes nothing.
     */
    private void changeAddButtonColor(String status) {
        // Vector drawable loading is switched on only for the getDrawable calls below and switched
        // off again at the end of the method.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        if (status.equals("0")) {
            //                        btn Request
            ivAdd.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.contact_black));
            // Status "0" means no relation yet: the plain contact icon is tinted with the unfriend
            // color.
            ivAdd.setColorFilter(ContextCompat.getColor(getActivity(), R.color.contact_unfriend));
            // set status so the request button is used on the next click
            mSearchUserResponseModel.getData().setStatus("0");
        } else if (status.equals("1")) {
            try {
                //                        btn Unfriend
                ivAdd.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_contact_friend));
                // Status "1" means already friends: the friend icon is tinted yellow.
                ivAdd.setColorFilter(ContextCompat.getColor(getActivity(), R.color.yellow));
                // set status so the unfriend button is used on the next click
                mSearchUserResponseModel.getData().setStatus("1");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (status.equals("2")) {
            //                        btn Accept
            ivAdd.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_contact_friend));
            // Status "2" means this user sent a request: the friend icon tinted blue offers to
            // accept it.
            ivAdd.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blue_accent));
            // set status so the accept button is used on the next click
            mSearchUserResponseModel.getData().setStatus("2");
        } else if (status.equals("3")) {
            //                        btn Requested
            ivAdd.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.contact_black));
            // Status "3" means a request is pending: the plain contact icon is tinted blue.
            ivAdd.setColorFilter(ContextCompat.getColor(getActivity(), R.color.blue_accent));
            // set status so the requested button is used on the next click
            mSearchUserResponseModel.getData().setStatus("3");
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);
    }

    /**
     * -----------------------------------------------------------------------------
     * Called when the API returns an error, shows the error dialog
     * ------------------------
     *
     * @param mResponse is response object of failure
     * @param flag      it contains data send by API
     */
    @Override
    public void showErrorDialog(String mResponse, int flag) {
        // Clearing the tapped-count marker means a later successful reload will not open a stale
        // bottom sheet after this error.
        whichButtonClicked = 0;
        // Passes the response to the base class's two-argument error dialog, with the flag set to
        // true.
        showErrorDialog(mResponse, true);
    }

    /**
     * -----------------------------------------------------------------------------
     * Called when the API returns an internal server error, shows the server error dialog
     * ------------------------
     *
     * @param mResponse is response object of failure
     * @param flag      it contains data send by API
     */
    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        // Same reset as for the error dialog, for the same reason.
        whichButtonClicked = 0;
        showInternalServerErrorDialog(mResponse);
    }

    /**
     * Called when the API asks to log the user out
     *
     * @param flag user's code
     */
    @Override
    public void logOut(int flag) {
        // The flag is not used; every logout request leads to the same logout prompt.
        showLogOut();
    }

    /**
     * -----------------------------------------------------------------------------
     * When click on add to send friend request then this interface method of
     * ListItemClick is called
     * ------------------------
     *
     * @param mAllFriends add properties of user
     * @param position    position of the item in array
     */
    @Override
    public void sendFriendRequest(AllFriends mAllFriends, int position) {
        // The row position and item are saved before the call is enqueued, so that when the reply
        // arrives with flag 1, showSuccessDialog can mark this row as requested.
        if (checkNetWork()) {
            try {
                showProgressbar();
                mItemPositionForFriendRequest = position;
                mAllFriendsForFriendRequest = mAllFriends;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mAllFriends.getId());
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.sendFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                // Flag 1 is the list-based send; showDialog turns it into status "3" for the saved
                // row.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * -----------------------------------------------------------------------------
     * Sends a friend request to the searched user
     * ------------------------
     *
     * @param id id for which send friend request
     */
    public void sendFriendRequest(String id) {
        // Search-result version of sending a request: it saves no row, and flag 4 makes showDialog
        // recolor the Add button instead.
        if (checkNetWork()) {
            try {
                showProgressbar();
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(id);
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.sendFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 4);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * -----------------------------------------------------------------------------
     * This method is for unfriend a person.
     * ------------------------
     *
     * @param mAllFriends contains data of person who to be unfriend
     * @param position    is position of item in array
     */
    @Override
    public void unFriendRequest(AllFriends mAllFriends, int position) {
        // Saves the row and item just like the list-based send, so flag 2 can reset that row's
        // status to "0" after the unfriend succeeds.
        if (checkNetWork()) {
            try {
                showProgressbar();
                mItemPositionForFriendRequest = position;
                mAllFriendsForFriendRequest = mAllFriends;
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mAllFriends.getId());
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.unFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                // Flag 2 is the list-based unfriend handled in showDialog.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void acceptFriendRequest(AllFriends mAllFriends, int position) {
        // Unlike send and unfriend, this saves no row; the success path for flag 6 reloads both
        // lists instead of editing one row.
        if (checkNetWork()) {
            try {
                showProgressbar();
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(mAllFriends.getId());
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.acceptFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 6);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * Search-result version of accept; it uses the same flag 6 as the list version, so both are
     * handled the same way on success.
     */
    private void acceptFriendRequest(String id) {
        if (checkNetWork()) {
            try {
                showProgressbar();
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(id);
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.acceptFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 6);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * -----------------------------------------------------------------------------
     * This method is for unfriend a person.
     * ------------------------
     *
     * @param id id of the person who is to be unfriended
     */
    public void unFriendRequest(String id) {
        // Search-result version of unfriend; flag 5 makes showDialog set the Add button back to
        // the request state.
        if (checkNetWork()) {
            try {
                showProgressbar();
                SendFriendRequest mSendFriendRequest = new SendFriendRequest();
                mSendFriendRequest.setId(id);
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                Call<ResponseBody> call = apiService.unFriendRequest(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 5);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    /**
     * -----------------------------------------------------------------------------
     * Applies the new status to the list item of the last request and refreshes it,
     * except for requests made from the search result
     * ------------------------
     *
     * @param mResponse it's response data
     * @param status    we send new status for requst button
     */
    private void showSuccessDialog(String mResponse, String status) {
        // "friend" and "unfriend" mean the action came from the search result, so no list row is
        // touched; mAllFriendsForFriendRequest and mItemPositionForFriendRequest are only set by
        // the list-based send and unfriend.
        if (status.equals("friend") || status.equals("unfriend")) {
        } else {
            // The saved row takes the new status, "3" after a send or "0" after an unfriend, and
            // the adapter then redraws that row at the saved position.
            mAllFriendsForFriendRequest.setStatus(status);
            mMyNetworkAdapter.refresh(mAllFriendsForFriendRequest, mItemPositionForFriendRequest);
        }
    }

}
