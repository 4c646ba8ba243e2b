/*
 * Holds the status flag and four text fields of one telephone entry, read from a JSON object.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelTelephone {
    Boolean status;
    String param, label, action, description;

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
     * Absent keys give status false and "" for each string, so no getter returns null.
     */
    public ModelTelephone(JSONObject jObject) {
        this.status = jObject.optBoolean("status");
        this.param = jObject.optString("param");
        this.label = jObject.optString("label");
        this.action = jObject.optString("action");
        this.description = jObject.optString("description");
    }
}
