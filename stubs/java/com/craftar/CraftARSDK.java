package com.craftar;

import android.content.Context;

/**
 * Stand-in for the CraftAR SDK's entry point (the real SDK is not served by any registry); with
 * CraftARCloudRecognition it lets the app's image recognition run against stubs/craftar.
 */
public class CraftARSDK {
    private static final CraftARSDK INSTANCE = new CraftARSDK();

    public static CraftARSDK Instance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
