/*
 * Exercises the settings screen: the profile display, the edit-profile dialog, the push switch,
 * history and about. settings logs in through the form and taps the settings button, so each test
 * begins with a fresh login and the backend's profile for that email. An update is checked in
 * three places: on the backend (read back with ApiGetProfile), on the open screen and in
 * Constant's current user. It is then checked again on a rebuilt activity with USER_CREDENTIAL
 * cleared, which must take its values from the stored preferences.
 */
package com.cyladex.kompasscan;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.Helper.SharedPreferenceManager;
import com.cyladex.kompasscan.activity.AboutActivity;
import com.cyladex.kompasscan.activity.MyHistoryActivity;
import com.cyladex.kompasscan.activity.MyNotificationActivity;
import com.cyladex.kompasscan.activity.MySettingsActivity;
import com.cyladex.kompasscan.adapter.AdapterHistory;
import com.cyladex.kompasscan.dataservices.ApiGetProfile;
import com.cyladex.kompasscan.model.ModelProfile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    /**
     * Returns the settings activity that the list's settings button started for the given user.
     */
    private static MySettingsActivity settings(String email) {
        login(email).findViewById(R.id.setting).performClick();
        return next(MySettingsActivity.class);
    }

    @Test
    public void settingsShowTheProfileAndOpenTheirEntries() {
        MySettingsActivity settings = settings(JANE);
        assertEquals("Jane Doe", text(settings, R.id.profileName));
        assertEquals(JANE, text(settings, R.id.profileEmail));
        assertEquals("0811111111", text(settings, R.id.profilePhone));
        settings.findViewById(R.id.menuNotification).performClick();
        next(MyNotificationActivity.class);
        // The title bar's back button finishes settings instead of opening another screen.
        settings.findViewById(R.id.prev_button).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateProfileNeedsBothFieldsAndIsShownAndStored() {
        MySettingsActivity settings = settings(JANE);
        settings.findViewById(R.id.editProfile).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = (EditText) dialog.findViewById(R.id.inputUserName);
        // Emptying only the name is enough to block the update: the toast appears and the dialog
        // stays open.
        name.setText("");
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertEquals("Username or Telephone number cannot be empty...", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("Jane D.");
        ((EditText) dialog.findViewById(R.id.inputTelephoneNo)).setText("0822222222");
        dialog.findViewById(R.id.btnUpdate).performClick();
        // The dialog closes once the update completes, so waiting for it to hide places the
        // profile fetch below after the write.
        waitFor(() -> !dialog.isShowing());

        ModelProfile[] stored = new ModelProfile[1];
        // An anonymous ApiGetProfile subclass captures the parsed modelProfile in onFinishRequest.
        // The success flag is ignored, so a failed request leaves stored[0] null and the wait
        // below fails.
        new ApiGetProfile(dialog.getContext(), JANE) {
            @Override
            public void onFinishRequest(boolean success, String returnItem) {
                stored[0] = modelProfile;
            }
        }.executeAjax();
        waitFor(() -> stored[0] != null);
        assertEquals("Jane D.", stored[0].getProfilename());
        assertEquals("0822222222", stored[0].getProfilemobilephone());

        waitFor(() -> text(settings, R.id.profileName).equals("Jane D."));
        assertEquals("0822222222", text(settings, R.id.profilePhone));
        // getCurrentUser must reflect the edit as well as the visible text.
        assertEquals("Jane D.", Constant.getCurrentUser(settings).getProfilename());
        // a later start reads the profile from the preferences
        Constant.USER_CREDENTIAL = null;
        MySettingsActivity reopened = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        assertEquals("Jane D.", text(reopened, R.id.profileName));
        assertEquals("0822222222", text(reopened, R.id.profilePhone));
        reopened.findViewById(R.id.editProfile).performClick();
        // On the rebuilt screen the edit dialog is prefilled from the stored, updated profile.
        assertEquals("Jane D.", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputUserName)).getText().toString());
    }

    @Test
    public void pushSwitchIsStoredOnTheBackend() {
        MySettingsActivity settings = settings(JANE);
        CheckBox push = (CheckBox) settings.findViewById(R.id.pushSwitch);
        // The switch starts on after login, and one click turns it off.
        assertTrue(push.isChecked());
        push.performClick();
        // The stored device registration result holds the reply, so seeing regDeviceChannelOnOrOff
        // as "0" in it shows the change was recorded.
        waitFor(() -> SharedPreferenceManager.getString(settings, Constant.CURRENT_REG_DEVICE_RESULT).contains("\"regDeviceChannelOnOrOff\":\"0\""));
        MySettingsActivity reopened = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        // A rebuilt settings screen reads the switch from that stored result, and the original
        // switch stays unchecked.
        assertFalse(((CheckBox) reopened.findViewById(R.id.pushSwitch)).isChecked());
        assertFalse(push.isChecked());
    }

    @Test
    public void historyIsTheCurrentUsersOwn() {
        // Logging in with a second user's email checks that history lists exactly that user's
        // single snap.
        settings("john.roe@mail.example").findViewById(R.id.menuHistory).performClick();
        MyHistoryActivity history = next(MyHistoryActivity.class);
        AdapterHistory snaps = (AdapterHistory) ((RecyclerView) history.findViewById(R.id.listHistory)).getAdapter();
        waitFor(() -> snaps.getItemCount() > 0);
        assertEquals(1, snaps.getItemCount());
        assertEquals("Kopi Pagi", snaps.getHistoryArrayList().get(0).getCampTitle());
    }

    @Test
    public void aboutShowsTheAppPublisherAndDeveloper() {
        MySettingsActivity settings = settings(JANE);
        // menuAbout is tapped only once Constant holds the about data, so the about page has its
        // content when it is created.
        waitFor(() -> Constant.getAboutApp(settings) != null);
        settings.findViewById(R.id.menuAbout).performClick();
        AboutActivity about = next(AboutActivity.class);
        assertEquals("KompasScan turns print ads into vouchers.\nSnap an ad or scan its QR code to win.\n", text(about, R.id.appDescription));
        assertEquals("Kompas", text(about, R.id.titlePublished));
        assertEquals("Cyladex", text(about, R.id.titleDeveloped));
        // Each of the three image views must end up with a loaded bitmap; id is a fresh variable
        // on each loop pass, so the lambda can capture it.
        for (int id : new int[]{R.id.appLogo, R.id.imgPublished, R.id.imgDeveloped}) {
            waitFor(() -> ((ImageView) about.findViewById(id)).getDrawable() instanceof BitmapDrawable);
        }
    }
}
