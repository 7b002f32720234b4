/*
 * Runs a repeating focus cycle on one camera. The constructor starts the first autoFocus, each
 * callback schedules the next one two seconds later on the main looper, and stop ends the cycle.
 */
package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Focuses again two seconds after each focus ends, while the preview runs.
 */
public final class AutoFocusManager implements Camera.AutoFocusCallback {
    public final Camera camera;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Once true, focus does nothing, so a callback already in flight after stop cannot restart the
     * cycle.
     */
    public boolean stopped;

    public AutoFocusManager(Camera camera) {
        this.camera = camera;
        focus();
    }

    public synchronized void focus() {
        if (!stopped) {
            camera.autoFocus(this);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                focus();
            }
        }, 2000);
    }

    public synchronized void stop() {
        stopped = true;
        // Drops any pending refocus before cancelling the focus under way.
        handler.removeCallbacksAndMessages(null);
        camera.cancelAutoFocus();
    }
}
