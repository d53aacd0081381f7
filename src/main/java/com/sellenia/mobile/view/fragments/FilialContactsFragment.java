/*
 * Shows one filial's contacts screen by passing each fragment lifecycle step to an injected
 * FilialContactsPresenter. The presenter receives the fragment itself in viewCreated and reads the
 * filial id and the bound views through the getters. The order is: injection in onAttach, reading
 * the id in onCreate, binding views in onCreateView, then start and resume. On the way down, the
 * presenter is told before the superclass callbacks run. The WindowFragment overrides declare a
 * toolbar and no bottom navigation.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.presenter.filial_presenters.FilialContactsPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;

import javax.inject.Inject;

/**
 * Contacts of one filial: the contacts list, a map with the filial's marker and a link to the
 * firm's other filials. The filial is read from the local database by the id in the arguments.
 */
public class FilialContactsFragment extends WindowFragment {
    public static final String TAG = FilialContactsFragment.class.getSimpleName();
    /**
     * This is the argument key under which newInstance stores the filial id and onCreate reads it
     * back.
     */
    private static final String FILIAL_ID = "filial_id";

    @Inject
    FilialContactsPresenter presenter;
    @Inject
    MainRouter router;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_rv)
    ContentRecyclerView contentRV;
    @BindView(R.id.xwalkview)
    WebView xWalkViewXWV;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.count_filials_ftv)
    SelleniaTextView filialsCountFTV;

    private String mFilialID;

    /**
     * This is the only place that sets the arguments onCreate relies on. A fragment built with the
     * plain constructor has no arguments bundle.
     */
    public static FilialContactsFragment newInstance(String filialId) {
        FilialContactsFragment fragment = new FilialContactsFragment();

        Bundle bundle = new Bundle();
        bundle.putString(FILIAL_ID, filialId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initializeInjector(Context context) {
        // The host must be a BaseActivity, because both casts fail otherwise. Running during
        // onAttach means presenter and router are injected before onCreate uses them.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((BaseActivity) context).getApplicationComponent())
                .activityModule(((BaseActivity) context).getActivityModule())
                .build();
        reviewComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is copied out once here. getFilialID returns this copy for the presenter.
        mFilialID = getArguments().getString(FILIAL_ID);
        presenter.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before createView and viewCreated, so that the presenter's calls to
        // the getters return real views. The inflated root is returned without a parent, and the
        // fragment manager places it in the container.
        View view = inflater.inflate(R.layout.filial_contacts_fragment, null, false);
        ButterKnife.bind(this, view);
        presenter.createView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is passed in so the presenter can use the getters below and the
        // WindowFragment methods.
        presenter.viewCreated(savedInstanceState, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        // Teardown calls go to the presenter first, while the fragment is still in the state being
        // left.
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        presenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    public String getFilialID() {
        return mFilialID;
    }

    public ContentRecyclerView getContentRV() {
        return contentRV;
    }

    public SelleniaTextView getFilialsCountFTV() {
        return filialsCountFTV;
    }

    /**
     * Returns the WebView bound to R.id.xwalkview.
     */
    public WebView getxWalkView() {
        return xWalkViewXWV;
    }

    public NestedScrollView getNestedScrollView() {
        return nestedScrollView;
    }

    @Override
    public void setTabCountMessages(int countMessages) {
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean bringToDefault() {
        return false;
    }

    @Override
    public boolean isEnabledBottomNavigation() {
        return false;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        // There is no bottom navigation here, which matches isEnabledBottomNavigation returning
        // false.
        return null;
    }

    @Override
    public int getTabPosition() {
        // -1 marks that this screen has no tab of its own.
        return -1;
    }

    @Override
    public BaseRouter getRouter() {
        // Returns the MainRouter injected in initializeInjector.
        return router;
    }

    @Override
    public boolean isDefaultPosition() {
        return false;
    }
}
