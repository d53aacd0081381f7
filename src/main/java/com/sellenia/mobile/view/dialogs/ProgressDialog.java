/*
 * Builds the window this fragment shows: a dialog with no title, holding progress_dialog_layout
 * over a transparent background, created through newInstance.
 */
package com.sellenia.mobile.view.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;

import com.sellenia.mobile.R;

/**
 * Modal dialog showing only an indeterminate spinner while a request runs.
 */
public class ProgressDialog extends DialogFragment {
    public static final String TAG = ProgressDialog.class.getSimpleName();

    public static ProgressDialog newInstance() {
        return new ProgressDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // The no-title feature has to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_dialog_layout);
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the layout's own drawing visible,
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touches outside the window don't dismiss it. Cancelling with the back key is not changed
        // here.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
