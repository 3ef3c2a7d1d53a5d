/*
 * Shows the settings screen and routes each tap on it to one action: the help screen, the terms
 * page in a browser, the app's store listing, logout, or plan-my-ride through the host activity.
 * onCreateView inflates the layout, initViews looks up the rows and makes this fragment their
 * click listener, and the left icons are then set on those same rows. Two of the actions cast the
 * host activity, to HomeActivity or BaseActivity, so they work only when the fragment is attached
 * to such an activity.
 */
package com.brirotix.setting.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.application.BaseFragment;
import com.brirotix.home.activity.HomeActivity;
import com.brirotix.setting.activity.HelpActivity;
import com.brirotix.utils.CommonUtils;
import com.brirotix.utils.DrawableUtils;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    View rootView;
    /**
     * Filled by initViews; they stay null until onCreateView runs.
     */
    TextView txtHelp, txtTermsOfUse, txtRateTheApp, txtLogout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Views must be looked up first, because setVectorDrawableTextViewLeft reads the fields
        // filled in here.
        initViews();
        setVectorDrawableTextViewLeft();
        return rootView;
    }

    private void initViews(){

        txtHelp = rootView.findViewById(R.id.setting_help);
        txtHelp.setOnClickListener(this);
        txtTermsOfUse = rootView.findViewById(R.id.setting_terms_of_use);
        txtTermsOfUse.setOnClickListener(this);
        txtRateTheApp = rootView.findViewById(R.id.setting_rate_the_app);
        txtLogout = rootView.findViewById(R.id.setting_logout);

        txtRateTheApp.setOnClickListener(this);
        txtLogout.setOnClickListener(this);
        // The plan-my-ride row is not kept in a field because it only needs a click listener.
        rootView.findViewById(R.id.plan_my_ride).setOnClickListener( this );
    }

    private void setVectorDrawableTextViewLeft(){
        DrawableUtils.getInstance().setDrawableLeft(txtHelp, R.drawable.help_circle);
        DrawableUtils.getInstance().setDrawableLeft(txtTermsOfUse, R.drawable.ic_assignment_black_24dp);
        DrawableUtils.getInstance().setDrawableLeft(txtRateTheApp, R.drawable.ic_star_black_24dp);
        DrawableUtils.getInstance().setDrawableLeft(txtLogout, R.drawable.ic_logout);
    }

    @Override
    public void onClick(View v) {
        // Dispatch on the id of the tapped view; an id not registered in initViews falls to the
        // default case and does nothing.
        switch (v.getId()){
            case R.id.plan_my_ride:
                ((HomeActivity)getActivity()).navigatePlanMyRideActivity();
                break;

            case R.id.setting_help:
                navigateHelpActivity();
                break;

            case R.id.setting_terms_of_use:
                navigateBrowser();
                break;
            case R.id.setting_rate_the_app:

                // Opening the store listing is delegated to CommonUtils, which is given the host
                // activity.
                CommonUtils.getInstance().navigateAppinGooglePlay(getActivity());
                break;

            case R.id.setting_logout:
                ((BaseActivity)getActivity()).callLogoutAPI();
                break;

            default:
                break;
        }
    }

    private void navigateHelpActivity(){
        startActivity(new Intent(getActivity(), HelpActivity.class));
    }

    private void navigateBrowser(){
        Intent inBrowser = new Intent(Intent.ACTION_VIEW);
        // The address is the base_url string directly followed by terms_and_condition_url, with no
        // separator added, so the two resources must supply any slash between them.
        inBrowser.setData(Uri.parse(getString(R.string.base_url) + getString(R.string.terms_and_condition_url)));
        // ACTION_VIEW with an http address lets whichever installed app handles it display the
        // page.
        startActivity(inBrowser);
    }
}
