/*
 * Shows rides from the office in a map tab and a list tab, grouped into three time slices. On
 * creation it binds the views and requests the plan-my-ride data. The JSON reply comes back
 * through onSuccess, is parsed into mPlanMyRideModel, and only then is the tab pager built. The
 * three time buttons set time and ask the pager's fragments to reload. The fragments pull the
 * chosen slice back through getRideSearchResponseModel. This activity passes results back to its
 * caller: cancelled on back, or OK when the driver profile screen it started returns OK.
 */
package com.brirotix.planmyride.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.model.PlanMyRideModel;
import com.brirotix.model.data.OneHourData;
import com.brirotix.planmyride.adapter.PlanMyRideTabPagerAdapter;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.SharedPref;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class PlanMyRideActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    /**
     * Tab count for the pager adapter, where position 0 is the map and position 1 is the list.
     */
    private static int NUM_OF_TABS = 2;
    PlanMyRideModel mPlanMyRideModel;
    ViewPager viewPager;
    private TextView txt15Mins, txt1Hr, txtToday;
    private PlanMyRideTabPagerAdapter mPlanMyRideTabPagerAdapter;
    /**
     * Selected slice, read by getRideSearchResponseModel: 0 is fifteen minutes, 1 is one hour, 2
     * is today. It starts at 0, matching the fifteen-minute button.
     */
    int time = 0;
    private ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }
    private void bindViews() {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_plan_my_ride);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.title)).setText(getString(R.string.plan_my_ride_from_office));
        ((ImageView) toolbar.findViewById(R.id.back)).setVisibility(View.VISIBLE);
        ((ImageView) toolbar.findViewById(R.id.back)).setOnClickListener(this);
        setSupportActionBar(toolbar);
        txt15Mins = findViewById(R.id.mins15);
        txt1Hr = findViewById(R.id.hr1);
        txtToday = findViewById(R.id.today);
        txt1Hr.setOnClickListener(this);
        txt15Mins.setOnClickListener(this);
        txtToday.setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager);
        // The request is sent last because onSuccess uses viewPager, which is only assigned on the
        // line above.
        callPlanMyRideAPI();
    }
    private void callPlanMyRideAPI() {
        // Without a network nothing is sent and no progress is shown, so the tabs are never built.
        if (checkNetWork()) {
            showProgressbar();
            try {
                // The auth header is the header string resource formatted with the saved token.
                // Flag 0 routes the reply to case 0 in onSuccess.
                Call<ResponseBody> call = apiService.planMyRide(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))));
                RetroFitUtils.getInstance().retrofitEnqueue(call, PlanMyRideActivity.this, 0);
            } catch (Exception e) {
                // No callback will arrive after an exception here, so the progress bar has to be
                // closed now.
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onClick(View view) {
        // Each time button highlights itself and stores its slice. The slice is stored before the
        // fragments are asked to reload, so they read the new value.
        switch (view.getId()) {
            case R.id.mins15:
                changeBackgroundColor(view.getId());
                time = 0;
                setPlanMyRideDataButtonClick();
                break;
            case R.id.hr1:
                changeBackgroundColor(view.getId());
                time = 1;
                setPlanMyRideDataButtonClick();
                break;
            case R.id.today:
                changeBackgroundColor(view.getId());
                time = 2;
                setPlanMyRideDataButtonClick();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }
    /**
     * All three buttons are first reset to yellow text with a border. Then only the tapped one
     * gets black text and the filled background, so exactly one looks selected.
     */
    private void changeBackgroundColor(int id) {
        txt15Mins.setTextColor(ContextCompat.getColor(this, R.color.yellow));
        txt1Hr.setTextColor(ContextCompat.getColor(this, R.color.yellow));
        txtToday.setTextColor(ContextCompat.getColor(this, R.color.yellow));
        ((TextView) findViewById(id)).setTextColor(ContextCompat.getColor(this, R.color.black));
        txt15Mins.setBackgroundResource(R.drawable.bg_roundedcorner_yellow_border);
        txt1Hr.setBackgroundResource(R.drawable.bg_roundedcorner_yellow_border);
        txtToday.setBackgroundResource(R.drawable.bg_roundedcorner_yellow_border);
        findViewById(id).setBackgroundResource(R.drawable.bg_roundedcorner_yellow_1dp);
    }

    /**
     * Reports OK with the "request" extra set to true, then closes. It is reached from
     * onActivityResult.
     */
    public void setHomeActivityResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("request", true);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always reports a cancelled result to the caller before finishing.
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

//-------------------------------------------COMMUNICATION FRAGMENT AND ACTIVITY-----------------------------------------------------

    @Override
    public void onSuccess(String mResponse, int flag) {
        // The progress bar is closed for every flag, before the response is parsed.
        dismissProgressbar();
        switch (flag) {
            case 0:
                if (mResponse != null) {
                    try {
                        // If parsing throws, the exception is only printed and the tabs stay
                        // unbuilt.
                        mPlanMyRideModel = LoganSquare.parse(mResponse, PlanMyRideModel.class);
                        setPlanMyRideData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void setPlanMyRideData() {
        // A new adapter is made on each successful reply. With two tabs, an offscreen limit of 1
        // keeps both fragments alive.
        FragmentManager fragmentManager = getSupportFragmentManager();
        mPlanMyRideTabPagerAdapter = new PlanMyRideTabPagerAdapter(fragmentManager, NUM_OF_TABS);
        viewPager.setAdapter(mPlanMyRideTabPagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        TabLayout tabLayout = findViewById(R.id.tabs);

        // setupWithViewPager rebuilds the tabs from the adapter, so the tab titles can only be set
        // after it.
        tabLayout.setupWithViewPager(viewPager);
        try {
            tabLayout.getTabAt(0).setText(getString(R.string.map_view));
            tabLayout.getTabAt(1).setText(getString(R.string.list_view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPlanMyRideDataButtonClick() {
        // Before the first reply the adapter is null and the tap only changes colour and time.
        // Because time is kept, the fragments see that choice once they load.
        if (mPlanMyRideTabPagerAdapter != null) {
            mPlanMyRideTabPagerAdapter.setData();
        }
    }

    /**
     * Returns null until the response is parsed (tabs restored with a recreated screen ask before
     * that). An empty slice, or a time outside 0–2, returns null, not an empty list.
     */
    public List<OneHourData> getRideSearchResponseModel() {
        List<OneHourData> mSearchRideResponse = null;
        if (mPlanMyRideModel == null)
            return null;
        switch (time) {
            case 0:
                if (mPlanMyRideModel.getData().getFifteenMinutes().size() > 0)
                    mSearchRideResponse = mPlanMyRideModel.getData().getFifteenMinutes();
                break;
            case 1:
                if (mPlanMyRideModel.getData().getOneHour().size() > 0)
                    mSearchRideResponse = mPlanMyRideModel.getData().getOneHour();
                break;
            case 2:
                if (mPlanMyRideModel.getData().getOneDay().size() > 0)
                    mSearchRideResponse = mPlanMyRideModel.getData().getOneDay();
                break;
        }
        return mSearchRideResponse;
    }


    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        // The progress bar is closed, and the throwable's message is shown to the user.
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the driver profile screen closes this screen with an OK result.
        // Other codes are ignored.
        if (requestCode == AppConstant.DRIVER_PROFILE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                setHomeActivityResult();
            }
        }
    }

}
