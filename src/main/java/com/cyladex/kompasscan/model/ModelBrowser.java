/*
 * Reads one status flag and four strings from a JSON object; it has the same shape and keys as
 * ModelDeepLinkApp and ModelEmail.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelBrowser {
    Boolean status;
    String param;
    String label;
    String action;
    String description;

    public Boolean getStatus() {
        return status;
    }

    public String getParam() {
        return param;
    }

    public String getLabel() {
        return label;
    }

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Absent keys give false or an empty string. No key is required, so construction cannot throw
     * JSONException.
     */
    public ModelBrowser(JSONObject jsonObject){
        this.status = jsonObject.optBoolean("status");
        this.param = jsonObject.optString("param");
        this.label = jsonObject.optString("label");
        this.action = jsonObject.optString("action");
        this.description = jsonObject.optString("description");
    }
}
