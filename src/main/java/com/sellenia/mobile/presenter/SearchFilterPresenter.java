/*
 * Sets up the search filter dialog and keeps its checkboxes in step with a FilterHelper.
 * viewCreated(SearchFilterFragment) must run first: it stores the fragment, styles the toolbar,
 * wires the apply button and calls handleViews. handleViews copies the fragment's current filter
 * into a new FilterHelper, attaches the row and checkbox listeners, and then replays the stored
 * values as clicks through updateStateFilters. updateData later pushes the edited FilterHelper
 * data to the presenter of the SearchFragment on top of the current navigation stack.
 */
package com.sellenia.mobile.presenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.FilterHelper;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.SearchFilterFragment;
import com.sellenia.mobile.view.fragments.search_filials.ISearchFilials;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment;
import com.ncapdevi.fragnav.FragNavController;

public class SearchFilterPresenter implements IPresenter {
    private static final String TAG = SearchFilterPresenter.class.getSimpleName();

    /**
     * Set by viewCreated(SearchFilterFragment); every other method here reads it, so none of them
     * may run before that call.
     */
    private SearchFilterFragment mFragment;
    /**
     * Working copy of the filter: seeded from the fragment's data, changed by the checkbox
     * listeners, and read by updateData.
     */
    private FilterHelper filterHelper;

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {

    }

    /**
     * The overload above is empty; this is where setup happens. The apply button dismisses the
     * dialog, and the edited data is not sent from here.
     */
    public void viewCreated(SearchFilterFragment fragment) {
        this.mFragment = fragment;
        prepareActionBar();
        mFragment.getApplyIB().setOnClickListener(v -> mFragment.getDialog().dismiss());
        handleViews();
    }


    /**
     * A new FilterHelper is built on each call, so earlier edits that were not sent through
     * updateData are discarded.
     */
    private void handleViews() {
        filterHelper = new FilterHelper();

        // Copy each stored value before the listeners are attached, so that updateStateFilters
        // below replays the saved filter rather than defaults.
        filterHelper.setSort(mFragment.getFilter().getData().sort);
        filterHelper.withReviews(mFragment.getFilter().getData().defaultHasReviews);
        filterHelper.withSite(mFragment.getFilter().getData().defaultHasSite);
        filterHelper.withCard(mFragment.getFilter().getData().generalPaymentTypeCard);
        filterHelper.timeNow(mFragment.getFilter().getData().timeNow);

        // сортировка
        mFragment.getBestFL().setOnClickListener(v -> {
            // Choosing an unchecked sort row clears the other two sort checkboxes and records its
            // key, so at most one of them stays checked. Clicking a row that is already checked
            // only unchecks it, and the sort key is left as it was.
            if (!mFragment.getBestCB().isChecked()) {
                mFragment.getNameCB().setChecked(false);
                mFragment.getNearestCB().setChecked(false);
                filterHelper.setSort("rating");
            }

            mFragment.getBestCB().setChecked(!mFragment.getBestCB().isChecked());
        });
        mFragment.getNearestFL().setOnClickListener(v -> {
            if (!mFragment.getNearestCB().isChecked()) {
                mFragment.getNameCB().setChecked(false);
                mFragment.getBestCB().setChecked(false);
                filterHelper.setSort("distance");
            }

            mFragment.getNearestCB().setChecked(!mFragment.getNearestCB().isChecked());
        });
        mFragment.getNameFL().setOnClickListener(v -> {
            if (!mFragment.getNameCB().isChecked()) {
                mFragment.getNearestCB().setChecked(false);
                mFragment.getBestCB().setChecked(false);
                filterHelper.setSort("name");
            }

            mFragment.getNameCB().setChecked(!mFragment.getNameCB().isChecked());
        });

        // с отзывами
        mFragment.getWithReviewsFL().setOnClickListener(v -> {
            // Each option row toggles two checkboxes together, and the change listener on one of
            // them writes the new value into filterHelper.
            mFragment.getWithReviewsCB().setChecked(!mFragment.getWithReviewsCB().isChecked());
            mFragment.getWithReviewsCheckCB().setChecked(!mFragment.getWithReviewsCheckCB().isChecked());
        });
        mFragment.getWithReviewsCheckCB().setOnCheckedChangeListener((buttonView, isChecked) -> {
            filterHelper.withReviews(isChecked);
        });

        // с сайтом
        mFragment.getWebFL().setOnClickListener(v -> {
            mFragment.getWebCB().setChecked(!mFragment.getWebCB().isChecked());
            mFragment.getWebCheckCB().setChecked(!mFragment.getWebCheckCB().isChecked());
        });
        mFragment.getWebCB().setOnCheckedChangeListener((buttonView, isChecked) -> {
            filterHelper.withSite(isChecked);
        });

        // принимает карты
        mFragment.getPaymentFL().setOnClickListener(v -> {
            mFragment.getPaymentCB().setChecked(!mFragment.getPaymentCB().isChecked());
            mFragment.getPaymentCheckCB().setChecked(!mFragment.getPaymentCheckCB().isChecked());
        });
        mFragment.getPaymentCB().setOnCheckedChangeListener((buttonView, isChecked) -> {
            filterHelper.withCard(isChecked);
        });

        // рабоатет сейчас
        mFragment.getNowFL().setOnClickListener(v -> {
            mFragment.getNowCB().setChecked(!mFragment.getNowCB().isChecked());
            mFragment.getNowCheckCB().setChecked(!mFragment.getNowCheckCB().isChecked());
        });
        mFragment.getNowCB().setOnCheckedChangeListener((buttonView, isChecked) -> {
            filterHelper.timeNow(isChecked);
        });

        // Must run after the listeners above are attached, since it works by triggering them.
        updateStateFilters(filterHelper);
    }

