/*
 * Handles the agree button: it saves is_agree, starts analytics, opens MainActivity and finishes
 * the dialog so Back cannot return to it.
 */
package callback;

import android.content.Intent;
import android.view.View;

import com.elravo.yyb.activity.MainActivity;
import com.elravo.yyb.activity.SDialogActivity;

import util.PrefsHelper;

/**
 * Agreeing is saved, so later starts go straight on to MainActivity.
 */
public final class SDialogNextListener implements View.OnClickListener {
    public final SDialogActivity activity;

    @Override
    public final void onClick(View view) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // check made right after already sees true.
        PrefsHelper.getInstance(this.activity).preferences.edit().putBoolean("is_agree", true).apply();
        this.activity.initAnalytics();
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }

    public SDialogNextListener(SDialogActivity activity) {
        this.activity = activity;
    }
}
