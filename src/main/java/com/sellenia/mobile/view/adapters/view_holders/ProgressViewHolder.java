/*
 * Holder for a list's loader row. It exposes the circular progress bar and can add bottom padding
 * to the loader container when more pages follow.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Util;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = ProgressViewHolder.class.getSimpleName();
    public CircularProgressBar progressBar;

    private View mView;

    public ProgressViewHolder(View v) {
        super(v);
        mView = v;
        progressBar = (CircularProgressBar) v.findViewById(R.id.progress_bar);
    }

    void updatePaddingLoader(boolean hasNextlink) {
        if (mView != null) {
            int padding = 0;
            // With a next link, the padding is ten action-bar heights, for example 560 px for a 56
            // px bar; without one it is reset to zero.
            if (hasNextlink) padding = Util.getActionBarHeight(mView.getContext()) * 10;
            FrameLayout loaderLayout = (FrameLayout) mView.findViewById(R.id.loader_container_fl);
            loaderLayout.setPadding(0, 0, 0, padding);
        }
    }


}