    /**
     * Each performClick runs the row's click listener, so the checkboxes toggle and their change
     * listeners write the values back into filterHelper. A sort key other than the three cases
     * matches nothing and leaves the sort rows untouched; a null key makes the String switch throw
     * NullPointerException.
     */
    public void updateStateFilters(FilterHelper filterHelper) {
        switch (filterHelper.getData().sort) {
            case "rating":
                mFragment.getBestFL().performClick();
                break;
            case "distance":
                mFragment.getNearestFL().performClick();
                break;
            case "name":
                mFragment.getNameFL().performClick();
                break;
        }

        if (filterHelper.getData().defaultHasReviews) {
            mFragment.getWithReviewsFL().performClick();
        }

        if (filterHelper.getData().defaultHasSite) {
            mFragment.getWebFL().performClick();
        }

        if (filterHelper.getData().generalPaymentTypeCard) {
            mFragment.getPaymentFL().performClick();
        }

        if (filterHelper.getData().timeNow) {
            mFragment.getNowFL().performClick();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    private void prepareActionBar() {
        Toolbar toolbar = mFragment.getToolbar();
        toolbar.setTitle(mFragment.getContext().getResources().getString(R.string.toolbar_title_filters));
        toolbar.setNavigationIcon(R.drawable.ic_close);
        // The close icon cancels the dialog, while the apply button dismisses it, so the two ways
        // of closing can be told apart.
        toolbar.setNavigationOnClickListener(v -> mFragment.getDialog().cancel());
        toolbar.setTitleTextColor(
                mFragment.getContext().getResources().getColor(R.color.text_color_white)
        );

        Drawable menuIcon = mFragment.getContext().getResources().getDrawable(R.drawable.ic_menu_white);

        toolbar.setOverflowIcon(menuIcon);
    }



    /**
     * The context must be a MainActivity for the cast to succeed. Data is pushed only when the
     * current stack holds at least two fragments; the top one (index size - 1) is cast to
     * SearchFragment, so for a stack of 3 it is the fragment at index 2. With fewer than two
     * entries, nothing happens.
     */
    public void updateData() {
        FragNavController fragNavController = ((MainActivity)mFragment.getContext()).getFragmentController();

        int firstStackSize = fragNavController.getCurrentStack().size();

        if (firstStackSize >= 2) {
            fragNavController = ((MainActivity)mFragment.getContext()).getFragmentController();
            SearchFragment searchFragment = (SearchFragment) fragNavController.getCurrentStack().get(firstStackSize - 1);
            ISearchFilials i = searchFragment.searchPresenter;

            i.setFilterData(filterHelper.getData());

        }
    }

}
