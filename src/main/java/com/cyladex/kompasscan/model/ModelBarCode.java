/*
 * Reads a status flag and two strings from JSON; optBoolean gives false and optString gives an
 * empty string for absent keys, so the constructor never leaves a field null.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelBarCode {
    Boolean status;
    String param;
    String description;

    public Boolean getStatus() {
        return status;
    }

    public String getParam() {
        return param;
    }

    public String getDescription() {
        return description;
    }

    public ModelBarCode(JSONObject jsonObject){
        this.status = jsonObject.optBoolean("status");
        this.param = jsonObject.optString("param");
        this.description = jsonObject.optString("description");
    }
}
