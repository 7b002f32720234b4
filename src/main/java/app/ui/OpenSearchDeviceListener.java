package app.ui;

import android.content.Intent;
import android.view.View;

import com.elravo.yyb.activity.SearchDeviceActivity;

public final class OpenSearchDeviceListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        // Request code 9999 goes to the activity from h(), so that activity's result handler
        // receives it, not this fragment's.
        this.fragment.h().startActivityForResult(new Intent(this.fragment.h(), SearchDeviceActivity.class), 9999);
    }

    public OpenSearchDeviceListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
