/*
 * Switches a paged container between a list page, an empty page, an extra page and, once supplied,
 * a no-auth page, each held at its state index in mViews. Callers store pages with the setters,
 * pass them to the adapter through isEmptyStateDefault or setNoAuthView, then pick a page with the
 * show methods. Presenter owns the FContentAdapter and performs each switch, hiding the other
 * pages and moving to the chosen index, while FadePageTransformer turns the move into a
 * cross-fade. getCurrentState reads back the page index, which equals the state number.
 */
package com.sellenia.mobile.view.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.adapters.FContentAdapter;
import com.sellenia.mobile.view.components.photo_progress_bar.IContentView;

import java.util.Arrays;

public class FContentView extends FContentPager implements IContentView {
    public static final String TAG = FContentView.class.getSimpleName();
    private Context mContext;
    private Presenter mPresenter;
    private LayoutInflater mInflater;

    // pages: 0 - list, 1 - empty, 2 - additional, 3 - no auth (added on demand)
    private View[] mViews;

    /**
     * Skips init(); the methods below need mViews and mPresenter, which only the attribute
     * constructor sets up.
     */
    public FContentView(final Context context) {
        super(context);
        mContext = context;
    }

    public FContentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        removeAllViews();
        mViews = new View[3];
        mInflater = LayoutInflater.from(mContext);
        mViews[0] = mInflater.inflate(R.layout.content_rv_layout, null, false);

        setPageTransformer(false, new FadePageTransformer());

        // Presenter must come last: its constructor builds the adapter from mViews and switches to
        // the list page, so mViews has to be ready.
        mPresenter = new Presenter();
    }

    @Override
    public ContentRecyclerView getRVList() {
        return (ContentRecyclerView) mViews[0].findViewById(R.id.list_rv);
    }

    @Override
    public void setEmptyView(final View customView) {
        mViews[1] = customView;
    }

    @Override
    public void isEmptyStateDefault(boolean isDefault) {
        if (isDefault) {
            mViews[1] = mInflater.inflate(R.layout.fcontent_empty, null, false);
        }
        mPresenter.mAdapter.updateViews(mViews);
    }

    @Override
    public void setAddView(final View addView) {
        mViews[2] = addView;
    }

    @Override
    public View getAddView() {
        return mViews[2];
    }

    @Override
    public void setNoAuthView(View view) {
        // Arrays.copyOf returns a new four-slot array, so the adapter is given it through
        // updateViews, and notifyDataSetChanged lets the pager see the extra page. A repeat call
        // keeps four slots and only replaces slot 3.
        View[] newViews = Arrays.copyOf(mViews, 4);
        mViews = newViews;
        mViews[3] = view;

        mPresenter.mAdapter.updateViews(mViews);
        mPresenter.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyState() {
        mPresenter.changeState(1);
    }

    @Override
    public void showListState() {
        mPresenter.changeState(0);
    }

    @Override
    public void showAddState() {
        mPresenter.changeState(2);
    }

    @Override
    public void showNoAuthState() {
        mPresenter.changeState(3);
    }

    @Override
    public int getCurrentState() {
        return getCurrentItem();
    }

    private class Presenter {
        private FContentAdapter mAdapter;

        private final int CONTENT_STATE_INDEX = 0;
        private final int EMPTY_STATE_INDEX = 1;
        private final int ADDITIONAL_STATE_INDEX = 2;
        private final int NO_AUTH_STATE = 3;

        private Presenter() {
            handle();
        }

        private void handle() {
            mAdapter = new FContentAdapter(mViews);
            setAdapter(mAdapter);
            changeState(CONTENT_STATE_INDEX);
        }

        private void changeState(int state) {
            // Null slots are skipped, for example the empty page before setEmptyView or
            // isEmptyStateDefault(true) has filled slot 1.
            for (int i = 0; i < mViews.length; i++) {
                if (mViews[i] != null) {
                    mViews[i].setVisibility(i == state ? View.VISIBLE : View.GONE);
                }
            }
            setCurrentItem(state);
        }
    }

    private class FadePageTransformer implements ViewPager.PageTransformer {
        public FadePageTransformer() {
        }

        @Override
        public void transformPage(View view, float position) {
            // Shifting each page back by its offset cancels the pager's slide, so pages stay in
            // place and only alpha changes: position 0.25 gives alpha 0.75, and at ±1 or beyond a
            // page is fully transparent.
            view.setTranslationX(view.getWidth() * -position);
            if (position <= -1.0F || position >= 1.0F) {
                view.setAlpha(0.0F);
            } else if (position == 0.0F) {
                view.setAlpha(1.0F);
            } else {
                view.setAlpha(1.0F - Math.abs(position));
            }

        }
    }

}
