/*
 * Groups six campaign-type settings, each built from its own sub-object key such as "voucherapp",
 * "deeplinkapp", "email" or "browser". All six are built in the constructor, and there are no
 * setters.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

public class ModelCampaignType {
    public ModelVoucherApp getVoucherApp() {
        return voucherApp;
    }

    public ModelVoucherEmail getVoucherEmail() {
        return voucherEmail;
    }

    public ModelDeepLinkApp getDeepLinkApp() {
        return deepLinkApp;
    }

    public ModelTelephone getTelephone() {
        return telephone;
    }

    public ModelEmail getEmail() {
        return email;
    }

    public ModelBrowser getBrowser() {
        return browser;
    }

    ModelVoucherApp voucherApp;
    ModelVoucherEmail voucherEmail;
    ModelDeepLinkApp deepLinkApp;
    ModelTelephone telephone;
    ModelEmail email;
    ModelBrowser browser;

    /**
     * Each sub-object is fetched with optJSONObject, which gives null for an absent key. That
     * value goes straight to the nested constructor, and the shown nested constructors read from
     * it directly.
     */
    public ModelCampaignType(JSONObject jsonObject){
        this.voucherApp = new ModelVoucherApp(jsonObject.optJSONObject("voucherapp"));
        this.voucherEmail = new ModelVoucherEmail(jsonObject.optJSONObject("voucheremail"));
        this.deepLinkApp = new ModelDeepLinkApp(jsonObject.optJSONObject("deeplinkapp"));
        this.telephone = new ModelTelephone(jsonObject.optJSONObject("telephone"));
        this.email = new ModelEmail(jsonObject.optJSONObject("email"));
        this.browser = new ModelBrowser(jsonObject.optJSONObject("browser"));
    }


}
