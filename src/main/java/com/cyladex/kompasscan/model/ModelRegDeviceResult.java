/*
 * Holds the outcome of a device registration, read from JSON. Either constructor fills the same
 * seven fields from the same key names, and the getters only return them, so an instance does not
 * change after construction. Both use org.json's opt readers, so a key that is absent gives false
 * for the flag and an empty string for each text field, never null.
 */
package com.cyladex.kompasscan.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Set/Get data Registration Device
 */
public class ModelRegDeviceResult {
    boolean bolRegDevice;
    String regDeviceStatus,regDeviceId,regDeviceRegistrationId,regDeviceEmail,regDeviceLanguageId,regDeviceChannelOnOrOff;

    /**
     * Takes the wrapped form: the array's first element must be an object that holds a
     * "regDeviceResult" object, and the fields are read from that inner object. Given
     * [{"regDeviceResult":{"regDeviceId":"7"}}], regDeviceId becomes "7" and every other string
     * becomes "".
     */
    public ModelRegDeviceResult(JSONArray jsonArray) {
        JSONObject jRegDeviceResult = jsonArray.optJSONObject(0).optJSONObject("regDeviceResult");

        bolRegDevice = jRegDeviceResult.optBoolean("bolRegDevice");
        regDeviceStatus = jRegDeviceResult.optString("regDeviceStatus");
        regDeviceId = jRegDeviceResult.optString("regDeviceId");
        regDeviceRegistrationId = jRegDeviceResult.optString("regDeviceRegistrationId");
        regDeviceEmail = jRegDeviceResult.optString("regDeviceEmail");
        regDeviceLanguageId = jRegDeviceResult.optString("regDeviceLanguageId");
        regDeviceChannelOnOrOff = jRegDeviceResult.optString("regDeviceChannelOnOrOff");
    }

    /**
     * Takes the inner object directly as JSON text, with no array or regDeviceResult wrapper. Text
     * that is not a valid JSON object makes the JSONObject constructor throw JSONException, so no
     * instance is built.
     */
    public ModelRegDeviceResult(String jObject) throws JSONException {

        JSONObject jRegDeviceResult = new JSONObject(jObject);

        this.bolRegDevice = jRegDeviceResult.optBoolean("bolRegDevice");
        this.regDeviceStatus = jRegDeviceResult.optString("regDeviceStatus");
        this.regDeviceId = jRegDeviceResult.optString("regDeviceId");
        this.regDeviceRegistrationId = jRegDeviceResult.optString("regDeviceRegistrationId");
        this.regDeviceEmail = jRegDeviceResult.optString("regDeviceEmail");
        this.regDeviceLanguageId = jRegDeviceResult.optString("regDeviceLanguageId");
        this.regDeviceChannelOnOrOff = jRegDeviceResult.optString("regDeviceChannelOnOrOff");
    }

    // Get Status Registration Device
    public boolean isBolRegDevice() {
        return bolRegDevice;
    }

    public String getRegDeviceStatus() {
        return regDeviceStatus;
    }

    public String getRegDeviceId() {
        return regDeviceId;
    }

    public String getRegDeviceRegistrationId() {
        return regDeviceRegistrationId;
    }

    public String getRegDeviceEmail() {
        return regDeviceEmail;
    }

    public String getRegDeviceLanguageId() {
        return regDeviceLanguageId;
    }

    public String getRegDeviceChannelOnOrOff() {
        return regDeviceChannelOnOrOff;
    }

}
