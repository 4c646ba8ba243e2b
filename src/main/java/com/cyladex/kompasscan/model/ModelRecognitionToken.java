/*
 * Holds a name, uuid and token read from a JSON object by the constructor, with missing keys
 * becoming empty strings. The setters let callers replace any of the three afterwards, and the
 * getters return the current values.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

/**
 * Model Recognition Token
 */
public class ModelRecognitionToken {

  private String name, uuid, token;

  public void setToken(String token) {
    this.token = token;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ModelRecognitionToken(JSONObject raw) {
    name = raw.optString("name");
    uuid = raw.optString("uuid");
    token = raw.optString("token");
  }

  public String getToken() {
    return token;
  }

  public String getUuid() {
    return uuid;
  }

  public String getName() {
    return name;
  }
}
