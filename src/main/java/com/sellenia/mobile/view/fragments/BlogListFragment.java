/*
 * Shows a paginated, pull-to-refresh list of blog posts for the project held in
 * SessionCache.searchProjectID. On first view creation initList sets up the toolbar and fetches
 * the project, and only if the project reports the blog as enabled does requestBlogList build the
 * adapter and ask for the first page; otherwise the host activity is finished. One shared callback
 * serves the first page, scroll-loaded pages and refreshes, appending items and storing the
 * next-page link, while isLoad keeps scrolling to one page request at a time. The view is kept
 * across onDestroyView so a returning fragment reuses it and skips setup.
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
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.model.blog.BlogListResult;
import com.sellenia.mobile.model.project.ProjectResult;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.blog_list_adapter.BlogListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogListFragment extends WindowFragment {
    private static final String TAG = BlogListFragment.class.getSimpleName();

    public static BlogListFragment newInstance() {
        return new BlogListFragment();
    }

    @BindView(R.id.bottom_navigation) AHBottomNavigation bottomNavigation;
    @BindView(R.id.content_fcv) RecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.swipe_srl) SwipeRefreshLayout swipeSRL;

    /**
     * An empty link means there is no further page: the scroll listener will not request one, and
     * refresh resets it to empty until the first page's response sets it again.
     */
    private String mNextLink = "";
    private BlogListAdapter adapter;
    private EndlessRecyclerOnScrollListener listener;
    private View mView;
    /**
     * Set to true only by the scroll listener when it starts a page request; every branch of the
     * shared callback sets it back to false.
     */
    private boolean isLoad = false;
    /**
     * Latest scroll-triggered page call, kept only so that a pull-to-refresh can cancel it.
     */
    private Call<BlogListResult> mPageCall;

    @Override
    protected void initializeInjector(Context activityContext) {
        return;
    }

    @Override
    public void setTabCountMessages(int count) {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result;
        // Reuse the view kept in onDestroyView
        if (mView != null){
            result = mView;
        } else {
            // Fields are bound only on a fresh inflate; a reused view keeps the bindings made when
            // it was first inflated.
            result = inflater.inflate(R.layout.bloglist_fragment, null, false);
            ButterKnife.bind(this, result);
        }

        return result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mView is non-null only when the view kept in onDestroyView is being reused, so toolbar
        // setup and the project request run once per fragment instance.
        if (mView == null){
            super.onViewCreated(view, savedInstanceState);

            initList();
        }
    }

    private void initList(){
        toolbar.setTitle(mContext.getResources().getString(R.string.main_menu_blog));
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(view -> closeFragment());

        // Top padding equal to the status bar height keeps the title below the status bar.
        toolbar.setPadding(0, Util.getStatusBarHeight(getContext()), 0, 0);

        // The project response decides both whether the list opens at all and whether the adapter
        // is built in subscribed mode.
        RestFactory.getSelleniaService().getProject(SessionCache.searchProjectID, AuthHelper.getToket())
                .enqueue(new Callback<ProjectResult>() {
                    @Override
                    public void onResponse(Call<ProjectResult> call, Response<ProjectResult> response) {
                        // A null activity means the fragment has been detached while the request
                        // ran, so the response is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        // A missing body, project or additional data is logged and closes the host
                        // activity rather than showing an empty list.
                        if (response.body() == null || response.body().getProject() == null || response.body().getProject().getAdditional_data() == null){
                            Crashlytics.logException(new NullPointerException("Additional_data is null"));
                            getActivity().finish();
                        } else {
                            boolean isSubscribed = response.body().getProject().getAdditional_data().is_blog_subscribed();
                            boolean isBlogEnabled = response.body().getProject().is_blog_enabled();
                            if (isBlogEnabled) {
                                requestBlogList(isSubscribed);
                            } else {
                                Crashlytics.logException(new NullPointerException("isBlogEnabled false"));
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProjectResult> call, Throwable t) {
                        // Failure is only logged; the list stays empty and the activity stays
                        // open.
                        Crashlytics.logException(new NullPointerException("load blog error"));
                    }
                });
    }


    public void requestBlogList(boolean isSubscribed) {
        adapter = new BlogListAdapter(getContext(), isSubscribed);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        Callback<BlogListResult> callback = new Callback<BlogListResult>() {
            @Override
            public void onResponse(Call<BlogListResult> call, Response<BlogListResult> response) {
                // Retrofit gives a null body for unsuccessful responses; the spinner stops and the
                // current items and next link are kept.
                if (response.body() == null) {
                    isLoad = false;
                    swipeSRL.setRefreshing(false);
                    return;
                }
                // The next link is replaced by the response's value, so an empty one stops further
                // scroll loading.
                mNextLink = response.body().getNext_link();

                adapter.addItems(response.body().getBlogs());
                isLoad = false;
                swipeSRL.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<BlogListResult> call, Throwable t) {
                isLoad = false;
                // A cancelled call comes from a refresh that has already started a new request, so
                // the spinner is left running for that request.
                if (!call.isCanceled()) {
                    swipeSRL.setRefreshing(false);
                }
                Crashlytics.logException(t);
                t.printStackTrace();
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!isLoad) {
                    // Later pages are requested by the full next link instead of the project id
                    // used for the first page.
                    if (Util.isPagination(linearLayoutManager) && !TextUtils.isEmpty(mNextLink)) {
                        isLoad = true;
                        mPageCall = RestFactory.getSelleniaService().getBlogList(mNextLink,
                                AuthHelper.getToket(), ScopesHelper.getScopes(84));
                        mPageCall.enqueue(callback);
                    }
                }
            }
        });

        // The first page is requested with the project id and 0, the same request a refresh sends.
        RestFactory.getSelleniaService().getBlogList(SessionCache.searchProjectID, 0,
                AuthHelper.getToket(), ScopesHelper.getScopes(84))
                .enqueue(callback);

        // Refresh cancels a pending scroll-loaded page, clears the items and the next link, then
        // requests the first page again through the same callback.
        swipeSRL.setOnRefreshListener(() -> {
            if (adapter == null){
                swipeSRL.setRefreshing(false);
            }else {
                if (mPageCall != null) {
                    mPageCall.cancel();
                }
                adapter.removeItems();
                mNextLink = "";
                RestFactory.getSelleniaService().getBlogList(SessionCache.searchProjectID, 0,
                        AuthHelper.getToket(), ScopesHelper.getScopes(84))
                        .enqueue(callback);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The fragment itself is going away, so the kept view is released.
        mView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The view hierarchy is kept so onCreateView can return it and onViewCreated can skip
        // setup when the fragment is shown again.
        mView = getView();
        super.onDestroyView();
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
        // A new router is created on every call.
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
