package com.cyladex.kompasscan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.activity.CampaignListActivity;
import com.cyladex.kompasscan.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs the app from its start against a fresh stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String JANE = "jane.doe@mail.example";
    /**
     * A new stub backend per test, stopped after it, so no test sees another's requests.
     */
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        // the device's clock shows the real date, which the backend checks the private key with
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Robolectric keeps static fields from one test to the next
        for (String name : new String[]{"USER_CREDENTIAL", "ABOUT_APP", "MOBILE_CONFIG"}) {
            // Clearing these static caches makes each test start with no cached user, about info
            // or mobile config.
            Field field = Constant.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Reset too, since it is static state that outlives a test.
        Constant.setCraftArSet(false);
        // A fixed device id, which the login tests expect in the device registration and the login
        // report.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms, about five seconds. Idling the main looper between checks
        // runs the callbacks that background responses post there.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked once more so that a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Builds the activity the app started last, which must be of the given type. */
    protected static <T extends Activity> T next(Class<T> type) {
        // This takes the intent off the queue, so each call sees the next activity started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the app, logs in through the login form and waits for the campaign list. */
    protected static CampaignListActivity login(String email) {
        // Started logged out, the list hands over to the login form.
        Robolectric.buildActivity(CampaignListActivity.class).setup();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.inputEmail)).setText(email);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        CampaignListActivity list = next(CampaignListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.listPromo);
        // Both the config and the first rows load asynchronously, and tests rely on both.
        waitFor(() -> Constant.getModelMobileConfig() != null && rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row of a list at the position, laid out as on a tall screen. */
    protected static View row(View list, int position) {
        RecyclerView rows = (RecyclerView) list;
        // A RecyclerView creates view holders only during layout. The 4000-pixel height lets every
        // row in these lists get one.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
