package com.sellenia.mobile.view.components;

import android.content.Context;

/**
 * The support library's divider (the theme's list divider) for a list of the given orientation,
 * LinearLayoutManager.HORIZONTAL (0) or VERTICAL (1).
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
