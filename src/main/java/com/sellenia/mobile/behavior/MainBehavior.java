/*
 * Applies the stock AppBarLayout scrolling-view behavior unchanged; the two-argument constructor
 * lets CoordinatorLayout create it from a layout_behavior attribute in XML.
 */
package com.sellenia.mobile.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;

public class MainBehavior extends AppBarLayout.ScrollingViewBehavior {

    private static final String TAG = MainBehavior.class.getSimpleName();

    public MainBehavior () {
        super();
    }

    public MainBehavior (Context context, AttributeSet attrs) {
        super (context, attrs);
    }
}
