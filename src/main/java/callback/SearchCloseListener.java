/*
 * Closes SearchDeviceActivity through the shared close listener, so the caller gets
 * RESULT_CANCELED.
 */
package callback;

import com.elravo.yyb.activity.SearchDeviceActivity;

import listener.CloseClickListener;

public final class SearchCloseListener extends CloseClickListener {
    public SearchCloseListener(SearchDeviceActivity activity) {
        super(activity);
    }
}
