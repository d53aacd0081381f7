/*
 * Shows the notifications tab at bottom-navigation position 3: a toolbar with a search action, a
 * pull-to-refresh content view and a comment-list use case, with loading delegated to
 * NotificationsPresenter. The fragment instance is retained across activity recreation. It also
 * keeps its inflated view across onDestroyView, except during a configuration change; a reused
 * view skips toolbar setup and presenter wiring in onViewCreated. The search action opens a
 * SearchDialog, and mSearchDialog keeps at most one of them showing. onDestroy destroys the
 * presenter and drops the held references to presenter, context, dialog, view, router and use
 * cases.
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
import com.sellenia.mobile.di.components.DaggerNotificationComponent;
import com.sellenia.mobile.di.components.NotificationComponent;
import com.sellenia.mobile.domain.interactor.GetCommentList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.presenter.NotificationsPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.FContentView;
import com.sellenia.mobile.view.dialogs.SearchDialog;

import javax.inject.Inject;

public class NotificationsFragment extends WindowFragment {

    public static final String TAG = NotificationsFragment.class.getSimpleName();

    @Inject MainRouter router;
    @Inject GetCommentList commentList;
    @Inject
    PostUseCase postUseCase;

    private Context mContext;

    @Inject
    NotificationsPresenter notificationsPresenter;

    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.swipe_srl)
    SwipeRefreshLayout swipeSRL;

    @BindView(R.id.content_fcv)
    FContentView contentFCV;

    /**
     * Current search dialog, if any; each search click replaces it, and onDestroyView dismisses
     * and clears it.
     */
    private SearchDialog mSearchDialog;

    /**
     * Root kept between onDestroyView and onCreateView; it is left null during a configuration
     * change so the new activity gets a freshly inflated layout.
     */
    private View mView;

    /**
     * Because the instance is retained, the same object and its injected fields survive an
     * activity recreation. onDestroy is not called on a configuration change, but onDestroyView
     * still is.
     */
    public NotificationsFragment() {
        setRetainInstance(true);
    }

    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        return fragment;
    }

    @Override
    public void setTabCountMessages(int countMessages) {
        // Same badge rule as the home tab: item 1 shows the positive unread count from
        // SessionCache, or an empty string clears it.
        bottomNavigation.setNotification(SessionCache.unreadMessagesCount > 0 ? String.valueOf(SessionCache.unreadMessagesCount) : "", 1);
    }

    @Override
    protected void initializeInjector(Context activityContext) {

        // The casts require the host context to be a MainActivity, otherwise they throw
        // ClassCastException.
        NotificationComponent notificationComponent = DaggerNotificationComponent.builder().applicationComponent(
                ((MainActivity)activityContext).getApplicationComponent()).activityModule(
                ((MainActivity)activityContext).getActivityModule()).build();

        notificationComponent.inject(this);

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
    public Toolbar getToolbar() { return toolbar; }

    @Override
    public int getTabPosition() {
        return 3;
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
        // The threshold here is 300 px: offset 299 counts as default and 300 does not. The list is
        // taken from contentFCV.
        return getContentRV() != null && getContentRV().computeVerticalScrollOffset() < 300;
    }

    @Override
    public boolean bringToDefault() {
        notificationsPresenter.bringToDefault();
        return true;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return bottomNavigation;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so the framework calls onCreateOptionsMenu, which adds the search item.
        setHasOptionsMenu(true);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuse the view kept from the previous onDestroyView instead of inflating again
        View view;
        if (mView != null) {
            view = mView;
        } else {
            // A fresh inflate binds the ButterKnife fields; a reused view keeps its earlier
            // bindings.
            view = inflater.inflate(R.layout.notifications_fragment, null, false);
            ButterKnife.bind(this, view);
        }

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // mView is set only in onDestroyView, so this branch runs for a freshly inflated view and
        // is skipped for a reused one.
        if (mView == null) {

            // Reads strings, colors and drawables through mContext, which onAttach has already
            // set.
            prepareActionBar(toolbar);

            super.onViewCreated(view, savedInstanceState);

            notificationsPresenter.viewCreated(savedInstanceState, this);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.notifications_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        // Returning true from this listener consumes the click, so onOptionsItemSelected never
        // receives the search item.
        searchItem.setOnMenuItemClickListener(menuItem -> {
            // Each click closes any earlier dialog, builds a new one and replaces the previous reference.
            if (mSearchDialog != null && mSearchDialog.isShowing()) {
                mSearchDialog.dismiss();
            }
            mSearchDialog = new SearchDialog(mContext, 0);
            mSearchDialog.show();
            return true;
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The presenter resumes first, then tab 3 is marked selected; the null check covers an
        // unbound view.
        notificationsPresenter.resume();

        if (bottomNavigation != null){
            bottomNavigation.setCurrentItem(3);
        }

    }

    @Override
    public void onDestroy() {

        // Destroys the presenter before dropping its reference, and clears the other held
        // references, including the kept view.
        notificationsPresenter.destroy();
        notificationsPresenter = null;
        mContext = null;

        mSearchDialog = null;

        mView = null;

        router = null;

        commentList = null;
        postUseCase = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Closes any showing search dialog before the view goes away.
        if (mSearchDialog != null && mSearchDialog.isShowing()) {
            mSearchDialog.dismiss();
        }
        mSearchDialog = null;
        // Keeps the view for reuse only when the activity is not recreating for a configuration
        // change. On rotation, for example, mView becomes null and onCreateView inflates again for
        // the new activity.
        mView = getActivity() != null && getActivity().isChangingConfigurations() ? null : getView();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The presenter is paused, and in onStop stopped, before the superclass callbacks run.
        notificationsPresenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        notificationsPresenter.stop();
        super.onStop();
    }

    private void prepareActionBar(Toolbar toolbar) {

        // Sets the title, white title color and overflow icon from resources; it needs mContext,
        // so it only works after onAttach.
        toolbar.setTitle(mContext.getResources().getString(R.string.toolbar_title_notifications));
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));

        toolbar.setOverflowIcon(mContext.getResources().getDrawable(R.drawable.ic_menu_white));

    }

    public AHBottomNavigation getBottomNavigation() {
        return bottomNavigation;
    }

    /**
     * Exposes the injected GetCommentList through the broader UseCase type.
     */
    public UseCase getCommentsUseCase() {
        return commentList;
    }

    public SwipeRefreshLayout getSwipeSRL() {
        return swipeSRL;
    }

    public FContentView getContentFCV() {
        return contentFCV;
    }

    /**
     * Delegates to the content view's list, so contentFCV must already be bound by onCreateView.
     */
    public ContentRecyclerView getContentRV(){ return contentFCV.getRVList(); }

    public PostUseCase getPostUseCase() {
        return postUseCase;
    }


    @Override
    public String getAnalyticsScreen() {
        return "UserNotifications";
    }

}
