/*
 * Counts down for MainActivity and, on finishing, hands the preferences' "url" value to whatever
 * app handles an ACTION_VIEW intent. The one-second ticks are ignored, so only the finish matters.
 */
package callback;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.elravo.yyb.activity.MainActivity;

import util.PrefsHelper;

/**
 * Started when the channel check answers "ad" "1": after five seconds it opens the saved download
 * url, if there is one.
 */
public final class AdCountdownTimer extends CountDownTimer {
    public final MainActivity activity;

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        String url = PrefsHelper.getInstance(this.activity).preferences.getString("url", null);
        // isEmpty covers both a missing key, read as null, and an empty saved value; either way
        // nothing opens.
        if (!TextUtils.isEmpty(url)) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public AdCountdownTimer(MainActivity activity) {
        // 5000 ms in total, ticking every 1000 ms.
        super(5000, 1000);
        this.activity = activity;
    }
}
