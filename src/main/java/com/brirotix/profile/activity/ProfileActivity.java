/*
 * Shows and edits the signed-in user's profile: name, company, mobile number, ride and drive
 * counts, profile completion, payment recipient, default vehicle and profile picture. Cached
 * values from SharedPref fill the screen first. A user-details request then replaces them and
 * writes them back. Every request goes through RetroFitUtils with an integer flag (0 vehicle list,
 * 1 default vehicle, 2 payment option, 3 mobile edit, 4 user details, 5 OTP, 6 picture upload),
 * and the ResponseListener callbacks choose the follow-up by that flag. The picture path runs
 * chooser, permission, camera or gallery, crop, compress and upload; the mobile path runs number
 * dialog, edit request, OTP dialog and verification.
 */
package com.brirotix.profile.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.customview.RoundedImageView;
import com.brirotix.model.MessageModel;
import com.brirotix.model.UserDetailsModel;
import com.brirotix.model.VehicleModel;
import com.brirotix.model.data.UserDataModel;
import com.brirotix.model.data.UserPersonalData;
import com.brirotix.model.data.VehicleDataModel;
import com.brirotix.model.request.OtpVerficationRequest;
import com.brirotix.profile.adapter.CarListAdapter;
import com.brirotix.profile.controller.CarListItemClick;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DialogUtils;
import com.brirotix.utils.ExceptionTracker;
import com.brirotix.utils.ImageUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;
import com.brirotix.utils.permission.IPermissionHandler;
import com.brirotix.utils.permission.PermissionProducer;
import com.brirotix.utils.permission.RequestPermission;
import com.brirotix.vehicle.activity.CarDetailsActivity;
import com.brirotix.vehicle.adapter.ArrayAdapterWithIcon;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * @Package : com.brirotix.profile.activity
 * @Description: Activity for user profile setting
 */

public class ProfileActivity extends BaseActivity implements View.OnClickListener, CarListItemClick, ResponseListener, PermissionProducer {

    private ImageView ivBack;
    private TextView title;
    /**
     * Created in bindViews for this activity. openCamera and choiceAvatarFromGallery use it on
     * newer Android versions, and the outcome returns through onRequestPermissionsResult and
     * onReceivedPermissionStatus.
     */
    private IPermissionHandler iPermissionHandler;
    private TextView
            txtUserName,
            txtMobileNo,
            txtCompanyName,
            txtNoOfRides,
            txtProfileCompletePercentage;
    private RoundedImageView ivProfilePic;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Replaced, not refilled, by each vehicle-list or user-details response, so a new
     * CarListAdapter is built around the new list each time. itemEdit and itemClick index into
     * this field with the adapter position, so it must be the same list the current adapter shows.
     */
    private List<VehicleDataModel> mVehicleList;
    private RecyclerView mCarListRecyclerView;
    private CarListAdapter mCarListAdapter;
    /**
     * Rebuilt by setDataForSpinner on every vehicle response; the spinner shows each vehicle
     * through the adapter's default text of the item.
     */
    private ArrayAdapter mCarAdapter;
    private Spinner spnCar;
    private SeekBar sekProfileComplete;
    private RadioButton rbSelf, rbCharity;
    private RadioGroup rgPaymentOption;

