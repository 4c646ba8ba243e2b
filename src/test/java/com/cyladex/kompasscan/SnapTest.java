/*
 * Drives the snap flow from the campaign list into image (IR) and QR recognition, feeding camera
 * preview frames by hand. snap sets the config's snap mode and grants both permissions before
 * tapping snap, so the list starts the matching recognition screen directly. frame reads the
 * screen's private camera field by reflection and invokes its preview callback, either with bytes
 * read from files under stubs or with a QR code drawn by qrFrame. Results show up in the latest
 * dialog, in the status text and, after a win, in the voucher list and history.
 */
package com.cyladex.kompasscan;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyladex.kompasscan.Helper.Constant;
import com.cyladex.kompasscan.activity.CampaignListActivity;
import com.cyladex.kompasscan.activity.MyHistoryActivity;
import com.cyladex.kompasscan.activity.RecognitionIRActivity;
import com.cyladex.kompasscan.activity.RecognitionQRActivity;
import com.cyladex.kompasscan.activity.VoucherListActivity;
import com.cyladex.kompasscan.adapter.AdapterHistory;
import com.cyladex.kompasscan.dialog.PostSnapNotificationDialog;
import com.cyladex.kompasscan.dialog.PostSnapWifiDialog;
import com.cyladex.kompasscan.dialog.QrResultDialog;
import com.cyladex.kompasscan.model.ModelSnapType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SnapTest extends AppTest {

    /** Logs in, grants camera and location and taps snap in the given mode. */
    private static <T extends RecognitionIRActivity> T snap(Class<T> screen, boolean qr) {
        CampaignListActivity list = login(JANE);
        // Setting IR and QR as opposites leaves exactly one mode on, and that mode decides which
        // screen the tap starts.
        Constant.getModelMobileConfig().getSnapMode().setIR(!qr);
        Constant.getModelMobileConfig().getSnapMode().setQR(qr);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        list.findViewById(R.id.snap).performClick();
        return next(screen);
    }

    private static Camera camera(RecognitionIRActivity screen) throws Exception {
        // The field is looked up on RecognitionIRActivity, so the same lookup serves the QR screen
        // through inheritance.
        Field camera = RecognitionIRActivity.class.getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(screen);
    }

    /** The camera shows the frame to the snap screen. */
    private static void frame(RecognitionIRActivity screen, byte[] data) throws Exception {
        shadowOf(camera(screen)).invokePreviewCallback(data);
    }

    private static byte[] picture(String path) throws Exception {
        // The path is resolved against the working directory the tests run in.
        return Files.readAllBytes(Paths.get("stubs", path));
    }

    /** A preview frame (NV21) showing the text as a QR code. */
    private static byte[] qrFrame(RecognitionIRActivity screen, String text) throws Exception {
        // The code is drawn at the camera's own preview size, so the frame has the layout the
        // preview callback expects.
        Camera.Size size = camera(screen).getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds a full-size Y plane followed by a half-size interleaved VU plane,
        // width*height*3/2 bytes in all; for example, 640x480 gives 307200 luma bytes plus 153600
        // chroma bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                data[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
        return data;
    }

    private static String dialogText(int id) {
        // Reads a text view from whichever dialog opened most recently.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void snapAsksCameraThenLocationAndADenialGivesAMessage() {
        CampaignListActivity list = login(JANE);
        list.findViewById(R.id.snap).performClick();
        // Without granted permissions the tap asks for the camera first, and a grant then leads to
        // a location request.
        ShadowActivity.PermissionsRequest camera = shadowOf(list).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, camera.requestedPermissions[0]);
        list.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.PermissionsRequest location = shadowOf(list).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, location.requestedPermissions[0]);
        // A denial shows the toast and starts nothing. Answering the same request again with a
        // grant still reaches the IR screen, since IR is the mode the fetched config sets.
        list.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Unable to continue without granting permission", ShadowToast.getTextOfLatestToast());
        list.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        next(RecognitionIRActivity.class);
    }

    @Test
    public void irSnapOfAnAdWinsItsVoucherAndIsInTheHistory() throws Exception {
        RecognitionIRActivity screen = snap(RecognitionIRActivity.class, false);
        // A picture of a known ad leads to the win dialog, whose title and text come from the
        // matched campaign.
        frame(screen, picture("craftar/YOUR_COLLECTION_TOKEN/ad-kopi-pagi.png"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PostSnapNotificationDialog);
        assertEquals("Kopi Pagi", dialogText(R.id.title));
        assertEquals("Congratulations! You won a free coffee.\n", dialogText(R.id.notif));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Pressing OK in the dialog finishes the recognition screen.
        waitFor(screen::isFinishing);

        VoucherListActivity vouchers = Robolectric.buildActivity(VoucherListActivity.class).setup().get();
        // The won voucher appears in a freshly built voucher list, found by its campaign id tag
        // 101.
        waitFor(() -> vouchers.findViewById(R.id.recents).findViewWithTag("101") != null);
        MyHistoryActivity history = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
        AdapterHistory snaps = (AdapterHistory) ((RecyclerView) history.findViewById(R.id.listHistory)).getAdapter();
        // History then holds two snaps, with the new one first.
        waitFor(() -> snaps.getItemCount() == 2);
        assertEquals("Kopi Pagi", snaps.getHistoryArrayList().get(0).getCampTitle());
    }

    @Test
    public void irSnapOfAnUnknownPictureOrARefusedPostGivesTheConfigTexts() throws Exception {
        RecognitionIRActivity screen = snap(RecognitionIRActivity.class, false);
        frame(screen, picture("images/gift.png"));
        // An unrecognised picture sets the status at once, with no wait, to the config's text for
        // a failed recognition.
        assertEquals(Constant.getModelMobileConfig().getFailimagerecognize(), text(screen, R.id.status));
        // a device clock three days off makes the private key wrong, and the backend refuses it
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        frame(screen, picture("craftar/YOUR_COLLECTION_TOKEN/ad-kopi-pagi.png"));
        // The refused post sets the status to the config's server failure text instead.
        waitFor(() -> text(screen, R.id.status).equals(Constant.getModelMobileConfig().getFailserverkompas()));
    }

    @Test
    public void qrSnapOfACampaignCodeIsPostedAndAnotherTextIsShown() throws Exception {
        RecognitionQRActivity screen = snap(RecognitionQRActivity.class, true);
        // A QR text in the campaign form leads to the win dialog for campaign 102.
        frame(screen, qrFrame(screen, "KOMPASSCAN-102"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PostSnapNotificationDialog);
        assertEquals("Sepatu Lari", dialogText(R.id.title));

        // A second QR screen, built directly, shows any other decoded text in a result dialog.
        RecognitionQRActivity other = Robolectric.buildActivity(RecognitionQRActivity.class).setup().get();
        frame(other, qrFrame(other, "https://example.com/menu"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof QrResultDialog);
        assertEquals("https://example.com/menu", dialogText(R.id.scanResult));
    }

    @Test
    public void wifiDialogShowsTheWifiAndOnlyOkClosesIt() {
        // The dialog is built directly on the list activity with a network name and a password.
        Dialog dialog = new PostSnapWifiDialog(login(JANE), "KopiPagi-Guest", "kopi1234");
        dialog.show();
        assertEquals("Wifi Id : KopiPagi-Guest", dialogText(R.id.wifiId));
        assertEquals("Wifi Password : kopi1234", dialogText(R.id.wifiPass));
        // Back does not close the dialog; only the OK button dismisses it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void snapTypeWithOnlyAnImageGivesTheOthersOff() throws Exception {
        // Only image is present in the JSON, yet the missing qrCode and barCode entries must still
        // give objects whose status is false.
        ModelSnapType type = new ModelSnapType(new JSONObject("{\"image\": {\"status\": true, \"param\": \"ir\"}}"));
        assertTrue(type.getImage().getStatus());
        assertFalse(type.getQrCode().getStatus());
        assertFalse(type.getBarCode().getStatus());
    }
}
