package com.cyladex.kompasscan.model;

import org.json.JSONArray;

/**
 * The snap result's messages, each followed by a "##" separator; a missing array gives "".
 */
public class ModelMessagePS {

    String message = "";

    public ModelMessagePS(JSONArray jsonArray) {
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            message += jsonArray.optJSONObject(i).optString("Message");
            // Every message gets the separator, the last one too: messages "A" and "B" give
            // "A##B##".
            message += "##";
        }
    }

    public String getMessage() {
        return message;
    }
}
