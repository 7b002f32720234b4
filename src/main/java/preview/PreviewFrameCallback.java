/*
 * CameraManager sets handler and messageId before each one-shot request. The callback posts the
 * frame as message messageId, with the preview width in arg1, the height in arg2 and the bytes in
 * obj, then clears the handler.
 */
package preview;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

import camera.CameraConfigurationManager;

/**
 * Hands one preview frame, with its width and height, to the handler that asked for it.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public final CameraConfigurationManager configManager;
    public Handler handler;
    public int messageId;

    public PreviewFrameCallback(CameraConfigurationManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point size = configManager.cameraResolution;
        Handler target = handler;
        if (target != null && size != null) {
            target.obtainMessage(messageId, size.x, size.y, data).sendToTarget();
            // Clearing the handler drops any further frame until the next request sets it again.
            handler = null;
        }
    }
}
