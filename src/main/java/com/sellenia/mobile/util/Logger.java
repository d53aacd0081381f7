/*
 * Wraps android.util.Log so that only error messages reach the log; the verbose, info, debug and
 * warning calls are switched off by the constant LOG flag, though callers still build their
 * message strings.
 */
package com.sellenia.mobile.util;

import android.util.Log;

public class Logger {
    final static boolean LOG = false;

    public static void v(String tag, String string) {
        if (LOG) Log.v(tag, string);
    }

    public static void i(String tag, String string) {
        if (LOG) Log.i(tag, string);
    }

    public static void d(String tag, String string) {
        if (LOG) Log.d(tag, string);
    }

    public static void e(String tag, String string) {
        Log.e(tag, string);
    }

    public static void w(String tag, String string) {
        if (LOG) Log.w(tag, string);
    }
}
