/*
 * Hosts the home tab at bottom-navigation position 0: a collapsing app bar, a pull-to-refresh
 * content list, a project name label and a search field, with loading and behaviour delegated to
 * the injected MainPresenter. Lifecycle callbacks forward to the matching presenter calls (create,
 * createView, viewCreated, start, resume, pause, stop, destroy). The root view is kept in mView
 * across onDestroyView, so a later onCreateView returns the same view and skips the setup in
 * onCreateView, onViewCreated and onActivityCreated. onDestroy drops that view. Getters expose the
 * bound views and injected use cases to code outside the fragment.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.interactor.GetCommon;
import com.sellenia.mobile.domain.interactor.GetEventList;
import com.sellenia.mobile.domain.interactor.GetFilialList;
import com.sellenia.mobile.domain.interactor.GetProjectList;
import com.sellenia.mobile.domain.interactor.GetReviewList;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.MainPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;

import javax.inject.Inject;

public class MainFragment extends WindowFragment implements IBackStackListener {

    public static final String TAG = MainFragment.class.getSimpleName();
    /**
     * Host context saved in onAttach; onCreate casts it to BaseActivity, so the host must be one.
     */
    private Context mContext;

    /**
     * Root view saved by onDestroyView and returned by onCreateView; null means the next
     * onCreateView inflates and binds a fresh layout. It is cleared again in onDestroy.
     */
    private View mView = null;
    /**
     * Only written by setInitTab and read by getInitTab in this class; starts at 0.
     */
    private int initTab = 0;

    /**
     * Filled by ReviewComponent.inject in initializeInjector; these fields are package-private so
     * the members injector in this package can assign them directly.
     */
    @Inject MainRouter router;
    @Inject GetReviewList mReviewUseCase;
    @Inject GetEventList getEventList;
    @Inject GetProjectList projectUseCase;
    @Inject GetFilialList getFilialList;
    @Inject GetUserList getUserList;
    @Inject GetCommon getCommon;
    @Inject PostUseCase postUseCase;
    @Inject MainPresenter mainPresenter;

    /**
     * Bound by ButterKnife in onCreateView, so these fields are null until the first inflate.
     */
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collapsing_ctbl)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.main_appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.content_rv)
    ContentRecyclerView contentRV;

    @BindView(R.id.swipe_srl)
    SwipeRefreshLayout swipeSRL;

    @BindView(R.id.project_name_ftv)
    SelleniaTextView projectNameFTV;

    @BindView(R.id.editText2)
    SelleniaTextView searchFieldET;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    protected void initializeInjector(Context activityContext) {
        // Builds the component from the host MainActivity's application component and activity
        // module; the casts throw ClassCastException if the context belongs to another activity
        // type.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder().applicationComponent(
                ((MainActivity)activityContext).getApplicationComponent()).activityModule(
                ((MainActivity)activityContext).getActivityModule()).build();

        reviewComponent.inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must already be injected here, otherwise this call throws
        // NullPointerException.
        mainPresenter.create();

        // Logs an analytics event on each creation, tagged with the app version string, then
        // injects the host activity using mContext from onAttach.
        Answers.getInstance().logCustom(new CustomEvent("onCreate")
                .putCustomAttribute("version", "4.7.3"));

        ((BaseActivity)mContext).getApplicationComponent().inject((BaseActivity)mContext);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Android calls onAttach before onCreate, so onCreate can rely on this value.
        mContext = context;
    }

    @Override
    public boolean isToolbar() {
        return false;
    }
    @Override
    public Toolbar getToolbar() { return null; }

    @Override
    public int getTabPosition() {
        return 0;
    }


    @Override
    public BaseRouter getRouter() {
        return router;
    }

    @Override
    public boolean isEnabledBottomNavigation() {
        return true;
    }

    @Override
    public boolean isDefaultPosition() {
        // The list counts as at its default position while it is scrolled less than 1000 px from
        // the top. For example, an offset of 999 gives true and 1000 gives false; a missing list
        // gives false.
        return getContentRV() != null && getContentRV().computeVerticalScrollOffset() < 1000;
    }

    @Override
    public boolean bringToDefault() {
        // The null check guards calls made before injection; the method returns true whether or
        // not the presenter ran.
        if (getPresenter() != null){
            getPresenter().bringToDefault();
        }
        return true;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return bottomNavigation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuse the view kept from the previous onDestroyView instead of inflating again
        View view ;
        if (mView != null) {
            view = mView;
        } else {
            // Only a first creation, or one after onDestroy, inflates the layout, binds the
            // ButterKnife fields and lets the presenter build its view state.
            view = inflater.inflate(R.layout.main_fragment, null, false);
            ButterKnife.bind(this, view);
            mainPresenter.createView();
        }

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {


        // mView is set only in onDestroyView, so super.onViewCreated runs only for a freshly
        // inflated view.
        if (mView == null) {
            super.onViewCreated(view, savedInstanceState);
        }


    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Logger.d(TAG, "onActivityCreated = " + savedInstanceState);

        // Presenter wiring and search binding happen once per inflated view; a reused view keeps
        // the earlier setup.
        if (mView == null) {
            mainPresenter.viewCreated(savedInstanceState, this);

            mainPresenter.bindSearch().initialize(postUseCase);
        }

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    public void setTabCountMessages(int countMessages) {
        // Badge on bottom-navigation item 1 shows SessionCache.unreadMessagesCount when it is
        // above zero (3 gives "3"); an empty string clears it for 0 or less.
        bottomNavigation.setNotification(SessionCache.unreadMessagesCount > 0 ? String.valueOf(SessionCache.unreadMessagesCount) : "", 1);
    }

    @Override
    public void onStart() {
        super.onStart();

        mainPresenter.start();

    }


    @Override
    public void onResume() {
        super.onResume();

        // Logged on every resume, separately from the onCreate event.
        Answers.getInstance().logCustom(new CustomEvent("onResume")
                .putCustomAttribute("version", "4.7.3"));

        mainPresenter.resume();

        // Reselects the first tab on each resume; the null check covers a resume before the view
        // is bound.
        if (bottomNavigation != null){
            bottomNavigation.setCurrentItem(0);
        }

    }

    public void removeReview(String reviewId){
        Logger.d(TAG, "removeReview " + reviewId);
        mainPresenter.removeReview(reviewId);
    }

    @Override
    public void refreshContent(String msg){

    }

    @Override
    public void onPause() {
        Logger.d(TAG, "onPause()");
        // The presenter is paused, and in onStop stopped, before the superclass callbacks run.
        mainPresenter.pause();

        super.onPause();
    }

    @Override
    public void onStop() {
        Logger.d(TAG, "onStop()");
        mainPresenter.stop();

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Keeps the current root so the next onCreateView can return it unchanged.
        mView = getView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // Destroys the presenter and drops the kept view, so a later creation starts from a fresh
        // inflate.
        mainPresenter.destroy();
        mView = null;


        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only logs the outgoing bundle; nothing is written into it here.
        Logger.d(TAG, "onSaveInstanceState() " + outState);
    }

    @Override
    public void onDetach() {
        Logger.d(TAG, "onDetach()");
        super.onDetach();
    }

    public SelleniaTextView getProjectNameFTV() {
        return projectNameFTV;
    }

    public AHBottomNavigation getBottomNavigation() {
        return bottomNavigation;
    }

    public ContentRecyclerView getContentRV(){ return contentRV; }
    public AppBarLayout getAppBarLayout(){return appBarLayout;}
    public CollapsingToolbarLayout getCollapsingToolbarLayout(){return collapsingToolbarLayout;}
    public SelleniaTextView getSearchFieldET() { return searchFieldET; }
    public GetFilialList getGetFilialList() {return getFilialList;}
    public GetUserList getGetUserList() {return getUserList;}
    public GetCommon getGetCommon() {return getCommon;}

    public SwipeRefreshLayout getSwipeSRL() {
        return swipeSRL;
    }

    public PostUseCase getPostUseCase() {
        return postUseCase;
    }

    public MainPresenter getPresenter() {
        return mainPresenter;
    }

    public GetEventList getEventList(){
        return getEventList;
    }

    @Override
    public String getAnalyticsScreen() {
        return "Main";
    }

    public void setInitTab(int initTab) {
        this.initTab = initTab;
    }

    public int getInitTab() {
        return initTab;
    }
}
