/*
 * Holds one push notification message, which ModelNotification builds from each element of the
 * PushNotifMessage array. The JSON constructor copies 15 keys as strings with optString, so
 * missing keys give empty text. The no-argument constructor leaves every field null. There are no
 * setters, and the fields are package-private, so only code in this package can change them.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

/**
 * Model Notification Message
 * @see com.cyladex.kompasscan.model.ModelNotification
 */
public class ModelNotificationMessage {

  /**
   * Statuses, dates and RecordIndex stay as unparsed strings, so any comparison or ordering has to
   * convert them first. The field names match the JSON keys exactly.
   */
  String RecordIndex, msg_send_id, campaign_name,
      app, os, msg_imageuri, msg_send_status, msg_read_status,
      msg_modifieddate, msg_body, device_id, device_email,
      device_regid, goto_page, goto_page_detailid;

  public ModelNotificationMessage() {
  }

  /**
   * A null raw throws NullPointerException at the first optString call.
   */
  public ModelNotificationMessage(JSONObject raw) {
    RecordIndex = raw.optString("RecordIndex");
    msg_send_id = raw.optString("msg_send_id");
    campaign_name = raw.optString("campaign_name");
    app = raw.optString("app");
    os = raw.optString("os");
    msg_imageuri = raw.optString("msg_imageuri");
    msg_send_status = raw.optString("msg_send_status");
    msg_read_status = raw.optString("msg_read_status");
    msg_modifieddate = raw.optString("msg_modifieddate");
    msg_body = raw.optString("msg_body");
    device_id = raw.optString("device_id");
    device_email = raw.optString("device_email");
    device_regid = raw.optString("device_regid");
    goto_page = raw.optString("goto_page");
    goto_page_detailid = raw.optString("goto_page_detailid");
  }

  public String getRecordIndex() {
    return RecordIndex;
  }

  public String getMsg_send_id() {
    return msg_send_id;
  }

  public String getCampaign_name() {
    return campaign_name;
  }

  public String getApp() {
    return app;
  }

  public String getOs() {
    return os;
  }

  public String getMsg_imageuri() {
    return msg_imageuri;
  }

  public String getMsg_send_status() {
    return msg_send_status;
  }

  public String getMsg_read_status() {
    return msg_read_status;
  }

  public String getMsg_modifieddate() {
    return msg_modifieddate;
  }

  public String getMsg_body() {
    return msg_body;
  }

  public String getDevice_id() {
    return device_id;
  }

  public String getDevice_email() {
    return device_email;
  }

  public String getDevice_regid() {
    return device_regid;
  }

  public String getGoto_page() {
    return goto_page;
  }

  public String getGoto_page_detailid() {
    return goto_page_detailid;
  }
}
