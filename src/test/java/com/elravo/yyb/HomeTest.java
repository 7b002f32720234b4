/*
 * Drives MainActivity's home tab: the guide card list, the entries that open device search and the
 * manual, and the Wi-Fi name button with its location-permission flow. It also runs
 * SearchDeviceActivity's radar search cycle. Each test builds a fresh activity, takes HomeFragment
 * from the main frame and acts on its fields directly. It then reads the started intents,
 * permission requests and results that Robolectric's shadows record.
 */
package com.elravo.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.elravo.yyb.activity.DetailsActivity;
import com.elravo.yyb.activity.MainActivity;
import com.elravo.yyb.activity.SearchDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;


import app.ui.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The cast holds right after setup, because the first tab shown is home; after switching tabs
     * this would throw ClassCastException.
     */
    private static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    @Test
    public void cardsListTenGuidesAndOpenThem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        // The adapter holds all ten guides, but only the cards laid out on screen are children, so
        // the title check loops over getChildCount() instead of ten and needs at least two for the
        // click on index 1.
        assertEquals(10, home.recyclerView.getAdapter().getItemCount());
        int[] titles = {R.string.card_title_1, R.string.card_title_2, R.string.card_title_3, R.string.card_title_4, R.string.card_title_5,
                R.string.card_title_6, R.string.card_title_7, R.string.card_title_8, R.string.card_title_9, R.string.card_title_10};
        int shown = home.recyclerView.getChildCount();
        assertTrue(shown > 1);
        for (int i = 0; i < shown; i++) {
            View card = home.recyclerView.getChildAt(i);
            assertEquals(activity.getString(titles[i]), ((TextView) card.findViewById(R.id.card_title_tv)).getText().toString());
        }
        // Clicking the second card must start DetailsActivity with position 1, which is the
        // adapter index and not the card's number.
        home.recyclerView.getChildAt(1).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, guide.getIntExtra("position", -1));
    }

    @Test
    public void gameControllerAndManualOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        // Both the game and the controller entries start SearchDeviceActivity for a result with
        // request code 9999, the code MainActivity handles as a device-search result.
        for (View entry : new View[]{home.gameLayout, home.controlLayout}) {
            entry.performClick();
            ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(SearchDeviceActivity.class.getName(), search.intent.getComponent().getClassName());
            assertEquals(9999, search.requestCode);
        }
        home.userManualView.performClick();
        // The manual reuses DetailsActivity with position 10, one past the last guide index 9;
        // DetailsActivity shows that position as the connection tutorial.
        assertEquals(10, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));
    }

    @Test
    public void wifiNameWithPermissionAndAfterAsking() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        // The shadow Wi-Fi manager reports the SSID Home. before records the label's starting
        // text, so the denied path can be shown to leave it unchanged.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        String before = home.wifiNameText.getText().toString();

        home.getWifiButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Robolectric does not answer permission dialogs, so the denial is delivered to the
        // activity by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(before, home.wifiNameText.getText().toString());

        // One request at a time per activity: the grant is asked for again from a new start.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = home(activity);
        home.getWifiButton.performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Home", home.wifiNameText.getText().toString());

        // With the permission already granted, the button reads the Wi-Fi info at once without
        // asking, and a WifiInfo with no SSID set shows 未知.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        home.getWifiButton.performClick();
        assertEquals("未知", home.wifiNameText.getText().toString());
    }

    @Test
    public void deviceSearchShowsMaskSearchesAgainAndReturnsToScan() {
        ActivityController<SearchDeviceActivity> controller = Robolectric.buildActivity(SearchDeviceActivity.class).setup();
        SearchDeviceActivity search = controller.get();
        // Robolectric turns the radar's endless repeat into one repeat, so it is checked when it starts again.
        assertEquals(search.radarView, search.rotationAnimator.getTarget());
        assertEquals(View.GONE, search.maskLayout.getVisibility());
        // Three seconds of main-looper time run one search to its end with no device found: the
        // mask appears with 未搜索到设备 and the radar animation stops.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, search.maskLayout.getVisibility());
        assertEquals("未搜索到设备", search.resultText.getText().toString());
        assertFalse(search.rotationAnimator.isStarted());

        // againText hides the mask and restarts the radar, and another three seconds end the
        // search the same way.
        search.againText.performClick();
        assertEquals(View.GONE, search.maskLayout.getVisibility());
        assertTrue(search.rotationAnimator.isStarted());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, search.maskLayout.getVisibility());

        // scanText finishes the screen with RESULT_OK and scan=true, the result MainActivity turns
        // into a switch to the scan tab.
        search.scanText.performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(shadowOf(search).getResultIntent().getBooleanExtra("scan", false));

        // A new activity is needed because the first one is already finishing.
        SearchDeviceActivity closed = Robolectric.buildActivity(SearchDeviceActivity.class).setup().get();
        ScreensTest.tapCloseWord(closed, closed.closeView);
    }
}
