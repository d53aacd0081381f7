// Stand-in for Crashlytics (com.crashlytics.android), which no registry here serves: the app's
// non-fatal reports and breadcrumbs go to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    /**
     * Records a non-fatal error. Never throws.
     */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal: " + throwable, throwable);
    }

    /**
     * Records a breadcrumb message.
     */
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
