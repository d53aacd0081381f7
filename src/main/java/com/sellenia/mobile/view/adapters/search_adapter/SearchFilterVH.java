/*
 * Runs the filter bar above the filial results: a sort button, four quick toggles and a button for
 * the extended filter dialog. Every change goes through ISearchFilials, which holds the
 * FilterHelper and current sort and reruns the search via applyFilter. updateState copies the
 * FilterHelper data back into the checkboxes, and when the sort differs it adopts that sort and
 * reapplies. The context must be a BaseActivity for the settings button to work.
 */
package com.sellenia.mobile.view.adapters.search_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.FilterHelper;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.SearchFilterFragment;
import com.sellenia.mobile.view.fragments.search_filials.ISearchFilials;
import com.sellenia.mobile.view.provides.PopupMenuProvider;

public class SearchFilterVH extends RecyclerView.ViewHolder {

    @BindView(R.id.sort_iv)
    ImageView sortFilterIV;
    @BindView(R.id.recall_iv)
    CheckBox recallCb;
    @BindView(R.id.web_iv)
    CheckBox webCb;
    @BindView(R.id.card_iv)
    CheckBox cardCb;
    @BindView(R.id.schedule_iv)
    CheckBox scheduleCb;
    @BindView(R.id.settings_iv)
    ImageView settingsIV;


    private Context mContext;

    private ISearchFilials iSearchFilials;

    /**
     * handleFilters runs last because it needs the views that ButterKnife.bind assigns.
     */
    public SearchFilterVH(View itemView, ISearchFilials iSearchFilials) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.iSearchFilials = iSearchFilials;
        ButterKnife.bind(this, itemView);
        handleFilters();
    }

    /**
     * Once listeners are attached, setChecked fires them only for boxes whose state actually
     * changes. Each such change writes the same value back to FilterHelper and calls applyFilter.
     * The sort is reapplied only when it differs from the current one.
     */
    public void updateState() {
        FilterHelper filterHelper = iSearchFilials.getFilterHelper();
        recallCb.setChecked(filterHelper.getData().defaultHasReviews);
        webCb.setChecked(filterHelper.getData().defaultHasSite);
        cardCb.setChecked(filterHelper.getData().generalPaymentTypeCard);
        scheduleCb.setChecked(filterHelper.getData().timeNow);

        if (!iSearchFilials.getCurrentSort().equals(filterHelper.getData().sort)) {
            iSearchFilials.setCurrentSort(filterHelper.getData().sort);
            iSearchFilials.applyFilter();
        }

    }

    private void handleFilters() {
        // Runs before any listener is attached, so the first sync triggers no applyFilter call.
        updateState();

        sortFilterIV.setOnClickListener(view -> PopupMenuProvider.showFilterSortMenu(mContext, sortFilterIV, iSearchFilials));

        // Each toggle sends an analytics event only when switched on. In both directions it writes
        // its value into FilterHelper and reruns the search.
        recallCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                AnalyticsHelper.sendFilialSearchReviews(mContext);
            }
            iSearchFilials.getFilterHelper().withReviews(b);
            Logger.d(SearchFilterVH.class.getSimpleName(), "withReviewsCb checked " + b);
            iSearchFilials.applyFilter();
        });


        webCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                AnalyticsHelper.sendFilialSearchSite(mContext);
            }
            iSearchFilials.getFilterHelper().withSite(b);
            iSearchFilials.applyFilter();

        });


        cardCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                AnalyticsHelper.sendFilialSearchCard(mContext);
            }
            iSearchFilials.getFilterHelper().withCard(b);
            iSearchFilials.applyFilter();

        });


        scheduleCb.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                AnalyticsHelper.sendFilialSearchWorktime(mContext);
            }
            iSearchFilials.getFilterHelper().timeNow(b);
            iSearchFilials.applyFilter();
        });

        settingsIV.setOnClickListener(view -> {
            AnalyticsHelper.screenFilialSearchExtendedFilters(mContext);
            // An existing fragment under SearchFilterFragment.TAG stops a second dialog from
            // opening on repeated taps.
            if (((BaseActivity) mContext).getSupportFragmentManager().findFragmentByTag(SearchFilterFragment.TAG) != null) {
                return;
            }
            SearchFilterFragment filterDialog = SearchFilterFragment.newInstance(iSearchFilials.getFilterHelper());
            if (filterDialog != null && !filterDialog.isAdded()) {
                // executePendingTransactions commits the show at once, so a quick second tap
                // already finds the tag and returns early.
                filterDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), SearchFilterFragment.TAG);
                ((BaseActivity) mContext).getSupportFragmentManager().executePendingTransactions();
            } else {
                Crashlytics.logException(new NullPointerException("progressDialog 5"));
            }
        });
    }
}
