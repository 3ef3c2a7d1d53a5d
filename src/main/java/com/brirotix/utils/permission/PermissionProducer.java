/*
 * Callback that lets a view receive a permission request's outcome, keyed by request code.
 */
package com.brirotix.utils.permission;

import com.brirotix.application.IView;

public interface PermissionProducer extends IView {

    void onReceivedPermissionStatus(int requestCode, boolean isGranted);

}
