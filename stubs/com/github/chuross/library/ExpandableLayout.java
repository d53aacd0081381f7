// Stand-in for chuross ExpandableLayout (com.github.chuross.library), which no registry here
// serves: a FrameLayout that shows its children when expanded and hides them when collapsed. It
// starts collapsed.
package com.github.chuross.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean mExpanded;
    private OnExpandListener mListener;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(mExpanded ? VISIBLE : GONE);
    }

    public void setOnExpandListener(OnExpandListener listener) {
        mListener = listener;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand() {
        mExpanded = true;
        showChildren();
        if (mListener != null) {
            mListener.onExpanded(this);
        }
    }

    public void collapse() {
        mExpanded = false;
        showChildren();
        if (mListener != null) {
            mListener.onCollapsed(this);
        }
    }

    private void showChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mExpanded ? VISIBLE : GONE);
        }
    }
}
