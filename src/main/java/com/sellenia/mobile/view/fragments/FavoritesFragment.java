/*
 * Shows the favorites screen as tab 2 of the bottom navigation. It has a toolbar, a ViewSwitcher,
 * two buttons and a pull-to-refresh list. A ReviewComponent built from the hosting MainActivity
 * injects the presenter, the two list use cases, PostUseCase and the router. Lifecycle callbacks
 * go to FavoritePresenter, which gets the fragment in viewCreated and works on the widgets through
 * the public getters. The root view is saved in onDestroyView and reused by onCreateView, so view
 * setup runs once per fragment instance until onDestroy clears it.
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
import android.widget.Button;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.interactor.GetFavoriteList;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.FavoritePresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.FContentView;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.dialogs.SearchDialog;

import javax.inject.Inject;

public class FavoritesFragment extends WindowFragment {
    public static final String TAG = FavoritesFragment.class.getSimpleName();

    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    @BindView(R.id.list_crv)
    ContentRecyclerView contentRV;
    @BindView(R.id.sign_in_btn)
    Button registrationBtn;
    @BindView(R.id.auth_btn)
    Button authBtn;
    @BindView(R.id.switcher_vs)
    ViewSwitcher mSwitcher;
    @BindView(R.id.swipe_srl)
    SwipeRefreshLayout swipeSRL;
    @BindView(R.id.content_fcv)
    FContentView mContentFCV;
    @BindView(R.id.text_2_tv)
    SelleniaTextView emptyTextFTV;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Context mContext;

    @Inject
    GetUserList getUserList;
    @Inject
    FavoritePresenter favoritePresenter;
    @Inject
    GetFavoriteList mFavoriteUseCase;
    @Inject
    PostUseCase postUseCase;
    @Inject
    MainRouter router;

    private SearchDialog mSearchDialog;

    /**
     * Holds the root saved in onDestroyView. While it is non-null, onCreateView returns it and
     * onViewCreated skips its setup; onDestroy resets it to null.
     */
    private View mView = null;

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    protected void initializeInjector(Context context) {
        // The host must be a MainActivity; any other context throws ClassCastException on these
        // casts.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((MainActivity)context).getApplicationComponent())
                .activityModule(((MainActivity)context).getActivityModule())
                .build();
        reviewComponent.inject(this);
    }

    @Override
    public void setTabCountMessages(int countMessages) {
        // Sets the badge on tab 1 from SessionCache.unreadMessagesCount, not on this fragment's
        // tab 2. For example, 5 shows "5", and 0 sets an empty string.
        bottomNavigation.setNotification(SessionCache.unreadMessagesCount > 0 ? String.valueOf(SessionCache.unreadMessagesCount) : "",
                1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag the favorites menu is never inflated.
        setHasOptionsMenu(true);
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
        // Index 2 is the tab reported for this fragment. onResume here does not select it.
        return 2;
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
        // Uses the same offset threshold of 300 as ChatlistFragment, applied to the list bound
        // from list_crv. A null list gives false.
        return getContentRV() != null && getContentRV().computeVerticalScrollOffset() < 300;
    }

    @Override
    public boolean bringToDefault(){
        // Delegates the reset to the presenter and always reports it as handled.
        favoritePresenter.bringToDefault();
        return true;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return bottomNavigation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated view gets the saved root back, with its ButterKnife bindings intact, and no
        // presenter call is made.
        if (mView != null) {
            return mView;
        }

        View view = inflater.inflate(R.layout.favorites_fragment, null, false );

        // createView runs before ButterKnife.bind, so the bound widget fields are not yet set
        // while it runs.
        favoritePresenter.createView();
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // The toolbar and presenter setup run before super here, the opposite of
            // ChatlistFragment's order. None of it runs for a reused view.
            prepareActionBar();
            favoritePresenter.viewCreated(savedInstanceState,  this);
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.favorite_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setOnMenuItemClickListener((item) -> {
            // Every tap creates and shows a new SearchDialog on mContext. Returning true consumes
            // the click.
            mSearchDialog = new SearchDialog(mContext, 0);
            mSearchDialog.show();

            return true;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter resumes after super, and in pause and stop it is notified before super.
        favoritePresenter.resume();
    }

    @Override
    public void onDestroyView() {
        // The root is captured before super so the next onCreateView can hand it back.
        mView = getView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Only the presenter is destroyed and only mView is cleared. The injected fields and
        // mContext keep their values.
        favoritePresenter.destroy();

        mView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        favoritePresenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        favoritePresenter.stop();
        super.onStop();
    }

    /**
     * Sets the title, title colour and overflow icon from mContext resources. Unlike
     * ChatlistFragment, it does not install the toolbar as the activity's action bar.
     */
    private void prepareActionBar() {
        toolbar.setTitle(mContext.getResources()
                .getString(R.string.toolbar_title_favorite));
        toolbar.setTitleTextColor(mContext.getResources()
                .getColor(R.color.text_color_white));
        toolbar.setOverflowIcon(mContext.getResources()
                .getDrawable(R.drawable.ic_menu_white));
    }

    /*

        Public section

     */

    public PostUseCase getPostUseCase() {
        return postUseCase;
    }

    public GetUserList getUserList(){
        return getUserList;
    }

    public Button getRegistrationBtn() {
        return registrationBtn;
    }

    public ContentRecyclerView getContentRV() {
        return contentRV;
    }

    public Button getAuthBtn() {
        return authBtn;
    }

    public AHBottomNavigation getBottomNavigation(){
        return bottomNavigation;
    }

    public ViewSwitcher getSwitcher() {
        return mSwitcher;
    }

    public SwipeRefreshLayout getSwipeSRL() {
        return swipeSRL;
    }

    public FContentView getContentFCV() {
        return mContentFCV;
    }

    @Override
    public String getAnalyticsScreen(){
        return "Favorites";
    }
}
