/*
 * Reads one status flag and four strings describing an email action, with the same keys and
 * defaults as ModelBrowser and ModelDeepLinkApp.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelEmail {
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
     * optBoolean gives false and optString gives an empty string for absent keys, so the
     * constructor cannot fail on missing keys.
     */
    public ModelEmail(JSONObject jsonObject){
        this.status = jsonObject.optBoolean("status");
        this.param = jsonObject.optString("param");
        this.label = jsonObject.optString("label");
        this.action = jsonObject.optString("action");
        this.description = jsonObject.optString("description");
    }
}
