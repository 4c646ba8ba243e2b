/*
 * Reads app_id, page and email from a JSON object with optString, so missing keys become empty
 * strings; the no-argument constructor leaves them null.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelAndroidDeepLinkPS {

    String app_id;
    String page;
    String email;

    public ModelAndroidDeepLinkPS(){

    }

    public ModelAndroidDeepLinkPS(JSONObject jsonObject) throws JSONException {
        this.app_id = jsonObject.optString("app_id");
        this.page = jsonObject.optString("page");
        this.email = jsonObject.optString("email");
    }

}
