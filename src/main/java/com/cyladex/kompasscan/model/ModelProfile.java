/*
 * Holds a user profile built by one of two paths. The array constructor reads the profile child of
 * a reply's first element. The static getModelProfile parses a flat JSON string with the same keys
 * plus profilepictureurl. Every field has a setter, so the profile can be changed after either
 * path, and the point and voucher values stay strings.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model Profile
 */
public class ModelProfile {

  private String profileid, profileemail, profilename, profilemobilephone,
      profilepoint, profilevoucher, modifieddate, profilepictureurl;

  public ModelProfile() {

  }

  public ModelProfile(JSONArray raw) throws JSONException {
    // getJSONObject throws JSONException if the array is empty, if index 0 is not an object, or if
    // it has no profile object. A malformed reply therefore fails here instead of producing a
    // blank profile.
    JSONObject jsonProfile = raw.getJSONObject(0).getJSONObject("profile");
    profileid = jsonProfile.optString("profileid");
    profileemail = jsonProfile.optString("profileemail");
    profilename = jsonProfile.optString("profilename");
    profilemobilephone = jsonProfile.optString("profilemobilephone");
    profilepoint = jsonProfile.optString("profilepoint");
    profilevoucher = jsonProfile.optString("profilevoucher");
    modifieddate = jsonProfile.optString("modifieddate");
    // This path never reads a picture URL from the reply. Setting it to an empty string means
    // getProfilepictureurl does not return null after this constructor.
    profilepictureurl = "";
  }

  public String getProfileid() {
    return profileid;
  }

  public void setProfileid(String profileid) {
    this.profileid = profileid;
  }

  public String getProfileemail() {
    return profileemail;
  }

  public void setProfileemail(String profileemail) {
    this.profileemail = profileemail;
  }

  public String getProfilename() {
    return profilename;
  }

  public void setProfilename(String profilename) {
    this.profilename = profilename;
  }

  public String getProfilemobilephone() {
    return profilemobilephone;
  }

  public void setProfilemobilephone(String profilemobilephone) {
    this.profilemobilephone = profilemobilephone;
  }

  public String getProfilepoint() {
    return profilepoint;
  }

  public void setProfilepoint(String profilepoint) {
    this.profilepoint = profilepoint;
  }

  public String getProfilevoucher() {
    return profilevoucher;
  }

  public void setProfilevoucher(String profilevoucher) {
    this.profilevoucher = profilevoucher;
  }

  public String getModifieddate() {
    return modifieddate;
  }

  public void setModifieddate(String modifieddate) {
    this.modifieddate = modifieddate;
  }

  public String getProfilepictureurl() {
    return profilepictureurl;
  }

  public void setProfilepictureurl(String profilepictureurl) {
    this.profilepictureurl = profilepictureurl;
  }

  /**
   * Keys are read from the top level of raw, not from a profile child, so this method expects the
   * flat layout. new JSONObject throws JSONException for text that is not a JSON object, and each
   * missing key becomes an empty string.
   */
  public static ModelProfile getModelProfile(String raw) throws JSONException {
    JSONObject jsonObject = new JSONObject(raw);
    ModelProfile modelProfile = new ModelProfile();
    modelProfile.setProfileid(jsonObject.optString("profileid"));
    modelProfile.setProfilename(jsonObject.optString("profilename"));
    modelProfile.setProfileemail(jsonObject.optString("profileemail"));
    modelProfile.setModifieddate(jsonObject.optString("modifieddate"));
    modelProfile.setProfilemobilephone(jsonObject.optString("profilemobilephone"));
    modelProfile.setProfilepoint(jsonObject.optString("profilepoint"));
    modelProfile.setProfilevoucher(jsonObject.optString("profilevoucher"));
    modelProfile.setProfilepictureurl(jsonObject.optString("profilepictureurl"));
    return modelProfile;
  }

}
