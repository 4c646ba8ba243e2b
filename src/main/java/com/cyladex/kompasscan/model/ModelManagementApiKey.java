/*
 * Keeps a JSON object's apikey value, or an empty string when that key is absent.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

/**
 * Model Management Api Key
 */
public class ModelManagementApiKey {

    private String apikey;

    public ModelManagementApiKey(JSONObject raw) {
        apikey = raw.optString("apikey");
    }
}
