/*
 * Waits 4000 ms, ticking every 1000 ms with no action, then sets the scan fragment's capture
 * handler state and asks the camera for a preview frame for the decode thread.
 */
package app.ui;

import android.os.CountDownTimer;

import scan.CaptureHandler;

public final class TimeoutCountDownTimer extends CountDownTimer {
    public final ScanFragment owner;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        CaptureHandler handler = this.owner.captureHandler;
        // Nothing happens when no capture session exists, as after onPause has cleared it.
        if (handler != null) {
            handler.state = 1;
            handler.cameraManager.requestPreviewFrame(handler.decodeThread.getHandler());
        }
    }

    public TimeoutCountDownTimer(ScanFragment scanFragment) {
        super(4000, 1000);
        this.owner = scanFragment;
    }
}
