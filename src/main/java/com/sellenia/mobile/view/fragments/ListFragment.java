/*
 * Shows either the followers or the followings of one user as a list, chosen by the type argument
 * given to newInstance. onAttach reads the type, user id and count from the arguments before any
 * view exists, so they are ready when onViewCreated builds a DataProvider. That provider is bound
 * to the recycler view and the swipe layout, and it is given the injected GetUserList and
 * PostUseCase, a RequestData and a page URL. handle() is called last, so the injected use cases
 * must be in place by then.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.provides.DataProvider;

import javax.inject.Inject;

public class ListFragment extends BaseFragment {

    @BindView(R.id.refresh_srl)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.content_rv)
    ContentRecyclerView contentRV;

    public static final String TAG = ListFragment.class.getSimpleName();
    private static final String TYPE_KEY = "type_key";
    private static final String USER_ID_KEY = "entity_object_key";
    private static final String USER_COUNT = "user_count";
    /**
     * Page size put into every URL that getRequestUrl builds.
     */
    private static final int LIMIT_PER_PAGE = 10;

    /**
     * Values of mType. Any other value makes getRequestUrl return null, while prepareDataProvider
     * still uses request type 43.
     */
    public static final int FOLLOWERS = 0;
    public static final int FOLLOWINGS = 1;

    private int mType;
    private String mUserID;
    private int mUserCount;

    /**
     * Set in onAttach and passed to the DataProvider.
     */
    private Context mContext;
    private DataProvider mDataProvider;

    @Inject
    MainRouter router;

    @Inject
    GetUserList getUserList;

    @Inject
    PostUseCase postUseCase;

    public ListFragment() {
    }

    public static ListFragment newInstance(int type, String userID, int userCount) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        args.putString(USER_ID_KEY, userID);
        args.putInt(USER_COUNT, userCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        // Arguments are read at attach time, so the fragment needs the bundle that newInstance
        // sets.
        restoreStateArguments(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_layout, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife binding in onCreateView, so contentRV and swipeRefreshLayout are
        // already set.
        prepareDataProvider();
    }

    private void prepareDataProvider() {
        // FOLLOWERS maps to 42 and any other type to 43, the same numbers getRequestUrl uses for
        // its two cases.
        int typeRequest = mType == FOLLOWERS ? 42 : 43;
        RequestData requestData = new RequestData(typeRequest);
        requestData.setFormatRequest(1);
        requestData.setEntityId(mUserID);
        // The same URL goes to both the RequestData and the DataProvider; getRequestUrl builds a
        // fresh string on each call.
        requestData.setRequestUrl(getRequestUrl());

        mDataProvider = new DataProvider(mContext);
        // Every setting is chained onto the provider first, and handle() comes last, after the
        // list, URL, view holder type, pull-to-refresh layout and use cases are given.
        mDataProvider.bind(contentRV)
                .setUrl(getRequestUrl())
                .setTypeVH(1)
                .setEnablePullRefresh(swipeRefreshLayout)
                .bindUseCase(getUserList, requestData, postUseCase)
                .handle();
    }

    /**
     * Missing keys leave type and count at 0 and the user id at null, following Bundle's defaults;
     * a type of 0 means FOLLOWERS.
     */
    protected void restoreStateArguments(Bundle args) {
        mType = args.getInt(TYPE_KEY);
        mUserID = args.getString(USER_ID_KEY);
        mUserCount = args.getInt(USER_COUNT);
    }

    /**
     * Example: FOLLOWINGS with user id "7" passes 43, "7" and a limit of 10 to RequestUrlBuilder.
     */
    private String getRequestUrl() {
        String requestUrl = null;
        switch (mType) {
            case FOLLOWERS:
                requestUrl = new RequestUrlBuilder()
                        .setTypeRequest(42)
                        .setEntityId(mUserID)
                        .addLimitPerPage(LIMIT_PER_PAGE)
                        .build();
                break;

            case FOLLOWINGS:
                requestUrl = new RequestUrlBuilder()
                        .setTypeRequest(43)
                        .setEntityId(mUserID)
                        .addLimitPerPage(LIMIT_PER_PAGE)
                        .build();
                break;
        }

        return requestUrl;
    }


    @Override
    protected void initializeInjector(Context activityContext) {
        // Casts the context to BaseActivity, so the fragment must be attached to one; inject then
        // fills the @Inject fields router, getUserList and postUseCase.
        ReviewComponent component = DaggerReviewComponent.builder()
                .applicationComponent(((BaseActivity) activityContext).getApplicationComponent())
                .activityModule(((BaseActivity) activityContext).getActivityModule())
                .build();
        component.inject(this);
    }
}
