/*
 * Shows one filial's information list by passing every lifecycle step to an injected
 * FilialInformationPresenter. The presenter gets the fragment in viewCreated and reads the filial
 * id and the list through the getters. Injection happens in onAttach, the id is read in onCreate,
 * and views are bound in onCreateView before the presenter is asked to build them. Unlike the
 * contacts screen, no router is injected.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.presenter.filial_presenters.FilialInformationPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;

import javax.inject.Inject;

/**
 * Information about one filial as a list. The filial is read from the local database by the id in
 * the arguments.
 */
public class FilialInformationFragment extends WindowFragment {
    public static final String TAG = FilialInformationFragment.class.getSimpleName();
    /**
     * This is the argument key that newInstance writes and onCreate reads.
     */
    private static final String FILIAL_ID = "filial_id";

    @Inject
    FilialInformationPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_rv)
    ContentRecyclerView contentRV;

    private String mFilialID;

    /**
     * onCreate needs the arguments set here. A fragment made without newInstance has none.
     */
    public static FilialInformationFragment newInstance(String filialId) {
        FilialInformationFragment fragment = new FilialInformationFragment();

        Bundle bundle = new Bundle();
        bundle.putString(FILIAL_ID, filialId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initializeInjector(Context context) {
        // The host must be a BaseActivity for both casts. Because this runs from onAttach,
        // presenter is injected before onCreate calls it.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((BaseActivity) context).getApplicationComponent())
                .activityModule(((BaseActivity) context).getActivityModule())
                .build();
        reviewComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read once. The presenter reads it back through getFilialID.
        mFilialID = getArguments().getString(FILIAL_ID);
        presenter.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before createView and viewCreated, or getContentRV would return null
        // to the presenter.
        View view = inflater.inflate(R.layout.filial_information_fragment, null, false);
        ButterKnife.bind(this, view);
        presenter.createView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        // The presenter is paused, stopped and destroyed before the superclass callbacks, while
        // the fragment is still in the state being left.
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
        // Returns null, consistent with isEnabledBottomNavigation returning false.
        return null;
    }

    @Override
    public int getTabPosition() {
        return -1;
    }

    @Override
    public BaseRouter getRouter() {
        // This screen supplies no router and returns null, unlike the contacts screen.
        return null;
    }

    @Override
    public boolean isDefaultPosition() {
        return false;
    }
}
