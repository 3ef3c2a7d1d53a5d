/*
 * Holds the permission name that BaseActivity requires from senders of its notification
 * broadcasts.
 */
package com.brirotix;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.myto.permission.C2D_MESSAGE";
    }
}
