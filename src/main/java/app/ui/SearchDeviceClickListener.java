package app.ui;

import android.content.Intent;
import android.view.View;

import com.elravo.yyb.activity.SearchDeviceActivity;

public final class SearchDeviceClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        // Request code 9999 is started on getActivity(), so that activity's result handler receives it; the
        // intent is built from getContext().
        this.fragment.getActivity().startActivityForResult(new Intent(this.fragment.getContext(), SearchDeviceActivity.class), 9999);
    }

    public SearchDeviceClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
