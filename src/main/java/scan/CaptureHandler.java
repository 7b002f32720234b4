/*
 * Drives the scan loop for ScanFragment. Construction registers this handler as the camera
 * manager's callback, starts the decode thread and the preview, and asks for the first frame. A
 * failed decode asks for another frame, so frames are decoded one at a time. A success ends the
 * loop: it vibrates, starts the inactivity watcher, shows the text and starts the fragment's
 * timeout timer.
 */
package scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import app.ui.ScanFragment;
import app.ui.TimeoutCountDownTimer;
import camera.CameraManager;

/**
 * Runs the scan on the main thread. state: 1 previewing, 2 success, 3 done. Messages: 1 decode
 * succeeded, 2 decode failed; 3 makes the decode thread quit.
 */
public final class CaptureHandler extends Handler {
    public final ScanFragment fragment;
    public final CameraManager cameraManager;
    public final DecodeThread decodeThread;
    public int state;

    public CaptureHandler(ScanFragment fragment, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
        this.cameraManager = cameraManager;
        // Locked because DecodeThread reads callback under the same lock from its own thread.
        synchronized (cameraManager) {
            cameraManager.callback = this;
        }
        this.decodeThread = new DecodeThread(cameraManager);
        this.decodeThread.start();
        this.state = 1;
        cameraManager.startPreview();
        // getHandler blocks until the new thread has built its handler, so this request gets a
        // handler that has been created.
        cameraManager.requestPreviewFrame(decodeThread.getHandler());
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            state = 2;
            fragment.scanFeedback.vibrate();
            fragment.powerStatusWatcher.start();
            Toast.makeText(fragment.getContext(), (String) message.obj, Toast.LENGTH_LONG).show();
            new TimeoutCountDownTimer(fragment).start();
        } else if (message.what == 2) {
            state = 1;
            // Without this request the scan would stall, since each request yields only one frame.
            cameraManager.requestPreviewFrame(decodeThread.getHandler());
        }
    }
}
