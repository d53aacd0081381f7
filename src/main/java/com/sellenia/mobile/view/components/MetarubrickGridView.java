package com.sellenia.mobile.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView of the metarubric tiles. It sits in a row of the main list, so it takes the height of
 * all its rows instead of scrolling.
 */
public class MetarubrickGridView extends GridView {

    public MetarubrickGridView(Context context) {
        super(context);
    }

    public MetarubrickGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec holds makes the GridView measure every row.
        int expandedSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandedSpec);
    }
}
