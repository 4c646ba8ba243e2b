/*
 * Collects one user's gift list: the "UserEmail" string, a call-to-action built from
 * "CallToAction", and a list of items built one by one from the "Item" array.
 */
package com.cyladex.kompasscan.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelGiftListByUser {

    public String getUserEmail() {
        return userEmail;
    }

    public ModelCallToAction getCallToAction() {
        return callToAction;
    }

    public ArrayList<ModelGiftListByUserItem> getItems(){
        return items;
    }

    String userEmail;
    ModelCallToAction callToAction;
    ArrayList<ModelGiftListByUserItem> items;

    /**
     * Creates an empty list, so getItems returns an empty list rather than null before anything is
     * added.
     */
    public ModelGiftListByUser(){
        items = new ArrayList<>();
    }
    public ModelGiftListByUser(JSONObject jsonObject){
        this.userEmail = jsonObject.optString("UserEmail");
        this.callToAction = new ModelCallToAction(jsonObject.optJSONObject("CallToAction"));
        this.items = new ArrayList<>();
        // optJSONArray gives null when "Item" is absent or not an array, and length() is then
        // called on it directly, so the key is expected.
        JSONArray itemsGift = jsonObject.optJSONArray("Item");
        for(int i=0; i<itemsGift.length(); i++){
            // optJSONObject(i) gives null for a non-object element, and that value goes unchanged
            // to the item constructor; items keep the array's order.
            ModelGiftListByUserItem temp = new ModelGiftListByUserItem(itemsGift.optJSONObject(i));
            items.add(temp);
        }
    }
}
