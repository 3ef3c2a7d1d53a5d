// Stand-in for LinkedIn's mobile SDK com.linkedin.platform.APIHelper.
// Not the real SDK: only what the app calls. No network.
package com.linkedin.platform;

import android.content.Context;

import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for LinkedIn API calls. Whatever the URL, {@link #getRequest} answers at once with
 * status 200 and the test account's profile, built from the settings R.string.stub_account_id,
 * stub_account_name (first word = firstName, the rest = lastName), stub_account_email,
 * stub_account_photo, stub_account_title, stub_account_company and stub_account_location:
 * <pre>
 * {"id", "firstName", "lastName", "emailAddress",
 *  "positions": {"values": [{"title", "company": {"name"}, "location": {"name"}}]},
 *  "pictureUrls": {"values": [photo url]}}
 * </pre>
 */
public class APIHelper {
    private static APIHelper sInstance;

    private APIHelper() {
    }

    public static APIHelper getInstance(Context context) {
        if (sInstance == null)
            sInstance = new APIHelper();
        return sInstance;
    }

    public void getRequest(Context context, String url, ApiListener listener) {
        String[] name = setting(context, "stub_account_name").split(" ", 2);

        Map<String, Object> position = new LinkedHashMap<>();
        position.put("title", setting(context, "stub_account_title"));
        position.put("company", Collections.singletonMap("name", setting(context, "stub_account_company")));
        position.put("location", Collections.singletonMap("name", setting(context, "stub_account_location")));

        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", setting(context, "stub_account_id"));
        profile.put("firstName", name[0]);
        profile.put("lastName", name.length > 1 ? name[1] : "");
        profile.put("emailAddress", setting(context, "stub_account_email"));
        profile.put("positions", Collections.singletonMap("values", Collections.singletonList(position)));
        profile.put("pictureUrls", Collections.singletonMap("values", Collections.singletonList(setting(context, "stub_account_photo"))));

        listener.onApiSuccess(new ApiResponse(200, new JSONObject(profile).toString()));
    }

    private static String setting(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
