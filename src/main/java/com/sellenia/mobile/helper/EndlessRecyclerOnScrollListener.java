/*
 * Watches scrolling of a LinearLayoutManager list and requests the next page as the user nears its
 * end. Each scroll reports the first visible position to an optional ScrollListener. When not
 * already loading and within visibleThreshold items of the end, it asks the subclass for the next
 * link and passes it to onLoadMore. loading starts true and is set again after each trigger, so
 * setLoaded must be called after every page arrives before another request can fire.
 */
package com.sellenia.mobile.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.presenter.ScrollListener;

/**
 * Слушатель снизу
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessRecyclerOnScrollListener.class.getSimpleName();
    private ScrollListener scrollListener;

    private boolean loading = true;
    int visibleItemCount, totalItemCount;
    int firstVisibleItem;
    /**
     * Trigger distance; e.g. 50 items, 10 visible children and first visible 35 gives 50 - 10 = 40
     * <= 35 + 5, so loading fires.
     */
    private int visibleThreshold = 5;
    private int offset = 0;
    private int firstVisibleInList;

    private String nextLink = "";

    private IScrollContent mScrollContent = null;
    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.firstVisibleInList = mLinearLayoutManager.findFirstVisibleItemPosition();
    }

    public void bindScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setLoaded(){
        loading = false;
    }

    public void bindCallBackListener(IScrollContent mScrollContent){
        this.mScrollContent = mScrollContent;
    }

    public void setContentOffset(int offset){
        this.offset = offset;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // offset, set through setContentOffset, is removed from the child count before the end
        // test.
        visibleItemCount = recyclerView.getChildCount() - offset;
        totalItemCount = mLinearLayoutManager.getItemCount();
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        if (scrollListener != null) {
            // The second flag is true only for an upward scroll (negative dy) larger than
            // offset_48 in pixels.
            scrollListener.onFirstVisibleItem(firstVisibleItem, dy < 0 && Math.abs(dy) > recyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.offset_48));
        }
        firstVisibleInList = firstVisibleItem;
        if (!loading) {
            if (totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                // getNextLink overwrites any value given earlier through setNextLink.
                nextLink = getNextLink();
                if (!TextUtils.isEmpty(nextLink)) {
                    onLoadMore(nextLink);
                }
                // Set even when the link is empty, so a list with no next page stops asking until
                // setLoaded is called again.
                loading = true;
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public abstract void onLoadMore(String linkNextPage);

    public void setNextLink(String nextLink){
        this.nextLink = nextLink;
    }

    public abstract String getNextLink();
}
