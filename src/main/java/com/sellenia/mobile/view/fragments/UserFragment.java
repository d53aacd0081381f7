/*
 * Shows a user's profile screen: a fragment built from a RouterData argument that inflates its
 * layout once, binds its views and hands loading and user actions to an injected UserPresenter.
 * Lifecycle callbacks are forwarded to the presenter in step: create, createView, viewCreated with
 * initialize, start, resume, pause, stop and destroy. The root view is kept across onDestroyView,
 * so a return from the back stack reuses it without binding or initializing again. The toolbar
 * becomes the activity's support action bar, and its menu offers search and a messages action
 * whose visibility showActionMessages controls. Public getters expose the bound views, injected
 * use cases and presenter.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.interactor.GetReviewList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.presenter.UserPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.dialogs.SearchDialog;

import javax.inject.Inject;

public class UserFragment extends WindowFragment implements IBackStackListener {

    public static final String TAG = UserFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the RouterData and onCreate reads it back.
     */
    private static String ROUTER_KEY = "router_key";
    /**
     * Root view kept from onDestroyView. Non-null means the view is already inflated, bound and
     * initialized, so onCreateView and onViewCreated skip that work. It is cleared in onDestroy.
     */
    private View mView = null;
    @BindView(R.id.user_logo_iv)
    CircleImageView userLogoCIV;
    @BindView(R.id.user_name_ftv)
    SelleniaTextView userNameFTV;
    @BindView(R.id.rating_ftv)
    SelleniaTextView ratingFTV;
    @BindView(R.id.user_city_ftv)
    SelleniaTextView userCityFTV;
    @BindView(R.id.banned)
    SelleniaTextView userBanned;
    @BindView(R.id.add_to_friends_ftv)
    SelleniaTextView addToFriendsFTV;
    @Inject
    GetReviewList getReviewList;
    @Inject
    PostUseCase postUseCase;
    @BindView(R.id.messages_btn)
    ImageView dialogIV;
    @Inject
    UserPresenter userPresenter;
    @Inject
    MainRouter router;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_ctbl)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.content_rv)
    ContentRecyclerView contentRV;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    private RouterData mRouterData;
    private Context mContext;
    private SearchDialog mSearchDialog;
    /**
     * Id of the profile being shown. It is copied from the RouterData in onCreate and compared
     * with the signed-in user's id in showActionMessages.
     */
    private String userId;
    /**
     * Menu saved in onCreateOptionsMenu. It is null until then, so showActionMessages has no
     * effect before the menu exists.
     */
    private Menu mMenu;

    public UserFragment() {
    }

    /**
     * Stores data as a Parcelable argument, so it survives when the fragment is re-created.
     * onCreate needs this argument, so build the fragment through this method.
     */
    public static UserFragment newInstance(RouterData data) {
        UserFragment fragment = new UserFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ROUTER_KEY, data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext  = context;
    }

    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The presenter is used here before any view exists, so injection must already have filled
        // userPresenter.
        userPresenter.create();
        // Without newInstance there are no arguments, and this line throws.
        mRouterData = getArguments().getParcelable(ROUTER_KEY);
        userId = mRouterData.id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Reuses the view saved in onDestroyView and keeps its existing bindings, instead of
        // inflating and binding a fresh layout.
        if (mView != null) {
            view = mView;
        } else {
            view = inflater.inflate(R.layout.user_fragment, null, false);
            ButterKnife.bind(this, view);
            userPresenter.createView();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Presenter view setup and the first load run only for a freshly inflated view. For a
        // reused view mView is set, and all of this, including super.onViewCreated, is skipped.
        if (mView == null) {
            super.onViewCreated(view, savedInstanceState);
            userPresenter.viewCreated(savedInstanceState, this);
            // Only the profile id from the router data is passed; the first argument is null.
            userPresenter.initialize(null, mRouterData.id);
            prepareActionBar(toolbar);
        }

    }

    /**
     * The messages item is shown only when isShow is true and the profile is not the signed-in
     * user's own. For example, isShow true on your own profile gives false, and isShow true on
     * another user's profile gives true.
     */
    public void showActionMessages(boolean isShow) {
        boolean visible = false;
        if (!userId.equals(AuthHelper.getUserID(getContext())) && isShow) {
            visible = true;
        }

        if (mMenu != null && mMenu.findItem(R.id.messages) != null)
            mMenu.findItem(R.id.messages).setVisible(visible);
    }

    private void prepareActionBar(Toolbar toolbar) {
        // Top padding equal to the status bar height keeps the app bar content below the status
        // bar.
        appBarLayout.setPadding(0, Util.getStatusBarHeight(mContext), 0, 0);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setOverflowIcon(mContext.getResources().getDrawable(R.drawable.ic_menu_white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        ((BaseActivity)mContext).setSupportActionBar(toolbar);

        // The back arrow closes this fragment. The cast above requires the host activity to be a
        // BaseActivity.
        toolbar.setNavigationOnClickListener(view -> {
            closeFragment();
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.user_menu, menu);
        // Kept so showActionMessages can toggle the messages item later.
        mMenu = menu;
        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setOnMenuItemClickListener(menuItem -> {
            // Each tap builds a new SearchDialog and replaces the previous reference.
            mSearchDialog = new SearchDialog(mContext, 0);
            mSearchDialog.show();
            return true;
        });

        menu.findItem(R.id.messages).setOnMenuItemClickListener(menuItem -> {
            userPresenter.handleChat();
            return true;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTabCountMessages(int countMessages) {

    }

    @Override
    public int getTabPosition() {
        return -1;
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
        // True only when the list is bound and its vertical scroll offset is below 2000. For
        // example, an offset of 1500 gives true and 2500 gives false. With no list it gives false.
        return getContentRV() != null && getContentRV().computeVerticalScrollOffset() < 2000;
    }

    @Override
    public boolean bringToDefault() {
        // Resetting is delegated to the presenter and is always reported as handled.
        getPresenter().bringToDefault();
        return true;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return bottomNavigation;
    }

    @Override
    protected void initializeInjector(Context activityContext) {
        // Builds the component from the host activity's application component and activity module,
        // then fills this fragment's @Inject fields. activityContext must be a BaseActivity, or
        // the cast throws.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder().applicationComponent(
                ((BaseActivity)activityContext).getApplicationComponent()).activityModule(
                ((BaseActivity)activityContext).getActivityModule()).build();
        reviewComponent.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        userPresenter.start();
    }

    @Override
    public void onPause() {
        // The presenter is told of pause and stop before the framework callbacks run. For start it
        // is told after them.
        userPresenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        userPresenter.stop();
        super.onStop();
    }

    @Override
    public void onResume() {
        userPresenter.resume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Saves the root view so the next onCreateView reuses it when the fragment comes back from
        // the back stack.
        mView = getView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // After this the presenter and the cached view are dropped. Methods that delegate to
        // userPresenter, such as refreshContent or bringToDefault, must not be called afterwards.
        userPresenter.destroy();
        mView = null;
        userPresenter = null;
        mContext= null;
        mRouterData= null;
        mSearchDialog= null;
        mMenu= null;
        super.onDestroy();
    }

    public CircleImageView getUserLogoCIV() {
        return userLogoCIV;
    }

    public SelleniaTextView getUserNameFTV() {
        return userNameFTV;
    }

    public SelleniaTextView getRatingFTV() {
        return ratingFTV;
    }

    public SelleniaTextView getUserCityFTV() {
        return userCityFTV;
    }

    public SelleniaTextView getUserBanned() {
        return userBanned;
    }

    public ContentRecyclerView getContentRV() {
        return contentRV;
    }

    public AHBottomNavigation getBottomNavigation() {
        return bottomNavigation;
    }

    public SelleniaTextView getAddToFriendsFTV() {
        return addToFriendsFTV;
    }

    public PostUseCase getPostUseCase() {
        return postUseCase;
    }

    public ImageView getDialogIV() {
        return dialogIV;
    }

    public UserPresenter getPresenter() {
        return userPresenter;
    }


    @Override
    public void refreshContent(String type) {
        userPresenter.refreshContent(type);
    }

    public void removeReview(String id) {
        userPresenter.removeReview(id);
    }

    public double getUserRating() {
        // Read from the RouterData passed at creation.
        return mRouterData.userRating;
    }

    public String getUserName() {
        // Never returns null: a missing name becomes the empty string.
        return mRouterData.userName == null ? "" : mRouterData.userName;
    }

    public GetReviewList getReviewList() {
        return getReviewList;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public String getAnalyticsScreen() {
        // Screen name reported for analytics.
        return "Profile";
    }
}
