// Stand-in for Twitter Kit's TwitterAuthClient (com.twitter.sdk.android.core.identity): Twitter's
// sign-in can't be reached here, so every attempt fails through the callback's failure path, on
// the main thread after authorize returns.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.failure(new TwitterException("Twitter sign-in is not available")));
    }

    /**
     * No sign-in screen is ever started, so there is no result to read.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
