package com.valvavia.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the analytics SDK, which no registry serves: it keeps the settings the app makes
 * and sends nothing anywhere.
 */
public final class ValvaviaDataAPI {
    public static boolean ENABLE_LOG = false;

    private static ValvaviaDataAPI sInstance;

    public final Context context;
    public String devId;
    public boolean debugMode;
    public boolean openCache;
    public int flushBulkSize;
    public String channel;

    private ValvaviaDataAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        sInstance = new ValvaviaDataAPI(context);
        SALog.init(sInstance);
    }

    public static ValvaviaDataAPI sharedInstance() {
        return sInstance;
    }

    /**
     * A random id made once for this install and kept in its own preferences.
     */
    public String getUUID() {
        SharedPreferences preferences = context.getSharedPreferences("valvavia_sdk", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public void setDev_ID(String devId) {
        this.devId = devId;
    }

    public void enableLog(boolean enable) {
        ENABLE_LOG = enable;
    }

    public void setDebug(boolean debug) {
        this.debugMode = debug;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setOpenCache(boolean openCache) {
        this.openCache = openCache;
    }

    public void setFlushBulkSize(int flushBulkSize) {
        this.flushBulkSize = flushBulkSize;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