    /**
     * Builds the vector drawable with the view's own theme and puts it in the left slot. The other
     * three slots come from getCompoundDrawables, whose order is left, top, right, bottom, so
     * indices 1 to 3 keep the existing top, right and bottom icons. The drawable is sized at its
     * intrinsic bounds.
     */
    public static void setDrawableLeft(TextView view, int drawableResId) {
        Drawable leftDrawable = VectorDrawableCompat.create(
                view.getResources(), drawableResId, view.getContext().getTheme());
        Drawable[] drawables = view.getCompoundDrawables();

        view.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, drawables[1], drawables[2], drawables[3]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    /**
     * Order matters here. setContentView has to run before any findViewById. The charity button is
     * checked before any RadioGroup listener exists, because that listener is attached only in
     * setUserData(UserDataModel), so this default sends no request. Cached data is shown before
     * the network answer arrives.
     */
    private void bindViews() {

        setContentView(R.layout.activity_profile);
        iPermissionHandler = RequestPermission.newInstance(this);
        spnCar = findViewById(R.id.vehicle_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Clears the toolbar's own title so only the custom title view inside the toolbar shows
        // text.
        toolbar.setTitle("");

        title = toolbar.findViewById(R.id.title);
        ivBack = toolbar.findViewById(R.id.back);

        txtUserName = findViewById(R.id.setting_profile_name);

        sekProfileComplete = findViewById(R.id.profile_complete_bar);
        txtProfileCompletePercentage = findViewById(R.id.profile_complete_percentage);

        txtCompanyName = findViewById(R.id.setting_company_name);
        txtCompanyName.setSelected(true);

        ivProfilePic = findViewById(R.id.profile_image);
        ivProfilePic.setOnClickListener(this);

        txtNoOfRides = findViewById(R.id.review_count);
        txtMobileNo = findViewById(R.id.setting_mobile_no);

        rgPaymentOption = findViewById(R.id.payment_option_rg);

        rbSelf = findViewById(R.id.driver);
        rbCharity = findViewById(R.id.charity);

        // Charity stays checked until the server's paymentTo value is applied in
        // setUserData(UserDataModel).
        setPaymentOption(rbCharity.getId());

        setUserData();

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        findViewById(R.id.add_vehicle).setOnClickListener(this);
        findViewById(R.id.setting_mobile_no_edit).setOnClickListener(this);

        title.setText(getString(R.string.profile));
        setSupportActionBar(toolbar);

        // The list starts empty so the RecyclerView has an adapter before any response arrives;
        // onSuccess later swaps in a new adapter.
        mVehicleList = new ArrayList<>();

        mCarListRecyclerView = findViewById(R.id.recycler_View);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mCarListAdapter = new CarListAdapter(this, mVehicleList, this);
        mCarListRecyclerView.setLayoutManager(mLayoutManager);
        mCarListRecyclerView.setAdapter(mCarListAdapter);
        // The progress indicator and the flag-4 request run only when a network is available;
        // offline, the screen keeps the cached values from setUserData().
        if (checkNetWork()) {
            showProgressbar();
            getUserDetailsAPI();
        }
    }

    /**
     * We have to take care of result
     * when mobile number or profile pics are updated
     * then we have send RESULT_OK to home , because its data changed
     */

    @Override
    public void onBackPressed() {
        // The Intent carries no extras, so the caller sees only the result code.
        Intent returnIntent = new Intent();
        if (!isMobileNumberUpdated && !isProfilePicUpdated) {
            Log.e(TAG, "RESULT_CANCELED");
            setResult(RESULT_CANCELED, returnIntent);

        } else {
            Log.e(TAG, "RESULT_OK");
            setResult(RESULT_OK, returnIntent);

        }
        finish();
    }

    /**
     * Resets the spinner counter because the flag-4 response rebuilds the spinner, and its first
     * selection callback has to be ignored again. The response is parsed as UserDetailsModel in
     * onSuccess case 4.
     */
    private void getUserDetailsAPI() {
        countForSpinnerSelect = 0;
        Log.e(TAG, "getUserDetailsAPI:");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        // Each request in this class builds its authorization argument the same way: the stored
        // token is formatted into the header string resource.
        Call<ResponseBody> call = apiService.getUserDetails(String.format(
                getString(R.string.header),
                SharedPref.getInstance()
                        .getStringValue(getActivity(), getString(R.string.token))));
        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 4);
    }

    /**
     * RadioGroup.check fires any attached OnCheckedChangeListener, so a call made after
     * setUserData(UserDataModel) has run would send a payment request.
     */
    private void setPaymentOption(int id) {
        rgPaymentOption.check(id);
    }


    /**
     * Sends the paymentTo field as "driver" or "charity" under flag 2. On success, showDialog case
     * 2 stores in SharedPref whichever radio button is checked and shows the server message.
     */
    private void userEditProfilePaymentOptionAPI(String paymentTo) {
        showProgressbar();
        Log.e(TAG, "userEditProfilePaymentOptionAPI:");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.userEditProfilePaymentTo(String.format(
                getString(R.string.header),
                SharedPref.getInstance()
                        .getStringValue(getActivity(), getString(R.string.token))), "paymentTo", paymentTo);
        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
    }

    /**
     * A null first or last name counts as empty. The display check trims only for the test: first
     * "X" and last null gives "X " shown as is, while both null gives " ", which trims to empty
     * and shows "".
     */
    private void setUserData() {

        String fName = SharedPref.getInstance().getStringValue(this, getString(R.string.firstName));
        String lName = SharedPref.getInstance().getStringValue(this, getString(R.string.lastName));

        String name = (fName == null ? "" : fName) + " " +
                (lName == null ? "" : lName);

        txtUserName.setText(name.trim().isEmpty() ? "" : name);
        txtMobileNo.setText(getString(R.string.countryCode) + SharedPref.getInstance()
                .getStringValue(getActivity(), getString(R.string.mobileNumber)).trim());

        txtCompanyName.setText(SharedPref.getInstance().getStringValue
                (getActivity(), getString(R.string.officeName)).trim());

        // Loads the cached picture URL as a Bitmap into a SimpleTarget, which places it on the
        // rounded image view when it is ready. Without a size, this Glide target asks for the
        // original image size.
        Glide.with(this).
                load(SharedPref.getInstance().
                        getStringValue(getActivity(),
                                getString(R.string.profilePicUrl)
                        )
                ).
                asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                ivProfilePic.setImageBitmap(resource);
            }
        });


    }

    /**
     * Flag 0; the response is handled in onSuccess case 0, which rebuilds both the list and the
     * spinner. Called after CarDetailsActivity returns RESULT_OK.
     */
    private void getVehicleListAPI() {
        showProgressbar();
        Log.e(TAG, "getVehicleListAPI:");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.getAllVehiclesOfUser(String.format(
                getString(R.string.header), SharedPref.getInstance()
                        .getStringValue(getActivity(), getString(R.string.token))));
        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);

    }

    /**
     * Counts onItemSelected calls since the last reset, which happens in getUserDetailsAPI and
     * after the car-details result. Only calls after the first one send a default-vehicle update.
     */
    private int countForSpinnerSelect = 0;

    /**
     * Selects the first vehicle whose default status is true; if none has it, the spinner stays at
     * position 0. Trace: the counter is 0, the setup callback makes it 1 and nothing is sent; a
     * user pick makes it 2 and that vehicle's id goes out with flag 1.
     */
    private void setDataForSpinner(final List<VehicleDataModel> lstCar) {
        mCarAdapter = new ArrayAdapter<VehicleDataModel>(getActivity(),
                R.layout.spinner_item_car_list, lstCar);
        spnCar.setAdapter(mCarAdapter);

        for (int i = 0; i < lstCar.size(); i++) {
            if (lstCar.get(i).getDefaultStatus()) {
                spnCar.setSelection(i);
                break;
            }
        }

        spnCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                Log.e(TAG, "SelectedItem " + lstCar.get(position));

                // the first selection comes from setting up the spinner, not from the user
                countForSpinnerSelect++;
                if (countForSpinnerSelect > 1) {
                    if (checkNetWork()) {
                        userEditProfileDefaultVehicleAPI(lstCar.get(position).getId());
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // With no vehicles, both the "set default" label and the spinner container are hidden;
        // otherwise both are shown again.
        if (lstCar.size() == 0) {
            findViewById(R.id.set_default_text).setVisibility(View.GONE);
            findViewById(R.id.spinner_parent).setVisibility(View.GONE);
        } else {
            findViewById(R.id.set_default_text).setVisibility(View.VISIBLE);
            findViewById(R.id.spinner_parent).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the defaultVehicle field with the chosen vehicle id under flag 1. showDialog case 1
     * shows the server message, and onSuccess has no case for flag 1.
     */
    private void userEditProfileDefaultVehicleAPI(String id) {
        showProgressbar();
        Log.e(TAG, "userEditProfileAPI:");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.userEditProfileDefaultVehicle(String.format(
                getString(R.string.header),
                SharedPref.getInstance()
                        .getStringValue(getActivity(), getString(R.string.token))), "defaultVehicle", id);
        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
    }

    /**
     * Puts a theme-aware vector icon on the left of each of four car-detail labels through
     * setDrawableLeft.
     */
    private void setVectorDrawableTextViewLeft() {

        TextView
                setting_car_make = findViewById(R.id.setting_car_make),
                setting_car_color = findViewById(R.id.setting_car_color),
                setting_no_of_seats = findViewById(R.id.setting_no_of_seats),
                setting_image_of_the_car = findViewById(R.id.setting_image_of_the_car);
        setDrawableLeft(setting_car_make, R.drawable.information);
        setDrawableLeft(setting_car_color, R.drawable.invert_colors);
        setDrawableLeft(setting_no_of_seats, R.drawable.seat_recline_extra);
        setDrawableLeft(setting_image_of_the_car, R.drawable.ic_insert_photo_black_24dp);

    }

    /**
     * Add-vehicle opens CarDetailsActivity in ADD mode. Back goes through onBackPressed so the
     * result-code choice still applies.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile_image:
                showChooserDialog();
                break;
            case R.id.setting_mobile_no_edit:
                showEnterMobileNoDialog();
                break;
            case R.id.add_vehicle:
                Bundle bundle = new Bundle();
                bundle.putString(AppConstant.FROM_ACTIVITY, AppConstant.PROFILE_ACTIVITY);
                bundle.putString(AppConstant.FOR, AppConstant.ADD);
                navigateToCarDetailsActivity(bundle);
                break;
            case R.id.back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the dialog_nick_name layout with numeric input. Done accepts exactly 10 characters
     * after trimming: empty gives "Enter mobile no" and 9 digits gives "Enter valid no". When
     * offline, the dialog stays open with the text kept.
     */
    private void showEnterMobileNoDialog() {
        DialogUtils mDialogUtils = new DialogUtils();
        final Dialog dialog = mDialogUtils.createDialog(this, R.layout.dialog_nick_name);

        TextView
                mDone = dialog.findViewById(R.id.edit_or_done),
                mTitle = dialog.findViewById(R.id.title);

        final EditText mMobileNo = dialog.findViewById(R.id.cret_pr_input_fname);
        mMobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        mTitle.setText("Edit mobile no");
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMobileNo.getText().toString().trim().isEmpty()) {
                    mMobileNo.setError("Enter mobile no");
                } else if (mMobileNo.getText().toString().trim().length() == 10) {
                    if (checkNetWork()) {
                        mMobileNo.setError(null);
                        dialog.dismiss();
                        userEditProfileMobileAPI(mMobileNo.getText().toString().trim());
                    }
                } else {
                    mMobileNo.setError("Enter valid no");

                }
            }
        });

        dialog.show();
    }

    /**
     * Checks the network again, then sends the mobile field under flag 3. onSuccess case 3 and
     * showDialog case 3 both open the non-cancelable OTP dialog; showErrorDialog case 3 only shows
     * the error.
     */
    private void userEditProfileMobileAPI(String mobileNo) {
        if (checkNetWork()) {
            showProgressbar();
            Log.e(TAG, "userEditProfileAPI:");
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<ResponseBody> call = apiService.userEditProfileMobile(String.format(
                    getString(R.string.header),
                    SharedPref.getInstance()
                            .getStringValue(getActivity(), getString(R.string.token))), "mobile", mobileNo);
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 3);
        }
    }

    /**
     * The request code is matched by the car-details case in onActivityResult, which reloads the
     * vehicle data on RESULT_OK.
     */
    private void navigateToCarDetailsActivity(Bundle bundle) {
        Intent iCarDetailActivity = new Intent(this, CarDetailsActivity.class);
        iCarDetailActivity.putExtras(bundle);
        getActivity().startActivityForResult(iCarDetailActivity, AppConstant.CAR_DETAILS_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Adapter callback: opens the tapped vehicle in EDIT mode, passing the VehicleDataModel as a
     * Serializable extra.
     */
    @Override
    public void itemEdit(int position) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.FROM_ACTIVITY, AppConstant.PROFILE_ACTIVITY);
        bundle.putString(AppConstant.FOR, AppConstant.EDIT);
        bundle.putSerializable(AppConstant.VEHICLE_DETAILS, mVehicleList.get(position));
        navigateToCarDetailsActivity(bundle);
    }

    /**
     * Same as itemEdit but in VIEW mode.
     */
    @Override
    public void itemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.FROM_ACTIVITY, AppConstant.PROFILE_ACTIVITY);
        bundle.putString(AppConstant.FOR, AppConstant.VIEW);
        bundle.putSerializable(AppConstant.VEHICLE_DETAILS, mVehicleList.get(position));
        navigateToCarDetailsActivity(bundle);
    }


    /**
     * The progress indicator is dismissed first for every flag. Flags 1, 2 and 6 reach no case
     * here, so their follow-up runs only through showDialog.
     */
    @Override
    public void onSuccess(String mResponse, int flag) {
        dismissProgressbar();
        switch (flag) {
            case 0:
                try {

                    // Parsing happens before clear(), so a malformed response throws into the
                    // catch and leaves the shown list and adapter as they were.
                    VehicleModel mVehicleModel = LoganSquare.parse(mResponse, VehicleModel.class);
                    mVehicleList.clear();
                    mVehicleList = mVehicleModel.getData();
                    Log.e(TAG, "mVehicleList Size: " + mVehicleList.size());
                    // A new adapter is needed because mVehicleList now points at a different list
                    // object than the one the old adapter holds.
                    mCarListAdapter = new CarListAdapter(this, mVehicleList, this);
                    mCarListAdapter.notifyDataSetChanged();
                    mCarListRecyclerView.setAdapter(mCarListAdapter);
                    setDataForSpinner(mVehicleList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // The mobile edit was accepted, so the user must enter the OTP; with isCancelable
            // false, only Done can close the dialog.
            case 3:
                showOTPDialog("OTP", false);
                break;
            case 4:
                try {

                    UserDetailsModel mUserDetailsModel = LoganSquare.parse(mResponse, UserDetailsModel.class);
                    mVehicleList.clear();
                    mVehicleList = mUserDetailsModel.getData().getVehicles();
                    Log.e(TAG, "mVehicleList Size: " + mVehicleList.size());
                    mCarListAdapter = new CarListAdapter(this, mVehicleList, this);
                    mCarListAdapter.notifyDataSetChanged();
                    mCarListRecyclerView.setAdapter(mCarListAdapter);
                    setDataForSpinner(mVehicleList);

                    // Runs after the spinner is rebuilt, so the profile fields are applied only
                    // when the vehicle part of the response parsed without error.
                    setUserData(mUserDetailsModel.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // When the server reports the number verified, it is shown, the verified state and the
            // number are stored, and isMobileNumberUpdated makes back return RESULT_OK. Otherwise
            // the OTP dialog reopens with a retry title.
            case 5:
                try {

                    UserPersonalData mUserPersonalData = LoganSquare.parse(mResponse, UserPersonalData.class);

                    if (mUserPersonalData.getData().getMobileIsVerified()) {
                        txtMobileNo.setText("+91 " + mUserPersonalData.getData().getMobile());
                        SharedPref.getInstance().setSharedValue(
                                this,
                                getString(R.string.mobileIsVerified),
                                true
                        );

                        SharedPref.getInstance().setSharedValue(
                                this,
                                getString(R.string.mobileNumber),
                                mUserPersonalData.getData().getMobile()
                        );
                        isMobileNumberUpdated = true;
                    } else {
                        showOTPDialog("Enter valid OTP", false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:
                break;
        }
    }

    /**
     * Overwrites the cached values on screen with server data and writes rides, drives, picture
     * URL, mobile and office name back to SharedPref, so setUserData() shows them on the next
     * launch. Example: profileProgress 60 sets the bar to 60 and the text to "60%"; rides 3 and
     * drives 1 show "3 Ride | 1 Drive".
     */
    private void setUserData(UserDataModel user) {

        String fName = user.getUser().getFirstName();
        String lName = user.getUser().getLastName();

        String name = (fName == null ? "" : fName) + " " +
                (lName == null ? "" : lName);

        txtUserName.setText(name.trim().isEmpty() ? "" : name);
        txtCompanyName.setText(user.getUser().getOffice().getName());
        sekProfileComplete.setProgress(user.getUser().getProfileProgress());
        sekProfileComplete.setVisibility(View.VISIBLE);
        txtProfileCompletePercentage.setText(user.getUser().getProfileProgress() + "%");
        txtNoOfRides.setText(user.getRides() + " Ride | "
                + user.getDrives() + " Drive");

        SharedPref.getInstance().setSharedValue(
                this,
                getString(R.string.userTotalRides),
                user.getRides().intValue()
        );

        SharedPref.getInstance().setSharedValue(
                this,
                getString(R.string.userTotalDrives),
                user.getDrives().intValue()
        );

        SharedPref.getInstance().setSharedValue(
                this,
                getString(R.string.profilePicUrl),
                user.getUser().getProfilePic()
        );

        // Mobile and office name are written only when non-null, so a missing value keeps the
        // previously cached one.
        if (user.getUser().getMobile() != null)
            SharedPref.getInstance().setSharedValue(getActivity(),
                    getString(R.string.mobileNumber),
                    user.getUser().getMobile());

        if (user.getUser().getOffice().getName() != null)
            SharedPref.getInstance().setSharedValue(getActivity(),
                    getString(R.string.officeName),
                    user.getUser().getOffice().getName());

        txtMobileNo.setText("+91 " + user.getUser().getMobile());

        // This target asks Glide for a 200 by 125 bitmap rather than the original size.
        Glide.with(this).
                load(user.getUser().getProfilePic()).
                asBitmap().into(new SimpleTarget<Bitmap>(200, 125) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                ivProfilePic.setImageBitmap(resource);
            }
        });


        // The comparison is case- and space-insensitive. A value matching neither constant leaves
        // the current check in place. On the first response no listener is attached yet, so this
        // setChecked sends nothing; the listener attached below stays on the group for later
        // responses.
        if (user.getUser().getPaymentTo().toLowerCase().trim().equals(AppConstant.CHARITY)) {
            rbCharity.setChecked(true);
        } else if (user.getUser().getPaymentTo().toLowerCase().trim().equals(AppConstant.DRIVER)) {
            rbSelf.setChecked(true);
        }

        rgPaymentOption.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton rb = findViewById(checkedId);

                // A button labelled "Self" maps to "driver"; any other label maps to "charity".
                String paymentTo = rb.getText().toString().toLowerCase().trim().equals("self") ? "driver" : "charity";
                if (checkNetWork()) {
                    userEditProfilePaymentOptionAPI(paymentTo);
                }
            }
        });
    }

    /**
     * Same layout as the mobile dialog. Done accepts exactly 4 digits after trimming, then
     * dismisses and sends the code under flag 5. Every shown caller passes isCancelable false.
     */
    private void showOTPDialog(String dialogTitle, boolean isCancelable) {

        DialogUtils mDialogUtils = new DialogUtils();
        final Dialog dlgOTP = mDialogUtils.createDialog(this, R.layout.dialog_nick_name);
        dlgOTP.setCancelable(isCancelable);
        TextView
                mDone = dlgOTP.findViewById(R.id.edit_or_done),
                mTitle = dlgOTP.findViewById(R.id.title);

        final EditText mOTP = dlgOTP.findViewById(R.id.cret_pr_input_fname);
        mOTP.setInputType(InputType.TYPE_CLASS_NUMBER);
        mTitle.setText(dialogTitle);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOTP.getText().toString().trim().isEmpty()) {
                    mOTP.setError("Enter here");
                } else if (mOTP.getText().toString().trim().length() == 4) {
                    if (checkNetWork()) {
                        mOTP.setError(null);
                        dlgOTP.dismiss();
                        userOTPVerificationAPI(mOTP.getText().toString().trim());
                    }
                } else {
                    mOTP.setError("Enter valid OTP");
                }
            }
        });
        dlgOTP.show();
    }

    /**
     * Wraps the OTP in an OtpVerficationRequest body. The result lands in onSuccess case 5 or
     * showDialog case 5, or in showErrorDialog case 5, which reopens the dialog.
     */
    private void userOTPVerificationAPI(String otp) {
        showProgressbar();
        Log.e(TAG, "userOTPVerificationAPI:");
        OtpVerficationRequest mOtpVerficationRequest = new OtpVerficationRequest();

        mOtpVerficationRequest.setOtp(otp);

        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.mobileNumberVerification(String.format(
                getString(R.string.header),
                SharedPref.getInstance()
                        .getStringValue(getActivity(), getString(R.string.token))), mOtpVerficationRequest);
        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 5);
    }


    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        // A failed request only dismisses the progress, and for the picture upload (flag 6) the
        // picture's upload state. The screen keeps whatever it showed before.
        dismissProgressbar();
        if (flag == 6)
            hideImageUploadProgressBar();
    }

    /**
     * Case 2 stores the radio button that is checked now, not a value from the response. Case 6
     * marks the picture as changed for onBackPressed, refetches user details so the new picture
     * URL reaches SharedPref, and releases the picture view.
     */
    @Override
    public void showDialog(String mResponse, int flag) {
        showDialog();
        switch (flag) {
            case 1:
                showAlertDialog(mResponse);
                break;
            case 2:
                if (rbCharity.isChecked()) {
                    SharedPref.getInstance().setSharedValue(
                            getActivity(),
                            getString(R.string.paymentTo),
                            AppConstant.CHARITY
                    );
                } else if (rbSelf.isChecked()) {
                    SharedPref.getInstance().setSharedValue(
                            getActivity(),
                            getString(R.string.paymentTo),
                            AppConstant.DRIVER
                    );
                }
                showAlertDialog(mResponse);
                break;
            case 3:
                showOTPDialog("OTP", false);
                break;
            case 5:
                showAlertDialog(mResponse);
                break;

            case 6:
                isProfilePicUpdated = true;
                if (checkNetWork()) {
                    getUserDetailsAPI();
                }
                hideImageUploadProgressBar();
                break;
            default:
                break;

        }
    }

    /**
     * Shows the message field of the response; a parse failure is only printed and nothing is
     * shown.
     */
    private void showAlertDialog(String mResponse) {
        try {
            MessageModel mMsg = LoganSquare.parse(mResponse, MessageModel.class);
            showMessage(mMsg.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only flags 3, 5 and 6 show anything. Flag 5 shows the error and then reopens the OTP dialog
     * so the user can try again, and flag 6 releases the locked picture view.
     */
    @Override
    public void showErrorDialog(String mResponse, int flag) {

        switch (flag) {
            case 3:
                showErrorDialog(mResponse, false);
                break;
            case 5:
                showErrorDialog(mResponse, false);
                showOTPDialog("Enter valid OTP", false);
                break;
            case 6:
                showErrorDialog(mResponse, false);
                hideImageUploadProgressBar();
                break;
            default:
                break;
        }
    }

    /**
     * Shown for every flag; the picture upload (flag 6) also gets its view released.
     */
    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        showInternalServerErrorDialog(mResponse);
        if (flag == 6)
            hideImageUploadProgressBar();
    }

    /**
     * Every flag leads to the base class logout, whichever request triggered it.
     */
    @Override
    public void logOut(int flag) {
        showLogOut();
    }

    /**
     * FOR CAMERA
     */
    private final int PICK_GALLERY_IMAGE_REQUEST_CODE = 200;
    private final int CROPED_IMAGE_FROM_GALLERY = 100;
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 300;
    /**
     * Set by choiceAvatarFromCamera; the camera result starts a crop only when it is non-null.
     */
    private String path;
    private RequestBody reqbProfileImage;
    /**
     * Camera target Uri, then the crop's source and destination. The gallery path replaces it with
     * the file Uri of its resized copy, and the crop result is read back from it.
     */
    private Uri mImageCaptureUri;
    /**
     * The last picked or cropped picture; setAvatar shows it and callUploadUserProfilePicAPI turns
     * it into the upload file.
     */
    private Bitmap mProfileBitmap = null;
    private File flProfileImage;
    /**
     * Both flags are read only by onBackPressed to choose RESULT_OK over RESULT_CANCELED.
     */
    private boolean isMobileNumberUpdated = false;
    private boolean isProfilePicUpdated = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        switch (requestCode) {

            // Any result other than RESULT_OK, such as a cancelled crop, leaves the current
            // picture and upload state untouched.
            case Crop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    Log.d(TAG, "path " + mImageCaptureUri.getPath());
                    // The cropped image is read through the content resolver from the Uri that was
                    // handed to Crop as the destination (a FileProvider Uri for the camera). The
                    // bitmap is then passed through compressBitmap with 600 before it is shown and
                    // uploaded.
                    try {
                        mProfileBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageCaptureUri);
                    } catch (IOException e) {
                        ExceptionTracker.track(e);
                    }
                    Log.d(TAG, " mProfileBitmap:  " + mProfileBitmap);
                    mProfileBitmap = ImageUtils.getInstance().compressBitmap(mProfileBitmap, 600);
                    setAvatar();
                }
                break;
            case CAMERA_CAPTURE_IMAGE_REQUEST_CODE:
                // The crop writes over its own input (source equals destination) and is square.
                // RESULT_CANCELED is silent; any other non-OK code shows a failure message.
                if (resultCode == RESULT_OK) {
                    if (path != null)
                        Crop.of(mImageCaptureUri, mImageCaptureUri).asSquare().start(getActivity());
                } else {
                    if (resultCode != RESULT_CANCELED) {
                        showMessage("Sorry! Failed to capture image");
                    }
                }
                break;

            case PICK_GALLERY_IMAGE_REQUEST_CODE:
                // A null Intent, as when the picker returns without a choice, skips the whole
                // case.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    // Asks the media provider for the DATA column to get a file path for the
                    // chosen image.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();

                    // Re-encodes the picture as a quality-100 JPEG under a generated name in the
                    // public DCIM folder, and that copy becomes the crop input.
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File file = new File(dir, "resize" + ImageUtils.getInstance().newFileNamePart() + ".jpg");
                    try (FileOutputStream fOut = new FileOutputStream(file)) {
                        Log.e(TAG, "PICK_GALLERY_IMAGE_REQUEST_CODE before compress  :");
                        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        Log.e(TAG, "PICK_GALLERY_IMAGE_REQUEST_CODE after compress  :");
                        fOut.flush();
                        fOut.close();
                        bitmap.recycle();
                        bitmap.recycle();
                        Log.d(TAG, "new path " + file.getAbsolutePath());
                    } catch (Exception e) {
                        try {
                            mProfileBitmap = ImageUtils.getInstance().compressBitmap(
                                    MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData())
                                    , 600
                            );

                            setAvatar();
                            break;
                        } catch (IOException e1) {
                            ExceptionTracker.track(e1);
                            ExceptionTracker.track(e);
                            // Neither way gave a picture, so no crop is started on the file.
                            break;
                        }
                    }
                    // Reached only after the copy was written, so the crop works on the new file.
                    mImageCaptureUri = Uri.fromFile(file);
                    if (picturePath != null)
                        Crop.of(mImageCaptureUri, mImageCaptureUri).asSquare().start(getActivity());
                }
                break;
            /************** FOR SETTING CAR DETAILS*******************/
            case AppConstant.CAR_DETAILS_ACTIVITY_REQUEST_CODE:
                // When the list is empty, the full user details are requested as
                // well as the vehicle list. The spinner counter is reset so the rebuilt spinner's
                // first selection is ignored.
                if (resultCode == RESULT_OK) {
                    if (mVehicleList == null || mVehicleList.size() == 0) {
                        if (checkNetWork()) {
                            getUserDetailsAPI();
                        }
                    }
                    getVehicleListAPI();
                    countForSpinnerSelect = 0;
                }
                break;
        }
    }

    /**
     * The picture is shown before the upload starts, and the view is locked so no new pick can
     * begin until hideImageUploadProgressBar runs.
     */
    private void setAvatar() {
        ivProfilePic.setImageBitmap(mProfileBitmap);

        showImageUploadProgressBar();
        callUploadUserProfilePicAPI();
    }

    /**
     * Writes the bitmap to a file through ImageUtils, wraps it as an image/jpg request body and
     * sends it under flag 6. Any exception on the way releases the picture view, because no
     * callback would come to do it.
     */
    private void callUploadUserProfilePicAPI() {
        if (checkNetWork()) {

            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            try {
                flProfileImage = ImageUtils.getInstance().getFileFromBitmap(getActivity(), mProfileBitmap);
                if (flProfileImage != null) {
                    reqbProfileImage = RequestBody.create
                            (MediaType.parse("image/jpg"), flProfileImage);
                }
                Call<ResponseBody> call = apiService.userChangeProfilePicture
                        (String.format(
                                getString(R.string.header),
                                SharedPref.getInstance()
                                        .getStringValue(getActivity(), getString(R.string.token))), reqbProfileImage);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 6);
            } catch (Exception e) {
                e.printStackTrace();
                hideImageUploadProgressBar();
            }

        } else {
            // Offline nothing is sent, so the picture is given back at once.
            hideImageUploadProgressBar();
        }
    }

    /**
     * Half transparency and the removed click listener show the upload as busy and block a second
     * chooser.
     */
    private void showImageUploadProgressBar() {
        ivProfilePic.setAlpha(0.5f);
        ivProfilePic.setOnClickListener(null);
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the spinner for the done marker, then after 1000 ms hides the marker, restores full
     * opacity and reattaches the click listener that showImageUploadProgressBar removed.
     */
    private void hideImageUploadProgressBar() {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.done).setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.done).setVisibility(View.GONE);
                ivProfilePic.setAlpha(1f);
                ivProfilePic.setOnClickListener(ProfileActivity.this);
            }
        }, 1000);
    }

    /**
     * Index 0 opens the camera and index 1 the gallery, matching the order of Options and IcnImg.
     */
    private void showChooserDialog() {
        String Options[] = {"Take Photo", "Choose from Library"};
        Integer IcnImg[] = {R.drawable.ic_menu_camera, R.drawable.ic_menu_gallery};
        String mTitleMessage = "Add Photo!";
        ListAdapter adapter = new ArrayAdapterWithIcon(this, Options, IcnImg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlterDialog);
        builder.setTitle(mTitleMessage);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        choiceAvatarFromGallery();
                        break;
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * On newer Android versions the permission handler asks first; a grant arrives in
     * onReceivedPermissionStatus, which then calls choiceAvatarFromCamera.
     */
    private void openCamera() {
        if (CommonUtils.getInstance().isAboveMarshmallow()) {
            iPermissionHandler.callCameraPermissionHandler();
        } else {
            choiceAvatarFromCamera();
        }
    }

    public void choiceAvatarFromGallery() {
        if (CommonUtils.getInstance().isAboveMarshmallow()) {
            iPermissionHandler.callStoragePermissionHandler();
        } else {
            callGalleryPic();
        }
    }

    /**
     * Builds a file path under external storage from a generated name part plus "profile.jpg". It
     * turns that path into a content Uri with the package name plus ".provider" as authority and
     * passes it as EXTRA_OUTPUT, so the camera writes there and the result Intent is not read. On
     * an exception it only tracks it, and no camera opens.
     */
    public void choiceAvatarFromCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            path = Environment.getExternalStorageDirectory() + "/"
                    + ImageUtils.getInstance().newFileNamePart() + "profile.jpg";
            Log.e(TAG, "Path: " + path);
            mImageCaptureUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", new File(path));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        } catch (Exception e) {
            ExceptionTracker.track(e);
        }

    }

    /**
     * The pick result arrives under PICK_GALLERY_IMAGE_REQUEST_CODE in onActivityResult.
     */
    private void callGalleryPic() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_GALLERY_IMAGE_REQUEST_CODE);
    }

    /**
     * A camera denial is silent here, while a storage denial shows a message.
     */
    @Override
    public void onReceivedPermissionStatus(int code, boolean isGranted) {
        if (code == AppConstant.PERMISSIONS_REQUEST_CAMERA) {
            if (isGranted) {
                choiceAvatarFromCamera();
            }
        } else if (RequestPermission.PERMISSIONS_REQUEST_STORAGE == code) {
            if (isGranted) {
                callGalleryPic();
            } else {
                showMessage("No permission to gallery!");
            }
        }
    }

    /**
     * Only the first grant result is checked; an empty array counts as denied. A denial shows
     * "Denied" and forwards false, so a storage denial shows a second message from
     * onReceivedPermissionStatus.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // camera permission request
            case AppConstant.PERMISSIONS_REQUEST_CAMERA: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onReceivedPermissionStatus(AppConstant.PERMISSIONS_REQUEST_CAMERA, true);
                } else {
                    showMessage("Denied");
                    onReceivedPermissionStatus(AppConstant.PERMISSIONS_REQUEST_CAMERA, false);
                }
                break;
            }
            // storage permission request
            case RequestPermission.PERMISSIONS_REQUEST_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onReceivedPermissionStatus(RequestPermission.PERMISSIONS_REQUEST_STORAGE, true);
                } else {
                    showMessage("Denied");
                    onReceivedPermissionStatus(RequestPermission.PERMISSIONS_REQUEST_STORAGE, false);
                }
                break;
            }
            default:
                break;
        }
    }
}
