/*
 * Wraps a status, param and description reply from a JSON object, parsed the same way as
 * ModelImage. A missing status becomes false, and missing strings become empty text.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

/**
 * Model Qr Code
 */
public class ModelQrCode {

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

  public ModelQrCode(JSONObject raw) {
    status = raw.optBoolean("status");
    param = raw.optString("param");
    description = raw.optString("description");
  }
}
