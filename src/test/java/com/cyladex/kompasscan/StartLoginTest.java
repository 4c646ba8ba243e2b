/*
 * Checks the start and login path. A logged-out start forwards to the login form. A successful
 * login stores the login state, the profile and the device registration in the default preferences
 * and reports the login to the backend. Empty or unknown input keeps the form open and shows a
 * toast.
 */
package com.cyladex.kompasscan;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.activity.CampaignListActivity;
import com.cyladex.kompasscan.activity.LoginActivity;
import com.cyladex.kompasscan.model.ModelRegDeviceResult;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartLoginTest extends AppTest {

    @Test
    public void startLoggedOutShowsTheLoginForm() {
        CampaignListActivity list = Robolectric.buildActivity(CampaignListActivity.class).setup().get();
        // With no stored login the list finishes itself and starts LoginActivity.
        assertTrue(list.isFinishing());
        LoginActivity login = next(LoginActivity.class);
        assertEquals("Login", text(login, R.id.btnLogin));
    }

    @Test
    public void loginStoresProfileReportsTheLoginAndRegistersTheDevice() throws Exception {
        login(JANE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(preferences.getBoolean(Constant.LOGIN_STATE, false));
        assertEquals("Jane Doe", new JSONObject(preferences.getString(Constant.CURRENT_PROFILE, "")).getString("profilename"));
        ModelRegDeviceResult device = new ModelRegDeviceResult(preferences.getString(Constant.CURRENT_REG_DEVICE_RESULT, ""));
        assertEquals(JANE, device.getRegDeviceEmail());
        assertEquals("device-1", device.getRegDeviceId());
        // The registration id stored with the device must equal the stored GCM token.
        assertEquals(preferences.getString(Constant.CURRENT_TOKEN_GCM, ""), device.getRegDeviceRegistrationId());
        // backend.requests holds each request as text, and the login report carries the method
        // name and the device id that AppTest sets.
        assertTrue(backend.requests.stream().anyMatch(r -> r.contains("method=postUserLoginStatus") && r.contains("deviceid=device-1")));
        // the config is fetched and set for the snap button
        assertTrue(Constant.getModelMobileConfig().getSnapMode().isIR());
    }

    @Test
    public void emptyOrUnknownEmailGivesAMessageAndStaysOnTheForm() {
        Robolectric.buildActivity(CampaignListActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Email cannot be empty...", ShadowToast.getTextOfLatestToast());
        // An empty email is rejected before any request is sent.
        assertTrue(backend.requests.isEmpty());

        ((EditText) login.findViewById(R.id.inputEmail)).setText("nobody@mail.example");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Login failed"));
        // An unknown email gives a toast starting with Login failed once the reply comes back, and
        // the form stays open.
        assertFalse(login.isFinishing());
    }
}
