/*
 * Serves the tabs of the request-driver pager: position 0 is a SelectRideFragment and position 1 a
 * HotSpotFragment, both created once in the constructor and reused. Each time a position is
 * requested, the ride-search Bundle is set as that fragment's arguments, so both tabs read the
 * same search result. getCount returns the tab count passed in, and only positions 0 and 1 map to
 * a fragment; any other position returns null.
 */
package com.brirotix.rider.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brirotix.application.BaseFragment;
import com.brirotix.rider.fragment.HotSpotFragment;
import com.brirotix.rider.fragment.SelectRideFragment;

public class RequestDriverTabPagerAdapter extends FragmentStatePagerAdapter {
    int NumbOfTabs;
    int SELECT_RIDE_FRAG = 0;
    int HOTSPOT_FRAG = 1;
    private String TAG = "RequestDriverTabPagerAdapter";
    FragmentManager fragman;
    SelectRideFragment mSelectRideFragmentFrag;
    HotSpotFragment mHotSpotFragmentFrag;
    Bundle mRideSearchBundle;
    public RequestDriverTabPagerAdapter(FragmentManager fm, int numTab, Bundle rideSearchBundle) {
        super(fm);
        this.fragman = fm;
        this.NumbOfTabs = numTab;
        // Built eagerly, so each call to getItem for a position returns the same instance.
        mSelectRideFragmentFrag = new SelectRideFragment();
        mHotSpotFragmentFrag = new HotSpotFragment();
        this.mRideSearchBundle = rideSearchBundle;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;

        if (position == SELECT_RIDE_FRAG) {
            this.mSelectRideFragmentFrag.setArguments(mRideSearchBundle);
            fragment = this.mSelectRideFragmentFrag;
        } else if (position == HOTSPOT_FRAG) {
            this.mHotSpotFragmentFrag.setArguments(mRideSearchBundle);
            fragment = mHotSpotFragmentFrag;
        } else {
            // do nothing
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
