/*
 * Holds process-wide keys and cached values shared by the app's screens and services. The profile
 * is cached in a static field and backed by a JSON string in shared preferences: setCurrentUser
 * writes both, and getCurrentUser reads the preference only while the cache is empty. The
 * about-app data is fetched once through an API call whose callback fills the cache. The mobile
 * config, the AR flag and the notification badge count are plain static fields that any caller can
 * read or replace.
 */
package com.cyladex.kompasscan.Helper;

import android.content.Context;
import android.widget.Toast;

import com.cyladex.kompasscan.dataservices.ApiGetAboutApp;
import com.cyladex.kompasscan.model.ModelAbout;
import com.cyladex.kompasscan.model.ModelMobileConfig;
import com.cyladex.kompasscan.model.ModelProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Constant {

    /**
     * These three final keys and the shared-preference keys below are plain strings, used as names
     * and not as values.
     */
    public final static String REGISTRATION_COMPLETE = "registrationComplete";
    public final static String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public final static String gcmNotifCount = "BADGE_COUNT";

    public static String LOGIN_STATE = "LOGIN_STATE";
    public static String CURRENT_PROFILE = "CURRENT_PROFILE";
    public static String CURRENT_TOKEN_GCM = "CURRENT_TOKEN_GCM";

    public static String CURRENT_REG_DEVICE_RESULT = "CURRENT_REG_DEVICE_RESULT";

    public static String UUID = "UUID";

    /**
     * In-memory cache of the profile, filled by getCurrentUser or setCurrentUser.
     */
    public static ModelProfile USER_CREDENTIAL;
    private static ModelAbout ABOUT_APP;
    private static ModelMobileConfig MOBILE_CONFIG;
    /**
     * Badge count shared with the notification listener, which reloads it from preferences before
     * incrementing it.
     */
    public static int badgeCount = 0;

    /**
     * Only changed through setCraftArSet and false until then.
     */
    private static boolean CRAFT_AR_SET = false;

    public static ModelProfile getCurrentUser(final Context mContext) {
        // The missing braces make this if govern only the following try, so the preference is read
        // only while nothing is cached.
        if(USER_CREDENTIAL == null)
        try {
            USER_CREDENTIAL = ModelProfile.getModelProfile(SharedPreferenceManager.getString(mContext,CURRENT_PROFILE));
        } catch (JSONException e) {
            // On a parse error the cache stays null, and null is returned after the toast.
            Toast.makeText(mContext,"JSON EXCEPTION : "+e.toString(),Toast.LENGTH_LONG).show();
        }
        return USER_CREDENTIAL;
    }

    /**
     * Stored as the flat object that ModelProfile.getModelProfile reads.
     */
    public static void setCurrentUser(final Context mContext, ModelProfile profile) {
        // The preference is written after the try even if a put throws, so the saved JSON may then
        // hold only the keys added before the failure. The cache is always replaced with the given
        // profile.
        JSONObject json = new JSONObject();
        try {
            json.put("profileid", profile.getProfileid());
            json.put("profileemail", profile.getProfileemail());
            json.put("profilename", profile.getProfilename());
            json.put("profilemobilephone", profile.getProfilemobilephone());
            json.put("profilepoint", profile.getProfilepoint());
            json.put("profilevoucher", profile.getProfilevoucher());
            json.put("modifieddate", profile.getModifieddate());
            json.put("profilepictureurl", profile.getProfilepictureurl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferenceManager.saveString(mContext, CURRENT_PROFILE, json.toString());
        USER_CREDENTIAL = profile;
    }

    /**
     * Stores the "regDeviceResult" object of a device registration answer, as ModelRegDeviceResult
     * reads it.
     */
    public static void setRegDeviceResult(final Context mContext, String rawContent) {
        try {
            SharedPreferenceManager.saveString(mContext, CURRENT_REG_DEVICE_RESULT,
                    new JSONArray(rawContent).getJSONObject(0).getJSONObject("regDeviceResult").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ModelAbout getAboutApp(final Context mContext){
        if(ABOUT_APP == null){
            // modelAbout is a field of ApiGetAboutApp, copied into the cache only when
            // onFinishRequest runs.
            ApiGetAboutApp apiGetAboutApp = new ApiGetAboutApp(mContext,"user@mail.example") {
                @Override
                public void onFinishRequest(boolean status, String message) {
                    ABOUT_APP = modelAbout;
                }
            };
            apiGetAboutApp.executeAjax();
        }
        // Returns whatever the cache holds at this moment, which depends on whether the request
        // callback has already run.
        return ABOUT_APP;
    }

    public static ModelMobileConfig getModelMobileConfig() {
        return MOBILE_CONFIG;
    }



    public static void setMobileConfig(ModelMobileConfig mobileConfig) {
        Constant.MOBILE_CONFIG = mobileConfig;
    }

	public static boolean isCraftArSet() {
        return CRAFT_AR_SET;
    }

    public static void setCraftArSet(boolean craftArSet) {
        CRAFT_AR_SET = craftArSet;
    }
}
