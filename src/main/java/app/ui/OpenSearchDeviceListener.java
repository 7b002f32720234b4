package app.ui;

import android.content.Intent;
import android.view.View;

import com.elravo.yyb.activity.SearchDeviceActivity;

public final class OpenSearchDeviceListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        // Request code 9999 goes to the activity from getActivity(), so that activity's result handler
        // receives it, not this fragment's.
        this.fragment.getActivity().startActivityForResult(new Intent(this.fragment.getActivity(), SearchDeviceActivity.class), 9999);
    }

    public OpenSearchDeviceListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
