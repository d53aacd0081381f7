package com.sellenia.mobile.view.components;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal spacing between the cells of a grid of spanCount columns, with the same spacing around
 * the grid when includeEdge is set. Cells that span several columns (a GridLayoutManager with a
 * SpanSizeLookup) are placed by their span index.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean isIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        isIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % mSpanCount;
        int spanSize = 1;
        boolean isFirstRow = position < mSpanCount;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            column = lookup.getSpanIndex(position, mSpanCount);
            spanSize = lookup.getSpanSize(position);
            isFirstRow = lookup.getSpanGroupIndex(position, mSpanCount) == 0;
        }
        // Each column gives up the same share of the spacing, so all cells keep the same width.
        if (isIncludeEdge) {
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + spanSize) * mSpacing / mSpanCount;
            outRect.top = isFirstRow ? mSpacing : 0;
            outRect.bottom = mSpacing;
        } else {
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + spanSize) * mSpacing / mSpanCount;
            outRect.top = isFirstRow ? 0 : mSpacing;
            outRect.bottom = 0;
        }
    }
}
