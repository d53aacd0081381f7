// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), which no registry here
// serves: custom events go to android.util.Log.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers sInstance = new Answers();

    public static Answers getInstance() {
        return sInstance;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, String.valueOf(event));
    }
}
