/*
 * Shows the chat list screen as tab 1 of the bottom navigation, with a toolbar, a pull-to-refresh
 * list and a search menu entry. A DialogComponent built from the hosting MainActivity injects the
 * dependencies. Each lifecycle callback is forwarded to ChatlistPresenter, which receives this
 * fragment in viewCreated and reaches the widgets through the public getters at the end. The
 * inflated root is kept across onDestroyView and handed back by onCreateView, so the setup in
 * onViewCreated runs only for the first view. onDestroy destroys the presenter and drops the other
 * held references.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.di.components.DaggerDialogComponent;
import com.sellenia.mobile.di.components.DialogComponent;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.presenter.ChatlistPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.FContentView;
import com.sellenia.mobile.view.dialogs.SearchDialog;

import javax.inject.Inject;

public class ChatlistFragment extends WindowFragment {
    public static final String TAG = ChatlistFragment.class.getSimpleName();

    @BindView(R.id.content_fcv)
    FContentView mContentFCV;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    @BindView(R.id.swipe_srl)
    SwipeRefreshLayout swipeSRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set in onAttach and read by prepareActionBar and the search dialog; onDestroy sets it back
     * to null.
     */
    public Context mContext;

    @Inject
    ChatlistPresenter chatlistPresenter;
    @Inject
    PostUseCase postUseCase;
    @Inject
    public MainRouter router;

    private SearchDialog mSearchDialog;

    /**
     * Holds the root saved by onDestroyView. It is null until the first view is destroyed, and
     * again after onDestroy. While it is non-null, onCreateView reuses it and onViewCreated skips
     * its setup.
     */
    private View mView;

    public static ChatlistFragment newInstance() {
        return new ChatlistFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initializeInjector(Context context) {
        // The context must be a MainActivity, because both the application component and the
        // activity module come from it; any other host throws ClassCastException here.
        DialogComponent dialogComponent = DaggerDialogComponent.builder()
                .applicationComponent(((MainActivity)context).getApplicationComponent())
                .activityModule(((MainActivity)context).getActivityModule())
                .build();
        // Fills the presenter, PostUseCase and router fields. onCreate already calls
        // chatlistPresenter, so injection has to have happened before then.
        dialogComponent.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    public Toolbar getToolbar(){
        return toolbar;
    }

    @Override
    public int getTabPosition() {
        // Index 1 matches the item selected in onResume and the tab that carries the unread badge.
        return 1;
    }

    @Override
    public BaseRouter getRouter() {
        return router;
    }

    @Override
    public boolean isEnabledBottomNavigation(){
        return true;
    }

    @Override
    public boolean isDefaultPosition(){
        // The list counts as at its default position while its vertical scroll offset is below
        // 300. For example, an offset of 120 gives true and 450 gives false. A null list gives
        // false.
        return getContentRV() != null && getContentRV().computeVerticalScrollOffset() < 300;
    }

    @Override
    public boolean bringToDefault(){
        // Hands the reset to the presenter and always reports it as handled.
        chatlistPresenter.bringToDefault();
        return true;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return bottomNavigation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag onCreateOptionsMenu is never called and the search entry does not
        // appear.
        setHasOptionsMenu(true);
        chatlistPresenter.create();
    }

    @Override
    public void setTabCountMessages(int countMessages) {
        // The badge text comes from SessionCache.unreadMessagesCount; the countMessages argument
        // is not read. A count of 3 shows "3", and 0 or below sets an empty string on tab 1.
        bottomNavigation.setNotification(SessionCache.unreadMessagesCount > 0 ? String.valueOf(SessionCache.unreadMessagesCount) : "",
                1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // For a recreated view the saved root is returned as is. The ButterKnife fields still
        // point at its widgets, and nothing is inflated again.
        if (mView != null) {
            return mView;
        }

        // With a null parent the layout is inflated on its own, and the returned view is its own
        // root.
        View view = inflater.inflate(R.layout.chatlist_fragment, null, false );
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The super call, the presenter's view setup and the toolbar setup run only for a freshly
        // inflated view. A reused view had them done the first time.
        if (mView == null) {
            super.onViewCreated(view, savedInstanceState);

            chatlistPresenter.viewCreated(savedInstanceState, this);
            prepareActionBar();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.notifications_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        // Each tap builds a new SearchDialog from mContext and shows it. Returning true marks the
        // click as consumed.
        searchItem.setOnMenuItemClickListener((item) -> {
            mSearchDialog = new SearchDialog(mContext, 0);
            mSearchDialog.show();

            return true;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the title and its colour, then installs the toolbar as the support action bar, so
     * mContext must be a BaseActivity.
     */
    private void prepareActionBar() {
        toolbar.setTitle(mContext.getResources()
                .getString(R.string.toolbar_title_messages));
        toolbar.setTitleTextColor(mContext.getResources()
                .getColor(R.color.text_color_white));

        ((BaseActivity) mContext).setSupportActionBar(toolbar);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter resumes first. Tab 1 is then selected if the view is bound. Finally, the
        // fragment returned by the activity's getFragment, cast to WindowFragment, refreshes its
        // notification.
        chatlistPresenter.resume();
        if (bottomNavigation != null) {
            bottomNavigation.setCurrentItem(1);
        }
        if (getContext() != null) {
            ((WindowFragment) ((BaseActivity) getContext()).getFragment()).updateNotification();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // The root is saved before super so the next onCreateView can return it instead of
        // inflating.
        mView = getView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before its reference is cleared. Afterwards every injected
        // and cached field is null, so nothing that touches them can run after this point.
        chatlistPresenter.destroy();
        chatlistPresenter = null;

        mView = null;
        mContext = null;
        mSearchDialog = null;
        postUseCase = null;
        router = null;

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        chatlistPresenter.start();
    }

    @Override
    public void onStop() {
        // In stop and pause the presenter is notified before super; in start and resume it is
        // notified after super.
        chatlistPresenter.stop();
        super.onStop();
    }

    @Override
    public void onPause() {
        chatlistPresenter.pause();
        super.onPause();
    }

    /*
        Public section
     */

    public FContentView getContentFCV() {
        return mContentFCV;
    }

    public ContentRecyclerView getContentRV() {
        // Reads the list out of the bound FContentView, so it needs the view to be bound.
        return mContentFCV.getRVList();
    }

    public AHBottomNavigation getBottomNavigation(){
        return bottomNavigation;
    }

    public ChatlistPresenter getPresenter() {
        return chatlistPresenter;
    }

    public SwipeRefreshLayout getSwipeSRL() {
        return swipeSRL;
    }

    /**
     * Exposes PostUseCase under its UseCase type.
     */
    public UseCase getPostUseCase() {
        return postUseCase;
    }

    public void refreshDialogList() {
        chatlistPresenter.refreshDialogList();
    }

    @Override
    public String getAnalyticsScreen(){
        return "MessageDialogs";
    }
}
