package com.sellenia.mobile.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sellenia.mobile.R;

/**
 * Frame holding a single text view inflated from additional_view_layout.
 */
public class AdditionalView extends FrameLayout {
    private SelleniaTextView contentFTV;
    private Context mContext;

    public AdditionalView(Context context) {
        super(context);
        mContext = context;
        if (!isInEditMode()) {
            init();
        }
    }

    public AdditionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdditionalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        inflate(mContext, R.layout.additional_view_layout, this);
        contentFTV = (SelleniaTextView) findViewById(R.id.content_ftv);
    }

    /**
     * Works only on an instance built with the Context-only constructor outside edit mode. The
     * other constructors never call init(), so contentFTV stays null.
     */
    public void setText(String text) {
        contentFTV.setText(text);
    }

}
