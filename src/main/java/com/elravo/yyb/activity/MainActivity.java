/*
 * Hosts the main screen: a bottom navigation bar that switches among three fragments shown in one
 * frame, plus startup work. On creation it makes the status bar transparent, builds the menu, and
 * stores a guest id if none exists. It then starts two background threads whose HTTP results are
 * posted back to handlers bound to the creating thread's looper: one may start the ad countdown,
 * the other saves a download url to preferences. A static exitPending flag, cleared by
 * ExitResetTask through a shared Timer, makes the app exit only on a second back press.
 */
package com.elravo.yyb.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elravo.yyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

import org.json.JSONObject;

import callback.AdCountdownTimer;
import callback.BottomNavItemListener;

import app.ui.HomeFragment;
import app.ui.UserFragment;
import app.ui.ScanFragment;

import util.HttpUtil;
import util.PrefsHelper;

public class MainActivity extends FragmentActivity {

    public String channelName = "";
    public String pid = "";
    /**
     * Static so that ExitResetTask can clear it; it is true between the first back press and the
     * reset 2000 ms later.
     */
    public static Boolean exitPending = false;
    public BottomNavigationView bottomNav;
    public FragmentManager fragmentManager;
    public ArrayList<Fragment> fragments;
    /**
     * Runs ExitResetTask; it is cancelled in onDestroy, so no reset fires after the activity is
     * gone.
     */
    public Timer timer = new Timer();
    public AdCountdownTimer adTimer;

    /**
     * Runs on its own thread, started in onCreate. It does not use the response itself; it sends
     * the raw text under key "result" to channelCheckHandler.
     */
    public Runnable channelCheckTask = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            Bundle bundle = new Bundle();
            HashMap<String, String> params = new HashMap<>();
            params.put("app_id", "YOUR_APP_ID");
            params.put("sign", "YOUR_SIGN");
            params.put("ver", "10");
            // channelName must be set before the thread starts; onCreate assigns it right before
            // starting it.
            params.put("channel", channelName);
            String result = HttpUtil.request("https://api.service.example/api/check", params);
            bundle.putString("result", result);
            message.setData(bundle);
            channelCheckHandler.sendMessage(message);
        }
    };

    /**
     * Created during field initialization, so Looper.myLooper() is the looper of the thread
     * building the activity, and handleMessage runs on that thread, not on the worker.
     */
    public Handler channelCheckHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String result = bundle.getString("result");
            try {
                // A null or non-JSON result, or a missing "ad" key, throws here and is only logged
                // below, so the ad timer stays off.
                JSONObject jsonObject = new JSONObject(result);
                String ad = jsonObject.getString("ad");
                // Only the exact string "1" starts the countdown: {"ad":"1"} starts it, while
                // {"ad":"0"} leaves it idle.
                if (ad.equals("1")) {
                    adTimer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same pattern as channelCheckTask but with the PID value. pid is assigned in onCreate just
     * before this thread starts.
     */
    public Runnable downloadUrlTask = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            Bundle bundle = new Bundle();
            HashMap<String, String> params = new HashMap<>();
            params.put("pid", pid);
            String resultUrl = HttpUtil.request("https://api.service.example/api/download-url", params);
            bundle.putString("resultUrl", resultUrl);
            message.setData(bundle);
            downloadUrlHandler.sendMessage(message);
        }
    };

    public Handler downloadUrlHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String resultUrl = bundle.getString("resultUrl");
            try {
                JSONObject jsonObject = new JSONObject(resultUrl);
                String url = jsonObject.getString("data");
                // An empty or null "data" value leaves any previously stored url as it was.
                if (!TextUtils.isEmpty(url)) {
                    SharedPreferences.Editor editor = PrefsHelper.getInstance(MainActivity.this).preferences.edit();
                    editor.putString("url", url);
                    // apply() writes to disk in the background, while the new value is already
                    // visible through the in-memory preferences.
                    editor.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //让应用主题内容占用系统状态栏的空间
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //使下面的代码执行,设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_main);
        bottomNav = findViewById(R.id.main_navigation);
        fragmentManager = getSupportFragmentManager();
        // The list order matches the menu ids 0, 1 and 2 added below, and showFragment indexes
        // this list by that position.
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ScanFragment());
        fragments.add(new UserFragment());

        bottomNav.getMenu().add(0, 0, 1, "首页").setIcon(R.drawable.icon_home);
        bottomNav.getMenu().add(0, 1, 1, "扫码").setIcon(R.drawable.icon_code);
        bottomNav.getMenu().add(0, 2, 1, "我的").setIcon(R.drawable.icon_user);
        bottomNav.setOnItemSelectedListener(new BottomNavItemListener(this));

        // Created before the request threads start, because channelCheckHandler calls
        // adTimer.start() and would fail on a null timer.
        adTimer = new AdCountdownTimer(this);
        // Puts fragment 0, the first one added, into the frame at startup.
        showFragment(0);

        // The guest id is created only once and kept across launches; later launches find it and
        // skip this block.
        String touristsID = PrefsHelper.getInstance(this).preferences.getString("tourists_id", null);
        if (touristsID == null) {
            Random random = new Random();
            // nextInt(9999) yields 0 to 9998, and the branches pad it to four digits: 7 becomes
            // "0007", 42 becomes "0042", 512 becomes "0512", and 1234 is unchanged.
            int randomNumber = random.nextInt(9999);
            String strRandom = randomNumber + "";
            if (strRandom.length() == 1) {
                strRandom = "000" + strRandom;
            } else if (strRandom.length() == 2) {
                strRandom = "00" + strRandom;
            } else if (strRandom.length() == 3) {
                strRandom = "0" + strRandom;
            }
            SharedPreferences.Editor editor = PrefsHelper.getInstance(this).preferences.edit();
            editor.putString("tourists_id", "游客" + strRandom);
            editor.apply();
        }

        // Each meta value is read just before its thread starts, so the request sees the assigned
        // field rather than the empty default.
        channelName = HttpUtil.getMetaValue(this, "CHANNEL_NAME");
        new Thread(channelCheckTask).start();

        pid = HttpUtil.getMetaValue(this, "PID");
        new Thread(downloadUrlTask).start();
    }

    @Override
    public final void onDestroy() {
        // Stops the ad countdown so it cannot call back into a destroyed activity; setting the
        // field to null makes a repeated call skip this block.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        // Ends the timer's thread; a dropped ExitResetTask's reset is done here instead.
        timer.cancel();
        exitPending = false;
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press sets the flag, shows a toast and schedules a reset in 2000 ms. A
            // second press before the reset finishes the activity and ends the process with
            // System.exit(0).
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(getBaseContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                timer.schedule(new ExitResetTask(), 2000);
            } else {
                finish();
                System.exit(0);
            }
        }
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled result with either request code does
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9999) {
                // 成功扫描
                boolean scan = data.getBooleanExtra("scan", false);
                // This expects a non-null result intent. A true "scan" extra checks menu item 1
                // and shows fragment 1, so the bar highlight matches the content.
                if (scan) {
                    bottomNav.getMenu().getItem(1).setChecked(true);
                    showFragment(1);
                }
            } else if (requestCode == 8888) {
                // 扫描失败
                Toast.makeText(this, "无法识别的二维码,请重试", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * position must be 0 to 2. Each call replaces the frame's content with the same stored
     * instance, so fragments are reused rather than created again.
     */
    public final void showFragment(int position) {
        // 替换操作; commit() does not allow state loss.
        fragmentManager.beginTransaction().replace(R.id.main_frame, fragments.get(position)).commit();
    }


}
