/*
 * Static logging wrapper around android.util.Log. The d methods log at info level, and only when
 * the instance registered through init reports debug mode; the i and e methods depend only on the
 * static ENABLE_LOG flag. All methods except printStackTrace catch any Exception thrown while
 * logging and print its stack trace instead of passing it on.
 */
package com.valvavia.analytics.android.sdk;

import android.util.Log;

/**
 * 日志操作类, 封装了基本的日志操作功能
 */
public class SALog {
    public static final String TAG = "AppTrack SDK";

    private static ValvaviaDataAPI mValvaviaDataAPI;

    private SALog() {

    }

    /**
     * Must be called before d is used; until then mValvaviaDataAPI is null.
     */
    public static void init(final ValvaviaDataAPI mValvaviaDataAPI) {
        SALog.mValvaviaDataAPI = mValvaviaDataAPI;
    }

    public static void d(String header, String message) {
        try {
            // Before init this throws NullPointerException, which the catch below prints, so the
            // message is not logged.
            if (mValvaviaDataAPI.isDebugMode()) {
                Log.i(header, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void d(String header, String message, Throwable throwable) {
        try {
            if (mValvaviaDataAPI.isDebugMode()) {
                Log.i(header, message, throwable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void e(String message) {
        try {
            if (ValvaviaDataAPI.ENABLE_LOG) {
                Log.e(TAG, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void i(String message) {
        try {
            if (ValvaviaDataAPI.ENABLE_LOG) {
                Log.i(TAG, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void i(String tag, String message) {
        try {
            if (ValvaviaDataAPI.ENABLE_LOG) {
                Log.i(tag, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void i(String tag, String message,Throwable exception) {
        try {
            if (ValvaviaDataAPI.ENABLE_LOG) {
                Log.i(tag, message,exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void i(String tag, Throwable exception) {
        try {
            if (ValvaviaDataAPI.ENABLE_LOG) {
                // An empty message is passed so that only the throwable's stack trace is logged.
                Log.i(tag, "", exception);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null exceptions are ignored, and nothing is printed while ENABLE_LOG is off.
     */
    public static void printStackTrace(Exception exception) {
        if (ValvaviaDataAPI.ENABLE_LOG) {
            if (exception != null) {
                exception.printStackTrace();
            }
        }
    }
}
