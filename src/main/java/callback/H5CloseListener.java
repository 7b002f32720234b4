/*
 * Closes the web page screen, H5WebActivity, through the shared close listener.
 */
package callback;

import com.elravo.yyb.activity.H5WebActivity;

import listener.CloseClickListener;

public final class H5CloseListener extends CloseClickListener {
    public H5CloseListener(H5WebActivity activity) {
        super(activity);
    }
}
