/*
 * Base listener for close buttons. Subclasses only pass their own activity, and onClick is final,
 * so every close button just finishes its screen.
 */
package listener;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen it is given.
 */
public class CloseClickListener implements View.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }
}
