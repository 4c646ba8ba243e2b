/*
 * Reads two login-provider flags, facebook and google, from JSON.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelSocialLogin {
    Boolean facebook, google;

    public Boolean getGoogle() {
        return google;
    }

    public Boolean getFacebook() {
        return facebook;
    }

    public ModelSocialLogin(JSONObject jObject) {
        // optBoolean returns a primitive that is autoboxed, so both fields are non-null after
        // construction, and an absent key gives false.
        this.facebook = jObject.optBoolean("facebook");
        this.google = jObject.optBoolean("google");
    }
}
