/*
 * Turns a notification reply array into an unread count and a list of messages, both read from the
 * array's first object. The constructor builds a fresh list, and the setters can replace either
 * value afterwards.
 */
package com.cyladex.kompasscan.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model Notification
 */
public class ModelNotification {

  String msg_unread_count;
  ArrayList<ModelNotificationMessage> modelNotificationMessage;

  public ModelNotification(JSONArray raw) {
    // Only index 0 is read. It must hold a PushNotifStatistic object and a PushNotifMessage array,
    // otherwise a null is dereferenced.
    JSONObject dummy = raw.optJSONObject(0);
    msg_unread_count = dummy.optJSONObject("PushNotifStatistic").optString("msg_unread_count");

    modelNotificationMessage = new ArrayList<>();
    JSONArray jsonArrayNotificationMsg = dummy.optJSONArray("PushNotifMessage");
    // Messages keep their server order, and an empty array gives an empty list. A non-object
    // element reaches ModelNotificationMessage as null, and that constructor then throws.
    for(int x = 0; x < jsonArrayNotificationMsg.length(); x++) {
      JSONObject jsonObjectDummy = jsonArrayNotificationMsg.optJSONObject(x);
      ModelNotificationMessage messageDummy = new ModelNotificationMessage(jsonObjectDummy);
      modelNotificationMessage.add(messageDummy);
    }
  }

  public String getMsg_unread_count() {
    return msg_unread_count;
  }

  public void setMsg_unread_count(String msg_unread_count) {
    this.msg_unread_count = msg_unread_count;
  }

  public ArrayList<ModelNotificationMessage> getModelNotificationMessage() {
    return modelNotificationMessage;
  }

  public void setModelNotificationMessage(ArrayList<ModelNotificationMessage> modelNotificationMessage) {
    this.modelNotificationMessage = modelNotificationMessage;
  }

}
