/*
 * Builds the after-ride list from the ride data passed in the fragment arguments: the current user
 * is removed, the driver is added, and the result is handed to AddFriendsAdapter with this
 * fragment as its click listener. Each button or row action sends one server request tagged with
 * an int flag (0 verify, 1 un-verify, 2 review, 3 send, 4 unfriend, 5 accept). The response
 * callbacks switch on that flag to change the driver icon, complete the ride, or show a success
 * dialog that updates one row. The fragment's arguments must be set before its view is made, and
 * onCreate must run before any reply arrives.
 */
package com.brirotix.rider.bottomsheet;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.model.MessageModel;
import com.brirotix.model.data.DriverCompleteData;
import com.brirotix.model.data.GetSpecificRideData;
import com.brirotix.model.pojo.AllFriends;
import com.brirotix.model.request.RiderVerifyDriverRequest;
import com.brirotix.model.request.RiderWriteReviewForDriverRequest;
import com.brirotix.model.request.SendFriendRequest;
import com.brirotix.mynetworks.controller.ListItemClick;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.activity.RideCompleteActivity;
import com.brirotix.rider.adapter.AddFriendsAdapter;
import com.brirotix.rider.controller.RideCompleteListItemClick;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Bottom sheet shown after a ride that lists the other riders plus the driver and handles review,
 * driver verification, sharing and friend requests. It must be hosted by RideCompleteActivity. The
 * reply callbacks use the host kept at onCreate, so a reply that arrives after the sheet closed
 * still reaches it.
 */
public class AddFriendBottomSheetDialogFragment extends BottomSheetDialogFragment implements ListItemClick,View.OnClickListener,ResponseListener,RideCompleteListItemClick{

	private TextView txtTitle;

	private String mString;
	
	private AddFriendsAdapter mAddFriendsAdapter;
	
    private RecyclerView mAddFriendsRecyclerView;
    
    private TextView txtVerifyDriver;
    
    /**
     * Ride data read from the arguments in setData; its rider list is the list the adapter shows,
     * so removing and adding here changes the displayed rows.
     */
    private GetSpecificRideData mGetSpecificRideDetailsData;
    
    private final String LINKEDIN_HOST = "api.linkedin.com";
    private final String LINKEDIN_SHAREURL = "https://api.linkedin.com/v1/people/~/shares";
    
    /**
     * Set only by the two icon setters, so it always matches what the like_driver label shows;
     * onClick reads it to choose verify or un-verify.
     */
    private boolean isDriverVerified = false;
    
    /**
     * Built once when the fragment is constructed and used by the review and verify calls; the
     * friend-request methods build their own client instead.
     */
    private ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    
    private RecyclerView.LayoutManager mLayoutManager;

	/**
	 * The rider and row of the latest friend action; the success dialog's OK button writes the new
	 * status to this rider and refreshes this row.
	 */
	private DriverCompleteData mRiderForFriendRequest;

	private int mItemPositionForFriendRequest;
	
	private String TAG = AddFriendBottomSheetDialogFragment.class.getSimpleName();
	EditText edtReview;
	/**
	 * Cached host used by the response callbacks; onClick and the request methods call
	 * getActivity() each time instead.
	 */
	private RideCompleteActivity mRideCompleteActivity;
	public AddFriendBottomSheetDialogFragment() {
	}

	/**
	 * Sets no arguments; the caller must supply TITLE and MODEL_SPECIFIC_RIDE before the sheet is
	 * shown, or setData fails on a null bundle.
	 */
	public static AddFriendBottomSheetDialogFragment newInstance() {
		return new AddFriendBottomSheetDialogFragment();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws ClassCastException if the host activity is not a RideCompleteActivity.
		mRideCompleteActivity = (RideCompleteActivity) getActivity();

	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.bottomsheet_add_friends, container, false);
		txtTitle = rootView.findViewById(R.id.title);
		
		mAddFriendsRecyclerView = rootView.findViewById(R.id.add_friend_recycler_View);
		mLayoutManager = new LinearLayoutManager(getActivity());
		mAddFriendsRecyclerView.setLayoutManager(mLayoutManager);
		
		txtVerifyDriver = rootView.findViewById(R.id.like_driver);
		txtVerifyDriver.setOnClickListener(this);
		edtReview = rootView.findViewById(R.id.feedback_content);
		rootView.findViewById(R.id.done).setOnClickListener(this);
		rootView.findViewById(R.id.fb).setOnClickListener(this);
		rootView.findViewById(R.id.linked_in).setOnClickListener(this);
		rootView.findViewById(R.id.google_plus).setOnClickListener(this);
		rootView.findViewById(R.id.twitter).setOnClickListener(this);
		// Gives the label a default icon and text and sets isDriverVerified to false; setData may
		// switch it to the verified state right after. It must run after txtVerifyDriver is found.
		setDriverUnVerifiedIcon();
		
