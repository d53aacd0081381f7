package com.sellenia.mobile.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView, used in layouts and as the base of SelleniaBubble.
 */
public class SelleniaTextView extends TextView {

    public SelleniaTextView(Context context) {
        super(context);
    }

    public SelleniaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelleniaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
