/*
 * Sends error and info messages to the Android log, all under the one tag.
 */
package cn.net.solnoza.study.utils;

import android.util.Log;

/**
 * Writes log lines under one fixed tag.
 */
public class LogUtil {

    public static final String TAG = "SkbApp";

    private LogUtil() {
    }

    public static void e(String msg) {
        // String.valueOf logs a null msg as "null".
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
