package com.brirotix.planmyride.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.brirotix.planmyride.fragment.ListViewFragment;
import com.brirotix.planmyride.fragment.MapViewFragment;

/**
 * Two fragments, created once and reused for the life of this adapter (or restored with the
 * activity): position 0 is the map and position 1 is the list.
 */
public class PlanMyRideTabPagerAdapter extends FragmentStatePagerAdapter {
    private String TAG = "RequestDriverTabPagerAdapter";
    private int NumbOfTabs;
    private FragmentManager fragman;
    private ListViewFragment mListViewFrag;
    private MapViewFragment mMapViewFrag;
    private int MAP_VIEW_FRAG = 0;
    private int LIST_VIEW_FRAG = 1;
    public PlanMyRideTabPagerAdapter(FragmentManager fm, int numTab) {
        super(fm);
        fragman = fm;
        NumbOfTabs = numTab;
        mListViewFrag = new ListViewFragment();
        mMapViewFrag = new MapViewFragment();
    }

    @Override
    public Fragment getItem(int position) {

        if (position == LIST_VIEW_FRAG)
            return mListViewFrag;
        else if (position == MAP_VIEW_FRAG)
            return mMapViewFrag;
        // Positions other than 0 and 1 return null, so getCount must not exceed 2.
        return null;
    }

    /**
     * After the activity is recreated the pager shows the fragments the fragment manager restored,
     * not those made in the constructor, so the ones it shows are kept for setData.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == LIST_VIEW_FRAG)
            mListViewFrag = (ListViewFragment) fragment;
        else if (position == MAP_VIEW_FRAG)
            mMapViewFrag = (MapViewFragment) fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }

    /**
     * Refreshes both fragments, whether or not they are visible.
     */
    public void setData() {
        mMapViewFrag.setData();
        mListViewFrag.setData();
    }
}
