/*
 * Exercises MainActivity's tabs, its visitor id, the download-url and channel-check background
 * work, the back-key exit hint and its activity results. Network tests start a local HTTP server
 * on a free port that serves values from a properties file, and point HttpUtil at it through the
 * system property HttpUtil.BASE_PROPERTY. The @After method stops the server and restores the
 * property to its value when the class loaded. Background tasks are run by calling their Runnables
 * directly, and their replies are handled by idling the main looper.
 */
package com.elravo.yyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.elravo.yyb.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import app.ui.HomeFragment;
import app.ui.ScanFragment;
import app.ui.UserFragment;
import server.ApiStandIn;
import util.HttpUtil;
import util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Captured once at class load; tests also set it back in the middle of a test so a following
     * request finds no server.
     */
    private static final String CLOSED_PORT = System.getProperty(HttpUtil.BASE_PROPERTY);
    private HttpServer server;

    private void startStandIn(Path data) throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address to
        // build the base URL.
        server = ApiStandIn.start(0, data);
        System.setProperty(HttpUtil.BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopStandIn() {
        if (server != null) {
            server.stop(0);
        }
        System.setProperty(HttpUtil.BASE_PROPERTY, CLOSED_PORT);
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    @Test
    public void bottomBarItemsShowTheirTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("首页", activity.bottomNav.getMenu().getItem(0).getTitle());
        assertEquals("扫码", activity.bottomNav.getMenu().getItem(1).getTitle());
        assertEquals("我的", activity.bottomNav.getMenu().getItem(2).getTitle());
        assertTrue(shown(activity) instanceof HomeFragment);
        Class<?>[] tabs = {HomeFragment.class, ScanFragment.class, UserFragment.class};
        // Visits scan, then user, then home, so returning home after other tabs is covered; the
        // menu item ids equal the tab indices, which lets tabs[item] pick the expected class.
        for (int item : new int[]{1, 2, 0}) {
            activity.bottomNav.setSelectedItemId(item);
            // Fragment transactions are committed asynchronously, so the looper is idled before
            // the container is read.
            ShadowLooper.idleMainLooper();
            assertEquals(tabs[item], shown(activity).getClass());
        }
    }

    @Test
    public void visitorIdIsMadeOnceAndKept() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        String visitor = PrefsHelper.getInstance(first).preferences.getString("tourists_id", null);
        // The id is 游客 followed by exactly four digits, stored under tourists_id; a second
        // activity must read the same value instead of making a new one.
        assertTrue(visitor, visitor.matches("游客\\d{4}"));
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(visitor, PrefsHelper.getInstance(later).preferences.getString("tourists_id", null));
    }

    @Test
    public void serviceSavesUrlAndAdCountdownOpensIt() throws Exception {
        startStandIn(Paths.get("stubs/server/api-data.properties"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both tasks run on the test thread, and their answers arrive as messages that are handled
        // when the looper idles.
        activity.downloadUrlTask.run();
        activity.channelCheckTask.run();
        ShadowLooper.idleMainLooper();
        String url = "https://download.example/yyb_tv.apk";
        assertEquals(url, PrefsHelper.getInstance(activity).preferences.getString("url", null));

        // Five more seconds complete the ad countdown, which starts an ACTION_VIEW intent for the
        // saved url.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        // With pid set to unknown, the download task must leave the saved url unchanged.
        activity.pid = "unknown";
        activity.downloadUrlTask.run();
        ShadowLooper.idleMainLooper();
        assertEquals(url, PrefsHelper.getInstance(activity).preferences.getString("url", null));
    }

    @Test
    public void noAdOnZeroBadReplyOrNoAnswer() throws Exception {
        Path data = Files.createTempFile("api-data", ".properties");
        // Three cases must each show no ad: a reply of ad.official=0, a reply that is HTML posted
        // straight into the handler, and a request to a base with no server.
        Files.write(data, "ad.official=0\n".getBytes());
        startStandIn(data);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A url is saved first so that any ad shown would have something to open; no started
        // activity after ten seconds shows that all three replies were turned down.
        PrefsHelper.getInstance(activity).preferences.edit().putString("url", "https://download.example/a.apk").apply();
        activity.channelCheckTask.run();
        Message bad = new Message();
        Bundle reply = new Bundle();
        reply.putString("result", "<html>busy</html>");
        bad.setData(reply);
        activity.channelCheckHandler.sendMessage(bad);
        System.setProperty(HttpUtil.BASE_PROPERTY, CLOSED_PORT);
        activity.channelCheckTask.run();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backOnceShowsHintThatClearsAfterTwoSeconds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the toast and sets the static exitPending flag; the test
        // waits 2.5 seconds of real time, not looper time, for the flag to clear, and the activity
        // must not finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.exitPending);
        Thread.sleep(2500);
        assertFalse(MainActivity.exitPending);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resultsShowScanTabOrHint() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Cancelled results for both request codes change nothing: the home tab stays shown and no
        // toast appears.
        activity.onActivityResult(9999, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(8888, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertNull(ShadowToast.getLatestToast());

        // 8888 with RESULT_OK but no data shows the unrecognised-code toast. 9999 with scan=true
        // selects item 1 and shows ScanFragment.
        activity.onActivityResult(8888, Activity.RESULT_OK, new Intent());
        assertEquals("无法识别的二维码,请重试", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(9999, Activity.RESULT_OK, new Intent().putExtra("scan", true));
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.bottomNav.getSelectedItemId());
        assertTrue(shown(activity) instanceof ScanFragment);
    }
}
