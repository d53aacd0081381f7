/*
 * Shows one user's awards in a vertically scrolling list under a toolbar with a back arrow. The
 * two factories store a user id in the fragment arguments, and optionally a ready list of awards.
 * initList reads these once the view is first created. A supplied list is shown without a network
 * call, while a missing list triggers a getAwardsId request whose callback turns the reply into
 * Award items for the adapter. Pull-to-refresh clears the adapter and repeats that request through
 * the same callback. The inflated view is kept from onDestroyView, so a later onCreateView returns
 * it instead of building the list again.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.ScopesHelper;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.awards.AwardsResult;
import com.sellenia.mobile.oldflamp.pojo.Award;
import com.sellenia.mobile.rest.RestFactory;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.awards_list_adapter.AwardsListAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AwardsListFragment extends WindowFragment {
    private static final String TAG = AwardsListFragment.class.getSimpleName();

    private AwardsListAdapter adapter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.content_fcv) RecyclerView recyclerView;
    @BindView(R.id.bottom_navigation) AHBottomNavigation bottomNavigation;
    private static final String AWARDS_TAG = "awards_tag";
    private static final String USER_TAG = "user_tag";
    private Callback<AwardsResult> callback;
    private String userId;
    private ArrayList<Award> awards;
    @BindView(R.id.swipe_srl) SwipeRefreshLayout swipeSRL;
    private View mView;

    /**
     * The awards go in as a parcelable list, so each Award must survive a Bundle round trip. A
     * null list is allowed and makes initList load the awards from the server.
     */
    public static AwardsListFragment newInstance(ArrayList<Award> awards, String userId ) {
        AwardsListFragment fragment = new AwardsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(AWARDS_TAG, awards);
        bundle.putString(USER_TAG, userId);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Only the router's searchText is stored, under the user key, and it is later sent as the user
     * id. No awards are stored, so initList always requests them.
     */
    public static AwardsListFragment newInstance(RouterData data ) {
        AwardsListFragment fragment = new AwardsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_TAG, data.searchText);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initializeInjector(Context activityContext) {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // mView is set only by onDestroyView, so a non-null value means the previous view and its
        // bound widgets are reused as they are.
        if (mView != null) {
            view = mView;
        } else {
            view = inflater.inflate(R.layout.awardslist_fragment, null, false);
            // Binding happens only for a fresh view; a reused view keeps the bindings made when it
            // was first inflated.
            ButterKnife.bind(this, view);
        }
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Skipping this on a reused view avoids a second initList, which would replace the adapter
        // and send another request.
        if (mView == null) {
            super.onViewCreated(view, savedInstanceState);
            initList();
        }
    }

    private void initList(){
        toolbar.setTitle(mContext.getResources().getString(R.string.main_awards));
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        // Top padding equal to the status bar height places the title below the status bar.
        toolbar.setPadding(0, Util.getStatusBarHeight(getContext()), 0, 0);
        userId = getArguments().getString(USER_TAG);
        awards = getArguments().getParcelableArrayList(AWARDS_TAG);
        adapter = new AwardsListAdapter(getContext(), userId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The lambda reads the callback field when the user pulls, by which time the assignment
        // below has already run.
        swipeSRL.setOnRefreshListener(() -> {
            if (adapter == null){
                swipeSRL.setRefreshing(false);
            } else {
                adapter.removeItems();
                RestFactory.getSelleniaService().getAwardsId(
                        userId,
                        ScopesHelper.getScopes(91),
                        AuthHelper.getToket()).enqueue(callback);
            }
        });
        // Must be assigned before the first enqueue at the end of this method, which passes this
        // field.
        callback = new Callback<AwardsResult>() {
            @Override
            public void onResponse(Call<AwardsResult> call, Response<AwardsResult> response) {
                swipeSRL.setRefreshing(false);
                // A reply without a body or an awards list leaves the adapter as it was, with only
                // the spinner stopped.
                if (response != null && response.body() != null && response.body().getAwards() != null){
                    adapter.addItems(Util.transformAwardModelToAward(response.body().getAwards()));
                }
            }
            @Override
            public void onFailure(Call<AwardsResult> call, Throwable t) {
                swipeSRL.setRefreshing(false);
                Crashlytics.logException(t);
                t.printStackTrace();
            }
        };
        // Awards passed in through the arguments are shown directly; only when none were passed is
        // the list fetched.
        if (awards != null){
            requestAwardsList();
            adapter.addItems(awards);
        } else {
            RestFactory.getSelleniaService().getAwardsId(
                    userId,
                    ScopesHelper.getScopes(91),
                    AuthHelper.getToket()).enqueue(callback);
        }
    }
    public void requestAwardsList(){}
    @Override
    public void onDestroy() {
        // The cached view is dropped together with the fragment, so a new instance always inflates
        // its own layout.
        mView = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Keeping the view lets the next onCreateView return it, and onViewCreated then skips
        // initList.
        mView = getView();
        super.onDestroyView();
    }

    @Override
    public void setTabCountMessages(int count) {

    }

    /**
     * This method and the ones after it give fixed answers: false for isToolbar,
     * isEnabledBottomNavigation and isDefaultPosition, true for bringToDefault, and tab position
     * 0. getRouter builds a new MainRouter on each call.
     */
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
