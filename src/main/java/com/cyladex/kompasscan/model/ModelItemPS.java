/*
 * Holds a gift record taken from the first object of a JSON array. It reads the same 21 keys as
 * ModelGiftListByUserItem, but its fields and getters are named after the wire keys. The array
 * constructor fills every field in one pass, and there are no setters, so getters may return null
 * or, for keys the reply lacks, empty strings.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model PS Item
 */
public class ModelItemPS {

  String gift_id, tTimagecampaign_id, ImageUri, campaignstatus, name,
      valid_status, valid_from, valid_to, valid_to_text, description, howto, modifieddate,
      koderandom, useremail, gift_used_status, gift_used_trantype, gift_used_message,
      gift_used_by, gift_used_datetime, btn_used_label, termcondition;

  public ModelItemPS() {
  }

  /**
   * Only the element at index 0 is read, and any further elements are ignored. If raw is non-null
   * but empty, or its first element is not an object, optJSONObject returns null and the first
   * optString call throws NullPointerException.
   */
  public ModelItemPS(JSONArray raw) throws JSONException {

    // A null array skips parsing entirely and leaves every field null, which is the same state the
    // no-argument constructor produces.
    if (raw != null) {
      JSONObject jsonObject = raw.optJSONObject(0);

      gift_id = jsonObject.optString("gift_id");
      tTimagecampaign_id = jsonObject.optString("tTimagecampaign_id");
      ImageUri = jsonObject.optString("ImageUri");
      campaignstatus = jsonObject.optString("campaignstatus");
      name = jsonObject.optString("name");
      valid_status = jsonObject.optString("valid_status");
      valid_from = jsonObject.optString("valid_from");
      valid_to = jsonObject.optString("valid_to");
      valid_to_text = jsonObject.optString("valid_to_text");
      description = jsonObject.optString("description");
      howto = jsonObject.optString("howto");
      modifieddate = jsonObject.optString("modifieddate");
      koderandom = jsonObject.optString("koderandom");
      useremail = jsonObject.optString("useremail");
      gift_used_status = jsonObject.optString("gift_used_status");
      gift_used_trantype = jsonObject.optString("gift_used_trantype");
      gift_used_message = jsonObject.optString("gift_used_message");
      gift_used_by = jsonObject.optString("gift_used_by");
      gift_used_datetime = jsonObject.optString("gift_used_datetime");
      btn_used_label = jsonObject.optString("btn_used_label");
      termcondition = jsonObject.optString("termcondition");
    }
  }

  public String getGift_id() {
    return gift_id;
  }

  public String gettTimagecampaign_id() {
    return tTimagecampaign_id;
  }

  public String getImageUri() {
    return ImageUri;
  }

  public String getCampaignstatus() {
    return campaignstatus;
  }

  public String getName() {
    return name;
  }

  public String getValid_status() {
    return valid_status;
  }

  public String getValid_from() {
    return valid_from;
  }

  public String getValid_to() {
    return valid_to;
  }

  public String getValid_to_text() {
    return valid_to_text;
  }

  public String getDescription() {
    return description;
  }

  public String getHowto() {
    return howto;
  }

  public String getModifieddate() {
    return modifieddate;
  }

  public String getKoderandom() {
    return koderandom;
  }

  public String getUseremail() {
    return useremail;
  }

  public String getGift_used_status() {
    return gift_used_status;
  }

  public String getGift_used_trantype() {
    return gift_used_trantype;
  }

  public String getGift_used_message() {
    return gift_used_message;
  }

  public String getGift_used_by() {
    return gift_used_by;
  }

  public String getGift_used_datetime() {
    return gift_used_datetime;
  }

  public String getBtn_used_label() {
    return btn_used_label;
  }

  public String getTermcondition() {
    return termcondition;
  }
}
