/*
 * Shows the help pages in a swipeable pager under a toolbar with a title and a back button.
 * onCreate sets up the toolbar and gives the pager an adapter. The adapter builds one
 * WizardFragment per page and tells it its index through the "position" argument. A tap on back
 * acts like the system back key.
 */
package com.brirotix.setting.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.brirotix.R;
import com.brirotix.application.BaseActivity;
import com.brirotix.setting.fragment.WizardFragment;

/**
 * Help screen: pages through the twelve WizardFragment pages, one per "position" 0 to 11.
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The pager shows this many pages, so WizardFragment needs content for each index from 0 to
     * 11.
     */
    private static int NUM_OF_PAGES = 12;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Blanks the default title, so only the custom title view inside the toolbar shows.
        toolbar.setTitle("");
        ((TextView) toolbar.findViewById(R.id.title)).setText(getString(R.string.help_title));
        toolbar.findViewById(R.id.back).setVisibility(View.VISIBLE);
        toolbar.findViewById(R.id.back).setOnClickListener(this);
        setSupportActionBar(toolbar);
        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setAdapter(new HelpPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onClick(View view) {
        // Only the back view has this activity as its click listener.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * Creates the WizardFragment of each page with its "position" argument.
     */
    private static class HelpPagerAdapter extends FragmentPagerAdapter {

        HelpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter calls this only for a page whose fragment is not yet in the manager.
            // Passing the index as an argument lets a recreated fragment still know its page.
            WizardFragment mWizardFragment = new WizardFragment();
            Bundle mBundle = new Bundle();
            mBundle.putInt("position", position);
            mWizardFragment.setArguments(mBundle);
            return mWizardFragment;
        }

        @Override
        public int getCount() {
            return NUM_OF_PAGES;
        }
    }
}
