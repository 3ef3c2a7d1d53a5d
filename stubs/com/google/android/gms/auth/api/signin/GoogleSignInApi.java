// Stand-in for Google Play services' com.google.android.gms.auth.api.signin.GoogleSignInApi
// (play-services-auth). Not the real SDK: only what the app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google Sign-In. It signs in the one test account of the settings
 * (R.string.stub_account_id, stub_account_email, stub_account_name, stub_account_photo).
 * <p>
 * The sign-in intent already carries that account, as the real sign-in screen's result intent
 * would. The host (or test) delivers the started intent back to the activity's onActivityResult,
 * where {@link #getSignInResultFromIntent(Intent)} reads it.
 */
public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN";
    public static final String EXTRA_ID = "stub_account_id";
    public static final String EXTRA_EMAIL = "stub_account_email";
    public static final String EXTRA_NAME = "stub_account_name";
    public static final String EXTRA_PHOTO = "stub_account_photo";

    public Intent getSignInIntent(GoogleApiClient client) {
        Context context = client.getContext();
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra(EXTRA_ID, setting(context, EXTRA_ID));
        intent.putExtra(EXTRA_EMAIL, setting(context, EXTRA_EMAIL));
        intent.putExtra(EXTRA_NAME, setting(context, EXTRA_NAME));
        intent.putExtra(EXTRA_PHOTO, setting(context, EXTRA_PHOTO));
        return intent;
    }

    /**
     * A successful result when the intent carries an account, otherwise a failed one without
     * an account (for example a null intent from a cancelled sign-in).
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null)
            return new GoogleSignInResult(null);
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME),
                Uri.parse(data.getStringExtra(EXTRA_PHOTO))));
    }

    /**
     * Stand-in: nothing is kept, so revoking always succeeds at once.
     */
    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return new PendingResult<>(new Status(0, "Access revoked"));
    }

    private static String setting(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
