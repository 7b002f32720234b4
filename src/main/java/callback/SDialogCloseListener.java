/*
 * Finishes SDialogActivity without saving is_agree, so the next start still finds no agreement
 * saved.
 */
package callback;

import com.elravo.yyb.activity.SDialogActivity;

import listener.CloseClickListener;

/**
 * Not agreeing closes the app: nothing after the agreement screen starts.
 */
public final class SDialogCloseListener extends CloseClickListener {
    public SDialogCloseListener(SDialogActivity activity) {
        super(activity);
    }
}
