/*
 * Tests the scan tab: camera preview setup, the overlay drawn around the framing rectangle,
 * decoding a generated QR frame, release and reopening across pause and resume, the battery idle
 * timer, the permission path and the no-camera path. openScanTab sets Robolectric's camera list
 * and the camera permission before MainActivity is built, then selects bottom item 1, so every
 * test starts with ScanFragment in the main frame. Tests call surfaceCreated themselves with the
 * fragment's holder to start the camera. The @After pause releases the camera and ends the decode
 * thread after each test.
 */
package com.elravo.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Vibrator;

import com.elravo.yyb.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ui.ScanFragment;
import camera.CameraManager;
import scan.DecodeThread;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
    private ActivityController<MainActivity> controller;

    private ScanFragment openScanTab(boolean permission, boolean camera) {
        // The camera list is cleared first so that only the camera this test asks for exists.
        ShadowCamera.clearCameraInfo();
        if (camera) {
            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        }
        if (permission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().bottomNav.setSelectedItemId(1);
        ShadowLooper.idleMainLooper();
        return (ScanFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** The decode thread answers on its own; waits for its message to reach the main thread. */
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times every 20 ms, about five seconds, idling the main looper each time
        // so messages posted by the decode thread get handled; the final assert fails the test on
        // timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void pause() {
        if (controller != null) {
            controller.pause();
        }
    }

    @Test
    public void cameraPreviewsAndOverlayDrawsAroundFrame() {
        ScanFragment scan = openScanTab(true, true);
        scan.surfaceCreated(scan.surfaceHolder);
        assertTrue(shadowOf(scan.cameraManager.openCamera.camera).isPreviewing());
        assertNotNull(scan.captureHandler);
        // The frame is a 500 px square centred across the 1080 px width: (1080 - 500) / 2 = 290.
        assertEquals(new Rect(290, 300, 790, 800), scan.cameraManager.framingRect);

        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        scan.scannerView.draw(new Canvas(bitmap));
        bitmap.eraseColor(Color.TRANSPARENT);
        // The laser's first alpha is 0; the second drawing shows it.
        scan.scannerView.draw(new Canvas(bitmap));
        int mask = scan.getResources().getColor(R.color.scan_view_bg);
        // Outside points (100,100) and (540,1000) carry the mask colour, and (295,302) lies on the
        // green corner. (540,300) is on the white top border and (540,400) is clear inside. The
        // laser row near 550 is not fully transparent.
        assertEquals(mask, bitmap.getPixel(100, 100));
        assertEquals(mask, bitmap.getPixel(540, 1000));
        assertEquals(scan.getResources().getColor(R.color.scan_frame_green_color), bitmap.getPixel(295, 302));
        assertEquals(Color.WHITE, bitmap.getPixel(540, 300));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(540, 400));
        assertNotEquals(0, Color.alpha(bitmap.getPixel(540, 550)));
        // Scans rows 810 to 831, just below the frame's bottom edge at 800, for any pixel that
        // differs from the mask.
        boolean tip = false;
        for (int x = 0; x < 1080 && !tip; x++) {
            for (int y = 810; y < 832 && !tip; y++) {
                tip = bitmap.getPixel(x, y) != mask;
            }
        }
        assertTrue(tip);
    }

    @Test
    public void qrFrameDecodesThenNextFrameIsAskedFor() throws Exception {
        ScanFragment scan = openScanTab(true, true);
        scan.surfaceCreated(scan.surfaceHolder);
        CameraManager manager = scan.cameraManager;
        Point size = manager.configManager.cameraResolution;
        Rect rect = manager.getFramingRectInPreview();
        int side = Math.min(rect.width(), rect.height());
        BitMatrix code = new QRCodeWriter().encode("yyb://device/42", BarcodeFormat.QR_CODE, side, side);
        // The preview frame is YUV 4:2:0: x*y bytes of luminance followed by half as many chroma
        // bytes, hence x*y*3/2. All bytes start at 255 (white), and setting luminance to 0 draws
        // the dark modules inside the framing rect in preview coordinates.
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        // The copy is taken before the code is drawn, so it is an all-white frame with nothing to
        // decode.
        byte[] blank = frame.clone();
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    frame[(rect.top + y) * size.x + rect.left + x] = 0;
                }
            }
        }
        ShadowCamera camera = shadowOf(manager.openCamera.camera);
        camera.invokePreviewCallback(frame);
        // The preview callback hands off one frame and clears its handler, so no more frames are
        // sent until the capture handler asks again.
        assertNull(manager.previewCallback.handler);
        awaitMain(() -> ShadowToast.getLatestToast() != null);
        assertEquals("yyb://device/42", ShadowToast.getTextOfLatestToast());
        // After a successful decode the handler's state is 2 and the phone vibrates for 200 ms;
        // four seconds later the state returns to 1 and a new frame is requested, which gives the
        // callback a handler again.
        assertEquals(2, scan.captureHandler.state);
        assertEquals(200L, shadowOf((Vibrator) controller.get().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, scan.captureHandler.state);
        assertNotNull(manager.previewCallback.handler);

        // The blank frame fails to decode, so the next frame is requested without waiting and no
        // second toast is shown.
        camera.invokePreviewCallback(blank);
        assertNull(manager.previewCallback.handler);
        awaitMain(() -> manager.previewCallback.handler != null);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void pauseReleasesEverythingAndResumeRegistersAgain() throws Exception {
        ScanFragment scan = openScanTab(true, true);
        scan.surfaceCreated(scan.surfaceHolder);
        Camera camera = scan.cameraManager.openCamera.camera;
        DecodeThread decodeThread = scan.captureHandler.decodeThread;
        // Pause must undo all of this: autofocus cancelled, preview stopped, camera released,
        // decode thread ended, capture handler and open camera cleared, and the power receiver
        // unregistered.
        assertTrue(scan.powerStatusWatcher.registered);
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        controller.pause();
        assertFalse(shadowOf(camera).hasRequestedAutoFocus());
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
        // Waits up to one second for the decode thread to quit before checking that it is no
        // longer alive.
        decodeThread.join(1000);
        assertFalse(decodeThread.isAlive());
        assertNull(scan.captureHandler);
        assertNull(scan.cameraManager.openCamera);
        assertFalse(scan.powerStatusWatcher.registered);
        controller.resume();
        assertTrue(scan.powerStatusWatcher.registered);
        // The surface stayed alive, so the camera opens and previews again.
        assertTrue(shadowOf(scan.cameraManager.openCamera.camera).isPreviewing());
        assertNotNull(scan.captureHandler);
    }

    @Test
    public void idleOnBatteryFinishesAfterFiveMinutesButNotOnPower() {
        ScanFragment scan = openScanTab(true, true);
        // On AC power six idle minutes pass without finishing; once EXTRA_PLUGGED is 0, five idle
        // minutes finish the activity. putExtra on the same intent overwrites the plugged value.
        Intent plugged = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
        scan.powerStatusWatcher.receiver.onReceive(controller.get(), plugged);
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES);
        assertFalse(controller.get().isFinishing());
        scan.powerStatusWatcher.receiver.onReceive(controller.get(), plugged.putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void withoutPermissionAsksThenOpensOnResume() {
        ScanFragment scan = openScanTab(false, true);
        ShadowActivity.PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The grant alone does not open the camera; it opens on the next resume, so pause and
        // resume are driven explicitly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(scan.cameraManager.openCamera);
        controller.pause().resume();
        assertNotNull(scan.cameraManager.openCamera);
        assertNotNull(scan.captureHandler);
    }

    @Test
    public void noCameraIsLoggedAndTabStays() {
        // Without a camera the open fails and is logged under YardFragment, no capture handler is
        // made, and the activity keeps running.
        ScanFragment scan = openScanTab(true, false);
        scan.surfaceCreated(scan.surfaceHolder);
        assertNull(scan.cameraManager.openCamera);
        assertNull(scan.captureHandler);
        assertFalse(ShadowLog.getLogsForTag("YardFragment").isEmpty());
        assertFalse(controller.get().isFinishing());
    }
}
