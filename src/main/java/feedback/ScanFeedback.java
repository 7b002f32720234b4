/*
 * Holds the vibrator only between resume and close, so vibrate is silent outside that window; all
 * three methods lock the same object.
 */
package feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * A short vibration when a code is read.
 */
public final class ScanFeedback {
    public static final long VIBRATE_MS = 200L;

    public final Activity activity;
    public Vibrator vibrator;

    public ScanFeedback(Activity activity) {
        this.activity = activity;
    }

    public synchronized void resume() {
        vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public synchronized void vibrate() {
        if (vibrator != null) {
            // VIBRATE_MS is in milliseconds.
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    public synchronized void close() {
        vibrator = null;
    }
}
