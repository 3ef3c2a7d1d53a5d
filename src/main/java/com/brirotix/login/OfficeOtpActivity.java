/*
 * Lets the user enter an OTP and pick an office location, then verifies the OTP and saves the
 * office on the server by chaining Retrofit calls told apart by integer flags: 0 resends the OTP,
 * 5 verifies it, 2 saves the office and 6 fetches the OTP to fill in. Submit checks both fields
 * and sends flag 5, and its success sends flag 2 with the office held in mOfficeAddressDetails.
 * The showDialog callback for flag 2 stores the office and the verified state in shared
 * preferences and opens HomeActivity as a fresh task. The office comes from the Places
 * autocomplete screen, opened on tap or focus and biased to the current GPS position. A broadcast
 * receiver, registered from onCreate to onDestroy, can fill the OTP field, and location permission
 * is requested on Marshmallow and later.
 */
package com.brirotix.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.customview.CustomEditText;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.pojo.OfficeAddressDetails;
import com.brirotix.model.request.OtpVerficationRequest;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DrawableUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;
import com.brirotix.utils.permission.IPermissionHandler;
import com.brirotix.utils.permission.PermissionProducer;
import com.brirotix.utils.permission.RequestPermission;
import com.brirotix.utils.tracker.GPSTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class OfficeOtpActivity extends BaseActivity implements ResponseListener,
        View.OnClickListener, View.OnFocusChangeListener, PermissionProducer {
    /**
     * Stays null until a place is picked in onActivityResult; callAddOrEditOfficeAPI sends it, and
     * showDialog reads its latitude at index 0 and its longitude at index 1.
     */
    OfficeAddressDetails mOfficeAddressDetails;
    public final String DISPLAY_MESSAGE_ACTION = "com.google.android.gcm.demo.app.DISPLAY_MESSAGE";
    private CustomEditText edtOfficeName;
    private EditText edtOtp;
    /**
     * Tags the autocomplete launch so onActivityResult can tell its result apart from others.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    private ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    IPermissionHandler iPermissionHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_otp);
        bindViews();
        // Registered here and unregistered in onDestroy, so broadcasts reach the receiver only
        // while the activity exists.
        registerReceiver(mHandleMessageReceiver, new IntentFilter(DISPLAY_MESSAGE_ACTION));
        if (CommonUtils.getInstance().isAboveMarshmallow()) {
            // The handler is created only on Marshmallow and later; on earlier versions the field
            // stays null, and no other code in this class reads it.
            iPermissionHandler = RequestPermission.newInstance(this);
            iPermissionHandler.callLocationPermissionHandler();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped because Android throws IllegalArgumentException for a receiver
        // that is not registered; the error is only printed.
        try {
            unregisterReceiver(mHandleMessageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        edtOfficeName = findViewById(R.id.office_address);
        edtOfficeName.setOnClickListener(this);
        edtOfficeName.setOnFocusChangeListener(this);
        edtOtp = findViewById(R.id.otp);
        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.resend).setOnClickListener(this);
        setVectorDrawableTextViewRight();
    }

    private void setVectorDrawableTextViewRight() {
        DrawableUtils.getInstance().setDrawableRight(edtOfficeName, R.drawable.ic_my_location_white_24px);
    }

    private void callgetOtpAPI() {
        if (checkNetWork()) {
            // Uses the same token header as the other calls; flag 6 routes the response to
            // onSuccess, which puts the returned OTP in the field.
            Call<ResponseBody> call = apiService.getOtpOnlyDev(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))));
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 6);
        }
    }

    @Override
    public void onSuccess(String mResponse, int flag) {
        dismissProgressbar();
        switch (flag) {
            case 5:
                // A verified OTP (flag 5) starts the office save, so the office is sent only after
                // the OTP passes.
                callAddOrEditOfficeAPI();
                break;
            case 6:
                OtpVerficationRequest mOtp;
                try {
                    // The body is parsed as OtpVerficationRequest only to read its otp value; a
                    // parse error is printed and the field is left as it was.
                    mOtp = LoganSquare.parse(mResponse, OtpVerficationRequest.class);
                    edtOtp.setText(mOtp.getOtp());
                    Log.e(TAG, "OTP received");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void callAddOrEditOfficeAPI() {
        if (checkNetWork()) {
            Log.e(TAG, "AddOrEditOfficeAPI:");
            // With no place picked, the field error is shown and the chain stops here; the
            // progress bar was already dismissed by onSuccess.
            if (mOfficeAddressDetails == null) {
                edtOfficeName.setError("Enter valid address");
            } else {
                showProgressbar();
                Call<ResponseBody> call = apiService.addOrEditOfficeOfTheUser(String.format(getString(R.string.header)
                        , SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token)))
                        , mOfficeAddressDetails);
                // Flag 2 matches the showDialog case that finishes sign-up.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
            }
        }
    }

    public OfficeAddressDetails getLocationFromAddress(String strAddress) {
        Address location;
        OfficeAddressDetails mOfficeAddressDetails = new OfficeAddressDetails();
        List<Double> mLatLong = new ArrayList<>();
        Geocoder geocoder = new Geocoder(this);
        List<Address> address;
        try {
            // Asks the geocoder for at most one match. The result is null for a null list, for an
            // empty list (get(0) throws and the inner catch clears it) or for an I/O failure,
            // which also shows a message; otherwise it holds latitude then longitude, with the
            // text used as both name and location.
            address = geocoder.getFromLocationName(strAddress, 1);
            if (address == null) {
                mOfficeAddressDetails = null;
            } else {
                try {
                    location = address.get(0);
                    mLatLong.add(location.getLatitude());
                    mLatLong.add(location.getLongitude());
                    mOfficeAddressDetails.setLatlong(mLatLong);
                    mOfficeAddressDetails.setName(strAddress);
                    mOfficeAddressDetails.setLocation(strAddress);
                } catch (Exception e) {
                    e.printStackTrace();
                    mOfficeAddressDetails = null;
                }
            }
        } catch (IOException e) {
            showMessage("Enter valid office name");
            e.printStackTrace();
            mOfficeAddressDetails = null;
        }
        return mOfficeAddressDetails;
    }


    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        dismissProgressbar();
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        showDialog();
        switch (flag) {
            case 2:
                // Marks the mobile number as verified and saves the office in shared preferences,
                // with latitude from index 0 and longitude from index 1 of the list built in
                // onActivityResult, both stored as strings.
                SharedPref.getInstance().setSharedValue(this, getString(R.string.mobileIsVerified), true);
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officeAddress), mOfficeAddressDetails.getLocation());
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officelat), mOfficeAddressDetails.getLatlong().get(0).toString());
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officelong), mOfficeAddressDetails.getLatlong().get(1).toString());
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officeName), mOfficeAddressDetails.getName());
                Intent intent = new Intent(this, HomeActivity.class);
                // Together these flags clear the back stack, so Back from HomeActivity cannot
                // return to the login screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag) {
        showLogOut();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.office_address:
                callAutoCompleteIntent();
                break;
            case R.id.submit:
                // validateForm counts the filled fields, so only 2 means both OTP and office are
                // present; for example, an OTP with an empty office gives 1 and nothing is sent.
                if (validateForm() == 2)
                    callVerifyOtpAPI();
                break;
            case R.id.resend:
                callResendOtp();
                break;
        }
    }

    private void callResendOtp() {
        if (checkNetWork()) {
            showProgressbar();
            Log.e(TAG, "callResendOtp:");
            Call<ResponseBody> call = apiService.sendOTP(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))));
            // Flag 0 has no case in onSuccess, so a successful resend only dismisses the progress
            // bar.
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
        }
    }

    private void callVerifyOtpAPI() {
        if (checkNetWork()) {
            showProgressbar();
            Log.e(TAG, "userOTPVerificationAPI:");
            OtpVerficationRequest mOtpVerficationRequest = new OtpVerficationRequest();
            // The trimmed field text is sent as the OTP; a success comes back to onSuccess as flag
            // 5.
            mOtpVerficationRequest.setOtp(edtOtp.getText().toString().trim());
            Call<ResponseBody> call = apiService.mobileNumberVerification(String.format(getString(R.string.header)
                    , SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mOtpVerficationRequest);
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 5);
        }
    }

    private int validateForm() {
        int count = 0;
        // Both fields are checked even when the first fails, so each gets its own error mark at
        // once.
        if (!edtOtp.getText().toString().trim().isEmpty()) {
            edtOtp.setError(null);
            count++;
        } else {
            edtOtp.setError("Enter valid otp number");
        }

        if (!edtOfficeName.getText().toString().trim().isEmpty()) {
            edtOfficeName.setError(null);
            count++;
        } else {
            edtOfficeName.setError("Enter office address");
        }
        return count;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus opens the picker as well, so it is reached both by a tap and by focus
        // moving onto the field.
        if (hasFocus)
            callAutoCompleteIntent();
    }

    private void callAutoCompleteIntent() {
        Intent intent;
        try {
            GPSTracker mGpsTracker = new GPSTracker(getActivity());
            Location mLocation = mGpsTracker.getLocation();
            if (mLocation != null) {
                // Both corners are the current position, so the bias box is a single point;
                // without a GPS fix, the picker opens unbiased.
                LatLngBounds latLngBounds = new LatLngBounds(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                if (latLngBounds != null)
                    intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).setBoundsBias(latLngBounds).build(this);
                else
                    intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(this);
            } else {
                intent = new PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN).build(this);
            }
            startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            // Both Play services exceptions end in the same message, and no picker is opened.
            showMessage("Google Play services not available");
        }
    }

    // Fills the OTP field from an incoming SMS broadcast when SMS permissions are granted
    private final BroadcastReceiver mHandleMessageReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing FLAG extra reads as 0, which no case handles, so only FLAG 1
                    // broadcasts touch the field.
                    int flag = intent.getIntExtra("FLAG", 0);
                    switch (flag) {
                        case 1:
                            // Carries the OTP text, which is trimmed before it is written to the
                            // field.
                            String result = intent.getStringExtra("select");
                            if (ContextCompat.checkSelfPermission(OfficeOtpActivity.this, Manifest.permission.RECEIVE_SMS)
                                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(OfficeOtpActivity.this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                                edtOtp.setText(result.trim());
                            }
                            Log.e("result", "OTP message received");
                            break;
                    }
                }
            };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The chosen place becomes the new office, replacing any earlier pick: its
                // coordinates are stored latitude first and longitude second, and its name is used
                // as name, location and field text.
                Place place = PlaceAutocomplete.getPlace(this, data);
                List<Double> mFromLatLong = new ArrayList<>();
                mFromLatLong.add(place.getLatLng().latitude);
                mFromLatLong.add(place.getLatLng().longitude);
                mOfficeAddressDetails = new OfficeAddressDetails();
                mOfficeAddressDetails.setLatlong(mFromLatLong);
                mOfficeAddressDetails.setName(place.getName().toString());
                mOfficeAddressDetails.setLocation(place.getName().toString());
                edtOfficeName.setText(place.getName().toString());
                Log.e(TAG, "getName: " + place.getName());
                Log.e(TAG, "getAddress: " + place.getAddress());
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, data);
                Log.i(TAG, status.getStatusMessage());
            }
        }
    }

    /**
     * Does nothing with the result; a denial only shows the Denied message from
     * onRequestPermissionsResult.
     */
    @Override
    public void onReceivedPermissionStatus(int code, boolean isGranted) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case AppConstant.PERMISSIONS_REQUEST_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onReceivedPermissionStatus(AppConstant.PERMISSIONS_REQUEST_LOCATION, true);
                } else {
                    showMessage("Denied");
                    onReceivedPermissionStatus(AppConstant.PERMISSIONS_REQUEST_LOCATION, false);
                }
                break;
        }
    }
}
