/*
 * Finishes SearchDeviceActivity with RESULT_OK and a true "scan" extra, the reply its caller
 * reads.
 */
package callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elravo.yyb.activity.SearchDeviceActivity;

/**
 * Hands request 9999 back with "scan", so MainActivity shows its scan tab.
 */
public final class SearchScanListener implements View.OnClickListener {
    public final SearchDeviceActivity activity;

    @Override
    public final void onClick(View view) {
        // setResult must come before finish, since the result is delivered when the activity
        // finishes.
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("scan", true));
        this.activity.finish();
    }

    public SearchScanListener(SearchDeviceActivity activity) {
        this.activity = activity;
    }
}
