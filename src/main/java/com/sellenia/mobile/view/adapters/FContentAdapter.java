package com.sellenia.mobile.view.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of FContentView: one page per view of the array, in its order. A page whose view is
 * still null stays empty.
 */
public class FContentAdapter extends PagerAdapter {

    private View[] mViews;

    public FContentAdapter(View[] views) {
        mViews = views;
    }

    /**
     * Takes the new pages and rebuilds the pager's pages from them.
     */
    public void updateViews(View[] views) {
        mViews = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews[position];
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is built again on a change, so a page whose view was replaced shows the new
        // one.
        return POSITION_NONE;
    }
}
