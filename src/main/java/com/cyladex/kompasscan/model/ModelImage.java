/*
 * Wraps a status, param and description reply read from a JSON object. The boxed status is never
 * null after construction, because optBoolean gives false for a missing or non-boolean value.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

/**
 * Model Image
 */
public class ModelImage {

  Boolean status;
  String param, description;

  public Boolean getStatus() {
    return status;
  }

  public String getParam() {
    return param;
  }

  public String getDescription() {
    return description;
  }

  public ModelImage(JSONObject raw) {
    status = raw.optBoolean("status");
    param = raw.optString("param");
    description = raw.optString("description");
  }
}
