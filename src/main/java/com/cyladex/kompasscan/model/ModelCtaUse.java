/*
 * Reads a use action's usage marker and button text, then flattens each "Message" of the
 * "ButtonMessageTitle" array into one "##"-terminated string.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelCtaUse {
    String isUsed;
    String buttonMessage;
    /**
     * Starts empty, so appends begin from "" and a missing array leaves it empty, not null.
     */
    String buttonMessageTitle = "";

    public String getIsUsed() {
        return isUsed;
    }

    public String getButtonMessage() {
        return buttonMessage;
    }

    public String getButtonMessageTitle() {
        return buttonMessageTitle;
    }

    public ModelCtaUse(JSONObject jsonObject){
        this.isUsed = jsonObject.optString("is_used");
        this.buttonMessage = jsonObject.optString("ButtonMessage");
        JSONArray jsonArray;
        // A missing array or a non-object element raises JSONException. It is caught here, so the
        // title keeps what was appended before, for example "A##" when the second element fails.
        try {
            // Messages are concatenated, each followed by a "##" separator
            jsonArray = jsonObject.getJSONArray("ButtonMessageTitle");
            for(int i=0; i<jsonArray.length(); i++){
                JSONObject item = jsonArray.getJSONObject(i);
                buttonMessageTitle += item.optString("Message");
                buttonMessageTitle += "##";
                // Prints the whole accumulated title after each element.
                System.out.println("POP UP DESC MODEL : "+ buttonMessageTitle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
