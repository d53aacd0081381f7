/*
 * Shows or dismisses a ProgressDialog fragment through one shared routine that first checks
 * whether the dialog is already added. Showing requires a context that is a BaseActivity, because
 * the dialog is hosted by its support fragment manager.
 */
package com.sellenia.mobile.helper;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.dialogs.ProgressDialog;

public abstract class ProgressHelper {

    public static void show(Context context, ProgressDialog progressDialog) {
        handleProgressDialog(context, progressDialog, true);
    }

    public static void hide(Context context, ProgressDialog progressDialog) {
        handleProgressDialog(context, progressDialog, false);
    }

    private static void handleProgressDialog(Context context, ProgressDialog progressDialog, boolean isShow) {
        // A show on a dialog that is already added does nothing. A hide on a dialog that was never
        // added, and any call with null, fall to the last branch and are reported to Crashlytics.
        if (isShow && progressDialog != null && !progressDialog.isAdded()) {
            progressDialog.show(((BaseActivity) context).getSupportFragmentManager(), ProgressDialog.TAG);
        } else if (progressDialog != null && progressDialog.isAdded()) {
            if (!isShow) {
                progressDialog.dismiss();
            }
        } else {
            Crashlytics.logException(new NullPointerException("progressDialog 4"));
        }
    }
}
