/*
 * Checks whether every permission of a group is already granted. If so, it reports success to the
 * producer at once with the group's request code. Otherwise it asks the system, through the
 * fragment itself when the producer is a support Fragment, or else through the producer's
 * activity. The four public calls differ only in the permission array and request code they pass
 * to the one private helper. The producer is fixed at construction and is used both for the
 * permission check and for the callback.
 */
package com.brirotix.utils.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.brirotix.utils.AppConstant;

/**
 * Runtime permission requests for an activity or a fragment. A fragment asks through itself, so
 * the result comes to the fragment's own onRequestPermissionsResult.
 */
public class RequestPermission implements IPermissionHandler {

    /**
     * These codes sit beside the location and camera codes from AppConstant, and the producer can
     * tell the groups apart only by the code it gets back, so all of them must stay distinct.
     */
    public static final int PERMISSIONS_REQUEST_SMS = 41;
    public static final int PERMISSIONS_REQUEST_STORAGE = 43;

    private PermissionProducer mPermissionProducer;

    /**
     * Private, so instances come only through newInstance, typed as the interface.
     */
    private RequestPermission(PermissionProducer permissionProducer) {
        this.mPermissionProducer = permissionProducer;
    }

    /**
     * permissionProducer is the activity or support fragment that handles the result.
     */
    public static IPermissionHandler newInstance(PermissionProducer permissionProducer) {
        return new RequestPermission(permissionProducer);
    }

    @Override
    public void callSmsPermissionHandler() {
        requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS},
                PERMISSIONS_REQUEST_SMS);
    }

    @Override
    public void callLocationPermissionHandler() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                AppConstant.PERMISSIONS_REQUEST_LOCATION);
    }

    @Override
    public void callCameraPermissionHandler() {
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                AppConstant.PERMISSIONS_REQUEST_CAMERA);
    }

    @Override
    public void callStoragePermissionHandler() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                PERMISSIONS_REQUEST_STORAGE);
    }

    /**
     * The first permission of each group is the one the callers' result handlers read
     * (grantResults[0]).
     */
    private void requestPermissions(String[] permissions, int requestCode) {
        // Starts out true, so an empty permission array counts as granted and goes straight to the
        // producer's callback.
        boolean isAllGranted = true;
        for (String permission : permissions) {
            // Stops at the first permission not granted, because one missing permission is enough
            // to ask for the whole group.
            if (ContextCompat.checkSelfPermission(mPermissionProducer.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        if (isAllGranted) {
            // When everything is already granted the callback runs synchronously inside this call,
            // and no system dialog appears.
            mPermissionProducer.onReceivedPermissionStatus(requestCode, true);
        } else if (mPermissionProducer instanceof Fragment) {
            ((Fragment) mPermissionProducer).requestPermissions(permissions, requestCode);
        } else {
            // Activities ask through ActivityCompat, so the answer arrives at the activity's
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(mPermissionProducer.getActivity(), permissions, requestCode);
        }
    }
}
