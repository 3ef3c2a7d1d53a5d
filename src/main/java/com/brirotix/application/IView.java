/*
 * Sets the contract that screens share for toasts, progress dialogs, error and logout handling,
 * and checking the network before a request.
 */
package com.brirotix.application;

import android.support.v4.app.FragmentActivity;

public interface IView {
    public void showMessage(final String message);

    public void showMessage(final String message, final int duration);

    public void showProgressbar();

    /**
     * Lets code that only holds an IView still reach the activity behind it.
     */
    FragmentActivity getActivity();


    void dismissProgressbar();

    void showLogOut();

    void showErrorDialog(String mResponse, boolean isCancelable);

    void showDialog();

    void showInternalServerErrorDialog(String mResponse);

    boolean checkNetWork();

}
