/*
 * Fetches an image URL over HttpURLConnection on a new thread, decodes it with BitmapFactory and
 * can scale it to a set width. The result is posted through a main-looper Handler to the listener
 * given at construction. setSizeOption takes effect when it is called before execute.
 */
package com.cyladex.kompasscan.Helper.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image in the background and hands it to onFinish on the main thread: the bitmap,
 * or null when the download or decoding failed, with the HTTP status (-1 when none came).
 */
public class ImageDownloader {

    public interface OnImageFinishDownload {
        void onFinish(Bitmap bitmap, int returnCode);
    }

    private String url;
    private OnImageFinishDownload onFinish;
    /**
     * Zero until setSizeOption is called. With zero, or with scaleToWidth false, the bitmap keeps
     * its decoded size.
     */
    private int width;
    private boolean scaleToWidth;

    public ImageDownloader(String url, Context context, OnImageFinishDownload onFinish) {
        this.url = url;
        this.onFinish = onFinish;
    }

    /**
     * With scaleToWidth the bitmap is scaled to width pixels, keeping its aspect ratio.
     */
    public void setSizeOption(int width, boolean scaleToWidth) {
        this.width = width;
        this.scaleToWidth = scaleToWidth;
    }

    public void execute() {
        // Created on the calling thread but bound to the main looper, so onFinish runs on the main
        // thread whichever thread called execute.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // Stays -1 when opening the connection or reading the status throws.
                int code = -1;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    code = connection.getResponseCode();
                    // Any other status skips decoding, so onFinish gets null together with that
                    // code, such as 404.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        // decodeStream gives null for bytes it cannot read as an image, and a null
                        // bitmap also skips the scaling below.
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    }
                    if (bitmap != null && scaleToWidth && width > 0) {
                        // The height keeps the ratio using integer division. For example, 800 by
                        // 600 scaled to width 400 gives 600 * 400 / 800 = 300.
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
                    }
                } catch (Exception e) {
                    // If scaling throws, the unscaled decoded bitmap stays the result, reported
                    // with code 200.
                    e.printStackTrace();
                }
                // Copied into final locals so the posted Runnable can read them.
                final Bitmap result = bitmap;
                final int returnCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinish.onFinish(result, returnCode);
                    }
                });
            }
        }).start();
    }
}
