/*
 * Keeps at most one delayed finish of the activity pending on the main looper. start replaces any
 * pending finish with a fresh five-minute delay, cancel removes it, and the receiver switches
 * between them as the power source changes.
 */
package scan;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes the activity after five minutes without a scan, while it runs on battery.
 */
public final class PowerStatusWatcher {
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    public static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    public final Activity context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable finishTask;
    public boolean registered;

    /**
     * On external power the countdown stops; on battery it starts again.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_PLUGGED is 0 on battery and a positive plug type otherwise; a missing extra
            // gives the default -1, which counts as battery.
            if (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) > 0) {
                cancel();
            } else {
                start();
            }
        }
    };

    public PowerStatusWatcher(Activity activity) {
        this.context = activity;
        this.finishTask = new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        };
    }

    public synchronized void start() {
        // Cancelling first keeps only one finish pending, so repeated starts restart the countdown
        // instead of stacking.
        cancel();
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public synchronized void cancel() {
        handler.removeCallbacks(finishTask);
    }
}
