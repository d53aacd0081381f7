/*
 * Moves a search text field with an AppBarLayout's scroll offset. layoutDependsOn captures the
 * field and the bar's total scroll range and registers the offset listener, which sets the field's
 * Y from a base offset, a collapse shift scaled by how expanded the bar is, and the offset itself.
 */
package com.sellenia.mobile.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class MainSearchFieldBehavior<V extends SelleniaTextView> extends CoordinatorLayout.Behavior<SelleniaTextView> {

    private static final String TAG = MainSearchFieldBehavior.class.getSimpleName();
    private int mTotalScrollRange = 0;
    private int mCurrentVerticalScroll = -1;

    private View mChild = null;

    private AppBarLayout.OnOffsetChangedListener mAppBarListener;
    private Context mContext;
    private int mOffset;
    private int mCoeffOffset;

    public MainSearchFieldBehavior() {
    }


    public MainSearchFieldBehavior(Context context, AttributeSet attrs) {
        mContext = context;
        // Pre-Lollipop devices take a separate base offset dimension.
        mOffset = mContext.getResources().getDimensionPixelSize(Util.isPreLolipop() ? R.dimen.offset_main_search_behavior_prelolipop : R.dimen.offset_main_search_behavior);
        mCoeffOffset = mContext.getResources().getDimensionPixelSize(R.dimen.offset_main_search_collapse);
        mAppBarListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Skips offsets already applied.
                if (verticalOffset != mCurrentVerticalScroll) {
                    // 1 when fully expanded, 0 when fully collapsed
                    float coeffOffset = mTotalScrollRange == 0 ? 1f
                            : (float) (mTotalScrollRange + verticalOffset) / (float) mTotalScrollRange;
                    // Example: base 100, shift 40, range 200, offset -100 gives factor 0.5 and Y =
                    // 100 - 20 - 100 = -20; fully expanded, Y is base minus shift.
                    mChild.setY(mOffset - mCoeffOffset * coeffOffset + verticalOffset);
                    mChild.requestLayout();
                    mCurrentVerticalScroll = verticalOffset;
                }
            }
        };
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, SelleniaTextView child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            // The child is kept here because the listener needs it and runs only after this
            // registration.
            mChild = child;

            mTotalScrollRange = ((AppBarLayout) dependency).getTotalScrollRange();
            ((AppBarLayout) dependency).addOnOffsetChangedListener(mAppBarListener);
        }

        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, SelleniaTextView child, View dependency) {
        // Returning true tells CoordinatorLayout the child's position changed whenever the bar
        // does.
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, SelleniaTextView child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
