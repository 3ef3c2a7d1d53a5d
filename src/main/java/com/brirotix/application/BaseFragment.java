/*
 * Lets fragments act as an IView by forwarding each call to their host activity, which must
 * implement IView, as BaseActivity does. It also saves the fragment's root view once the activity
 * is created, so its findViewById helper searches only inside this fragment's layout.
 */
package com.brirotix.application;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brirotix.utils.ExceptionTracker;

public abstract class BaseFragment extends Fragment implements IView {

    public String TAG = getClass().getSimpleName();
    private View mRootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved here rather than in onCreateView, so findViewById returns null until this step has
        // run.
        mRootView = getView();
    }


    public void showProgressbar() {
        getActivityView().showProgressbar();
    }

    @Override
    public void showMessage(String message) {
        // Any failure, such as no activity being attached, is sent to ExceptionTracker instead of
        // being thrown.
        try {
            getActivityView().showMessage(message);
        } catch (Exception e) {
            ExceptionTracker.track(TAG + " " + e.toString());
            ExceptionTracker.track(e);
        }
    }

    @Override
    public void showMessage(String message, int duration) {
        getActivityView().showMessage(message, duration);
    }

    @Override
    public boolean checkNetWork() {
        // BaseActivity already dismisses the progress dialog when offline. This call dismisses it
        // again through the fragment, which is harmless if it is not showing.
        if (getActivityView().checkNetWork()) {
            return true;
        } else {
            dismissProgressbar();
            return false;
        }
    }

    @Override
    public void dismissProgressbar() {
        try {
            getActivityView().dismissProgressbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateProgressbar() {

    }

    /**
     * Casts getActivity(). Every delegating method therefore needs an attached host that
     * implements IView.
     */
    private IView getActivityView() {
        return (IView) getActivity();
    }

    public View findViewById(int id) {
        return mRootView != null ? mRootView.findViewById(id) : null;
    }

    @Override
    public void showLogOut() {
        getActivityView().showLogOut();
    }

    @Override
    public void showErrorDialog(String mResponse, boolean isCancelable) {
        getActivityView().showErrorDialog(mResponse, isCancelable);
    }


    @Override
    public void showDialog() {
        getActivityView().showDialog();
    }

    @Override
    public void showInternalServerErrorDialog(String mResponse) {
        getActivityView().showInternalServerErrorDialog(mResponse);
    }
}
