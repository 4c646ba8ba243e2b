/*
 * Reads the send action's usage marker and button text from "is_used" and "ButtonMessage" with
 * optString, keeping the marker as a string rather than a boolean.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelCtaSend {
    String isUsed;
    String buttonMessage;

    public String getIsUsed() {
        return isUsed;
    }

    public String getButtonMessage() {
        return buttonMessage;
    }

    public ModelCtaSend(JSONObject jsonObject){
        this.isUsed = jsonObject.optString("is_used");
        this.buttonMessage = jsonObject.optString("ButtonMessage");
    }
}
