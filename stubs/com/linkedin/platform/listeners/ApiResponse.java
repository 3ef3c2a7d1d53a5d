// Stand-in for LinkedIn's mobile SDK com.linkedin.platform.listeners.ApiResponse.
// Not the real SDK: only what the app calls.
package com.linkedin.platform.listeners;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in: the reply to a LinkedIn API call. {@link #toString()} is the JSON
 * {"StatusCode": int, "responseData": "the reply body as a string"}.
 */
public class ApiResponse {
    private final int mStatusCode;
    private final String mResponseData;

    public ApiResponse(int statusCode, String responseData) {
        mStatusCode = statusCode;
        mResponseData = responseData;
    }

    @Override
    public String toString() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("StatusCode", mStatusCode);
        json.put("responseData", mResponseData);
        return new JSONObject(json).toString();
    }
}
