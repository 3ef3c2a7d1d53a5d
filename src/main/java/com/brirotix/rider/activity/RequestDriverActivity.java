/*
 * Fetches ride-search results for the route id carried in the launching intent and, once they
 * arrive, fills a two-tab pager with them. onCreate inflates the layout and toolbar, then sends
 * the request; the answer comes back through the ResponseListener callbacks tagged with flag 0,
 * where the parsed model is wrapped in a Bundle that reaches both tab fragments through the pager
 * adapter. The caller learns the outcome by activity result: RESULT_CANCELED on back, or RESULT_OK
 * with a "request" extra of true when a DRIVER_PROFILE_ACTIVITY_REQUEST_CODE result returns
 * RESULT_OK. viewPager and tabLayout stay null until a successful response.
 */
package com.brirotix.rider.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.retrofit.ApiClient;
import com.brirotix.retrofit.ApiInterface;
import com.brirotix.retrofit.ResponseListener;
import com.brirotix.retrofit.RetroFitUtils;
import com.brirotix.rider.adapter.RequestDriverTabPagerAdapter;
import com.brirotix.rider.model.response.RideSearchResponseModel;
import com.brirotix.utils.AppConstant;
import com.brirotix.utils.SharedPref;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class RequestDriverActivity extends BaseActivity implements View.OnClickListener, ResponseListener {
    TextView title;

    ImageView ivBack;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Tab count handed to the pager adapter; onSuccess titles tabs 0 and 1, so the two must stay
     * in step.
     */
    private static int NUM_OF_TABS = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        setContentView(R.layout.activity_request_driver);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        title = toolbar.findViewById(R.id.title);
        title.setText(getString(R.string.request_driver));

        ivBack = toolbar.findViewById(R.id.back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);

        // The request is sent from bindViews, so it goes out each time onCreate runs, including
        // when the activity is recreated.
        rideSearchAPI();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An empty intent with RESULT_CANCELED lets the caller tell a plain back-out from a
        // finished request, which setHomeActivityResult reports as RESULT_OK.
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for the driver-profile request code closes this screen; any other code
        // or result is ignored and the activity stays open.
        if (requestCode == AppConstant.DRIVER_PROFILE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setHomeActivityResult();
            }
        }
    }

    public void setHomeActivityResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("request", true);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Returns the route id extra, or null when the intent has no extras or lacks the key;
     * rideSearchAPI passes that null on unchanged.
     */
    public String getSearchRouteID() {
        Bundle mBundle;
        mBundle = getIntent().getExtras();
        if (mBundle != null && mBundle.containsKey(AppConstant.SEARCH_ROUTE_ID)) {
            return mBundle.getString(AppConstant.SEARCH_ROUTE_ID);
        }
        return null;
    }


    private void rideSearchAPI() {
        // With no network nothing is sent and no progress bar appears, so the pager is never set
        // up on this pass.
        if (checkNetWork()) {
            showProgressbar();
            try {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The auth value is the header string resource formatted with the token stored in
                // SharedPref.
                Call<ResponseBody> call = apiService.rideSearch(String.format(getString(R.string.header), SharedPref.getInstance().getStringValue(getActivity(), getString(R.string.token))),
                        getSearchRouteID());
                // Flag 0 tags this call; onSuccess acts on that flag alone.
                RetroFitUtils.getInstance().retrofitEnqueue(call, this, 0);
            } catch (Exception e) {
                dismissProgressbar();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSuccess(String mResponse, int flag) {
        dismissProgressbar();
        switch (flag) {
            case 0:
                // A null body skips setup entirely and leaves the tabs empty.
                if (mResponse != null) {
                    try {
                        RideSearchResponseModel mRideSearchResponseModel = LoganSquare.parse(mResponse, RideSearchResponseModel.class);
                        Bundle bundle = new Bundle();
                        // The one parsed model reaches both fragments through this Bundle, which
                        // the pager adapter sets as each fragment's arguments.
                        bundle.putSerializable(AppConstant.RIDE_SEARCH_RESPONSE_MODEL, mRideSearchResponseModel);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        viewPager = findViewById(R.id.viewpager);
                        RequestDriverTabPagerAdapter mRequestDriverTabPagerAdapter = new RequestDriverTabPagerAdapter(fragmentManager, NUM_OF_TABS, bundle);
                        viewPager.setAdapter(mRequestDriverTabPagerAdapter);
                        tabLayout = findViewById(R.id.tabs);
                        tabLayout.setupWithViewPager(viewPager);
                        // Titles are set after setupWithViewPager, which builds the tabs from the
                        // adapter; a missing tab makes getTabAt return null, and the catch keeps
                        // that from skipping the tab selection below.
                        try {
                            tabLayout.getTabAt(0).setText(getString(R.string.select_ride));
                            tabLayout.getTabAt(1).setText(getString(R.string.hot_spot));
                        } catch (Exception ex) {
                        }
                        // Must run after the adapter is attached, because it moves viewPager.
                        setViewForHomeToOfficeSearch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void setViewForHomeToOfficeSearch() {
        Bundle mBundle = getIntent().getExtras();
        // When the FOR extra equals HOME_TO_OFFICE_SEARCH the pager opens on index 1, the hot spot
        // tab; otherwise it stays on the select-ride tab.
        if (mBundle != null && mBundle.containsKey(AppConstant.FOR) && mBundle.getString(AppConstant.FOR).equals(AppConstant.HOME_TO_OFFICE_SEARCH)) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onFailure(Throwable mThrowable, int flag) {
        // The throwable's message is shown as-is to the user.
        dismissProgressbar();
        showMessage(mThrowable.getMessage());
    }

    @Override
    public void showDialog(String mResponse, int flag) {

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
}
