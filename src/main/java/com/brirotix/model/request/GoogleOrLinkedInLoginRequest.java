/*
 * Holds the profile fields sent for a Google or LinkedIn sign-in: an id, display name, email and
 * image URL, all strings. Each setter stores its value unchanged and no field is required. Any of
 * them may be null, and a null field is left out of the JSON by its mapper.
 */
package com.brirotix.model.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of POST /googleAuth and POST /linkedinAuth.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class GoogleOrLinkedInLoginRequest {
    private String id;
    private String displayName;
    private String email;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
