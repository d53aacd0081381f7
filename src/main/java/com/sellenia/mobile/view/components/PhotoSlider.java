package com.sellenia.mobile.view.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of a review's photos in the review cards.
 */
public class PhotoSlider extends ViewPager {

    public PhotoSlider(Context context) {
        super(context);
    }

    public PhotoSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
