/*
 * A ViewPager with only the code and layout-inflation constructors, both passing straight to the
 * superclass and adding no behavior.
 */
package com.sellenia.mobile.view.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the photos of PhotoSliderFragment.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    /**
     * Used when the pager is inflated from XML.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
