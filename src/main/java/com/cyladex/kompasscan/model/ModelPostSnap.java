/*
 * Holds the server's answer to a posted snap, read from the first object of a JSON array. This
 * covers a scan status flag, email, image object and app identifiers, campaign details and a
 * nested call-to-action model. The no-argument constructor leaves the strings and the
 * call-to-action null and scanstatus false, and no setters exist.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model Post Snap
 */
public class ModelPostSnap {

  boolean scanstatus;
  String email, imageobjectuuid, app, campaignid, campaigntitle,
      campaignsubtitle, campaignwhere, campaigndate, campaignwhat;
  ModelCallToActionPS modelCallToActionPS;

  public ModelPostSnap() {
  }

  public ModelPostSnap(JSONArray raw) throws JSONException {
    // Unlike ModelItemPS, this uses getJSONObject, so an empty array or a non-object at index 0
    // throws JSONException rather than NullPointerException.
    JSONObject jsonObject = raw.getJSONObject(0);

    scanstatus = jsonObject.optBoolean("scanstatus");
    email = jsonObject.optString("email");
    imageobjectuuid = jsonObject.optString("imageobjectuuid");
    app = jsonObject.optString("app");
    campaignid = jsonObject.optString("campaignid");
    campaigntitle = jsonObject.optString("campaigntitle");
    campaignsubtitle = jsonObject.optString("campaignsubtitle");
    campaignwhere = jsonObject.optString("campaignwhere");
    campaigndate = jsonObject.optString("campaigndate");
    campaignwhat = jsonObject.optString("campaignwhat");

    // The calltoaction child is passed on exactly as optJSONObject returns it, which is null when
    // that key is missing or not an object.
    modelCallToActionPS = new ModelCallToActionPS(jsonObject.optJSONObject("calltoaction"));

  }

  public boolean isScanstatus() {
    return scanstatus;
  }

  public String getEmail() {
    return email;
  }

  public String getImageobjectuuid() {
    return imageobjectuuid;
  }

  public String getApp() {
    return app;
  }

  public String getCampaignid() {
    return campaignid;
  }

  public String getCampaigntitle() {
    return campaigntitle;
  }

  public String getCampaignsubtitle() {
    return campaignsubtitle;
  }

  public String getCampaignwhere() {
    return campaignwhere;
  }

  public String getCampaigndate() {
    return campaigndate;
  }

  public String getCampaignwhat() {
    return campaignwhat;
  }

  public ModelCallToActionPS getModelCallToActionPS() {
    return modelCallToActionPS;
  }
}
