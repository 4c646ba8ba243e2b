/*
 * Scans with the camera, opening it in onResume, releasing it in onPause and receiving every
 * preview frame through onPreviewFrame. A frame that yields a match goes to postSnap, which sets
 * busy, adds the last known location and posts the snap to the backend. The reply has three
 * outcomes: a result dialog that ends the activity when dismissed, a call to notRecognized, or the
 * server failure text. Subclasses override onPreviewFrame and notRecognized to scan other codes
 * while reusing postSnap and showResult.
 */
package com.cyladex.kompasscan.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.craftar.CraftARCloudRecognition;
import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.R;
import com.cyladex.kompasscan.dataservices.ApiPostSnapResult;
import com.cyladex.kompasscan.dialog.PostSnapNotificationDialog;
import com.cyladex.kompasscan.model.ModelCallToActionPS;

import java.io.IOException;

/**
 * Snaps a print ad by image: camera preview frames are searched in the CraftAR collection, and a
 * match is posted as a snap whose result is shown in PostSnapNotificationDialog.
 */
public class RecognitionIRActivity extends AppCompatActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Open only between onResume and onPause, and null otherwise.
     */
    private Camera camera;
    private TextView status;
    /**
     * True while a snap is being posted or its result shown, so later frames are skipped.
     */
    protected boolean busy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recognition);
        status = (TextView) findViewById(R.id.status);
        ((SurfaceView) findViewById(R.id.preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before stopping, so no frame is delivered to a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Relies on onResume having opened the camera before the surface is created. An
            // IOException is only logged.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames keep arriving during a snap, and they are dropped until busy is cleared.
        if (busy)
            return;
        // Searched synchronously for every frame. A null uuid means no match, and the status then
        // shows the config's failure text.
        String uuid = CraftARCloudRecognition.Instance().search(data);
        if (uuid == null) {
            status.setText(Constant.getModelMobileConfig().getFailimagerecognize());
        } else {
            postSnap("snapimage", uuid);
        }
    }

    protected void postSnap(String snaptype, final String imageobjectuuid) {
        // Set before the request, so frames arriving while it runs are skipped.
        busy = true;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Tries GPS first, then the network provider. With neither fix, lat and lng are sent as
        // "0".
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null)
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        String lat = location == null ? "0" : String.valueOf(location.getLatitude());
        String lng = location == null ? "0" : String.valueOf(location.getLongitude());

        ApiPostSnapResult apiPostSnapResult = new ApiPostSnapResult(this, Constant.getCurrentUser(this).getProfileemail(),
                snaptype, imageobjectuuid, lat, lng) {
            @Override
            public void onFinishRequest(boolean success, String returnItem) {
                // A failed request shows the server failure text and clears busy, so scanning goes
                // on with the next frame.
                if (!success) {
                    status.setText(Constant.getModelMobileConfig().getFailserverkompas());
                    busy = false;
                } else if (modelPostSnap.isScanstatus()) {
                    ModelCallToActionPS cta = modelPostSnap.getModelCallToActionPS();
                    // The message object's text wins over the plain call-to-action text, with each
                    // "##" turned into a line break, so "Thanks##Enjoy" shows as two lines.
                    String message = cta.getModelMessagePS() == null ? cta.getCta_message() : cta.getModelMessagePS().getMessage().replace("##", "\n");
                    // busy stays true while the dialog is shown, and dismissing the dialog
                    // finishes the activity.
                    showResult(new PostSnapNotificationDialog(RecognitionIRActivity.this, modelPostSnap.getCampaigntitle(), message));
                } else {
                    // Passed the scanned value so subclasses can show it. In this class, the
                    // status text changes and scanning resumes.
                    notRecognized(imageobjectuuid);
                }
            }
        };
        apiPostSnapResult.executeAjax();
    }

    /**
     * The backend knows no campaign for what was snapped.
     */
    protected void notRecognized(String imageobjectuuid) {
        status.setText(Constant.getModelMobileConfig().getFailimagerecognize());
        busy = false;
    }

    /**
     * Shows a snap's result; closing it ends the snap screen.
     */
    protected void showResult(Dialog dialog) {
        // Any dismissal ends the activity, so busy is never cleared on this path.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }
}
