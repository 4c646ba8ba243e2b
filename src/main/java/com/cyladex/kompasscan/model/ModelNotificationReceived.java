/*
 * A mutable holder for the fields of a received push notification, with no parsing of its own.
 * Values come in through the eleven-argument constructor or the setters and are read back through
 * getters. The no-argument constructor leaves every field null until it is set. It shares
 * msg_body, msg_send_id, the device fields and the goto_page pair with ModelNotificationMessage,
 * and adds msg_title, language_id, sound and collapse_key.
 */
package com.cyladex.kompasscan.model;

/**
 * Model Notification Received
 */

public class ModelNotificationReceived {

  private String msg_body;
  private String language_id;
  private String msg_title;
  private String msg_send_id;
  private String device_email;
  private String device_regid;
  private String goto_page_detailid;
  private String device_id;
  private String sound;
  private String goto_page;
  private String collapse_key;

  public ModelNotificationReceived() {

  }

  /**
   * All eleven arguments are positional Strings, so swapping two of them, such as device_id and
   * device_regid, still compiles. The order is msg_body, language_id, msg_title, msg_send_id,
   * device_email, device_regid, goto_page_detailid, device_id, sound, goto_page, collapse_key.
   */
  public ModelNotificationReceived(String msg_body, String language_id, String msg_title, String msg_send_id, String device_email, String device_regid, String goto_page_detailid, String device_id, String sound, String goto_page, String collapse_key) {
    this.msg_body = msg_body;
    this.language_id = language_id;
    this.msg_title = msg_title;
    this.msg_send_id = msg_send_id;
    this.device_email = device_email;
    this.device_regid = device_regid;
    this.goto_page_detailid = goto_page_detailid;
    this.device_id = device_id;
    this.sound = sound;
    this.goto_page = goto_page;
    this.collapse_key = collapse_key;
  }

  public String getMsg_body() {
    return msg_body;
  }

  public void setMsg_body(String msg_body) {
    this.msg_body = msg_body;
  }

  public String getLanguage_id() {
    return language_id;
  }

  public void setLanguage_id(String language_id) {
    this.language_id = language_id;
  }

  public String getMsg_title() {
    return msg_title;
  }

  public void setMsg_title(String msg_title) {
    this.msg_title = msg_title;
  }

  public String getMsg_send_id() {
    return msg_send_id;
  }

  public void setMsg_send_id(String msg_send_id) {
    this.msg_send_id = msg_send_id;
  }

  public String getDevice_email() {
    return device_email;
  }

  public void setDevice_email(String device_email) {
    this.device_email = device_email;
  }

  public String getDevice_regid() {
    return device_regid;
  }

  public void setDevice_regid(String device_regid) {
    this.device_regid = device_regid;
  }

  public String getGoto_page_detailid() {
    return goto_page_detailid;
  }

  public void setGoto_page_detailid(String goto_page_detailid) {
    this.goto_page_detailid = goto_page_detailid;
  }

  public String getDevice_id() {
    return device_id;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public String getSound() {
    return sound;
  }

  public void setSound(String sound) {
    this.sound = sound;
  }

  public String getGoto_page() {
    return goto_page;
  }

  public void setGoto_page(String goto_page) {
    this.goto_page = goto_page;
  }

  public String getCollapse_key() {
    return collapse_key;
  }

  public void setCollapse_key(String collapse_key) {
    this.collapse_key = collapse_key;
  }
}
