/*
 * Holds one snap history entry parsed from a JSON object. The constructor copies five keys as
 * strings via optString, so absent keys read as empty text, and the getters return them unchanged.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

/**
 * Model History Snap
 */
public class ModelHistorySnap {

  String id, campTitle, campSubTitle, count, modifiedDate;

  public String getId() {
    return id;
  }

  public String getCampTitle() {
    return campTitle;
  }

  public String getCampSubTitle() {
    return campSubTitle;
  }

  public String getCount() {
    return count;
  }

  public String getModifiedDate() {
    return modifiedDate;
  }

  public ModelHistorySnap(JSONObject raw) {
    id = raw.optString("id");
    campTitle = raw.optString("camptitle");
    campSubTitle = raw.optString("campsubtitle");
    count = raw.optString("count");
    modifiedDate = raw.optString("modifieddate");
  }
}
