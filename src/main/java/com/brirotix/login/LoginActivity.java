/*
 * Runs the sign-in screen. A terms checkbox gates Facebook, Google and LinkedIn sign-in, each
 * provider's token or profile is posted to the backend through Retrofit, and replies come back
 * through the ResponseListener callbacks keyed by an integer flag. Flags 0, 1 and 7 carry the
 * Facebook, Google and LinkedIn login replies into setLoginResponse, which stores the session
 * token and profile in SharedPref, registers the push token, and opens either the mobile-number
 * screen or the home screen. A second chain links an office dialog, an add-mobile call, an OTP
 * dialog and an OTP check through flags 2, 3 and 5. bindViews builds the Facebook callback manager
 * and the Google client before any click can use them, and onActivityResult routes each returned
 * sign-in intent to its provider by request code.
 */
package com.brirotix.login;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;
import com.brirotix.R;
import com.brirotix.addroute.adapter.PlacesAutoCompleteAdapter;
import com.brirotix.application.BaseActivity;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.model.LoginModel;
import com.brirotix.model.pojo.OfficeAddressDetails;
import com.brirotix.model.pojo.PrimaryRoutes;
import com.brirotix.model.pojo.SecondaryRoutes;
import com.brirotix.model.pojo.UpdateDeviceToken;
import com.brirotix.model.request.AddMobileNumberRequest;
import com.brirotix.model.request.GoogleOrLinkedInLoginRequest;
import com.brirotix.model.request.OtpVerficationRequest;
import com.brirotix.model.response.LinkedinResponse;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.sociallogin.facebook.FBIntegration;
import com.brirotix.sociallogin.model.SocialLoginDetails;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DialogUtils;
import com.brirotix.utils.DrawableUtils;
import com.brirotix.utils.ExceptionTracker;
import com.brirotix.utils.Log;
import com.brirotix.utils.SharedPref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Acts as its own click, Retrofit response, Google connection and LinkedIn API listener, so every
 * network reply arrives back in this class and is told apart only by the flag given to
 * retrofitEnqueue or by which interface method is called.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ResponseListener, GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, ApiListener {

    /**
     * Request code for the Google sign-in intent; onActivityResult compares against it to read the
     * result through the Google sign-in API.
     */
    public final int GOOGLE_SIGN_IN = 9001;

    /**
     * Request code that onActivityResult forwards to the LinkedIn session manager; any code
     * matching neither this nor GOOGLE_SIGN_IN goes to the Facebook callback manager.
     */
    public final int LINKEDIN_SIGN_IN = 3672;
    GoogleSignInOptions gso;
    /**
     * Built in buildNewGoogleApiClient, connected in onStart, and connected again when suspended
     * or when a resolution intent cannot be sent.
     */
    GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to startResolutionForResult when a Google connection error has a
     * resolution.
     */
    final int RC_SIGN_IN = 0;
    /**
     * Cleared when the Google client connects; resolveGoogleSignInError is reached from
     * onConnectionFailed only while this is true.
     */
    boolean mSignInClicked;
    /**
     * Set while a resolution intent is running so onConnectionFailed does not start a second one
     * on top of it.
     */
    boolean mIntentInProgress;
    /**
     * Last failed connection result, kept so resolveGoogleSignInError can start its resolution
     * later.
     */
    ConnectionResult mConnectionResult;
    /**
     * Created when the activity object is constructed, so every request method here shares this
     * one Retrofit service.
     */
    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    private FBIntegration mFBIntegration;
    CheckBox cbTermsAndCondition;
    private CallbackManager mCallbackManager;
    /**
     * Assigned only when showOTPDialog builds its dialog; the flag 6 reply writes the received OTP
     * into it, so that dialog has to exist before the reply arrives.
     */
    private EditText mOTP;
    AutoCompleteTextView edtOfficeName;
    /**
     * Assigned by showGetOfficeData and read again in showDialog for flag 2, so the mobile number
     * sent there is whatever was typed in the office dialog.
     */
    EditText edtMobileNo;
    PlacesAutoCompleteAdapter mPlaceAdapter;
    /**
     * Office text gathered from the LinkedIn profile in onApiSuccess and used to prefill the
     * office field in showGetOfficeData; it starts empty, so the field is blank without LinkedIn
     * data.
     */
    private String mOfficeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call runs first so the base activity is set up before bindViews inflates the
        // layout.
        super.onCreate(savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        // A permit-all policy turns off StrictMode's thread checks for the main thread, so
        // blocking calls made on it, such as the Geocoder lookup in getLocationFromAddress, are
        // not flagged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // The Facebook SDK and callback manager are set up before FBIntegration is created,
        // because checkFBuser and onActivityResult both pass mCallbackManager on.
        FacebookSdk.sdkInitialize(getApplicationContext());
        FacebookSdk.setIsDebugEnabled(true);
        mCallbackManager = CallbackManager.Factory.create();
        // The Google client is built here, before onStart calls connect on it.
        buildNewGoogleApiClient();
        setContentView(R.layout.activity_login);
        // Clears every notification this app has posted whenever the login screen is created.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        // Set up button click listeners
        findViewById(R.id.log_in_with_fb_layout).setOnClickListener(this);
        findViewById(R.id.btn_log_in_with_gplus).setOnClickListener(this);
        findViewById(R.id.btn_log_in_with_linkedin).setOnClickListener(this);
        cbTermsAndCondition = findViewById(R.id.accept_terms_and_condition);
        setTermsAndCondition();
        // Created after the callback manager exists; checkFBuser drives the Facebook login through
        // this object.
        mFBIntegration = new FBIntegration(this, 1);
        setVectorDrawableTextViewLeft();
    }

    private void setTermsAndCondition() {
        String message = getString(R.string.accept_terms_and_conditions);
        SpannableString spannableString = new SpannableString(message);
        ClickableSpan csTermAndCondition = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "termAndCondition clk");
                navigateBrowser();
            }

            private void navigateBrowser() {
                Intent inBrowser = new Intent(Intent.ACTION_VIEW);
                // The link target is the base URL string resource with the terms path string
                // appended to it.
                inBrowser.setData(Uri.parse(getString(R.string.base_url) + getString(R.string.terms_and_condition_url)));
                startActivity(inBrowser);
            }
        };
        // The three spans cover the message from character index 7 to its end, so the leading text
        // stays plain while the rest becomes a clickable, underlined, yellow link.
        spannableString.setSpan(csTermAndCondition, 7, message.length(), 0);
        spannableString.setSpan(new UnderlineSpan(), 7, message.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.yellow)), 7, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan would not receive taps on the checkbox
        // text.
        cbTermsAndCondition.setMovementMethod(LinkMovementMethod.getInstance());
        cbTermsAndCondition.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    private void setVectorDrawableTextViewLeft() {
        TextView btn_log_in_with_fb = findViewById(R.id.btn_log_in_with_fb);
        TextView btn_log_in_with_linkedin = findViewById(R.id.btn_log_in_with_linkedin);
        TextView btn_log_in_with_gplus = findViewById(R.id.btn_log_in_with_gplus);
        // Each login button gets its provider icon drawn on the left through DrawableUtils.
        DrawableUtils.getInstance().setDrawableLeft(btn_log_in_with_fb, R.drawable.ic_action_facebook);
        DrawableUtils.getInstance().setDrawableLeft(btn_log_in_with_linkedin, R.drawable.ic_action_linkedin);
        DrawableUtils.getInstance().setDrawableLeft(btn_log_in_with_gplus, R.drawable.ic_action_google);
    }

    @Override
    protected void onStart() {
        // Connects the Google client each time the activity starts, before the base class's
        // onStart runs.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        // Each provider button checks the terms box first; an unchecked box shows a prompt and
        // starts no login at all.
        switch (view.getId()) {
            case R.id.log_in_with_fb_layout:
                if (isTermsAndConditionSelected())
                    checkFBuser();
                break;
            case R.id.btn_log_in_with_linkedin:
                if (isTermsAndConditionSelected())
                    checkLinkedInuser();
                break;
            case R.id.btn_log_in_with_gplus:
                if (isTermsAndConditionSelected())
                    checkGPlususer();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the checkbox state and, only when it is unchecked, shows the prompt, so callers need
     * no message of their own.
     */
    private boolean isTermsAndConditionSelected() {
        boolean isSelected;
        if (cbTermsAndCondition.isChecked())
            isSelected = true;
        else {
            showMessage("Accept terms and conditions");
            isSelected = false;
        }
        return isSelected;
    }

    private void checkLinkedInuser() {
        // The previous LinkedIn session is cleared first, so every tap asks for authorisation
        // again instead of reusing a stored session.
        LISessionManager.getInstance(getApplicationContext()).clearSession();
        // On successful authorisation a GET for the profile fields listed in the URL is sent with
        // this activity as ApiListener, so the reply lands in onApiSuccess or onApiError; an auth
        // error only shows "Login Failed".
        LISessionManager.getInstance(getApplicationContext()).init(getActivity(), buildScope(), new AuthListener() {
            @Override
            public void onAuthSuccess() {
                String url = "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,email-address,formatted-name,phone-numbers,positions,public-profile-url,picture-url,picture-urls::(original))";
                APIHelper apiHelper = APIHelper.getInstance(getApplicationContext());
                apiHelper.getRequest(LoginActivity.this, url, LoginActivity.this);
            }

            @Override
            public void onAuthError(LIAuthError error) {
                showMessage("Login Failed");
            }
        }, true);
    }

    /**
     * Requests basic profile, email address, company admin and share scopes in one Scope object.
     */
    private Scope buildScope() {
        return Scope.build(Scope.R_BASICPROFILE, Scope.R_EMAILADDRESS, Scope.RW_COMPANY_ADMIN, Scope.W_SHARE);
    }

    private void buildNewGoogleApiClient() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();

        // Build a GoogleApiClient with access to the Google Sign-In API and the
        // options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(
                this /* FragmentActivity */, this /*
         * OnConnectionFailedListener
         */).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
    }

    /**
     * Opens the Google account chooser only when checkNetWork passes; the result returns to
     * onActivityResult under GOOGLE_SIGN_IN, and the delayed retries there call this method again.
     */
    private void checkGPlususer() {
        if (checkNetWork()) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
        }
    }

    /**
     * Hands the Facebook login to FBIntegration together with the shared callback manager; its
     * activity result is forwarded from the last branch of onActivityResult.
     */
    private void checkFBuser() {
        mFBIntegration.onLoggedInSociallyRnot(mCallbackManager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are routed three ways: Google sign-in, LinkedIn, and everything else to
        // the Facebook callback manager.
        if (requestCode == GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // Three Google cases: an account whose display name has no @ sign goes to
            // handleSignInResult; a display name containing an @ sign, or an account with no
            // display name, revokes access and reopens the chooser 500 ms later; no account at all
            // ends here silently.
            if (result.getSignInAccount() != null && result.getSignInAccount().getDisplayName() != null) {
                if (result.getSignInAccount().getDisplayName().contains("@")) {
                    gRevokeAccess();
                    // The relaunch is posted 500 ms later through a Handler instead of running at
                    // once, after the revoke request has already been issued.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkGPlususer();
                        }
                    }, 500);
                    Log.e(TAG, "Contain @");
                } else
                    handleSignInResult(result);
            } else if (result.getSignInAccount() != null) {
                gRevokeAccess();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkGPlususer();
                    }
                }, 500);
            }
        } else if (requestCode == LINKEDIN_SIGN_IN)
            LISessionManager.getInstance(getApplicationContext()).onActivityResult(getActivity(), requestCode, resultCode, data);
        else {
            // A NullPointerException thrown while the callback manager handles the result is
            // caught and printed so the activity keeps running.
            try {
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the Facebook access token under flag 0, so the reply reaches setLoginResponse through
     * onSuccess.
     */
    private void loginWithFb(String accessToken) {
        Call<ResponseBody> call = apiService.loginWithFb(accessToken);
        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
    }

    @Override
    public void onSuccess(String mResponse, int flag) {
        // The progress bar is dismissed for every flag, including flag 4 from
        // sendDeviceTokenToServer, which has no case of its own and ends in default.
        dismissProgressbar();
        switch (flag) {
            // Flags 0, 1 and 7 are the Facebook, Google and LinkedIn login replies and all share
            // setLoginResponse.
            case 0:
                setLoginResponse(mResponse);
                break;
            case 1:
                setLoginResponse(mResponse);
                break;
            // Flag 5 is the OTP verification reply: the mobile number is marked verified and the
            // home screen replaces this one.
            case 5:
                SharedPref.getInstance().setSharedValue(this, getString(R.string.mobileIsVerified), true);
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            // Flag 6 is the reply from callgetOtpAPI; its OTP field is parsed into the OTP input,
            // and a parse failure is only printed.
            case 6:
                try {
                    OtpVerficationRequest mOtp = LoganSquare.parse(mResponse, OtpVerficationRequest.class);
                    mOTP.setText(mOtp.getOtp());
                    Log.e(TAG, "OTP received");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                setLoginResponse(mResponse);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        // Every failed call, whatever its flag, clears the progress bar and shows the exception's
        // message.
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
    }

    @Override
    public void showDialog(String mResponse, int flag) {
        showDialog();
        // Flag 3 follows the add-mobile call and opens the OTP dialog; flag 2 follows the office
        // call and sends the mobile number typed in the office dialog, whose reply in turn arrives
        // as flag 3.
        switch (flag) {
            case 3:
                showOTPDialog();
                break;

            case 2:
                AddMobileNumberRequest mAddMobileNumberRequest = new AddMobileNumberRequest();
                mAddMobileNumberRequest.setMobile(edtMobileNo.getText().toString().trim());
                AddMobileNumber(mAddMobileNumberRequest);
                break;
            default:
                break;
        }
    }

    private void showOTPDialog() {
        // Reuses a generic one-field dialog layout, retitled to OTP with numeric input, and makes
        // it non-cancelable so it closes only through a valid Done tap.
        final Dialog dlgOTP = new DialogUtils().createDialog(this, R.layout.dialog_nick_name);
        dlgOTP.setCancelable(false);
        TextView mDone = dlgOTP.findViewById(R.id.edit_or_done);
        TextView mTitle = dlgOTP.findViewById(R.id.title);
        mOTP = dlgOTP.findViewById(R.id.cret_pr_input_fname);
        mOTP.setInputType(InputType.TYPE_CLASS_NUMBER);
        mTitle.setText(getString(R.string.otp));
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts exactly four characters after trimming: empty input shows "Enter here",
                // while any other length, such as "123" or "12345", shows "Enter valid OTP"; with
                // no network the dialog stays open and nothing is sent.
                if (mOTP.getText().toString().trim().isEmpty())
                    mOTP.setError("Enter here");
                else if (mOTP.getText().toString().trim().length() == 4) {
                    if (checkNetWork()) {
                        mOTP.setError(null);
                        dlgOTP.dismiss();
                        callVerifyOtpAPI(mOTP.getText().toString().trim());
                    }
                } else
                    mOTP.setError("Enter valid OTP");
            }
        });
        dlgOTP.show();
    }

    private void callgetOtpAPI() {
        if (checkNetWork()) {
            // Sends the stored session token formatted through the header string resource; the
            // reply comes back as flag 6.
            Call<ResponseBody> call = apiService.getOtpOnlyDev(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))));
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 6);
        }
    }

    private void callVerifyOtpAPI(String otp) {
        // The progress bar shown here is dismissed in onSuccess or onFailure when the flag 5 reply
        // returns.
        showProgressbar();
        Log.e(TAG, "userOTPVerificationAPI:");
        OtpVerficationRequest mOtpVerficationRequest = new OtpVerficationRequest();
        mOtpVerficationRequest.setOtp(otp);
        Call<ResponseBody> call = apiService.mobileNumberVerification(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mOtpVerficationRequest);
        RetroFitUtils.getInstance().retrofitEnqueue(call, this, 5);
    }

    @Override
    public void showErrorDialog(String mResponse, int flag) {
        // Passes the response to the two-argument overload and ignores the flag.
        showErrorDialog(mResponse, true);
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse, int flag) {
        // Passes the response on and ignores the flag.
        showInternalServerErrorDialog(mResponse);
    }

    @Override
    public void logOut(int flag) {
        // Every logout callback, whatever its flag, goes to showLogOut.
        showLogOut();
    }

    private void setLoginResponse(String mResponse) {
        try {
            // Parses the login reply into LoginModel; any exception here or in the storage below
            // jumps to the outer catch and shows the login-failed message.
            LoginModel mLoginModel = LoganSquare.parse(mResponse, LoginModel.class);
            // The token is stored before sendDeviceTokenToServer runs, because that method reads
            // it back to build its request header.
            SharedPref.getInstance().setSharedValue(this, getString(R.string.token), mLoginModel.getToken());
            sendDeviceTokenToServer();
            SharedPref.getInstance().setSharedValue(this, getString(R.string.id), mLoginModel.getData().getId());
            SharedPref.getInstance().setSharedValue(this, getString(R.string.rsid), mLoginModel.getData().getRsId());
            SharedPref.getInstance().setSharedValue(this, getString(R.string.firstName), mLoginModel.getData().getFirstName());
            SharedPref.getInstance().setSharedValue(this, getString(R.string.lastName), mLoginModel.getData().getLastName());
            // Full name is stored as first and last name joined by one space.
            SharedPref.getInstance().setSharedValue(this, getString(R.string.fullName), mLoginModel.getData().getFirstName() + " " + mLoginModel.getData().getLastName());
            SharedPref.getInstance().setSharedValue(this, getString(R.string.email), mLoginModel.getData().getEmail());
            // The same mobile-verified value is written under both the isVerified and the
            // mobileIsVerified keys.
            SharedPref.getInstance().setSharedValue(this, getString(R.string.isVerified), mLoginModel.getData().getMobileIsVerified());
            SharedPref.getInstance().setSharedValue(this, getString(R.string.officeIsAdded), mLoginModel.getData().getOfficeIsAdded());
            SharedPref.getInstance().setSharedValue(this, getString(R.string.mobileIsVerified), mLoginModel.getData().getMobileIsVerified());
            // Primary routes are stored as a JSON string serialized with LoganSquare.
            SharedPref.getInstance().setSharedValue(this, getString(R.string.primaryRoute), LoganSquare.serialize(mLoginModel.getData().getPrimaryRoutes(), PrimaryRoutes.class));
            // Secondary office and Lar data are stored only when isNullCheck passes for the
            // secondary routes; otherwise isSecondaryRouteadded is set false.
            if (CommonUtils.getInstance().isNullCheck(mLoginModel.getData().getSecondaryRoutes())) {
                SharedPref.getInstance().setSharedValue(this, getString(R.string.secondaryRoute), LoganSquare.serialize(mLoginModel.getData().getSecondaryRoutes(), SecondaryRoutes.class));

                if (mLoginModel.getData().getSecondaryOffice() != null && mLoginModel.getData().getSecondaryOffice().getLocation() != null) {
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryOfficeAddress), mLoginModel.getData().getSecondaryOffice().getLocation());
                    // The server's latlong list holds longitude at index 0 and latitude at index
                    // 1, so [77.5, 12.9] stores latitude 12.9 and longitude 77.5.
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryOfficelat), mLoginModel.getData().getSecondaryOffice().getLatlong().get(1));
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryOfficelong), mLoginModel.getData().getSecondaryOffice().getLatlong().get(0));
                }
                // isSecondaryRouteadded is true only when a secondary Lar with a name is present.
                if (mLoginModel.getData().getSecondaryLAR() != null && mLoginModel.getData().getSecondaryLAR().getName() != null) {

                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryLarName), mLoginModel.getData().getSecondaryLAR().getName());
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryLarLat), mLoginModel.getData().getSecondaryLAR().getLatlong().get(1));
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.secondaryLarlong), mLoginModel.getData().getSecondaryLAR().getLatlong().get(0));
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isSecondaryRouteadded), true);
                } else {
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isSecondaryRouteadded), false);
                }
            } else {
                SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isSecondaryRouteadded), false);
            }

            SharedPref.getInstance().setSharedValue(this, getString(R.string.profilePicUrl), mLoginModel.getData().getProfilePic());
            // A missing office or Lar object throws inside this inner try, which skips only the
            // rest of this block; values already written stay and the code still navigates below.
            try {
                if (mLoginModel.getData().getOffice().getLocation() != null) {
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officeAddress), mLoginModel.getData().getOffice().getLocation());
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officelat), mLoginModel.getData().getOffice().getLatlong().get(1));
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officelong), mLoginModel.getData().getOffice().getLatlong().get(0));
                }

                // isPrimaryRouteadded becomes true only when the Lar object has a name.
                if (mLoginModel.getData().getLar().getName() != null) {
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.larName), mLoginModel.getData().getLar().getName());
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.larLat), mLoginModel.getData().getLar().getLatlong().get(1));
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.larlong), mLoginModel.getData().getLar().getLatlong().get(0));
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isPrimaryRouteadded), true);
                } else {
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.isPrimaryRouteadded), false);
                }

                if (mLoginModel.getData().getMobile() != null) {
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.mobileNumber), mLoginModel.getData().getMobile());
                }
                if (mLoginModel.getData().getOffice().getName() != null) {
                    SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officeName), mLoginModel.getData().getOffice().getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.e(TAG, " Primary route: " + SharedPref.getInstance().getStringValue(this, getString(R.string.primaryRoute)));
            Log.e(TAG, "mLoginModel: " + mLoginModel.toString());
            Log.e(TAG, "token stored");
            // An unverified mobile opens MobileNoActivity and keeps this activity on the back
            // stack; a verified one goes home and finishes this activity so Back does not return
            // to login.
            if (!mLoginModel.getData().getMobileIsVerified()) {
                startActivity(new Intent(this, MobileNoActivity.class));
            } else {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(getString(R.string.login_failed));
        }
    }

    private void sendDeviceTokenToServer() {
        Log.i(TAG, "sendDeviceTokenToServer API in Login: ");
        try {
            // Reads the current FCM token and stores it; if that throws, the exception goes to
            // ExceptionTracker and any token stored earlier stays in place.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "Refreshed token received");
            SharedPref.getInstance().setSharedValue(getApplicationContext(), getString(R.string.fcmToken), refreshedToken);
        } catch (Exception e) {
            ExceptionTracker.track(e);
        }
        // The token is posted only when a stored value exists and the network is available, with
        // platform "android", under flag 4.
        if (SharedPref.getInstance().getStringValue(getApplicationContext(), getString(R.string.fcmToken)) != null) {
            if (checkNetWork()) {
                UpdateDeviceToken mUpdateDeviceToken = new UpdateDeviceToken();
                mUpdateDeviceToken.setPlatform("android");
                mUpdateDeviceToken.setToken(SharedPref.getInstance().getStringValue(getApplicationContext(), getString(R.string.fcmToken)));
                Call<ResponseBody> call = apiService.updateDeviceToken(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(this, getString(R.string.token))), mUpdateDeviceToken);
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 4);
            }
        }
    }

    private void showGetOfficeData() {
        // Builds the office and mobile dialog: the office field autocompletes through
        // PlacesAutoCompleteAdapter and is prefilled with mOfficeName from LinkedIn.
        mPlaceAdapter = new PlacesAutoCompleteAdapter(this, R.layout.inflate_autocomplete_list_item);
        final Dialog dlgOfficeDetails = new DialogUtils().createDialog(this, R.layout.temp_getting_office_address);
        TextView mDone = dlgOfficeDetails.findViewById(R.id.edit_or_done);
        edtOfficeName = dlgOfficeDetails.findViewById(R.id.office_nick_name);
        edtOfficeName.setDropDownBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.white)));
        edtOfficeName.setAdapter(mPlaceAdapter);
        edtMobileNo = dlgOfficeDetails.findViewById(R.id.lar_nick_name);
        edtOfficeName.setHint("Enter office name");
        edtMobileNo.setHint("Enter mobile number");
        edtOfficeName.setText(mOfficeName);
        edtMobileNo.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextView txtTitle = dlgOfficeDetails.findViewById(R.id.title);
        txtTitle.setVisibility(View.GONE);
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are validated, then the office text is geocoded; a null result keeps
                // the dialog open with an error, otherwise values are saved, the office call is
                // sent and the dialog closes.
                if (validateOfficeDetailsForm()) {
                    OfficeAddressDetails mOfficeAddressDetails = getLocationFromAddress(edtOfficeName.getText().toString().trim());
                    if (mOfficeAddressDetails == null)
                        edtOfficeName.setError("Enter valid address");
                    else {
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officeAddress), mOfficeAddressDetails.getLocation());
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.mobileNumber), edtMobileNo.getText().toString().trim());

                        // This list comes from getLocationFromAddress, which adds latitude first,
                        // so index 0 is stored as latitude and index 1 as longitude.
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officelat), mOfficeAddressDetails.getLatlong().get(0).toString());
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officelong), mOfficeAddressDetails.getLatlong().get(1).toString());
                        SharedPref.getInstance().setSharedValue(getActivity(), getString(R.string.officeName), mOfficeAddressDetails.getName());
                        AddOrEditOfficeAPI(mOfficeAddressDetails);
                        dlgOfficeDetails.dismiss();
                    }
                }
            }
        });
        dlgOfficeDetails.show();
    }

    private void AddMobileNumber(AddMobileNumberRequest mAddMobileNumberRequest) {
        if (checkNetWork()) {
            Log.e(TAG, "AddMobileNumber:");
            // Sent under flag 3, whose showDialog callback opens the OTP dialog.
            Call<ResponseBody> call = apiService.addMobileNumber(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mAddMobileNumberRequest);
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 3);
        }
    }

    private void AddOrEditOfficeAPI(OfficeAddressDetails mOfficeAddressDetails) {
        if (checkNetWork()) {
            showProgressbar();
            Log.e(TAG, "AddOrEditOfficeAPI:");
            // Sent under flag 2, whose showDialog callback then submits the mobile number; the
            // progress bar is shown first.
            Call<ResponseBody> call = apiService.addOrEditOfficeOfTheUser(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))), mOfficeAddressDetails);
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 2);
        }
    }

    private boolean validateOfficeDetailsForm() {
        // Both checks run every time, so both field errors can show at once; the form passes only
        // when the count reaches 2.
        int count = 0;
        // The mobile text must be exactly 10 characters after trimming, so "12345 67890" with its
        // inner space is 11 and is rejected.
        if (edtMobileNo.getText().toString().trim().length() == 10) {
            edtMobileNo.setError(null);
            count++;
        } else
            edtMobileNo.setError("Enter valid 10 digit number");
        if (!edtOfficeName.getText().toString().trim().isEmpty()) {
            edtOfficeName.setError(null);
            count++;
        } else
            edtOfficeName.setError("Enter address");
        return (count == 2);
    }

    public OfficeAddressDetails getLocationFromAddress(String strAddress) {
        OfficeAddressDetails mOfficeAddressDetails = new OfficeAddressDetails();
        List<Double> mLatLong = new ArrayList<>();
        Geocoder geocoder = new Geocoder(this);
        List<Address> address;
        try {
            // Asks the Geocoder for at most one match; an IOException shows a message and returns
            // null.
            address = geocoder.getFromLocationName(strAddress, 1);
            if (address == null)
                return null;
            else {
                try {
                    // An empty result list makes get(0) throw, which the inner catch turns into a
                    // null return; on success the list holds latitude then longitude, and the
                    // typed text is used as both name and location.
                    Address location = address.get(0);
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

    public void setFacebookInfo(SocialLoginDetails mSocialLoginDetails) {
        // Uses the SDK's current access token rather than the passed details, sends it, then logs
        // out of the Facebook SDK so its session is not kept; the progress bar is shown before the
        // network check.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Log.e(TAG, "AccessToken received");
        showProgressbar();
        if (checkNetWork()) {
            loginWithFb(accessToken.getToken());
            LoginManager.getInstance().logOut();
        }
    }

    public void handleSignInResult(GoogleSignInResult result) {
        Log.d("Google Signin", "handleSignInResult:" + result.isSuccess());
        // Google access is revoked before the result is read, since the result object already
        // holds the account data; a failed result does nothing further.
        gRevokeAccess();
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e("DispalyName", "" + acct.getDisplayName());
            Log.e("Email", "" + acct.getEmail());
            Log.e("Id", "" + acct.getId());
            Log.e("ImageUrl", "" + acct.getPhotoUrl());
            if (acct.getId() != null) {
                SocialLoginDetails googleDetails = new SocialLoginDetails();
                googleDetails.setId(acct.getId());
                if (acct.getPhotoUrl() != null)
                    googleDetails.setProfile_pic(acct.getPhotoUrl().toString());
                if (acct.getDisplayName() != null) {
                    googleDetails.setFullName(acct.getDisplayName());
                    // Splits on single spaces: "Alpha Beta Gamma" gives first name Alpha and last
                    // name Beta, dropping Gamma, while "Alpha" alone gives an empty last name.
                    String[] name = acct.getDisplayName().split(" ");
                    if (name.length > 1) {
                        googleDetails.setFirstName(name[0]);
                        googleDetails.setLastName(name[1]);
                    } else {
                        googleDetails.setFirstName(name[0]);
                        googleDetails.setLastName("");
                    }
                }
                if (acct.getEmail() != null)
                    googleDetails.seteMail(acct.getEmail());
                if (checkNetWork())
                    loginWithGooglePlus(googleDetails);
            } else
                showMessage("No account found");
        }
    }

    private void loginWithGooglePlus(SocialLoginDetails googleDetails) {
        try {
            // Posts the Google profile under flag 1; an exception while building the call
            // dismisses the progress bar and is printed.
            showProgressbar();
            GoogleOrLinkedInLoginRequest mGoogleLoginRequest = new GoogleOrLinkedInLoginRequest();
            mGoogleLoginRequest.setDisplayName(googleDetails.getFullName());
            mGoogleLoginRequest.setEmail(googleDetails.geteMail());
            mGoogleLoginRequest.setId(googleDetails.getId());
            mGoogleLoginRequest.setImageUrl(googleDetails.getProfile_pic());
            Call<ResponseBody> call = apiService.GetAccessTokenWithGoogle(mGoogleLoginRequest);
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 1);
        } catch (Exception e) {
            dismissProgressbar();
            e.printStackTrace();
        }
    }

    private void gRevokeAccess() {
        // The revoke result is not inspected; the callback body is empty.
        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
            }
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Without a resolution the Play services error dialog is shown and nothing else happens;
        // with one, it starts only while a sign-in click is pending and no resolution intent is
        // running.
        mConnectionResult = result;

        if (!result.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0).show();
            return;
        }

        if (!mIntentInProgress && mSignInClicked) {
            resolveGoogleSignInError();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // A successful connection clears the pending sign-in click flag.
        mSignInClicked = false;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects straight away whatever the suspension cause.
        mGoogleApiClient.connect();
    }

    private void resolveGoogleSignInError() {
        if (mConnectionResult.hasResolution()) {
            try {
                // The in-progress flag is set before the intent starts; if sending fails it is
                // cleared and the client reconnects so a later failure can retry.
                mIntentInProgress = true;
                mConnectionResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                mIntentInProgress = false;
                mGoogleApiClient.connect();
            }
        }
    }

    @Override
    public void onApiSuccess(ApiResponse apiResponse) {
        Log.e(TAG, apiResponse.toString());
        try {
            // The ApiResponse text is parsed into LinkedinResponse; only status code 200
            // continues, and other codes or parse errors show the login-failed message.
            LinkedinResponse mLinkedinResponse = LoganSquare.parse(apiResponse.toString(), LinkedinResponse.class);
            if (mLinkedinResponse.getStatusCode() == 200) {
                GoogleOrLinkedInLoginRequest mLinkedinLoginRequest = new GoogleOrLinkedInLoginRequest();
                mLinkedinResponse.setLinkedinProfile(mLinkedinResponse.getResponseData());
                // Only the first position is used: its company name unless it equals "none" in any
                // case, then its location name appended with no separator to mOfficeName's current
                // value, so "Acme" and "Springfield" give "AcmeSpringfield".
                if (mLinkedinResponse.getLinkedinProfile().getPositions().getValues() != null) {
                    Log.e(TAG, "Title: " + mLinkedinResponse.getLinkedinProfile().getPositions().getValues().get(0).getTitle());
                    Log.e(TAG, "Company name : " + mLinkedinResponse.getLinkedinProfile().getPositions().getValues().get(0).getCompany().getName() + " , " + mLinkedinResponse.getLinkedinProfile().getPositions().getValues().get(0).getLocation().getName());
                    if (!mLinkedinResponse.getLinkedinProfile().getPositions().getValues().get(0).getCompany().getName().equalsIgnoreCase("none")) {
                        mOfficeName = mLinkedinResponse.getLinkedinProfile().getPositions().getValues().get(0).getCompany().getName();
                    }
                    if (mLinkedinResponse.getLinkedinProfile().getPositions().getValues().get(0).getLocation().getName() != null) {
                        mOfficeName = mOfficeName + mLinkedinResponse.getLinkedinProfile().getPositions().getValues().get(0).getLocation().getName();
                    }
                }
                Log.e(TAG, "Full name : " + mLinkedinResponse.getLinkedinProfile().getFirstName() + " " + mLinkedinResponse.getLinkedinProfile().getLastName());
                // Display name is first and last name joined by a space; email and the first
                // picture URL are added only when present.
                mLinkedinLoginRequest.setDisplayName(mLinkedinResponse.getLinkedinProfile().getFirstName() + " " + mLinkedinResponse.getLinkedinProfile().getLastName());
                if (mLinkedinResponse.getLinkedinProfile().getEmailAddress() != null) {
                    Log.e(TAG, "Email : " + mLinkedinResponse.getLinkedinProfile().getEmailAddress());
                    mLinkedinLoginRequest.setEmail(mLinkedinResponse.getLinkedinProfile().getEmailAddress());
                }
                if (mLinkedinResponse.getLinkedinProfile().getPictureUrls().getValues() != null) {
                    Log.e(TAG, "Profile pic: " + mLinkedinResponse.getLinkedinProfile().getPictureUrls().getValues().get(0));
                    mLinkedinLoginRequest.setImageUrl(mLinkedinResponse.getLinkedinProfile().getPictureUrls().getValues().get(0));
                }
                mLinkedinLoginRequest.setId(mLinkedinResponse.getLinkedinProfile().getId());
                if (checkNetWork())
                    loginWithLinkedIn(mLinkedinLoginRequest);
            } else {
                showMessage(getString(R.string.login_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(getString(R.string.login_failed));
        }
    }

    private void loginWithLinkedIn(GoogleOrLinkedInLoginRequest mLinkedinLoginRequest) {
        try {
            showProgressbar();
            // Posts the LinkedIn profile under flag 7; an exception while building the call
            // dismisses the progress bar and is printed.
            Call<ResponseBody> call = apiService.GetAccessTokenWithLinkedin(mLinkedinLoginRequest);
            RetroFitUtils.getInstance().retrofitEnqueue(call, this, 7);
        } catch (Exception e) {
            dismissProgressbar();
            e.printStackTrace();
        }
    }

    @Override
    public void onApiError(LIApiError error) {
        // LinkedIn API errors are shown to the user as the error's text.
        showMessage(error.toString());
    }
}
