/*
 * A FrameLayout that fills itself from additional_view_layout and exposes setText for the single
 * text view it finds there. Each constructor stores the context and calls init() only outside edit
 * mode.
 */
package com.sellenia.mobile.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sellenia.mobile.R;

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
        mContext = context;
        if (!isInEditMode()) {
            init();
        }
    }

    public AdditionalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        // Inflating with this as root attaches the layout's views to this frame, which is why
        // findViewById on the next line can find content_ftv.
        inflate(mContext, R.layout.additional_view_layout, this);
        contentFTV = (SelleniaTextView) findViewById(R.id.content_ftv);
    }

    /**
     * Works only outside edit mode. In edit mode the constructors never call init(), so
     * contentFTV stays null.
     */
    public void setText(String text) {
        contentFTV.setText(text);
    }

}
