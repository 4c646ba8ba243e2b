/*
 * Parses the mobile configuration object into two message strings, a greeting string, a webview
 * flag and four nested models, each built from a child object of raw. The two snap messages come
 * from the snapmessage child. The webview flag comes from cta_weblink and falls back to false when
 * that key is absent inside it.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONObject;

/**
 * Model Mobile Config
 */
public class ModelMobileConfig {

  String hello, failimagerecognize, failserverkompas;
  ModelCraftar craftar;
  ModelSocialLogin socialLogin;
  ModelSnapType snapType;
  boolean webview;
  ModelSnapMode snapMode;

  public String getHello() {
    return hello;
  }

  public ModelCraftar getCraftar() {
    return craftar;
  }

  public ModelSocialLogin getSocialLogin() {
    return socialLogin;
  }

  public ModelSnapType getSnapType() {
    return snapType;
  }

  public String getFailimagerecognize() {
    return failimagerecognize;
  }

  public String getFailserverkompas() {
    return failserverkompas;
  }

  public boolean isWebview() {
    return webview;
  }

  public ModelSnapMode getSnapMode() {
    return snapMode;
  }

  public ModelMobileConfig(JSONObject raw) {
    hello = raw.optString("hello");
    craftar = new ModelCraftar(raw.optJSONObject("craftar"));
    socialLogin = new ModelSocialLogin(raw.optJSONObject("sociallogin"));
    // optJSONObject returns null when snapmessage or cta_weblink is missing or not an object, and
    // the chained calls then throw NullPointerException. So raw must carry both children.
    failimagerecognize = raw.optJSONObject("snapmessage").optString("failimagerecognize");
    failserverkompas = raw.optJSONObject("snapmessage").optString("failserverkompas");
    webview = raw.optJSONObject("cta_weblink").optBoolean("webview", false);
    snapType = new ModelSnapType(raw.optJSONObject("snaptype"));
    snapMode = new ModelSnapMode(raw.optJSONObject("snapmode"));
  }
}
