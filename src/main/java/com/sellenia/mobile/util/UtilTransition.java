/*
 * Switches a ViewSwitcher between its first child and the next, fading out and in over 500 ms when
 * leaving the first, and sends a URL as plain text through an ACTION_SEND intent.
 */
package com.sellenia.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ViewSwitcher;

import com.crashlytics.android.Crashlytics;

public class UtilTransition {

    public static void changeEmptyState(final ViewSwitcher vs) {

        // Runs only while the first child is shown, so repeated calls do not advance further.
        if (vs.getDisplayedChild() <= 0) {

            Animation in = new AlphaAnimation(0.0f, 1.0f);
            in.setDuration(500);

            Animation out = new AlphaAnimation(1.0f, 0.0f);
            out.setDuration(500);

            vs.setInAnimation(in);
            vs.setOutAnimation(out);

            vs.showNext();
        }
    }

    public static void changeFillState(final ViewSwitcher vs) {

        if (vs.getDisplayedChild() != 0) {
            // Goes back without setting animations, so it reuses whichever ones the switcher
            // already holds, such as the fades set by changeEmptyState.
            vs.showPrevious();
        }
    }

    public static void sendShareIntent(Context context, String url) {

        if (context == null || TextUtils.isEmpty(url)) {
            Crashlytics.logException(new NullPointerException("sendShareIntent is null " + context + " | " + url));
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.setType("text/plain");

        context.startActivity(sendIntent);
    }

}
