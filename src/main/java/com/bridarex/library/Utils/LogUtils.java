package com.bridarex.library.Utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. isDebug = false silences the info logs; errors are always
 * written.
 */
public class LogUtils {
    public static boolean isDebug = true;
    private static final String TAG = "LogUtils";

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
