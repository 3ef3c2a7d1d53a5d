// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesNotAvailableException
// (play-services-basement). Not the real SDK: the stand-ins never throw it.
package com.google.android.gms.common;

/**
 * Stand-in: Play services missing on the device.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
}
