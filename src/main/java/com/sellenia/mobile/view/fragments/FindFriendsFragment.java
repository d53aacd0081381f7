/*
 * Shows a paged, pull-to-refresh list built from the experts that getExperts returns, with follow
 * and unfollow actions and new-friend counters per linked social account. The inflated view is
 * kept across view destruction. initList runs once per kept view. It wires the toolbar, the
 * adapter, the search button and one Retrofit callback that every page request shares. The first
 * page is requested with SessionCache.searchProjectID, and later pages come from the mNextLink URL
 * as the user scrolls. The scroll listener, the refresh listener and that callback share the state
 * in mNextLink, isLoad and pageCall. updateSocialCounter re-reads the linked accounts on resume,
 * on refresh and after bindSocial.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.accounts.Accounts;
import com.sellenia.mobile.model.accounts.AccountsResult;
import com.sellenia.mobile.model.blog.StatusResult;
import com.sellenia.mobile.model.user.ExpertsResult;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.find_friends.FindFriendsAdapter;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindFriendsFragment extends WindowFragment {
    private static final String TAG = FindFriendsFragment.class.getSimpleName();
    /**
     * Created in initList. The refresh listener checks it for null before touching the list.
     */
    private FindFriendsAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation bottomNavigation;
    @BindView(R.id.content_fcv)
    RecyclerView recyclerView;
    @BindView(R.id.empty_state)
    View emptyState;
    @BindView(R.id.swipe_srl)
    SwipeRefreshLayout swipeSRL;
    @BindView(R.id.search_field)
    View search;
    /**
     * One instance serves the first page, every refresh and every scrolled page, so all of them
     * update the same adapter and paging state.
     */
    private Callback<ExpertsResult> callback;
    /**
     * Holds only the latest page requested by scrolling, so refresh can cancel it before its
     * answer lands on the cleared list. First-page requests are not stored here.
     */
    private Call<ExpertsResult> pageCall;
    /**
     * URL of the next page. While it is empty, the scroll listener requests nothing. It starts
     * empty, so no paging happens before the first page answers.
     */
    private String mNextLink = "";
    /**
     * Keeps at most one scrolled page request in flight. The scroll listener sets it, and both
     * callback methods clear it.
     */
    private boolean isLoad = false;
    /**
     * The view kept from onDestroyView. While it is non-null, onCreateView returns it and
     * onViewCreated skips setup, so the list contents and listeners survive.
     */
    private View mView;

    public static FindFriendsFragment newInstance() {
        FindFriendsFragment fragment = new FindFriendsFragment();
        return fragment;
    }

    @Override
    protected void initializeInjector(Context activityContext) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // On reuse, nothing is inflated or bound again. The bound fields still point into the kept
        // view.
        if (mView != null) {
            view = mView;
        } else {
            view = inflater.inflate(R.layout.find_friends_fragment, null, false);
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs initList and super.onViewCreated only for a freshly inflated view. On reuse,
        // running them again would add a second scroll listener and start new requests.
        if (mView == null) {
            initList();
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSocialCounter();
    }

    private void initList() {
        toolbar.setTitle(mContext.getResources().getString(R.string.find_friends_sreen));
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(view -> closeFragment());
        // The top padding equals the status bar height, so the title is drawn below it.
        toolbar.setPadding(0, Util.getStatusBarHeight(getContext()), 0, 0);
        // Each follow tap in the adapter passes the user id and the current follow state on to
        // subscribe.
        adapter = new FindFriendsAdapter(getContext(), (id, isFolow) -> subscribe(id, isFolow), true, true, 0, true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        search.setOnClickListener(view -> Router.getRouter(getContext()).navigateToUsersSearch(getContext()));
        callback = new Callback<ExpertsResult>() {
            @Override
            public void onResponse(Call<ExpertsResult> call, Response<ExpertsResult> response) {
                // The refresh spinner stops on every answer, whether or not it carries items.
                swipeSRL.setRefreshing(false);
                // Only a non-empty page advances mNextLink and appends items. An empty page or an
                // error answer clears mNextLink and removes the progress row. Both release the
                // loading guard.
                if (response != null && response.body() != null && response.body().getExperts() != null && response.body().getExperts().size() > 0) {
                    mNextLink = response.body().getNext_link();
                    adapter.addItems(response.body().getExperts());
                } else {
                    mNextLink = "";
                    adapter.removeProgress();
                }
                isLoad = false;
            }

            @Override
            public void onFailure(Call<ExpertsResult> call, Throwable t) {
                // A cancelled call comes from a refresh, which has already cleared the list and
                // started its own request, so the UI is left untouched. isLoad is still released.
                if (!call.isCanceled()) {
                    swipeSRL.setRefreshing(false);
                    adapter.removeProgress();
                }
                isLoad = false;
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Three conditions must hold: no request running, Util.isPagination true for the
                // layout manager, and a next link present. For example, after a first page with a
                // next_link, one scroll event starts a request, and isLoad blocks later events
                // until the callback answers.
                if (!isLoad && Util.isPagination(linearLayoutManager) && !TextUtils.isEmpty(mNextLink)) {
                    isLoad = true;
                    // A progress row is shown while the page loads. The callback removes it when
                    // the answer is empty or an error.
                    adapter.addPrpgress();
                    pageCall = RestFactory.getSelleniaService().getExpertsUrl(mNextLink,
                            AuthHelper.getToket(), ScopesHelper.getScopes(89));
                    pageCall.enqueue(callback);
                }
            }
        });
        swipeSRL.setOnRefreshListener(() -> {
            // If the list is not set up yet, only the spinner is stopped.
            if (adapter == null) {
                swipeSRL.setRefreshing(false);
                return;
            }
            // Its onFailure sees isCanceled() and so skips the UI changes.
            if (pageCall != null) {
                pageCall.cancel();
            }
            adapter.removeItems();
            // Clearing the link stops scrolling from requesting pages of the old list until the
            // new first page sets it again.
            mNextLink = "";
            RestFactory.getSelleniaService().getExperts(String.valueOf(SessionCache.searchProjectID), AuthHelper.getToket(),
                    ScopesHelper.getScopes(89)).enqueue(callback);
            updateSocialCounter();
        });
        // Requests the first page. It is not kept in pageCall, so refresh cannot cancel it.
        RestFactory.getSelleniaService().getExperts(String.valueOf(SessionCache.searchProjectID), AuthHelper.getToket(),
                ScopesHelper.getScopes(89)).enqueue(callback);
        updateSocialCounter();
    }

    /**
     * Requests the linked accounts and copies each provider's new_friends_count into the adapter.
     * An empty list, an error or a failure leaves the counters as they were.
     */
    private void updateSocialCounter() {
        RestFactory.getSelleniaService().getAccounts(AuthHelper.getToket()).enqueue(new Callback<AccountsResult>() {
            @Override
            public void onResponse(Call<AccountsResult> call, Response<AccountsResult> response) {
                if (response != null && response.body() != null && response.body().getAccounts() != null && response.body().getAccounts().size() > 0) {
                    // All three counters are reset to -1 first, so a provider missing from the
                    // list stays -1. For example, a list holding only twitter with 3 gives twitter
                    // 3, vkontakte -1 and facebook -1.
                    adapter.setFbCount(-1);
                    adapter.setVkCount(-1);
                    adapter.setTwCount(-1);
                    for (Accounts accounts : response.body().getAccounts()) {
                        if ("vkontakte".equals(accounts.getProvider())) {
                            adapter.setVkCount(accounts.getNew_friends_count());
                        } else if ("twitter".equals(accounts.getProvider())) {
                            adapter.setTwCount(accounts.getNew_friends_count());
                        } else if ("facebook".equals(accounts.getProvider())) {
                            adapter.setFbCount(accounts.getNew_friends_count());
                        }
                    }
                    // Redraws the list once, after all the counters are set.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<AccountsResult> call, Throwable t) {
            }
        });
    }

    /**
     * isFolow is the current state. When it is true the user is unfollowed, otherwise followed.
     * Analytics receives !isFolow, the new state. Both answers are ignored, and nothing in the
     * adapter is changed here.
     */
    final void subscribe(String id, boolean isFolow) {
        AnalyticsHelper.sendFollowersFriendAdd(mContext, id, !isFolow);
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

    public void bindSocial(String provider, String socialUserID, String tokenProvider, String secret) {
        // The base URL comes from RequestUrlBuilder with request type 68 and the current user's
        // id.
        final String url = new RequestUrlBuilder().setTypeRequest(68)
                .setEntityId(AuthHelper.getUserID(getContext()))
                .build();
        // The values are concatenated directly. For example, facebook, account 42 and secret s
        // give ?id=me&provider=facebook&account_id=42&secret_token=s. Only twitter also sends
        // token.
        String params = "?id=me&provider=" + provider + "&account_id=" + socialUserID;
        if (provider.equals("twitter")) {
            params += "&token=" + tokenProvider + "&secret_token=" + secret;
        } else {
            params += "&secret_token=" + secret;
        }
        RestFactory.getSelleniaService().addNewSocialNetwork(url + params, AuthHelper.getToket()).enqueue(new Callback<AccountsResult>() {
            @Override
            public void onResponse(Call<AccountsResult> call, Response<AccountsResult> response) {
                // A 400 answer with a body, while the fragment is attached, shows the body's JSON
                // message field. If parsing fails, the exception message is shown instead.
                if (response.code() == 400 && response.errorBody() != null && getContext() != null) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Toast.makeText(getContext(), jObjError.getString("message"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                // The counters are re-read after any answer, including errors.
                updateSocialCounter();
            }

            @Override
            public void onFailure(Call<AccountsResult> call, Throwable t) {
                // A failed request is only logged, and the counters are not refreshed.
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroy() {
        // After this, a new onCreateView inflates and binds a fresh view.
        mView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Keep the inflated view so it is reused when the fragment is shown again
        mView = getView();
        super.onDestroyView();
    }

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
        // A new MainRouter is created on each call.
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
