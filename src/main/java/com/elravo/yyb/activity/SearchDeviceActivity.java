/*
 * Shows a device search screen where a radar view spins nonstop while a RadarCountdownTimer, given
 * this activity, runs. The again, scan and close texts get listeners that also receive the
 * activity. The animator and the timer are kept in fields so onDestroy can stop and release them.
 */
package com.elravo.yyb.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elravo.yyb.R;

import callback.RadarCountdownTimer;
import callback.SearchAgainListener;
import callback.SearchScanListener;
import callback.SearchCloseListener;

public class SearchDeviceActivity extends Activity {

    public FrameLayout radarView;
    public RelativeLayout maskLayout;
    public ImageView closeView;
    public TextView resultText;
    public TextView againText;
    public TextView scanText;
    public ObjectAnimator rotationAnimator;
    public RadarCountdownTimer radarTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        radarView = findViewById(R.id.search_radar_fl);
        maskLayout = findViewById(R.id.search_mask_rl);
        closeView = findViewById(R.id.search_close);
        resultText = findViewById(R.id.search_result_tv);
        againText = findViewById(R.id.search_again_tv);
        scanText = findViewById(R.id.search_scan_tv);

        // One full turn takes 1000 ms and repeats without end, so the spin stops only when the
        // animator is ended, as onDestroy does.
        rotationAnimator = ObjectAnimator.ofFloat(radarView, "rotation", 0f, 360f);
        rotationAnimator.setDuration(1000);  // 旋转一圈的时间
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限重复
        rotationAnimator.start();

        radarTimer = new RadarCountdownTimer(this);
        radarTimer.start();

        againText.setOnClickListener(new SearchAgainListener(SearchDeviceActivity.this));
        scanText.setOnClickListener(new SearchScanListener(SearchDeviceActivity.this));
        closeView.setOnClickListener(new SearchCloseListener(SearchDeviceActivity.this));
    }

    /**
     * Ends the endless animator and cancels the timer so neither keeps running once the activity
     * is destroyed. The fields are set to null so that a second call skips both blocks.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (rotationAnimator != null) {
            rotationAnimator.end();
            rotationAnimator = null;
        }
        if (radarTimer != null) {
            radarTimer.cancel();
            radarTimer = null;
        }
    }


}
