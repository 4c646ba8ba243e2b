/*
 * Holds one gift entry for a user, read once from a JSON object in the constructor and then
 * exposed only through getters. Every field is copied as text with optString. A key missing from
 * the reply therefore gives an empty string rather than null, and numeric or boolean values arrive
 * in their string form.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

/**
 * Model Gift User Item
 */
public class ModelGiftListByUserItem {

  /**
   * The fields are package-private and have no setters, so the constructor is the only writer
   * inside this class. Several fields map to differently spelled JSON keys, for example
   * imageCampaignId from tTimagecampaign_id and codeRandom from koderandom.
   */
  String giftId, imageCampaignId, imageUri, campaignStatus, name, validStatus, validFrom,
      validTo, valid_to_text, description, howTo, modifiedDate, codeRandom;

  String userEmail, giftUsedStatus, giftUsedTransType, giftUsedMessage, giftUsedBy,
      giftUsedDateTime, btnUsedLabel, termcondition;

  public String getGiftId() {
    return giftId;
  }

  public String getImageCampaignId() {
    return imageCampaignId;
  }

  public String getImageUri() {
    return imageUri;
  }

  public String getCampaignStatus() {
    return campaignStatus;
  }

  public String getName() {
    return name;
  }

  public String getValidStatus() {
    return validStatus;
  }

  public String getValidFrom() {
    return validFrom;
  }

  public String getValidTo() {
    return validTo;
  }

  public String getValid_to_text() {
    return valid_to_text;
  }

  public String getDescription() {
    return description;
  }

  public String getHowTo() {
    return howTo;
  }

  public String getModifiedDate() {
    return modifiedDate;
  }

  public String getCodeRandom() {
    return codeRandom;
  }

  public String getUserEmail() {
    return userEmail;
  }

  public String getGiftUsedStatus() {
    return giftUsedStatus;
  }

  public String getGiftUsedTransType() {
    return giftUsedTransType;
  }

  public String getGiftUsedMessage() {
    return giftUsedMessage;
  }

  public String getGiftUsedBy() {
    return giftUsedBy;
  }

  public String getGiftUsedDateTime() {
    return giftUsedDateTime;
  }

  public String getBtnUsedLabel() {
    return btnUsedLabel;
  }

  public String getTermcondition() {
    return termcondition;
  }

  /**
   * Each field is read by its wire key, and a null raw throws NullPointerException at the first
   * read. ModelItemPS reads the same 21 keys, but from the first element of an array.
   */
  public ModelGiftListByUserItem(JSONObject raw) {
    giftId = raw.optString("gift_id");
    imageCampaignId = raw.optString("tTimagecampaign_id");
    imageUri = raw.optString("ImageUri");
    campaignStatus = raw.optString("campaignstatus");
    name = raw.optString("name");
    validStatus = raw.optString("valid_status");
    validFrom = raw.optString("valid_from");
    validTo = raw.optString("valid_to");
    valid_to_text = raw.optString("valid_to_text");
    description = raw.optString("description");
    howTo = raw.optString("howto");
    modifiedDate = raw.optString("modifieddate");
    codeRandom = raw.optString("koderandom");
    userEmail = raw.optString("useremail");
    giftUsedStatus = raw.optString("gift_used_status");
    // The wire key is spelled gift_used_trantype while the field is giftUsedTransType. A mismatch
    // between the key string and the server reply yields an empty string, not an error.
    giftUsedTransType = raw.optString("gift_used_trantype");
    giftUsedMessage = raw.optString("gift_used_message");
    giftUsedBy = raw.optString("gift_used_by");
    giftUsedDateTime = raw.optString("gift_used_datetime");
    btnUsedLabel = raw.optString("btn_used_label");
    termcondition = raw.optString("termcondition");
  }
}
