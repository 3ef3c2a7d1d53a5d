package com.brirotix.utils.permission;

/**
 * Asks for a runtime permission group. The answer reaches the PermissionProducer's
 * onRequestPermissionsResult with the group's request code, or onReceivedPermissionStatus(code,
 * true) at once when it is already granted.
 */
public interface IPermissionHandler {

    /**
     * SMS (reading the OTP message), request code 41 (RequestPermission.PERMISSIONS_REQUEST_SMS).
     */
    void callSmsPermissionHandler();

    /**
     * Location, request code 44 (AppConstant.PERMISSIONS_REQUEST_LOCATION).
     */
    void callLocationPermissionHandler();

    /**
     * Camera, request code 40 (AppConstant.PERMISSIONS_REQUEST_CAMERA).
     */
    void callCameraPermissionHandler();

    /**
     * Storage (picking and copying pictures), request code 43 (RequestPermission.PERMISSIONS_REQUEST_STORAGE).
     */
    void callStoragePermissionHandler();
}
