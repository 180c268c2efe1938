package com.brateria.android.toolkit.log;

import android.util.Log;

/**
 * 日志工具，enabled 为 false 时不输出
 */
public class Logger {
    private static final String TAG = "iComm";
    public static boolean enabled = true;

    public static void debug(String message) {
        if (enabled) Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        if (enabled) Log.i(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        if (enabled) Log.v(TAG, String.valueOf(message));
    }

    public static void verbose(String message) {
        if (enabled) Log.v(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        if (enabled) Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        if (enabled) Log.e(TAG, String.valueOf(message), throwable);
    }
}
