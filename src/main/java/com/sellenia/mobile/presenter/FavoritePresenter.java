/*
 * Runs the favorites tab. viewCreated stores the fragment and sets up the sign-in buttons, swipe
 * refresh, endless-scroll listener and adapter, then asks for the first page of the signed-in
 * user's favorites. Each reply goes to FavoriteSubscriber. It appends the mapped items, saves the
 * next-page link in mNextLink and marks the scroll listener loaded. The next request sends that
 * link, and a refresh clears it to begin again at page one. resume picks the filled, empty or add
 * state from the token and the adapter's contents, and stop unsubscribes three use cases.
 * viewCreated must come before resume, stop or bringToDefault, since they use mFragment.
 */
package com.sellenia.mobile.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.FavoriteDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.mapper.FavoriteDataMapper;
import com.sellenia.mobile.model.FavoriteModel;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.UtilTransition;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.favorite_adapter.FavoriteAdapter;
import com.sellenia.mobile.view.components.DividerItemDecoration;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.FavoritesFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class FavoritePresenter implements IPresenter {
    private static final String TAG = FavoritePresenter.class.getSimpleName();

    private FavoritesFragment mFragment;
    private FavoriteAdapter mAdapter;
    private EndlessRecyclerOnScrollListener mContentListener;
    private WrapContentLinearLayoutManager mLayoutManager;
    /**
     * Link sent with the next request; empty means the first page. handleRequest also reads an
     * empty value as "the reply was a first page".
     */
    private String mNextLink = "";

    /**
     * Shared by every request and subscriber; unsubscribed in stop.
     */
    private UseCase mFavoritesUseCase;
    /**
     * Whether the tab was built with a user token (false: as a guest's).
     */
    private boolean isAuth = false;

    @Inject
    public FavoritePresenter(@Named("favorites_") UseCase getFavorites) {
        mFavoritesUseCase = getFavorites;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // Null when the fragment has no bottom navigation, so the check guards the call.
        if (mFragment.getBottomNavigationView() != null) {
            mFragment.getBottomNavigationView().setCurrentItem(2);
        }

        // With a token the list is shown. Without one, a non-empty adapter gets the switcher's
        // empty state and the switcher stays visible. An adapter that is missing or has no items
        // shows the add view and hides the switcher.
        if (AuthHelper.isUserToken(mFragment.getContext())) {
            // A tab built for a guest loads the user's list once signed in from it.
            if (!isAuth) {
                isAuth = true;
                getFavoritesList();
            }
            UtilTransition.changeFillState(mFragment.getSwitcher());
        } else if (mAdapter != null &&
                mAdapter.getItemCount() > 0) {
            UtilTransition.changeEmptyState(mFragment.getSwitcher());
            mFragment.getSwitcher().setVisibility(View.VISIBLE);
        } else {
            mFragment.getContentFCV().showAddState();
            mFragment.getSwitcher().setVisibility(View.GONE);
        }
    }


    /**
     * Without a token this only stops the refresh spinner, so a pull-to-refresh or scroll by a
     * guest does not leave it spinning.
     */
    private void getFavoritesList() {
        if (!AuthHelper.isUserToken(mFragment.getContext())) {
            Logger.w(TAG, "is not authorized!");
            mFragment.getSwipeSRL().setRefreshing(false);
            return;
        }
        // request type id for the favorites list
        RequestData requestData = new RequestData(33);
        // The user id is the request's entity, and mNextLink picks the page, so an empty link asks
        // for page one.
        requestData.setEntityId(AuthHelper.getUserID(mFragment.getContext()));
        // A new subscriber for each request, bound to the same use case.
        mFavoritesUseCase.execute(new FavoriteSubscriber(mFavoritesUseCase), requestData, mNextLink);
    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
        // Throws ClassCastException unless the fragment is a FavoritesFragment.
        mFragment = (FavoritesFragment) fragment;
        mFragment.getSwipeSRL().setColorSchemeColors(
                mFragment.getContext().getResources().getColor(R.color.color_blue));
        mFragment.getContentFCV().isEmptyStateDefault(true);
        // Set before initialize because the first reply may already show the add state.
        mFragment.getContentFCV().setAddView(makeEmptyView());

        initialize();
    }

    private void initialize() {
        // Records whether the tab was built with a token; resume compares against it to load the
        // list once after sign-in.
        isAuth = AuthHelper.isUserToken(mFragment.getContext());
        handleViews();
        initList();
        getFavoritesList();
    }

    private void handleViews() {
        // Both buttons open the same auth route with the same labels; the last argument is false
        // here and true for the registration button.
        mFragment.getAuthBtn().setOnClickListener(view -> {
            ((IMainRouter) mFragment.getRouter()).navigateToAuth(mFragment.getContext(),
                    "Favorites", "favorites", false);
        });

        mFragment.getRegistrationBtn().setOnClickListener(view -> {
            ((IMainRouter) mFragment.getRouter()).navigateToAuth(mFragment.getContext(),
                    "Favorites", "favorites", true);
        });
    }

    private void initList() {
        mAdapter = new FavoriteAdapter(this);
        // Refresh empties the adapter and clears the link, so the request fetches page one. A null
        // adapter only stops the spinner.
        mFragment.getSwipeSRL().setOnRefreshListener(() -> {
            if (mAdapter == null) {
                mFragment.getSwipeSRL().setRefreshing(false);
            } else {
                mAdapter.removeItems();
                mNextLink = "";
                getFavoritesList();
            }
        });

        // A loader row is added before the first request goes out.
        mAdapter.addLoaderToEnd();

        mLayoutManager = new WrapContentLinearLayoutManager(
                mFragment.getContentRV().getContext(), LinearLayoutManager.VERTICAL, false);
        // The listener reads the stored link through getNextLink. onLoadMore adds a loader row and
        // requests the page mNextLink points at.
        mContentListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public String getNextLink() {
                return mNextLink;
            }

            @Override
            public void onLoadMore(String nextLink) {
                mAdapter.addLoaderToEnd();
                getFavoritesList();
            }
        };
        mFragment.getContentRV().addOnScrollListener(mContentListener);
        mFragment.getContentRV().addItemDecoration(
                new DividerItemDecoration(mFragment.getContext(), 0));
        // The same layout manager given to the scroll listener, so it and bringToDefault read
        // positions from the list in view.
        mFragment.getContentRV().setLayoutManager(mLayoutManager);
        mFragment.getContentRV().setAdapter(mAdapter);
    }

    private View makeEmptyView() {
        return LayoutInflater.from(mFragment.getContext()).inflate(R.layout.empty_favorites_state, null, false);
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {
        unsubscribe();
    }

    @Override
    public void destroy() {

    }

    /**
     * Also cancels the fragment's post and user-list use cases, not only the favorites one.
     */
    private void unsubscribe() {
        mFavoritesUseCase.unsubscribe();
        mFragment.getPostUseCase().unsubscribe();
        mFragment.getUserList().unsubscribe();
    }

    /**
     * Hands out the fragment's instance instead of keeping its own reference.
     */
    public PostUseCase getPostUseCase() {
        return mFragment.getPostUseCase();
    }

    public GetUserList getUserList() {
        return mFragment.getUserList();
    }

    /**
     * Scrolls up only when the first visible row is past position 3. At 4 it scrolls to 0 and
     * sends a scroll-up event, and at 3 or less nothing happens.
     */
    public void bringToDefault() {
        if (mFragment.getContentRV() == null || mAdapter == null)
            return;
        if (mLayoutManager.findFirstVisibleItemPosition() > 3) {
            mFragment.getContentRV().smoothScrollToPosition(0);
            AnalyticsHelper.sendScrollUp(mFragment.getContext(), "Favorites",
                    mFragment.getTabName());
        }
    }

    /**
     * Keeps its use case so the error paths can build a new subscriber bound to that same use
     * case.
     */
    private final class FavoriteSubscriber extends RequestSubscriber {
        private UseCase favoritesUseCase;

        public FavoriteSubscriber(UseCase useCase) {
            super(useCase);
            this.favoritesUseCase = useCase;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // Stops the spinner only while the refresh layout is on screen.
            if (mFragment.getSwipeSRL().isShown())
                mFragment.getSwipeSRL().setRefreshing(false);
            // A null or empty first page shows the add state and hides the switcher; a later empty
            // page keeps the list and ends the load. It returns before mNextLink changes, so the
            // stored link stays as it was.
            if (responseDTO.getList() == null ||
                    responseDTO.getList().size() == 0) {
                if (!TextUtils.isEmpty(mNextLink)) {
                    mAdapter.addItems(new ArrayList<FavoriteModel>());
                    mContentListener.setLoaded();
                    return;
                }
                mFragment.getContentFCV().showAddState();
                mFragment.getSwitcher().setVisibility(View.GONE);
                return;
            }

            // A non-empty page shows the switcher again, even if an earlier empty reply hid it.
            mFragment.getSwitcher().setVisibility(View.VISIBLE);
            // Saved before the items are added, so the next load-more asks for the page after this
            // one.
            mNextLink = responseDTO.getNextLink();
            List<FavoriteModel> items = FavoriteDataMapper.getInstance()
                    .transform((List<FavoriteDTO>) responseDTO.getList());

            mAdapter.addItems(items);
            mContentListener.setLoaded();
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            // Gives the fragment's window callback the request data, the use case and a new
            // subscriber for it.
            mFragment.getWindowCallback().onErrorRequest(
                    new FavoriteSubscriber(useCase), data, useCase, null);
        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            Context context = mFragment != null ? mFragment.getContext() : null;
            // AuthHelper gets the error response, the post use case, the favorites use case and a
            // new subscriber to handle an auth error.
            AuthHelper.checkAuthError(context, response,
                    mFragment != null ? mFragment.getPostUseCase() : null, favoritesUseCase,
                    new FavoriteSubscriber(favoritesUseCase));
            if (mFragment.getSwipeSRL().isShown())
                mFragment.getSwipeSRL().setRefreshing(false);
        }
    }
}
