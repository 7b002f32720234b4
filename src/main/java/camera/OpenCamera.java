/*
 * Wraps the opened camera, so CameraManager can test one field to see whether a camera is open.
 */
package camera;

import android.hardware.Camera;

/**
 * The camera that CameraManager opened.
 */
public final class OpenCamera {
    public final Camera camera;

    public OpenCamera(Camera camera) {
        this.camera = camera;
    }
}
