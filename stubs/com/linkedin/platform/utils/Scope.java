// Stand-in for LinkedIn's mobile SDK com.linkedin.platform.utils.Scope.
// Not the real SDK: only what the app calls.
package com.linkedin.platform.utils;

/**
 * Stand-in: the permissions an authorisation asks for. The stand-in grants any scope.
 */
public class Scope {
    public static final LIPermission R_BASICPROFILE = new LIPermission("r_basicprofile");
    public static final LIPermission R_EMAILADDRESS = new LIPermission("r_emailaddress");
    public static final LIPermission RW_COMPANY_ADMIN = new LIPermission("rw_company_admin");
    public static final LIPermission W_SHARE = new LIPermission("w_share");

    private Scope() {
    }

    public static Scope build(LIPermission... permissions) {
        return new Scope();
    }

    /**
     * Stand-in: one named permission.
     */
    public static class LIPermission {
        private final String mName;

        LIPermission(String name) {
            mName = name;
        }
    }
}