		setData();
		return rootView;
	}

	/**
	 * Needs a non-null argument bundle, a ride model with a rider list, and a driver list with at
	 * least one entry.
	 */
	private void setData() {
		Bundle mBundle = getArguments();
		txtTitle.setText(mBundle.getString(AppConstant.TITLE));
		mGetSpecificRideDetailsData = (GetSpecificRideData) mBundle.getSerializable(AppConstant.MODEL_SPECIFIC_RIDE);
		String userId = SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.id));
		// Remove the current user from the rider list; restart the scan after each removal
		try{
		// For a list [A, me, B, me], index 1 is removed, the scan restarts, then index 2 is
		// removed, leaving [A, B]. Any exception in the scan is logged, and the list keeps
		// whatever removals were already made.
		for(int i = 0;i<mGetSpecificRideDetailsData.getRiderStatus().size();i++){
			Log.e(TAG, "i: "+i);
			if(mGetSpecificRideDetailsData.getRiderStatus().get(i).getId().equals(userId)){
				mGetSpecificRideDetailsData.getRiderStatus().remove(i);
				// The loop's i++ turns -1 into 0, so the scan restarts from the start of the
				// shortened list.
				i = -1;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			}
		Log.e(TAG, "Driver: "+mGetSpecificRideDetailsData.getDriverStatus().toString());
		// Only the first driver entry is used; an empty driver list throws
		// IndexOutOfBoundsException here.
		DriverCompleteData mDriver = mGetSpecificRideDetailsData.getDriverStatus().get(0);
		if(mDriver != null){
			// Only a verify status of 0 counts as unverified; any other value shows the verified
			// icon.
			if(mDriver.getVerifyStatus() == 0){
				setDriverUnVerifiedIcon();
				}else{
					setDriverVerifiedIcon();
				}
			// A view made again (e.g. after rotation) finds the driver already in the list.
			if(!mGetSpecificRideDetailsData.getRiderStatus().contains(mDriver))
				mGetSpecificRideDetailsData.getRiderStatus().add(mDriver);
			}
		// The driver is the last row because it was appended after the riders were filtered.
		mAddFriendsAdapter = new AddFriendsAdapter(getContext(),mGetSpecificRideDetailsData.getRiderStatus(), this);
		mAddFriendsRecyclerView.setAdapter(mAddFriendsAdapter);
	}

	/**
	 * Left empty: this sheet's rows are DriverCompleteData, and the DriverCompleteData overloads
	 * further down do the work.
	 */
	@Override
	public void sendFriendRequest(AllFriends allFriends, int position) {
	}
	
	@Override public void unFriendRequest(AllFriends allFriends, int position) {
	}

	@Override
	public void acceptFriendRequest(AllFriends allFriends, int position) {
	}

	@Override
	public void onClick(View mView) {
		switch (mView.getId()) {
		case R.id.done:
			// An empty or whitespace-only review completes the ride at once. Otherwise the ride is
			// completed from the flag-2 reply, on success or on error.
			if(edtReview.getText().toString().trim().isEmpty()){
				((RideCompleteActivity) getActivity()).completeRide();
				}else{
					callRiderWriteReviewForDriver(edtReview.getText().toString().trim());
					}
			break;

		case R.id.like_driver:
			// Chooses the call from the current label state. The label itself changes only when
			// the server's flag-0 or flag-1 reply reaches showDialog.
			if(isDriverVerified){
				callUnVerifyDriverAPI();
				}else{
					callVerifyDriverAPI();
					}
			break;
			
		// The four share buttons only delegate to the host activity.
		case R.id.fb:
			((RideCompleteActivity) getActivity()).onShareThroughFacebook();
			break;
			
		case R.id.linked_in:
			((RideCompleteActivity) getActivity()).sharingToLinkedin();					
			break;
			
		case R.id.google_plus:
			((RideCompleteActivity) getActivity()).sharingToGooglePlus();
			break;
			
		case R.id.twitter:
			((RideCompleteActivity) getActivity()).sharingToTwitter();
			break;
		}
	}

	/**
	 * The progress bar is shown first and hidden again right away if there is no network, so no
	 * request is sent offline.
	 */
	private void callRiderWriteReviewForDriver(String mReview) {
		((RideCompleteActivity)getActivity()).showProgressbar();
		if(((RideCompleteActivity)getActivity()).checkNetWork()){
			RiderWriteReviewForDriverRequest mRiderWriteReviewForDriverRequest = new RiderWriteReviewForDriverRequest();
			// The driver id comes from the ride details, not from the driverStatus list used to
			// build the rows.
			mRiderWriteReviewForDriverRequest.setDriver(mGetSpecificRideDetailsData.getRideDetails().getDriver().getId());
			mRiderWriteReviewForDriverRequest.setReview(mReview);
			// The ride id is read from shared preferences, not from the ride model in the
			// arguments.
			mRiderWriteReviewForDriverRequest.setRide(SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.rideUniqueId)));
			// The auth header is the R.string.header format string filled with the stored token.
			Call<ResponseBody> call = apiService.riderWriteReviewForDriver(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mRiderWriteReviewForDriverRequest);
			RetroFitUtils.getInstance().retrofitEnqueue(call, this,2);
			}else{
				((RideCompleteActivity)getActivity()).dismissProgressbar();
				}
		}
	
	/**
	 * Same flow as the verify call but on the un-verify endpoint, tagged with flag 1.
	 */
	private void callUnVerifyDriverAPI() {
		((RideCompleteActivity)getActivity()).showProgressbar();
		if(((RideCompleteActivity)getActivity()).checkNetWork()){
			RiderVerifyDriverRequest mRiderVerifyDriverRequest = new RiderVerifyDriverRequest();
			mRiderVerifyDriverRequest.setDriver(mGetSpecificRideDetailsData.getRideDetails().getDriver().getId());
			Call<ResponseBody> call = apiService.riderUnVerifyDriver(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mRiderVerifyDriverRequest);
			RetroFitUtils.getInstance().retrofitEnqueue(call, this,1);
			}else{
				((RideCompleteActivity)getActivity()).dismissProgressbar();
				}
		}

	private void callVerifyDriverAPI() {
		((RideCompleteActivity)getActivity()).showProgressbar();
		if(((RideCompleteActivity)getActivity()).checkNetWork()){
			RiderVerifyDriverRequest mRiderVerifyDriverRequest = new RiderVerifyDriverRequest();
			mRiderVerifyDriverRequest.setDriver(mGetSpecificRideDetailsData.getRideDetails().getDriver().getId());
			Call<ResponseBody> call = apiService.riderVerifyDriver(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mRiderVerifyDriverRequest);
			RetroFitUtils.getInstance().retrofitEnqueue(call, this,0);
			}else{
				((RideCompleteActivity)getActivity()).dismissProgressbar();
				}
		}
	
	/**
	 * Only hides the progress bar; flag-specific work is done in showDialog.
	 */
	@Override
	public void onSuccess(String mResponse,int flag) {
		mRideCompleteActivity.dismissProgressbar();
	}

	@Override public void onFailure(Throwable mThrowable,int flag) {
		mRideCompleteActivity.dismissProgressbar();
		mRideCompleteActivity.showMessage(mThrowable.getMessage());
	}
	
	/**
	 * Maps each flag to its result: 0 and 1 set the driver label, 2 completes the ride, and 3, 4
	 * and 5 open the success dialog with friend status 3, 0 and 1.
	 */
	@Override public void showDialog(String mResponse,int flag) {
		mRideCompleteActivity.showDialog();
		switch (flag) {
		case 0:
			setDriverVerifiedIcon();
			break;
		case 1:
			setDriverUnVerifiedIcon();
			break;
		case 2:
			mRideCompleteActivity.completeRide();
			break;
		case 3:
			showSuccessDialog(mResponse, 3);
			break;
		// An unfriend (flag 4) resets the row's friend status to 0, and an accept (flag 5) sets it
		// to 1.
		case 4:
			showSuccessDialog(mResponse, 0);
			break;
		case 5:
			showSuccessDialog(mResponse, 1);
			break;
		default:
			break;
		}
		}

	@Override public void showErrorDialog(String mResponse,int flag) {
		mRideCompleteActivity.dismissProgressbar();
		switch (flag) {
		case 0:
			setDriverVerifiedIcon();
			break;
		// A failed review still completes the ride, so the user is not held on this sheet.
		case 2:
			mRideCompleteActivity.completeRide();
			break;
		default:
			break;
		}
		}

	/**
	 * Keeps the icon, the text and isDriverVerified in step; set only after a server reply or when
	 * setData reads the driver's status.
	 */
	private void setDriverVerifiedIcon(){
		setDrawableRight(txtVerifyDriver, R.drawable.thumbs_up_yellow);
		txtVerifyDriver.setText(txtVerifyDriver.getResources().getString(R.string.driver_verified));
		isDriverVerified = true;
	}
	
	private void setDriverUnVerifiedIcon(){
		setDrawableRight(txtVerifyDriver, R.drawable.thumbs_up_small);
		txtVerifyDriver.setText(txtVerifyDriver.getResources().getString(R.string.would_you_like_to_verify_the_driver));
		isDriverVerified = false;
		}
	
	@Override
	public void showInternalServerErrorDialog(String mResponse, int flag) {
		mRideCompleteActivity.showInternalServerErrorDialog(mResponse);
	}

	@Override
	public void logOut(int flag) {
		mRideCompleteActivity.showLogOut();
	}
	
	/**
	 * getCompoundDrawables returns left, top, right, bottom, so index 2 is replaced and the other
	 * three are kept.
	 */
	public void setDrawableRight(TextView textView, int resourceId) {
		Drawable drawable = VectorDrawableCompat.create(textView.getResources(), resourceId, textView.getContext().getTheme());
	    Drawable[] drawables = textView.getCompoundDrawables();
	    textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
	}
	
	private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed ;
    }

	/**
	 * With no network nothing happens and no message is shown; otherwise flag 3 is sent.
	 */
	@Override
	public void sendFriendRequest(DriverCompleteData mRider, int itemPosition) {
		if(((RideCompleteActivity) getActivity()).checkNetWork()){
			try{
				((RideCompleteActivity) getActivity()).showProgressbar();
				// Stored before the request so the later success dialog knows which rider and row
				// to update.
				mItemPositionForFriendRequest = itemPosition;
				mRiderForFriendRequest = mRider;
				SendFriendRequest mSendFriendRequest = new SendFriendRequest();
				mSendFriendRequest.setId(mRider.getId());
				ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
				Call<ResponseBody> call = apiService.sendFriendRequest(String.format(getString(R.string.header),SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
				RetroFitUtils.getInstance().retrofitEnqueue(call, this,3);
				}catch(Exception e){
					((RideCompleteActivity) getActivity()).dismissProgressbar();
					e.printStackTrace();
					}
			}
		}

	/**
	 * Same flow as sendFriendRequest on the unfriend endpoint, tagged with flag 4.
	 */
	@Override
	public void unFriendRequest(DriverCompleteData mRider, int itemPosition) {
		if(((RideCompleteActivity) getActivity()).checkNetWork()){
			try{
				((RideCompleteActivity) getActivity()).showProgressbar();
				mItemPositionForFriendRequest = itemPosition;
				mRiderForFriendRequest = mRider;
				SendFriendRequest mSendFriendRequest = new SendFriendRequest();
				mSendFriendRequest.setId(mRider.getId());
				ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
				Call<ResponseBody> call = apiService.unFriendRequest(String.format(getString(R.string.header),SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
				RetroFitUtils.getInstance().retrofitEnqueue(call, this,4);
				}catch(Exception e){
					((RideCompleteActivity) getActivity()).dismissProgressbar();
					e.printStackTrace();
					}
			}
		}

	/**
	 * Same flow as sendFriendRequest on the accept endpoint, tagged with flag 5.
	 */
	@Override
	public void acceptFriendRequest(DriverCompleteData mRider, int itemPosition) {
		if(((RideCompleteActivity) getActivity()).checkNetWork()){
			try{
				((RideCompleteActivity) getActivity()).showProgressbar();
				mItemPositionForFriendRequest = itemPosition;
				mRiderForFriendRequest = mRider;
				SendFriendRequest mSendFriendRequest = new SendFriendRequest();
				mSendFriendRequest.setId(mRider.getId());
				ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
				Call<ResponseBody> call = apiService.acceptFriendRequest(String.format(getString(R.string.header),SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mSendFriendRequest);
				RetroFitUtils.getInstance().retrofitEnqueue(call, this,5);
				}catch(Exception e){
					((RideCompleteActivity) getActivity()).dismissProgressbar();
					e.printStackTrace();
					}
			}
		}
	
	/**
	 * The status is final because the OK listener uses it later, after this method has returned.
	 */
	private void showSuccessDialog(String mResponse,final int status) {
		try{
		// If the reply is not valid JSON for MessageModel, the IOException is logged, no dialog
		// appears and the row keeps its old status.
		MessageModel mMessageModel = LoganSquare.parse(mResponse, MessageModel.class);
		AlertDialog.Builder builder = new AlertDialog.Builder(mRideCompleteActivity,R.style.CustomAlterDialog);
		// Not cancelable, so the row is updated only when the user presses OK.
		builder.setCancelable(false);
		builder.setTitle("Success");
		builder.setMessage(mMessageModel.getMessage());
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				// Changes the stored rider and then asks the adapter to redraw the row at the
				// stored position.
				mRiderForFriendRequest.setFriendStatus(status);
				mAddFriendsAdapter.refresh(mRiderForFriendRequest, mItemPositionForFriendRequest);
			}
		});
		// A failure to show the dialog is logged, and the row is then never updated because OK is
		// never pressed.
		try{
			builder.create().show();
		}catch (Exception e) {
			e.printStackTrace();
		}
		}catch (IOException e) {
			e.printStackTrace();
		}
		}
}
