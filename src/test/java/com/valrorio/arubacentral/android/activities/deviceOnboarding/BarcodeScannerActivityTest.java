/*
 * Drives BarcodeScannerActivity with synthetic camera frames. frame renders text as a barcode in
 * an NV21 buffer, and scan feeds it through the shadow camera's preview callback, then idles the
 * main looper so any decode result reaches the activity. The tests cover the scanner view's
 * one-result-per-resume rule and the camera permission request. They also cover which serial and
 * MAC strings are accepted, the refusal of values already stored in Realm, and the delayed start
 * of ScannedDeviceListBaseActivity with SERIAL and MAC extras once a pair is complete. open must
 * run first, because scanner, scan and alert read the activity it sets.
 */
package com.valrorio.arubacentral.android.activities.deviceOnboarding;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.valrorio.arubacentral.android.R;
import com.valrorio.arubacentral.android.TestSession;
import com.valrorio.arubacentral.android.realmobjects.deviceOnboarding.ScannedDeviceModel;

import io.realm.Realm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerActivityTest {

    /**
     * The alert text expected whenever a barcode is neither an acceptable serial nor an acceptable
     * MAC.
     */
    private static final String REFUSED = "Scan Serial Number/MAC Address";

    private ActivityController<BarcodeScannerActivity> controller;
    private BarcodeScannerActivity activity;

    @Before
    public void setUp() {
        TestSession.signIn("admin@example.com");
    }

    /** A 640x480 preview frame (NV21) showing the text as a barcode of the given format. */
    static byte[] frame(String text, BarcodeFormat format) throws WriterException {
        // Encoding at 400x300 leaves a margin inside the 640x480 frame; if the matrix keeps that
        // size, it sits at left (640-400)/2 = 120 and top (480-300)/2 = 90.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, 400, 300);
        // NV21 is a full 640*480 luma plane followed by interleaved chroma at a quarter of that,
        // so the length is 640*480*3/2 = 460800 bytes; only the luma plane is written, and the
        // chroma bytes stay zero.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        int left = (640 - matrix.getWidth()) / 2, top = (480 - matrix.getHeight()) / 2;
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 640; x++) {
                // The bounds checks run before matrix.get so the margin pixels are never looked up
                // in the matrix and stay white.
                boolean black = x >= left && y >= top && x - left < matrix.getWidth()
                        && y - top < matrix.getHeight() && matrix.get(x - left, y - top);
                // 16 and 235 are the black and white ends of the video-range luma scale.
                nv21[y * 640 + x] = (byte) (black ? 16 : 235);
            }
        }
        return nv21;
    }

    /**
     * Granting before setup lets the activity find CAMERA already held; with false, the activity
     * is left to request it.
     */
    private void open(boolean cameraGranted) {
        if (cameraGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        controller = Robolectric.buildActivity(BarcodeScannerActivity.class).setup();
        activity = controller.get();
    }

    private BarcodeScanner scanner() {
        // The scanner view is the first child of the container the activity fills.
        return (BarcodeScanner) activity.barcodeScannerContainer.getChildAt(0);
    }

    private void scan(String text, BarcodeFormat format) throws WriterException {
        // Invoking the preview callback runs the decode, and idling the main looper delivers any
        // result it posted.
        shadowOf(scanner().camera).invokePreviewCallback(frame(text, format));
        shadowOf(getMainLooper()).idle();
    }

    private void scan(String text) throws WriterException {
        scan(text, BarcodeFormat.CODE_128);
    }

    private String alert() {
        return activity.alertLabel.getText().toString();
    }

    @Test
    public void scannerHandsOverOneDecodePerResume() throws Exception {
        open(true);
        List<Result> results = new ArrayList<>();
        scanner().setResultHandler(results::add);
        // An all-zero frame holds no code, so no result is handed over.
        shadowOf(scanner().camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, results.size());
        scan("every format decodes", BarcodeFormat.QR_CODE);
        assertEquals(1, results.size());
        assertEquals("every format decodes", results.get(0).getText());

        // A second decode without resumeCameraPreview is dropped, so the count stays at 1.
        scan("CNK9KL0101");
        assertEquals(1, results.size());
        // Resuming with a handler re-arms the scanner for exactly one more result.
        scanner().resumeCameraPreview(results::add);
        scan("CNK9KL0101");
        assertEquals("CNK9KL0101", results.get(1).getText());
    }

    @Test
    public void askedCameraThenSerialAndMacOpenTheListToVerify() throws Exception {
        open(false);
        // Without the permission, setup must request CAMERA.
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer the request itself, so the grant is made and the result is
        // delivered by hand before any frame is scanned.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        scan("CNK9KL0101");
        assertEquals("SN: CNK9KL0101", activity.serialNumberLabel.getText().toString());
        scan("204C03010101");
        assertEquals("MAC: 204C03010101", activity.macLabel.getText().toString());
        // The list opens only after a delay; three seconds of looper time is enough for it to
        // start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannedDeviceListBaseActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("CNK9KL0101", list.getStringExtra("SERIAL"));
        assertEquals("204C03010101", list.getStringExtra("MAC"));
    }

    @Test
    public void listIconOpensTheListEvenWithoutCamera() {
        open(false);
        shadowOf(activity).clickMenuItem(R.id.scanned_device_list_icon);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannedDeviceListBaseActivity.class.getName(), list.getComponent().getClassName());
        // When nothing has been scanned, SHOW_LIST carries the literal "<NULL>".
        assertEquals("<NULL>", list.getStringExtra("SHOW_LIST"));
    }

    @Test
    public void scanningStartsAfreshAfterReturningFromTheList() throws Exception {
        open(true);
        scan("CNK9KL0101");
        shadowOf(activity).clickMenuItem(R.id.scanned_device_list_icon);
        // After one serial is scanned, SHOW_LIST carries that serial instead.
        assertEquals("CNK9KL0101", shadowOf(activity).getNextStartedActivity().getStringExtra("SHOW_LIST"));
        // Stopping and restarting must clear the labels, so the next pair is collected from
        // scratch and both of its values reach the list.
        controller.pause().stop();
        controller.restart().resume();

        assertEquals(activity.getString(R.string.serial_number), activity.serialNumberLabel.getText().toString());
        scan("CNK9KL0102");
        scan("204C03010102");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("CNK9KL0102", list.getStringExtra("SERIAL"));
        assertEquals("204C03010102", list.getStringExtra("MAC"));
    }

    @Test
    public void acceptsBothSerialFormsAndMacWithSuffixOncePerDevice() throws Exception {
        open(true);
        // The nine-character SG form is accepted as a serial, like the ten-character CNK form.
        scan("SG1234567");
        assertEquals("SN: SG1234567", activity.serialNumberLabel.getText().toString());
        scan("CNK9KL0101");
        // Once a serial is held, a different serial is refused and the held one stays on the
        // label.
        assertEquals(REFUSED, alert());
        assertEquals("SN: SG1234567", activity.serialNumberLabel.getText().toString());
        scan("SG1234567");
        // Rescanning the held serial is harmless; a MAC with a two-digit "-01" suffix completes
        // the pair and keeps its suffix in the extra.
        scan("883A30010201-01");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("SG1234567", list.getStringExtra("SERIAL"));
        assertEquals("883A30010201-01", list.getStringExtra("MAC"));
    }

    @Test
    public void refusesStoredValuesAndBarcodesThatAreNeither() throws Exception {
        // A VERIFIED record stored in Realm makes its MAC count as already added.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            ScannedDeviceModel stored = new ScannedDeviceModel();
            stored.setSerial("CNK9KL0100");
            stored.setMac("204C03010100");
            stored.setStatus("VERIFIED");
            realm.copyToRealmOrUpdate(stored);
        });
        open(true);
        scan("204C03010100");
        assertEquals(activity.getString(R.string.device_already_added), alert());
        // Lower case, an eleventh character, lower-case hex, and a one-digit suffix are each
        // refused with the generic alert.
        for (String neither : new String[]{"cnk9kl0101", "CNK9KL01011", "204c03010101", "204C03010101-1"}) {
            scan(neither);
            assertEquals(neither, REFUSED, alert());
        }
        // None of the refused scans touched the labels, and no list opens even after the delay.
        assertEquals(activity.getString(R.string.serial_number), activity.serialNumberLabel.getText().toString());
        assertEquals(activity.getString(R.string.mac_address), activity.macLabel.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
