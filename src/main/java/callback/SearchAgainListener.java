package callback;

import android.view.View;

import com.elravo.yyb.activity.SearchDeviceActivity;

/**
 * Restarts a device search from the not-found mask. It hides the mask, spins the radar again and
 * restarts the three-second timer, undoing what RadarCountdownTimer's finish did.
 */
public final class SearchAgainListener implements View.OnClickListener {
    public final SearchDeviceActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.maskLayout.setVisibility(View.GONE);
        this.activity.rotationAnimator.start();
        this.activity.radarTimer.start();
    }

    public SearchAgainListener(SearchDeviceActivity activity) {
        this.activity = activity;
    }
}
