/*
 * getItemOffsets reserves a divider-wide gap after each item and the end offset around the first
 * and last items. onDraw paints the divider into each gap but the last.
 */
package com.sellenia.mobile.view.components;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * For a horizontal list: the given drawable, at its own width, between the items, and offset
 * pixels before the first item and after the last.
 */
public class PhotoItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOffset;

    public PhotoItemDecoration(Drawable divider, int offset) {
        mDivider = divider;
        mOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 3 items, offset 16 and a divider 2 wide, the gaps are (16, 2), (0, 2) and (0, 16).
        // A single item gets 16 on both sides.
        int left = position == 0 ? mOffset : 0;
        int right = position == state.getItemCount() - 1 ? mOffset : mDivider.getIntrinsicWidth();
        outRect.set(left, 0, right, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Each divider spans the list's full height inside its vertical padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the child's right edge plus its margin and current translation, so the
            // divider tracks a moving item.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
            mDivider.draw(c);
        }
    }
}
