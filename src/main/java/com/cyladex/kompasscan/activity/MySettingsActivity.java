/*
 * Settings screen built around the profile stored by the login; it shows that profile and
 * refreshes it after the edit dialog closes. The push switch starts from the stored device
 * registration result. When tapped, it sends the new state with the saved push token, the reply
 * replaces that stored result, and the switch is set from it again. The other controls go back or
 * open the history, notification and about screens.
 */
package com.cyladex.kompasscan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.Helper.SharedPreferenceManager;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.dataservices.ApiGetProfile;
import com.cyladex.kompasscan.dataservices.ApiPushChannelDeviceOnOrOff;
import com.cyladex.kompasscan.dialog.UpdateProfileDialog;
import com.cyladex.kompasscan.model.ModelProfile;
import com.cyladex.kompasscan.model.ModelRegDeviceResult;

import org.json.JSONException;

/**
 * Shows the profile with its edit dialog, the push notification switch, and the entries to the
 * snap history, the notifications and about.
 */
public class MySettingsActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Taken from Constant at creation and replaced whenever reloadProfile succeeds.
     */
    private ModelProfile modelProfile;
    private CheckBox pushSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_settings);
        modelProfile = Constant.getCurrentUser(this);
        // Requested here so that AboutActivity finds the data when it opens.
        Constant.getAboutApp(this);

        showProfile();
        pushSwitch = (CheckBox) findViewById(R.id.pushSwitch);
        pushSwitch.setChecked(isPushOn());

        // One listener serves all six controls, and onClick tells them apart by view id.
        int[] controls = {R.id.prev_button, R.id.editProfile, R.id.pushSwitch, R.id.menuHistory, R.id.menuNotification, R.id.menuAbout};
        for (int id : controls) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_button:
                onBackPressed();
                break;
            case R.id.editProfile:
                // The dialog gets the profile as currently shown. The reload runs on any
                // dismissal, whether or not anything was saved.
                UpdateProfileDialog dialog = new UpdateProfileDialog(this, modelProfile);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        reloadProfile();
                    }
                });
                dialog.show();
                break;
            case R.id.pushSwitch:
                // The CheckBox has already toggled when onClick runs, so isChecked is the
                // requested state: checked sends "1", unchecked sends "0".
                setPush(pushSwitch.isChecked() ? "1" : "0");
                break;
            case R.id.menuHistory:
                startActivity(new Intent(this, MyHistoryActivity.class));
                break;
            case R.id.menuNotification:
                startActivity(new Intent(this, MyNotificationActivity.class));
                break;
            case R.id.menuAbout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    private void showProfile() {
        ((TextView) findViewById(R.id.profileName)).setText(modelProfile.getProfilename());
        ((TextView) findViewById(R.id.profileEmail)).setText(modelProfile.getProfileemail());
        ((TextView) findViewById(R.id.profilePhone)).setText(modelProfile.getProfilemobilephone());
    }

    /**
     * Reads the profile back after the edit dialog closes and stores it as the login does.
     */
    private void reloadProfile() {
        ApiGetProfile api = new ApiGetProfile(this, modelProfile.getProfileemail()) {
            @Override
            public void onFinishRequest(boolean success, String returnItem) {
                if (success) {
                    // Inside the anonymous request, modelProfile is the request's field holding
                    // the profile just read. It shadows the activity's field, which is therefore
                    // reached through MySettingsActivity.this.
                    Constant.setCurrentUser(MySettingsActivity.this, modelProfile);
                    MySettingsActivity.this.modelProfile = modelProfile;
                    showProfile();
                }
            }
        };
        api.executeAjax();
    }

    private boolean isPushOn() {
        try {
            // A stored text that fails to parse counts as off. Only a channel value of exactly "1"
            // counts as on.
            return new ModelRegDeviceResult(SharedPreferenceManager.getString(this, Constant.CURRENT_REG_DEVICE_RESULT))
                    .getRegDeviceChannelOnOrOff().equals("1");
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * The switch shows the saved state again once the backend has answered.
     */
    private void setPush(String status) {
        ApiPushChannelDeviceOnOrOff api = new ApiPushChannelDeviceOnOrOff(this, modelProfile.getProfileemail(),
                SharedPreferenceManager.getString(this, Constant.CURRENT_TOKEN_GCM), status) {
            @Override
            public void onFinishRequest(boolean success, String returnItem) {
                if (success) {
                    // Only a successful reply replaces the stored result.
                    Constant.setRegDeviceResult(MySettingsActivity.this, rawContent);
                }
                // Set from the stored result, not from the tap. For example, when switching on
                // fails, the stored value is still "0" and the box unchecks again.
                pushSwitch.setChecked(isPushOn());
            }
        };
        api.executeAjax();
    }
}
