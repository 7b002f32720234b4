/*
 * Builds the home screen: it inflates the layout, wires three entries and a Wi-Fi button, and
 * fills a vertical list with ten card titles from string resources. Reading the Wi-Fi name needs
 * fine location permission. WifiPermissionClickListener reads it at once or requests the
 * permission with code 18, and onRequestPermissionsResult reads it after a grant. getWifiSsid
 * strips the quotes from the name. It returns a fixed fallback string when the name is unknown or
 * reading fails, and null when the service or connection info is missing.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elravo.yyb.R;

import adapter.CardAdapter;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    public static final int defaultValue = 0;
    public View rootView;
    public LinearLayout gameLayout;
    public LinearLayout controlLayout;
    public TextView userManualView;
    public TextView wifiNameText;
    public TextView getWifiButton;
    public RecyclerView recyclerView;
    /**
     * The listener checks only the first entry, but the whole array is requested.
     */
    public String[] requiredPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    public final String getWifiSsid() {
        try {
            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return null;
            }
            WifiInfo wifi = wifiManager.getConnectionInfo();
            if (wifi == null) {
                return null;
            }
            String phoneWifiName = wifi.getSSID();
            // The platform reports this placeholder when the SSID is hidden from the app, for
            // example without location permission; it maps to the same fallback as a failure.
            if (TextUtils.equals(phoneWifiName, "<unknown ssid>")) {
                return "未知";
            }
            // Quoted SSIDs lose one quote at each end, so "\"Home\"" becomes "Home"; unquoted
            // names pass through. A null SSID throws here and lands in the catch, which returns
            // the fallback.
            if (phoneWifiName.startsWith("\"") && phoneWifiName.endsWith("\"")) {
                return phoneWifiName.substring(1, phoneWifiName.length() - 1);
            }
            return phoneWifiName;
        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept because onViewCreated looks up every view through rootView rather than its parameter.
        this.rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.gameLayout = this.rootView.findViewById(R.id.home_game_lv);
        this.controlLayout = this.rootView.findViewById(R.id.home_control_lv);
        this.userManualView = this.rootView.findViewById(R.id.home_user_manual);
        // The game and control entries both start the device search screen for a result, each
        // through its own listener.
        this.gameLayout.setOnClickListener(new OpenSearchDeviceListener(this));
        this.controlLayout.setOnClickListener(new SearchDeviceClickListener(this));
        this.userManualView.setOnClickListener(new DetailsClickListener(this));
        this.wifiNameText = this.rootView.findViewById(R.id.home_wifi_name_tv);
        this.getWifiButton = this.rootView.findViewById(R.id.home_get_wifi_tv);
        this.recyclerView = this.rootView.findViewById(R.id.home_rv);
        this.getWifiButton.setOnClickListener(new WifiPermissionClickListener(this));
        // Ten titles, in resource order, back the card list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.card_title_1));
        titles.add(getResources().getString(R.string.card_title_2));
        titles.add(getResources().getString(R.string.card_title_3));
        titles.add(getResources().getString(R.string.card_title_4));
        titles.add(getResources().getString(R.string.card_title_5));
        titles.add(getResources().getString(R.string.card_title_6));
        titles.add(getResources().getString(R.string.card_title_7));
        titles.add(getResources().getString(R.string.card_title_8));
        titles.add(getResources().getString(R.string.card_title_9));
        titles.add(getResources().getString(R.string.card_title_10));
        this.recyclerView.setAdapter(new CardAdapter(getContext(), titles));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 18 is the request made by WifiPermissionClickListener; a denial or an empty result
        // leaves the text unchanged.
        if (requestCode == 18 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.wifiNameText.setText(getWifiSsid());
        }
    }
}
