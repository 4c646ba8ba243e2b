/*
 * Drives the login as a chain of backend calls, each started from the previous one's
 * onFinishRequest: the profile lookup, then the login status report, then the push registration.
 * The progress dialog is shown before the first call. It is dismissed only when the profile lookup
 * fails or when the chain ends. The device's ANDROID_ID, read in onCreate, goes to the last two
 * calls.
 */
package com.cyladex.kompasscan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.Helper.SharedPreferenceManager;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.dataservices.ApiGetProfile;
import com.cyladex.kompasscan.dataservices.ApiPostPushDeviceIdandEmail;
import com.cyladex.kompasscan.dataservices.ApiPostUserLoginStatus;
import com.google.android.gms.iid.InstanceID;

import java.util.Locale;

/**
 * Logs in with an email: stores the profile, reports the login, registers the device for push and
 * opens the campaign list.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText inputEmail;
    private ProgressDialog progressDialog;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the button cannot be tapped again while the chain runs.
        progressDialog.setCancelable(false);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        inputEmail = (EditText) findViewById(R.id.inputEmail);
        findViewById(R.id.btnLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so an email of only spaces counts as empty and sends no request.
        String email = inputEmail.getText().toString().trim();
        if (email.equals("")) {
            Toast.makeText(this, "Email cannot be empty...", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiGetProfile apiGetProfile = new ApiGetProfile(this, email) {
            @Override
            public void onFinishRequest(boolean success, String returnItem) {
                if (success) {
                    // Here modelProfile is the request's own field, holding the profile it read.
                    // It is stored as the current user before any later call.
                    Constant.setCurrentUser(LoginActivity.this, modelProfile);
                    SharedPreferenceManager.saveBoolean(LoginActivity.this, Constant.LOGIN_STATE, true);
                    // Continues with the email the backend returned in the profile, not the typed
                    // text.
                    reportLogin(modelProfile.getProfileemail());
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "Login failed, this email is not registered", Toast.LENGTH_SHORT).show();
                }
            }
        };
        progressDialog.show();
        apiGetProfile.executeAjax();
    }

    private void reportLogin(final String email) {
        ApiPostUserLoginStatus apiPostUserLoginStatus = new ApiPostUserLoginStatus(this, email, deviceId, Build.MODEL) {
            @Override
            public void onFinishRequest(boolean success, String returnItem) {
                // The report's outcome is ignored, so registration follows whether the report
                // succeeded or not.
                registerDevice(email);
            }
        };
        apiPostUserLoginStatus.executeAjax();
    }

    private void registerDevice(String email) {
        // The token is read here and passed to the registration call, and it is saved even when
        // registration fails.
        final String token = InstanceID.getInstance(this).getToken(getPackageName(), "GCM");
        ApiPostPushDeviceIdandEmail apiPostPushDeviceIdandEmail = new ApiPostPushDeviceIdandEmail(this, email, deviceId, token, Locale.getDefault().getLanguage()) {
            @Override
            public void onFinishRequest(boolean success, String returnItem) {
                // MySettingsActivity reads this token back when it switches push on or off.
                SharedPreferenceManager.saveString(LoginActivity.this, Constant.CURRENT_TOKEN_GCM, token);
                if (success) {
                    // The raw response is kept only on success, so a failed registration leaves
                    // any earlier result in place.
                    Constant.setRegDeviceResult(LoginActivity.this, rawContent);
                }
                progressDialog.dismiss();
                startActivity(new Intent(LoginActivity.this, CampaignListActivity.class));
                // Finished, so going back from the campaign list does not return to the login
                // screen.
                finish();
            }
        };
        apiPostPushDeviceIdandEmail.executeAjax();
    }
}
