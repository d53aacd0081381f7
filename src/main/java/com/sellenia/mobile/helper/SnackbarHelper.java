/*
 * Shows coloured Android design-library snackbars for errors, plain messages and retry prompts,
 * anchored to a view the caller passes in. Every show method builds its bar through makeSnackbar
 * and stores it in one shared static field, so close() and isShow() only act on the most recently
 * created bar.
 */
package com.sellenia.mobile.helper;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sellenia.mobile.R;

public class SnackbarHelper {
    public static final String TAG = SnackbarHelper.class.getSimpleName();
    /**
     * Holds the last snackbar any show method built. It is null until the first call and is
     * replaced on each later call.
     */
    private static Snackbar snackbar;

    /**
     * Colours the bar's root view and its message TextView, which is looked up by the design
     * library's snackbar_text id. It also lets the text wrap over up to 40 lines.
     */
    @NonNull
    private static Snackbar makeSnackbar(@NonNull View layout, @NonNull CharSequence text,
                                         int duration, int backgroundColor, int textColor) {
        Snackbar snackBarView = Snackbar.make(layout, text, duration);
        snackBarView.getView().setBackgroundColor(backgroundColor);
        TextView tv = ((TextView) snackBarView.getView().findViewById(R.id.snackbar_text));
        tv.setTextColor(textColor);
        tv.setMaxLines(40);
        return snackBarView;
    }

    public static void close() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public static void showError(View parentLayout, String textError) {
        snackbar = SnackbarHelper.makeSnackbar(parentLayout,
                textError, Snackbar.LENGTH_LONG,
                Color.rgb(241, 93, 92), Color.WHITE);
        snackbar.show();
    }

    public static void showErrorButton(View parentLayout, String textError) {
        snackbar = SnackbarHelper.makeSnackbar(parentLayout,
                textError, Snackbar.LENGTH_INDEFINITE,
                Color.rgb(241, 93, 92), Color.WHITE);
        // The indefinite duration keeps the bar visible until its action runs or close() is
        // called. The action then re-shows the same stored bar with a short duration.
        snackbar.setAction("Хорошо", view -> {
            snackbar.setDuration(Snackbar.LENGTH_SHORT);
            snackbar.show();
        });
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.show();
    }

    public static void showMessage(View parentLayout, String message) {
        // A null or empty message shows nothing and leaves the stored bar unchanged, so close()
        // still targets the previous one.
        if (!TextUtils.isEmpty(message)) {
            snackbar = SnackbarHelper.makeSnackbar(parentLayout,
                    message, Snackbar.LENGTH_LONG,
                    Color.rgb(46, 107, 230), Color.WHITE);
            snackbar.show();
        }
    }

    public static void showRefreshRequest(View parentLayout, String message, View.OnClickListener clickListener) {
        snackbar = SnackbarHelper.makeSnackbar(parentLayout,
                message, Snackbar.LENGTH_LONG,
                Color.rgb(241, 93, 92), Color.WHITE);
        snackbar.setAction("Повторить", clickListener);
        snackbar.setActionTextColor(Color.WHITE);
        // Overrides the long duration passed at creation, so the retry bar stays until its action
        // runs or close() dismisses it.
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        snackbar.show();
    }

    public static boolean isShow() {
        return snackbar != null && snackbar.isShown();
    }
}
