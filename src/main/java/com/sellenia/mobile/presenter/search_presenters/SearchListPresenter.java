/*
 * Presenter for a fragment's search results list. viewCreated shows the container's empty state
 * (which showProgressState also uses), attaches an empty-search view, builds the adapter, layout
 * manager and endless-scroll listener, and replays filials the host already holds. Each response
 * enters handleRequest, which either appends the results or fills the empty-search view, with text
 * and reset-button visibility chosen by whether the filters are at defaults. Paging runs through
 * the scroll listener: it fetches the host's next link, adds a loader item and sends the request.
 * viewCreated must run first, since the other methods dereference mFragment and mContentListener.
 */
package com.sellenia.mobile.presenter.search_presenters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.FilterData;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.helper.FilterHelper;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.presenter.IPresenter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.search_adapter.SearchAdapter;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.search_filials.ISearchFilials;
import com.sellenia.mobile.view.fragments.search_filials.ISearchListFilials;
import com.sellenia.mobile.view.fragments.search_filials.SearchListFragment;

import java.util.Collection;
import java.util.List;

@PerActivity
public class SearchListPresenter implements IPresenter, ISearchListFilials {

    public static final String TAG = SearchListPresenter.class.getSimpleName();

    private SearchListFragment mFragment;
    private ISearchFilials iSearchFilials;

    private SearchAdapter mSearchAdapter;
    private WrapContentLinearLayoutManager mLayoutManager;

    private EndlessRecyclerOnScrollListener mContentListener;
    /**
     * True from a reset-button click until the next handleRequest, so repeated taps cannot start
     * overlapping resets.
     */
    private boolean isResetProgress = false;

    @Override
    public void start() {}

    @Override
    public void resume() {
        // The adapter is null before the first viewCreated, so a resume before then does nothing.
        if (mSearchAdapter != null) mSearchAdapter.setUpdateFiltersState();
    }

    @Override
    public void create() {}

    @Override
    public void createView() {}

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
        mFragment = (SearchListFragment) fragment;
        mFragment.getContentFCV().isEmptyStateDefault(true);
        mFragment.getContentFCV().showEmptyState();

        iSearchFilials = mFragment.getSearchFilialsInstance();

        // The empty-search view is built once here; handleRequest only rewrites its text and
        // button visibility later.
        mFragment.getContentFCV().setAddView(makeEmptySearchView());

        //init adapter
        initAdapter();

