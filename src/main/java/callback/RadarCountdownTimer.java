/*
 * Counts three seconds for SearchDeviceActivity, then ends the search in three steps on the
 * activity's views: stop the radar animation, show the not-found text and show the mask.
 */
package callback;

import android.os.CountDownTimer;
import android.view.View;

import com.elravo.yyb.activity.SearchDeviceActivity;

/**
 * One device search of three seconds while the radar spins. No device protocol is named anywhere,
 * so a search finds nothing: at its end the radar stops and the mask offers the QR scan.
 */
public final class RadarCountdownTimer extends CountDownTimer {
    public final SearchDeviceActivity activity;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.activity.rotationAnimator.cancel();
        this.activity.resultText.setText("未搜索到设备");
        // Showing the mask is what SearchAgainListener later undoes when it hides it and restarts
        // the search.
        this.activity.maskLayout.setVisibility(View.VISIBLE);
    }

    public RadarCountdownTimer(SearchDeviceActivity activity) {
        super(3000, 1000);
        this.activity = activity;
    }
}
