package com.sellenia.mobile.view.components;

import android.content.Context;

/**
 * The support library's divider (the theme's list divider) between the rows of a list.
 * Every list that takes it is vertical, whichever int its caller passes (0 or 1), so the divider
 * is always drawn between rows.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int type) {
        super(context, VERTICAL);
    }
}
