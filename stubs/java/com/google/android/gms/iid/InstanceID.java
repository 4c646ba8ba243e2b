package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Google Play services' instance id: the push registration token is made once per
 * install and kept in the app's preferences.
 */
public class InstanceID {
    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope) {
        // Real tokens also depend on authorizedEntity; ignored here.
        String token = preferences.getString(scope, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(scope, token).apply();
        }
        return token;
    }
}
