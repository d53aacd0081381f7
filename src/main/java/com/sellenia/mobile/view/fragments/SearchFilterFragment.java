/*
 * Shows a full-screen, title-less dialog for editing a FilterHelper passed in through the fragment
 * arguments, while the presenter handles the view logic. newInstance puts the filter into the
 * argument bundle and onCreate reads it back into mFilter. onCreateView creates a new presenter,
 * inflates and binds the layout, then calls createView. onViewCreated passes the fragment to the
 * presenter, which can then reach the filter, checkboxes, frames and apply button through the
 * getters. When the dialog is dismissed, the presenter's updateData runs before the dialog is torn
 * down.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.FilterHelper;
import com.sellenia.mobile.presenter.SearchFilterPresenter;

public class SearchFilterFragment extends DialogFragment {

    /**
     * Holds the filter read from the arguments in onCreate and is null before that; getFilter
     * passes it to the presenter.
     */
    private FilterHelper mFilter;

    /**
     * newInstance and onCreate must use this same key, or onCreate reads back null.
     */
    private static final String FILIAL_DATA = "filial_data_key";

    public static final String TAG = SearchFilterFragment.class.getSimpleName();

    /**
     * These views are assigned by ButterKnife.bind in onCreateView, so they stay null until the
     * view is inflated.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.best_fl) FrameLayout bestFL;
    @BindView(R.id.best_cb) CheckBox bestCB;
    @BindView(R.id.nearest_fl) FrameLayout nearestFL;
    @BindView(R.id.nearest_cb) CheckBox nearestCB;
    @BindView(R.id.name_fl) FrameLayout nameFL;
    @BindView(R.id.name_cb) CheckBox nameCB;
    @BindView(R.id.apply_ib) ImageButton applyIB;
    @BindView(R.id.with_reviews_fl) FrameLayout withReviewsFL;
    @BindView(R.id.with_reviews_cb) CheckBox withReviewsCB;
    @BindView(R.id.with_reviews_fl_cb) CheckBox withReviewsCheckCB;
    @BindView(R.id.web_fl) FrameLayout webFL;
    @BindView(R.id.web_cb) CheckBox webCB;
    @BindView(R.id.web_fl_cb) CheckBox webCheckCB;
    @BindView(R.id.payment_fl) FrameLayout paymentFL;
    @BindView(R.id.payment_cb) CheckBox paymentCB;
    @BindView(R.id.payment_fl_cb) CheckBox paymentCheckCB;
    @BindView(R.id.now_fl) FrameLayout nowFL;
    @BindView(R.id.now_cb) CheckBox nowCB;
    @BindView(R.id.now_fl_cb) CheckBox nowCheckCB;

    /**
     * A new presenter is created in every onCreateView, so a recreated view gets a fresh presenter
     * and not the old one.
     */
    private SearchFilterPresenter presenter;

    public static SearchFilterFragment newInstance(FilterHelper data) {

        SearchFilterFragment fragment = new SearchFilterFragment();

        Bundle bundle = new Bundle();
        // The filter goes into the arguments because they are kept when the system recreates the
        // fragment, while plain fields are not.
        bundle.putParcelable(FILIAL_DATA, data);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment is built without newInstance, getArguments() is null and this line
        // throws.
        mFilter = getArguments().getParcelable(FILIAL_DATA);
        // STYLE_NO_TITLE removes the dialog title bar, and the app theme styles the dialog window.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        presenter = new SearchFilterPresenter();

        // Inflating with a null root means the layout's root params are not resolved against a
        // parent.
        View view = inflater.inflate(R.layout.search_filter_fragment, null, false);
        // Binding happens before any presenter call that follows, so the bound fields are set by
        // the time the presenter can reach them.
        ButterKnife.bind(this, view);

        presenter.createView();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passing the fragment itself lets the presenter read the filter and the bound views
        // through the getters below.
        presenter.viewCreated(this);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // updateData runs before super.onDismiss, so the presenter still has the fragment and its
        // views when it updates.
        presenter.updateData();
        super.onDismiss(dialog);
    }

    /**
     * The getters from here on expose the bound views and the filter to the presenter; each view
     * getter returns null before binding.
     */
    public CheckBox getNowCheckCB() {
        return nowCheckCB;
    }

    public FrameLayout getBestFL() {
        return bestFL;
    }

    public CheckBox getBestCB() {
        return bestCB;
    }

    public FrameLayout getNearestFL() {
        return nearestFL;
    }

    public CheckBox getNearestCB() {
        return nearestCB;
    }

    public FrameLayout getWithReviewsFL() {
        return withReviewsFL;
    }

    public CheckBox getWithReviewsCB() {
        return withReviewsCB;
    }

    public CheckBox getWithReviewsCheckCB() {
        return withReviewsCheckCB;
    }

    public FrameLayout getWebFL() {
        return webFL;
    }

    public CheckBox getWebCB() {
        return webCB;
    }

    public CheckBox getWebCheckCB() {
        return webCheckCB;
    }

    public FrameLayout getNowFL() {
        return nowFL;
    }

    public CheckBox getNowCB() {
        return nowCB;
    }

    public FilterHelper getFilter() {
        return mFilter;
    }

    public CheckBox getPaymentCheckCB() {
        return paymentCheckCB;
    }

    public CheckBox getPaymentCB() {
        return paymentCB;
    }

    public FrameLayout getPaymentFL() {
        return paymentFL;
    }

    public FrameLayout getNameFL() {
        return nameFL;
    }

    public CheckBox getNameCB() {
        return nameCB;
    }

    public ImageButton getApplyIB() {
        return applyIB;
    }
}
