/*
 * Small static wrappers over Android's debug log and window manager.
 */
package com.cyladex.irfan.util;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.WindowManager;

public class AppUtility {

    public static void logD(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Size of the default display in pixels.
     */
    public static Point getScreenSize(Context context) {
        // getSize fills this point with the width in x and the height in y, and the point is then
        // returned.
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }
}
