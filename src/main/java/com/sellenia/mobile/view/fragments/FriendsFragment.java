/*
 * Shows a user's friends from one social provider, named in the fragment arguments, as a paged
 * list with pull-to-refresh and follow toggles. newInstance stores the provider and a count, and
 * onCreateView reads them only when it inflates a fresh view. The view is kept across
 * onDestroyView, so a returning fragment reuses it. Each onResume runs initList, which sets up the
 * toolbar and a new adapter, then requests the first page by provider. One shared callback handles
 * the first page, refreshes and later pages; later pages follow the server's next link, and isLoad
 * blocks overlapping requests.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.blog.StatusResult;
import com.sellenia.mobile.model.user.UsersResult;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.find_friends.FindFriendsAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendsFragment extends WindowFragment {

    private static final String TAG = FriendsFragment.class.getSimpleName();

    /**
     * Argument keys written by newInstance and read back in onCreateView.
     */
    private static final String PROVIDER_TYPE_KEY = "provider";
    private static final String COUNT_TYPE_KEY = "count";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.content_fcv)
    RecyclerView recyclerView;

    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;

    @BindView(R.id.swipe_srl)
    SwipeRefreshLayout swipeSRL;

    @BindView(R.id.empty_state)
    View emptyState;

    private FindFriendsAdapter adapter;
    /**
     * Shared by the first-page, refresh and paging requests, so all three update the same list and
     * the same paging state.
     */
    private Callback<UsersResult> callback;
    /**
     * Next-page URL from the last non-empty answer; while it is empty or null, scrolling requests
     * nothing.
     */
    private String mNextLink = "";
    /**
     * Passed to the adapter as given in the arguments; it is 0 when the key is absent.
     */
    private int friendsCount;
    private String provider = "";
    /**
     * True while a scroll-started page request is in flight. The scroll listener checks it so a
     * fast scroll sends only one request, and both callback methods clear it.
     */
    private boolean isLoad = false;
    /**
     * Holds the view between onDestroyView and the next onCreateView; it is null for a fresh
     * fragment and after onDestroy.
     */
    private View mView;

    public static FriendsFragment newInstance(String provider, int count) {
        FriendsFragment friendsFragment = new FriendsFragment();
        Bundle args = new Bundle();
        args.putString(PROVIDER_TYPE_KEY, provider);
        args.putInt(COUNT_TYPE_KEY, count);
        friendsFragment.setArguments(args);
        return friendsFragment;
    }

    @Override
    protected void initializeInjector(Context activityContext) {
        // do nothing
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the kept view skips inflating and binding again, so the bound views and their
        // listeners stay as they were.
        if (mView != null)
            return mView;

        View view = inflater.inflate(R.layout.friends_fragment, null, false);
        // Provider and count are read only here, for a fresh view.
        provider = getArguments().getString(PROVIDER_TYPE_KEY, "");
        friendsCount = getArguments().getInt(COUNT_TYPE_KEY, 0);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // On a reused view the kept mView is non-null, so the base setup is not repeated.
        if (mView == null)
            super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the fragment rebuilds the adapter and loads the
        // first page again.
        initList();
    }

    private void initList() {
        String title = "";
        // Only the three recognized provider strings set a title; any other value, including the
        // empty default, leaves the title blank.
        if ("facebook".equals(provider)) {
            title = getString(R.string.social_info_facebook);
        } else if ("twitter".equals(provider)) {
            title = getString(R.string.social_info_twitter);
        } else if ("vkontakte".equals(provider)) {
            title = getString(R.string.social_info_vk);
        }

        toolbar.setTitle(title);
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(view -> closeFragment());
        // Moves the toolbar content down by the status bar height.
        toolbar.setPadding(0, Util.getStatusBarHeight(getContext()), 0, 0);

        // The click callback passes a user id and a flag; subscribe sends an unfollow when the
        // flag is true and a follow otherwise.
        adapter = new FindFriendsAdapter(getContext(), (id, isFolow) -> subscribe(id, isFolow), false, true, friendsCount, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        callback = new Callback<UsersResult>() {
            @Override
            public void onResponse(Call<UsersResult> call, Response<UsersResult> response) {
                swipeSRL.setRefreshing(false);
                // An error answer or an empty list ends paging and removes the progress row.
                // After an empty first page, paging never starts.
                if (response != null && response.body() != null && response.body().getUsers() != null && response.body().getUsers().size() > 0) {
                    // A non-empty page stores its next link for the scroll listener. A null link
                    // counts as empty there, since TextUtils.isEmpty treats null as empty, so
                    // paging stops.
                    mNextLink = response.body().getNext_link();
                    adapter.addItems(response.body().getUsers());
                } else {
                    mNextLink = "";
                    adapter.removeProgress();
                }
                isLoad = false;
            }

            @Override
            public void onFailure(Call<UsersResult> call, Throwable t) {
                // mNextLink is unchanged, so a later scroll requests the same page again.
                swipeSRL.setRefreshing(false);
                adapter.removeProgress();
                isLoad = false;
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // All three checks must pass: no request in flight, Util.isPagination true for
                // this layout manager, and a stored next link. isLoad is set before the request so
                // later scroll events see it.
                if (!isLoad && Util.isPagination(linearLayoutManager) && !TextUtils.isEmpty(mNextLink)) {
                    isLoad = true;
                    // The progress row added here is removed by the callback on failure or on an
                    // empty page.
                    adapter.addPrpgress();
                    RestFactory.getSelleniaService()
                            .getFriendFromSocialUrl(mNextLink, AuthHelper.getToket(), ScopesHelper.getScopes(89))
                            .enqueue(callback);
                }
            }
        });

        // Clearing the next link before the request means scrolling cannot start a page request
        // until the fresh first page answers.
        swipeSRL.setOnRefreshListener(() -> {
            if (adapter == null) {
                swipeSRL.setRefreshing(false);
            } else {
                adapter.removeItems();
                mNextLink = "";
                RestFactory.getSelleniaService()
                        .getFriendFromSocial(provider, AuthHelper.getToket(), ScopesHelper.getScopes(89))
                        .enqueue(callback);
            }
        });

        // Initial load: the first page is asked for by provider name, while later pages use the
        // full next link.
        RestFactory.getSelleniaService()
                .getFriendFromSocial(provider, AuthHelper.getToket(), ScopesHelper.getScopes(89))
                .enqueue(callback);
    }

    /**
     * Sends an unfollow when isFolow is true and a follow otherwise, for the given user id. Both
     * callbacks ignore the result, so the list is not changed here.
     */
    private void subscribe(String id, boolean isFolow) {
        if (isFolow) {
            RestFactory.getSelleniaService().unfolowUser(id, AuthHelper.getToket()).enqueue(new Callback<StatusResult>() {
                @Override
                public void onResponse(Call<StatusResult> call, Response<StatusResult> response) {
                }

                @Override
                public void onFailure(Call<StatusResult> call, Throwable t) {
                }
            });
        } else {
            RestFactory.getSelleniaService().folowUser(id, AuthHelper.getToket()).enqueue(new Callback<StatusResult>() {
                @Override
                public void onResponse(Call<StatusResult> call, Response<StatusResult> response) {
                }

                @Override
                public void onFailure(Call<StatusResult> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the kept view here means a new fragment instance inflates its own view.
        mView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Kept before the base call so onCreateView can hand the same view back when the fragment
        // returns.
        mView = getView();
        super.onDestroyView();
    }

    /**
     * Left empty: this screen shows no message count.
     */
    @Override
    public void setTabCountMessages(int countMessages) {
    }

    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getTabPosition() {
        return 0;
    }

    @Override
    public BaseRouter getRouter() {
        // Builds a new MainRouter on each call.
        return new MainRouter();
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
        return true;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return bottomNavigation;
    }
}
