package com.sellenia.mobile.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView of a photo that a pinch can zoom (up to three times, about the fingers) once
 * setEnableScale(true) is called.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private ScaleGestureDetector mScaleDetector;
    private boolean isEnableScale = false;
    private float mScale = 1f;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // A new zoom starts about the fingers; a zoomed photo keeps its pivot so it
                // doesn't jump.
                if (mScale == 1f) {
                    setPivotX(detector.getFocusX());
                    setPivotY(detector.getFocusY());
                }
                // A pinch is not a click.
                setPressed(false);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(Math.max(1f, Math.min(mScale * detector.getScaleFactor(), MAX_SCALE)));
                return true;
            }
        });
    }

    public void setEnableScale(boolean isEnableScale) {
        this.isEnableScale = isEnableScale;
    }

    /**
     * true brings the photo back to its unzoomed size.
     */
    public void setImageDefault(boolean isDefault) {
        if (isDefault) {
            setScale(1f);
        }
    }

    private void setScale(float scale) {
        mScale = scale;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnableScale) {
            mScaleDetector.onTouchEvent(event);
            // While the photo is zoomed or pinched, the pager around it must not take the gesture.
            if ((mScale > 1f || mScaleDetector.isInProgress()) && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event) || isEnableScale;
    }
}
