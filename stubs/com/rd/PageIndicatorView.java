// Stand-in for PageIndicatorView (com.rd), which no registry here serves: a row of dots, one per
// page, the selected one following a ViewPager's current page.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius = 3 * getResources().getDisplayMetrics().density;
    private int mCount;
    private int mSelected;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        mSelected = Math.min(mSelected, Math.max(count - 1, 0));
        requestLayout();
        invalidate();
    }

    /**
     * The selected dot follows the pager's page from now on.
     */
    public void setViewPager(ViewPager pager) {
        mSelected = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a cell of four radii: the dot and a gap of one radius on either side.
        int width = (int) (mCount * 4 * mRadius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (4 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - mCount * 4 * mRadius) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(left + (4 * i + 2) * mRadius, y, mRadius, mPaint);
        }
    }
}
