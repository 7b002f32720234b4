/*
 * Owns the camera for the scan screen. openDriver opens camera 0 and sizes its preview,
 * startPreview starts frames and focusing, and each requestPreviewFrame sends one frame to the
 * decode thread. The framing rect is given in screen pixels, possibly before the camera opens, so
 * the request is kept and replayed once the screen size is known. Its methods hold this object's
 * lock, which DecodeThread and CaptureHandler also take around callback.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

import preview.PreviewFrameCallback;

/**
 * Opens the camera, runs its preview and hands single frames to the decode thread.
 */
public final class CameraManager {
    /**
     * Asks the decode thread to decode a frame; 1 and 2 are its results and 3 makes it quit.
     */
    public static final int DECODE = 4;

    public final Context context;
    public final CameraConfigurationManager configManager;
    public final PreviewFrameCallback previewCallback;
    /**
     * Null until openDriver succeeds; startPreview and requestPreviewFrame do nothing while it is
     * null.
     */
    public OpenCamera openCamera;
    public AutoFocusManager autoFocusManager;
    public boolean previewing;
    public Rect framingRect;
    /**
     * Receives decode results; null once the scan screen is gone.
     */
    public Handler callback;
    /**
     * The last size asked for, replayed by openDriver once the screen size is known.
     */
    public int requestedWidth;
    public int requestedHeight;
    public int requestedTop;

    public CameraManager(Context context) {
        this.context = context;
        this.configManager = new CameraConfigurationManager(context);
        this.previewCallback = new PreviewFrameCallback(configManager);
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // Opens the camera at index 0, and only if the device reports at least one camera.
        Camera camera = Camera.getNumberOfCameras() > 0 ? Camera.open(0) : null;
        if (camera == null) {
            throw new IOException("No camera could be opened");
        }
        // The preview surface is attached before the preview size is chosen; frames start only
        // later, in startPreview.
        camera.setPreviewDisplay(holder);
        configManager.initFromCameraParameters(camera);
        openCamera = new OpenCamera(camera);
        // Re-applies any size requested before the camera opened, now that screenResolution is
        // set.
        setFrameSize(requestedWidth, requestedHeight, requestedTop);
    }

    /**
     * The framing rect: centred horizontally, its top at topOffset. It is set once the screen
     * resolution is known; until then it stays null.
     */
    public synchronized void setFrameSize(int width, int height, int topOffset) {
        requestedWidth = width;
        requestedHeight = height;
        requestedTop = topOffset;
        Point screen = configManager.screenResolution;
        if (screen != null && width > 0 && height > 0) {
            // Example: a screen width of 1080 and a width of 600 give left 240 and right 840.
            int left = (screen.x - width) / 2;
            framingRect = new Rect(left, topOffset, left + width, topOffset + height);
        }
    }

    /**
     * The framing rect scaled from screen to preview coordinates, or null while either is unknown.
     */
    public synchronized Rect getFramingRectInPreview() {
        Point camera = configManager.cameraResolution;
        Point screen = configManager.screenResolution;
        if (framingRect == null || camera == null || screen == null) {
            return null;
        }
        // Each edge is scaled by preview size over screen size, multiplying before dividing; with
        // a 1080x1920 screen and a 1920x1080 preview, a left of 240 becomes 240*1920/1080 = 426
        // after integer division.
        return new Rect(framingRect.left * camera.x / screen.x, framingRect.top * camera.y / screen.y,
                framingRect.right * camera.x / screen.x, framingRect.bottom * camera.y / screen.y);
    }

    public synchronized void startPreview() {
        if (openCamera != null && !previewing) {
            openCamera.camera.startPreview();
            previewing = true;
            // A new focus manager each time preview starts; the previewing flag keeps a second one
            // from starting.
            autoFocusManager = new AutoFocusManager(openCamera.camera);
        }
    }

    /**
     * Asks the camera for one preview frame, which goes to handler as message DECODE.
     */
    public synchronized void requestPreviewFrame(Handler handler) {
        if (openCamera != null && previewing) {
            // The callback sends one message and then clears its handler, so each frame needs a
            // fresh request; CaptureHandler makes one after every failed decode.
            previewCallback.handler = handler;
            previewCallback.messageId = DECODE;
            openCamera.camera.setOneShotPreviewCallback(previewCallback);
        }
    }
}
