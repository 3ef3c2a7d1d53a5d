/*
 * Collects a mobile number, checks that it is exactly ten characters, and posts it to the server
 * through the shared Retrofit client with the call tagged as flag 0. On Marshmallow and later, the
 * Next action first goes through the SMS permission request, and the number is sent from the
 * permission callback. On earlier versions it is sent at once. A success with flag 0 stores the
 * trimmed number in shared preferences and opens OfficeOtpActivity, while the other
 * ResponseListener callbacks hand off to the dialogs and logout of BaseActivity. Pressing Enter in
 * the number field acts as a tap on Next.
 */
package com.brirotix.login;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.model.request.AddMobileNumberRequest;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;
import com.brirotix.utils.permission.IPermissionHandler;
import com.brirotix.utils.permission.PermissionProducer;
import com.brirotix.utils.permission.RequestPermission;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class MobileNoActivity extends BaseActivity implements View.OnClickListener
        , ResponseListener, View.OnKeyListener, PermissionProducer {
    EditText edtMobileNo;
    TextView txtNext;
    IPermissionHandler iPermissionHandler;
    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        setContentView(R.layout.activity_mobile_no);
        // Created before the listeners are attached, so a Next tap can always reach it; on
        // Marshmallow and later, onClick calls it to start the SMS permission request.
        iPermissionHandler = RequestPermission.newInstance(this);
        edtMobileNo = findViewById(R.id.mobile_no);
        txtNext = findViewById(R.id.next);
        txtNext.setOnClickListener(this);
        edtMobileNo.setOnKeyListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                Log.e(TAG, "onClick");
                // An invalid number stops here with the field error already set by validateForm,
                // so no permission prompt or request follows.
                if (validateForm())
                    if (CommonUtils.getInstance().isAboveMarshmallow()) {
                        iPermissionHandler.callSmsPermissionHandler();
                    } else {
                        setRequestData();
                    }
                break;
        }
    }

    private void setRequestData() {
        AddMobileNumberRequest mAddMobileNumberRequest = new AddMobileNumberRequest();
        mAddMobileNumberRequest.setMobile(edtMobileNo.getText().toString().trim());
        AddMobileNumber(mAddMobileNumberRequest);
    }

    private boolean validateForm() {
        boolean valid = true;
        // The length is taken before trimming, so the text must be exactly 10 characters; for
        // example, 9 or 11 characters sets the error and returns false.
        if (edtMobileNo.getText().toString().length() == 10) {
            edtMobileNo.setError(null);
        } else {
            edtMobileNo.setError("Enter valid mobile number");
            valid = false;
        }
        return valid;
    }

    private void AddMobileNumber(AddMobileNumberRequest mAddMobileNumberRequest) {
        if (checkNetWork()) {
            showProgressbar();
            Log.e(TAG, "AddMobileNumber:");
            // The authorization header is built by formatting the header string resource with the
            // token saved in shared preferences; flag 0 is the tag onSuccess matches to move to
            // the next screen.
            Call<ResponseBody> call = apiService.addMobileNumber(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mAddMobileNumberRequest);
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
        }
    }

    @Override
    public void onSuccess(String mResponse, int flag) {
        dismissProgressbar();
        switch (flag) {
            case 0:
                navigateToNextScreen();
                break;
        }
    }

    private void navigateToNextScreen() {
        // The number is read again from the field and stored for later screens; this activity is
        // not finished, so Back returns to it.
        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.mobileNumber), edtMobileNo.getText().toString().trim());
        startActivity(new Intent(this, OfficeOtpActivity.class));
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        dismissProgressbar();
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        showDialog();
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
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Log.e(TAG, "onKey");
        switch (keyEvent.getAction()) {
            case KeyEvent.ACTION_DOWN:
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Only an Enter key-down is consumed, by acting as a Next tap; every other
                    // event returns false so the field still handles normal typing.
                    txtNext.performClick();
                    return true;
                }
                break;
            case KeyEvent.ACTION_UP:
                break;
        }
        return false;
    }

    @Override
    public void onReceivedPermissionStatus(int code, boolean isGranted) {
        Log.d(TAG, "onReceivedPermissionStatus " + code + " IsGrated" + isGranted);
        switch (code) {
            case RequestPermission.PERMISSIONS_REQUEST_SMS: {
                // The number is sent whatever isGranted holds, so a denied SMS permission still
                // lets the user continue.
                setRequestData();
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case RequestPermission.PERMISSIONS_REQUEST_SMS:
                // An empty grantResults, which Android can deliver when the request is
                // interrupted, is treated as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onReceivedPermissionStatus(RequestPermission.PERMISSIONS_REQUEST_SMS, true);
                } else {
                    onReceivedPermissionStatus(RequestPermission.PERMISSIONS_REQUEST_SMS, false);
                }
                break;
        }
    }
}