        //if filials are already loaded, show them
        Collection<FilialModel> filials = iSearchFilials.getFilials();
        // Filials loaded before this view existed go through the same path as fresh results, so
        // the list is not left blank.
        if (filials != null && filials.size() > 0) handleRequest(filials);
    }

    public void updateState() {
        Logger.e(TAG, "slp updateState");
        mSearchAdapter.setUpdateFiltersState();
    }

    @Override
    public void pause() {}

    @Override
    public void stop() {}

    @Override
    public void destroy() {}

    @Override
    public void initAdapter() {
        //if adapter == null - make it
        if(mSearchAdapter == null) mSearchAdapter = new SearchAdapter(iSearchFilials, mFragment.isFilialList());
        // Each call makes a new layout manager and a new scroll listener bound to it, while an
        // existing adapter is reused.
        mLayoutManager = new WrapContentLinearLayoutManager(mFragment.getContext(), WrapContentLinearLayoutManager.VERTICAL, false);

        mContentListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public String getNextLink() {
                return iSearchFilials.getLink();
            }

            @Override
            public void onLoadMore(String nextLink) {
                // addLoaderItem to paging
                mSearchAdapter.addLoaderToEnd();

                // sending req
                iSearchFilials.sendRequest(nextLink);
            }
        };

        mFragment.getContentRV().addOnScrollListener(mContentListener);
        mFragment.getContentRV().setLayoutManager(mLayoutManager);
        mFragment.getContentRV().setAdapter(mSearchAdapter);

        // A reused adapter can still hold earlier items. They are cleared before viewCreated
        // replays filials, so nothing is listed twice.
        if (mSearchAdapter.getContentCount() > 0) mSearchAdapter.removeItems();
    }

    //UPDATE ADAPTER - Main.
    @SuppressWarnings("unchecked")
    @Override
    public void handleRequest(Collection<FilialModel> filialModelCollection) {
        // Every response, empty or not, ends the reset guard and re-arms the scroll listener so
        // the next page or reset can start.
        isResetProgress = false;
        mContentListener.setLoaded();

        if (filialModelCollection == null || filialModelCollection.size() == 0) {
            //handle empty state view
            String text;
            
            // With filters at defaults there is nothing to reset, so the button is hidden and the
            // unfiltered description is used.
            if (isFilteredDefault()) {
                mFragment.getContentFCV().getAddView().findViewById(R.id.auth_sign_in_btn).setVisibility(View.GONE);
                text = mFragment.getContext().getResources().getString(R.string.empty_state_search_description_not_filter);
            } else {
                mFragment.getContentFCV().getAddView().findViewById(R.id.auth_sign_in_btn).setVisibility(View.VISIBLE);
                text = mFragment.getContext().getResources().getString(R.string.empty_state_search_description);
            }

            String decodText = Util.getDecodeText(iSearchFilials.getQuery());
            // Both description strings are formatted with the decoded query first and
            // SessionCache.searchProjectName second.
            String descrStr = String.format(text, decodText, SessionCache.searchProjectName);
            ((SelleniaTextView) mFragment.getContentFCV().getAddView().findViewById(R.id.empty_text_ftv)).setText(descrStr);

            mFragment.getContentFCV().showAddState();
        } else {
            // Switches to the list state only when the container reports a state other than 0.
            if(mFragment.getContentFCV().getCurrentState() != 0)
                mFragment.getContentFCV().showListState();
            // The raw List cast is why unchecked warnings are suppressed. The collection must
            // really be a List, or the cast throws ClassCastException.
            mSearchAdapter.addItems((List) filialModelCollection);
        }
    }

    @Override
    public void removeFilialItems() {
        // Removal is posted, so it runs later on the list's UI thread rather than during the
        // current call.
        if(mSearchAdapter != null && mSearchAdapter.getContentCount() > 0) {
            //removing made items
            mFragment.getContentFCV().getRVList().post(() -> mSearchAdapter.removeItems());
        }
    }

    @Override
    public void showProgressState() {
        mFragment.getContentFCV().showEmptyState();
    }

    @Override
    public void hideProgressState() {
        // Also re-arms paging, so a hidden progress state never leaves the scroll listener
        // waiting.
        mContentListener.setLoaded();
        mFragment.getContentFCV().showListState();
    }

    private View makeEmptySearchView () {
        View view = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.empty_search_layout, null, false);
        SelleniaTextView descr = (SelleniaTextView) view.findViewById(R.id.empty_text_ftv);
        Button resetFiltersBtn = (Button) view.findViewById(R.id.auth_sign_in_btn);

        String text = mFragment.getContext().getResources().getString(R.string.empty_state_search_description);

        // Resets the filter helper to defaults, hands its data to the host and shows the empty
        // state. Further taps are ignored until handleRequest clears the flag.
        resetFiltersBtn.setOnClickListener(v -> {
            if (!isResetProgress){
                isResetProgress = true;
                FilterHelper filterHelper = iSearchFilials.getFilterHelper();
                filterHelper.reset();
                iSearchFilials.setFilterData(filterHelper.getData());
                mFragment.getContentFCV().showEmptyState();
            }
        });

        String decodText = Util.getDecodeText(iSearchFilials.getQuery());
        String descrStr = String.format(text, decodText, SessionCache.searchProjectName);
        descr.setText(descrStr);
        return view;
    }

    private View makeEmptySearchView2 () {
        View view = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.empty_search_layout, null, false);
        SelleniaTextView descr = (SelleniaTextView) view.findViewById(R.id.empty_text_ftv);
        Button resetFiltersBtn = (Button) view.findViewById(R.id.auth_sign_in_btn);

        String text = mFragment.getContext().getResources().getString(R.string.empty_state_search_description_not_filter);

        resetFiltersBtn.setVisibility(View.GONE);

        String decodText = Util.getDecodeText(iSearchFilials.getQuery());
        String descrStr = String.format(text, decodText, SessionCache.searchProjectName);
        descr.setText(descrStr);
        return view;
    }

    /**
     * Compares only five fields with a freshly built FilterData, and any other fields are ignored.
     * Example: if only timeNow differs, this returns false, and handleRequest shows the reset
     * button with the filtered text.
     */
    private boolean isFilteredDefault() {
        FilterData data = iSearchFilials.getFilterHelper().getData();
        FilterData defaultData = new FilterData();
        boolean sort = data.sort.equals(defaultData.sort);
        boolean review = data.defaultHasReviews == defaultData.defaultHasReviews;
        boolean site = data.defaultHasSite == defaultData.defaultHasSite;
        boolean card = data.generalPaymentTypeCard == defaultData.generalPaymentTypeCard;
        boolean time = data.timeNow == defaultData.timeNow;
        return sort && review && site && card && time;
    }

    public void bringToDefault() {
        // Scrolls to the top and sends the scroll-up analytics event only when the first visible
        // item's position is above 1.
        if (mFragment.getContentRV() != null && mSearchAdapter != null && mLayoutManager.findFirstVisibleItemPosition() > 1) {
            AnalyticsHelper.sendScrollUp(mFragment.getContext(), "FilialSearch", mFragment.getTabName());
            mFragment.getContentRV().smoothScrollToPosition(0);
        }
    }
}
