/*
 * Runs the app end to end inside Robolectric against the stub backend. start launches the backend
 * and creates the launcher activity. It then builds each activity that the current one starts, so
 * the last one built is the screen the app reached. Next it pumps the main looper so network
 * callbacks land, prints the visible texts through printTexts and renders the decor view to a PNG.
 * The backend is stopped in a finally block whatever happens.
 */
package com.cyladex.kompasscan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyladex.kompasscan.activity.CampaignListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a device would: the stub backend, then the launcher activity under
 * Robolectric, following the activities it opens; prints the texts on the last screen and saves
 * it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first, so requests sent while the activities are set up find it listening.
        Backend backend = new Backend();
        // the device's clock shows the real date, which the backend checks the private key with
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        try {
            Activity activity = Robolectric.buildActivity(CampaignListActivity.class).setup().get();
            // Each pass takes the intent the current activity started and builds its target with
            // that same intent, so the extras reach it. The loop ends when an activity starts
            // nothing.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // 100 idles with 20 ms sleeps give background responses about two seconds to post
            // their callbacks, which run only when the main looper is idled.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/screen.png");
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE, together with its
     * children. A TextView with empty text prints its hint in brackets, as [null] when it has no
     * hint.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
