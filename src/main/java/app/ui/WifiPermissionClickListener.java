/*
 * On click, shows the Wi-Fi name when fine location is already granted, and otherwise requests it
 * with code 18; HomeFragment.onRequestPermissionsResult fills in the name after a grant.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class WifiPermissionClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        if (ContextCompat.checkSelfPermission(this.fragment.getContext(), this.fragment.requiredPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // Below API 23 a missing permission leads to no request and no update.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.fragment.requestPermissions(this.fragment.requiredPermissions, 18);
            }
        } else {
            this.fragment.wifiNameText.setText(this.fragment.getWifiSsid());
        }
    }

    public WifiPermissionClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
