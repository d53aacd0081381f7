// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), which can't be had
// here: hits go to android.util.Log, each with the screen name last set on this tracker.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private static final String TAG = "Tracker";

    private String mScreenName;

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "screen=" + mScreenName + " " + hit);
    }
}
