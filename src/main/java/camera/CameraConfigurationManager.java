/*
 * Holds the two sizes CameraManager needs to map the on-screen framing rect into preview frames:
 * the display size and the preview size chosen for the camera. Both stay null until
 * initFromCameraParameters runs on an opened camera.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.WindowManager;

/**
 * Screen resolution and the preview size picked for it.
 */
public final class CameraConfigurationManager {
    public final Context context;
    public Point screenResolution;
    public Point cameraResolution;

    public CameraConfigurationManager(Context context) {
        this.context = context;
    }

    /**
     * Reads the display size and sets the largest preview size the camera supports.
     */
    public void initFromCameraParameters(Camera camera) {
        Point screen = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
        screenResolution = screen;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // Compares areas, so 1920x1080 (2073600) beats 1280x720 (921600); a later size of
            // equal area keeps the earlier one.
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        // Changes to the parameters take effect only when they are written back here.
        camera.setParameters(parameters);
        cameraResolution = new Point(best.width, best.height);
    }
}
