// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesRepairableException
// (play-services-basement). Not the real SDK: the stand-ins never throw it.
package com.google.android.gms.common;

/**
 * Stand-in: Play services present but needing an update or repair.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
