package com.sellenia.mobile.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Text field of the comment and message panels. It tells its listener when the back key hides
 * the soft keyboard.
 */
public class CommentView extends EditText {

    private OnSoftKeyboardListener mSoftKeyboardListener;

    public interface OnSoftKeyboardListener {
        void onHidden();
    }

    public CommentView(Context context) {
        super(context);
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        mSoftKeyboardListener = listener;
    }

    /**
     * While the soft keyboard is shown, the back key comes here first, and the keyboard closes on
     * it.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && mSoftKeyboardListener != null) {
            mSoftKeyboardListener.onHidden();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
