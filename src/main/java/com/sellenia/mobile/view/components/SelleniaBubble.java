/*
 * A text view drawn as a chat bubble: each setText call sets the text color and background from
 * the current side and round flag before passing the text on. setSide changes those settings but
 * redraws nothing; it returns this for chaining, and the new look appears only with the next
 * setText.
 */
package com.sellenia.mobile.view.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Logger;

public class SelleniaBubble extends SelleniaTextView {
    private static final String TAG = SelleniaBubble.class.getSimpleName();
    // valid sides are 1 and 2
    private int mSide = 1;
    private boolean isRoundBubble = false;

    public SelleniaBubble(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    public SelleniaBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(attrs);
        }
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SelleniaBubble);
            a.recycle();
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Side 1 gives white text; any other side, including 2, gives charcoal grey.
        setTextColor(mSide == 1 ? Color.WHITE : getResources().getColor(R.color.charcoal_grey));
        setBackgroundResource(getDrawableSide());
        super.setText(text, type);
    }

    /**
     * Side 1 picks right_bubble_blue, or right_bubble_blue_ when round; side 2 picks
     * right_bubble_white or right_bubble_white_c; any other value keeps right_bubble_blue.
     */
    private int getDrawableSide() {
        int resDrawable = R.mipmap.right_bubble_blue;
        if (mSide == 1) {
            if (isRoundBubble) {
                resDrawable = R.mipmap.right_bubble_blue_;
            }
        } else if (mSide == 2) {
            resDrawable = !isRoundBubble ? R.mipmap.right_bubble_white : R.mipmap.right_bubble_white_c;
        }
        return resDrawable;
    }

    public SelleniaBubble setSide(int side, boolean isRoundBubble) {
        // isRoundBubble is stored even when the side is rejected; an out-of-range side such as 0
        // or 3 is logged and the previous side stays.
        this.isRoundBubble = isRoundBubble;
        if (side > 0 && side < 3) {
            mSide = side;
        } else {
            Logger.e(TAG, "setSide(): side is incorrect " + side);
        }
        return this;
    }
}
