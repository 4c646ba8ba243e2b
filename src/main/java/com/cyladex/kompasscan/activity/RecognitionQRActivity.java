package com.cyladex.kompasscan.activity;

import android.hardware.Camera;

import com.cyladex.kompasscan.dialog.QrResultDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Snaps a QR code: the preview frames are decoded with ZXing and the text is posted as the snap;
 * a text the backend does not know is shown in QrResultDialog.
 */
public class RecognitionQRActivity extends RecognitionIRActivity {

    private final QRCodeReader reader = new QRCodeReader();

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (busy)
            return;
        // The source reads the first width × height bytes as the luminance plane, as the default
        // NV21 preview format lays them out.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            // decode throws a ReaderException subclass when the frame holds no readable code; the
            // next frame is tried.
            postSnap("snapqrbarcode", reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        } catch (ReaderException e) {
            // no QR code in this frame
        }
    }

    @Override
    protected void notRecognized(String text) {
        // Closing the dialog ends the screen; busy stays set until then.
        showResult(new QrResultDialog(this, text));
    }
}
