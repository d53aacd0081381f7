/*
 * Runs a settings screen inside the app's window-fragment scheme and keeps its first view for
 * reuse. Its dependencies are injected through a ReviewComponent built from the hosting
 * MainActivity. The first onCreateView inflates and binds the layout, onViewCreated wires both use
 * cases into the presenter and starts it, and onResume resumes the presenter each time.
 * onDestroyView stores the current view in mView, after which onCreateView returns that view and
 * onViewCreated skips all setup. The WindowFragment overrides report a toolbar, return -1 as the
 * tab position and turn bottom navigation off.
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
import com.sellenia.mobile.domain.interactor.GetSettings;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.SettingsPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;

import javax.inject.Inject;

public class SettingsFragment extends WindowFragment {

    public static final String TAG = SettingsFragment.class.getSimpleName();

    @BindView(R.id.list_crv) ContentRecyclerView contentRV;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @Inject MainRouter router;
    @Inject GetSettings settingsUseCase;
    @Inject PostUseCase postUseCase;
    @Inject SettingsPresenter settingsPresenter;

    /**
     * Stays null until the first onDestroyView, then holds the old view so that later onCreateView
     * calls return it instead of inflating again.
     */
    private View mView = null;

    public static SettingsFragment newInstance() {

        SettingsFragment fragment = new SettingsFragment();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // For a reused view, returning early skips both createView and binding; the bound fields
        // still point into the retained view.
        if(mView != null)
            return mView;

        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        settingsPresenter.createView();

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // For a reused view, this skips super and the presenter setup, so the presenter is not
        // handed the use cases again or restarted.
        if(mView != null)
            return;

        super.onViewCreated(view, savedInstanceState);
        // The use cases are handed over before viewCreated, so the presenter already has them when
        // it starts.
        settingsPresenter.setPostUseCase(settingsUseCase, postUseCase);
        settingsPresenter.viewCreated(savedInstanceState, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        settingsPresenter.resume();
    }

    @Override
    public void onDestroyView() {
        // getView() still returns the view here because super.onDestroyView has not yet run.
        mView = getView();
        super.onDestroyView();
    }

    @Override
    protected void initializeInjector(Context activityContext) {
        // Casts the context to MainActivity, so any other host throws ClassCastException. It
        // builds the component from the activity's application component and activity module, and
        // inject fills the @Inject fields.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((MainActivity) activityContext).getApplicationComponent())
                .activityModule(((MainActivity) activityContext).getActivityModule())
                .build();

        reviewComponent.inject(this);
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
    public int getTabPosition() {
        return -1;
    }

    @Override
    public BaseRouter getRouter() {
        return router;
    }

    /**
     * Ignores the count; this screen turns bottom navigation off and returns no navigation view.
     */
    @Override
    public void setTabCountMessages(int countMessages) {

    }

    @Override
    public boolean isEnabledBottomNavigation() {
        return false;
    }

    @Override
    public boolean isDefaultPosition() {
        return false;
    }

    @Override
    public boolean bringToDefault() {
        return false;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return null;
    }

    public SettingsPresenter getSettingsPresenter() {
        return settingsPresenter;
    }

    public ContentRecyclerView getContentRV() {
        return contentRV;
    }

    public GetSettings getSettingsUseCase() {
        return settingsUseCase;
    }
}
