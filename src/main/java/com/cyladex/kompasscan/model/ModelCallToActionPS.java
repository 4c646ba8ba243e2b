/*
 * Parses a call-to-action response whose "userget" object carries a cta_code that decides which
 * nested models are built. The code "voucher", which is also the default, reads "GiftList" into
 * transaction, message, item and call-to-action models. The code "deeplinkapp" reads only the
 * "android" object, and any other code builds none. Check the code before using the getters, since
 * unbuilt models stay null.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelCallToActionPS {

    boolean cta_itemstatus;
    String cta_message;

    public boolean isCta_itemstatus() {
        return cta_itemstatus;
    }

    public String getCta_message() {
        return cta_message;
    }

    public ModelTransactionPS getModelTransactionPS() {
        return modelTransactionPS;
    }

    public ModelMessagePS getModelMessagePS() {
        return modelMessagePS;
    }

    public ModelItemPS getModelItemPS() {
        return modelItemPS;
    }

    public ModelAndroidDeepLinkPS getModelAndroidDeepLinkPS() {
        return modelAndroidDeepLinkPS;
    }

    public String getCta_code() {
        return cta_code;
    }

    public String getCta_itemid() {
        return cta_itemid;
    }

    public ModelCallToAction getModelCTA() {
        return modelCTA;
    }

    ModelTransactionPS modelTransactionPS;
    ModelMessagePS modelMessagePS;
    ModelItemPS  modelItemPS;
    ModelCallToAction modelCTA;
    ModelAndroidDeepLinkPS modelAndroidDeepLinkPS;

    String cta_code;
    String cta_itemid;

    public ModelCallToActionPS(){

    }

    public ModelCallToActionPS(JSONObject jsonObject) throws JSONException {
        this.cta_itemstatus = jsonObject.optBoolean("cta_itemstatus");
        this.cta_message = jsonObject.optString("cta_message");

        // getJSONObject throws JSONException when "userget" is absent, so this key is required.
        JSONObject jsonObjectUserGet = jsonObject.getJSONObject("userget");

        // A missing or empty cta_code falls back to "voucher", so {"cta_code":""} and {} both take
        // the gift-list branch.
        if(jsonObjectUserGet.optString("cta_code").equals("")){
            this.cta_code = "voucher";
        }else{
            this.cta_code = jsonObjectUserGet.optString("cta_code");
        }

        if(cta_code.equals("voucher")){
            // In the voucher branch "GiftList" is required; its four parts are fetched with opt
            // getters, which give null for absent keys.
            JSONObject giftListObj = jsonObjectUserGet.getJSONObject("GiftList");
            this.modelTransactionPS = new ModelTransactionPS(giftListObj.optJSONObject("Transaction"));
            this.modelMessagePS = new ModelMessagePS(giftListObj.optJSONArray("Message"));
            this.modelItemPS = new ModelItemPS(giftListObj.optJSONArray("Item"));
            this.modelCTA = new ModelCallToAction(giftListObj.optJSONObject("CallToAction"));
        }else if(cta_code.equals("deeplinkapp")){
            this.modelAndroidDeepLinkPS = new ModelAndroidDeepLinkPS(jsonObjectUserGet.getJSONObject("android"));
        }

        // Read after either branch, so it is set for every code, as an empty string when absent.
        this.cta_itemid = jsonObjectUserGet.optString("cta_itemid");
    }


}
