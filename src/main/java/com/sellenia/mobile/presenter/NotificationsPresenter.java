package com.sellenia.mobile.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.NotificationDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.mapper.NotificationDataMapper;
import com.sellenia.mobile.model.NotificationModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.notifications_adapter.NotificationsAdapter;
import com.sellenia.mobile.view.components.DividerItemDrawable;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.NotificationsFragment;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Presenter for control flow in NotificationsFragment
 */
@PerActivity
public class NotificationsPresenter implements IPresenter {

    /**
     * mNextLink starts empty. It is cleared on refresh and replaced with the next link from each
     * non-empty page.
     */
    public static final String TAG = NotificationsPresenter.class.getSimpleName();
    private UseCase mNotificationsUseCase;
    private NotificationsFragment mFragment;
    private NotificationsAdapter mAdapter;
    private String mNextLink = "";
    private String mDefaultUrl;
    private EndlessRecyclerOnScrollListener mContentListener;
    private WrapContentLinearLayoutManager mLayoutManager;
    /**
     * Set in init() from the stored token. Only when it is true is the list built and the first
     * page requested.
     */
    private boolean isAuth = false;

    @Inject
    public NotificationsPresenter(@Named("notifications") UseCase getNotifications) {
        mNotificationsUseCase = getNotifications;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // A tab built for a guest is built for the user once a token has appeared (signed in
        // from it).
        if (!isAuth && AuthHelper.isUserToken(mFragment.getContext())) {
            init();
        }
    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    /**
     * The no-auth and empty views are registered before init(), because init() immediately shows
     * one of these states.
     */
    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {

        this.mFragment = (NotificationsFragment) fragment;

        mFragment.getContentFCV().isEmptyStateDefault(true);

        //set views states
        mFragment.getContentFCV().setNoAuthView(makeNoAuthView());

        mFragment.getContentFCV().setAddView(makeEmptyView());

        init();
    }

    /**
     * Without a token the list is never set up, so mAdapter and mContentListener stay unset and
     * only the no-auth view is shown.
     */
    private void init() {
        // Builds the first-page URL for the current user, 12 items per page. Refresh always
        // restarts from this URL.
        mDefaultUrl = new RequestUrlBuilder()
                .setTypeRequest(45)
                .setEntityId(AuthHelper.getUserID(mFragment.getContext()))
                .addLimitPerPage(12)
                .build();
        isAuth = AuthHelper.isUserToken(mFragment.getContext());
        if (isAuth) {
            // Shown until the first response arrives. handleRequest then switches to the list
            // state or the add state.
            mFragment.getContentFCV().showEmptyState();
            initList();
            getNotificationsList(mDefaultUrl);
        } else {
            mFragment.getContentFCV().showNoAuthState();
        }
    }

    private void initList() {
        mAdapter = new NotificationsAdapter();

        // A refresh clears the next link and the loaded items before requesting page one, so the
        // scroll listener cannot load an old next page in between.
        mFragment.getSwipeSRL().setOnRefreshListener(() -> {

            // mAdapter is null after destroy(). In that case only the spinner is stopped.
            if (mAdapter == null) {
                mFragment.getSwipeSRL().setRefreshing(false);
                return;
            }

            mNextLink = "";
            mAdapter.removeItems();
            getNotificationsList(mDefaultUrl);
        });

        mLayoutManager = new WrapContentLinearLayoutManager(mFragment.getContentRV().getContext(), LinearLayoutManager.VERTICAL, false);

        // The listener reads the next link through getNextLink(). Each load-more adds a loader row
        // at the end before the request is sent.
        mContentListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {

            @Override
            public String getNextLink() {
                return mNextLink;
            }

            @Override
            public void onLoadMore(String url) {
                mAdapter.addLoaderToEnd();
                getNotificationsList(url);
            }
        };
        mFragment.getContentRV().addOnScrollListener(mContentListener);

        DividerItemDrawable itemDecorator = new DividerItemDrawable(mFragment.getContext().getResources().getDrawable(R.drawable.notifications_divider));

        mFragment.getContentRV().addItemDecoration(itemDecorator);

        mFragment.getContentRV().setLayoutManager(mLayoutManager);
        mFragment.getContentRV().setAdapter(mAdapter);
        // This loader row stands in for content while the first page is loading.
        mAdapter.addLoaderToEnd();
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
        unsubscribe();
        mNotificationsUseCase = null;
        mFragment = null;
        mAdapter = null;
        mDefaultUrl = null;
        mContentListener = null;
    }

    /**
     * Cancels both the list request and any mark-as-read post still running on the fragment's use
     * case.
     */
    private void unsubscribe() {
        mNotificationsUseCase.unsubscribe();
        mFragment.getPostUseCase().unsubscribe();
    }

    /**
     * The token is checked again on every request, because the user may have signed out since
     * init(). Without a token only a warning is logged and nothing is sent.
     */
    public void getNotificationsList(String requestUrl) {
        if (!AuthHelper.isUserToken(mFragment.getContext())) {
            Logger.w(TAG, "isn't authorized!");
        } else {
            RequestData data = new RequestData(45);
            data.setRequestUrl(requestUrl);
            data.setFormatRequest(1);
            mNotificationsUseCase.execute(getNotificationsListRequestSubscriber(), data, requestUrl);
        }
    }

    /**
     * A new subscriber is created for each request, and retries and auth handling create fresh
     * ones too.
     */
    private RequestSubscriber getNotificationsListRequestSubscriber() {
        return new RequestSubscriber(mNotificationsUseCase) {

            @Override
            public void handleRequest(ResponseDTO responseDTO) {
                // The refresh spinner is stopped on every response, including empty pages.
                if (mFragment.getSwipeSRL().isShown()) {
                    mFragment.getSwipeSRL().setRefreshing(false);
                }
                // A null or empty page switches the view to the add state. This also happens for a
                // later page, not only the first.
                if (responseDTO.getList() != null && responseDTO.getList().size() != 0) {
                    //show list of data
                    mFragment.getContentFCV().showListState();

                    mNextLink = responseDTO.getNextLink();

                    // Only the first item's type is checked. The whole list is then treated as
                    // NotificationDTO.
                    BaseDTO item = responseDTO.getList().get(0);

                    //update list
                    if (item instanceof NotificationDTO) {
                        List<NotificationDTO> list = (List<NotificationDTO>) responseDTO.getList();
                        // map data from DTOs to models
                        Collection<NotificationModel> notificationsModelsCollection = NotificationDataMapper.getInstance().transform(list);
                        //add items to adapter
                        mAdapter.addItems((List) notificationsModelsCollection);
                        //set listener to loaded state
                        mContentListener.setLoaded();

                        // Runs after the items are added, so each loaded page marks its own unread
                        // entries as read.
                        setMessagesRead(notificationsModelsCollection);

                    }
                } else mFragment.getContentFCV().showAddState();

            }

            @Override
            public void onErrorRefresh(final RequestData data, final UseCase useCase) {
                mFragment.getWindowCallback().onErrorRequest(getNotificationsListRequestSubscriber(), data, useCase, null);
            }

            @Override
            public void onError(ResponseDTO response, Object errorData, String requestName) {
                //analyze error response
                Context context = null;
                if (mFragment != null) context = mFragment.getContext();
                AuthHelper.checkAuthError(context, response, mFragment != null ? mFragment.getPostUseCase() : null, mNotificationsUseCase, getNotificationsListRequestSubscriber());

            }
        };
    }


    /**
     * Sends one post covering every unread item on the page. For unread 3, read 5 and unread 7 the
     * body is "id=me&notifications_ids=3,7". Nothing is sent when no item is unread.
     */
    private void setMessagesRead(Collection<NotificationModel> notificationModels) {
        StringBuilder postData = new StringBuilder();
        postData.append("id=me");
        StringBuilder notificationsID = new StringBuilder();
        for (NotificationModel model : notificationModels) {
            if (model.getStatus().equals("unread")) {
                // A comma goes only between ids, never before the first one.
                notificationsID.append((notificationsID.length() > 0 ? "," : "") + model.getId());
            }
        }
        if (notificationsID.length() != 0) {
            postData.append(notificationsID.length() > 0 ? "&notifications_ids=" + notificationsID.toString() : "");
            String requestUrl = new RequestUrlBuilder()
                    .setTypeRequest(46)
                    .build();
            RequestData data = new RequestData(46);
            data.setFormatRequest(3);
            data.setRequestUrl(requestUrl);
            data.setPostParams(postData.toString());
            data.setEntityId("me");
            mFragment.getPostUseCase().execute(getRequestSubscriber(mFragment.getPostUseCase()), data, requestUrl);
        }
    }

    /**
     * Subscriber for the mark-as-read post. Success and retry are ignored, and errors go through
     * the auth check and then a snackbar.
     */
    private RequestSubscriber getRequestSubscriber(UseCase useCase) {
        return new RequestSubscriber(useCase) {

            @Override
            public void handleRequest(ResponseDTO responseDTO) {
            }

            @Override
            public void onErrorRefresh(final RequestData data, final UseCase useCase) {
            }

            @Override
            public void onError(ResponseDTO response, Object data, String url) {
                Context context = null;
                if (mFragment != null) context = mFragment.getContext();
                PostUseCase postUseCase = null;
                if (mFragment != null) postUseCase = mFragment.getPostUseCase();
                AuthHelper.checkAuthError(context, response, postUseCase, postUseCase, getRequestSubscriber(postUseCase));
                SnackbarHelper.showError(mFragment.getView(), response.getCommonDTO().getMessage());
            }

        };
    }


    @NonNull
    private View makeNoAuthView() {
        // Inflated without a parent and returned detached, so the caller decides where it is
        // attached.
        View view = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.no_auth_notifications_state, null, false);

        // Both buttons open auth with the same source tags. Only the final flag differs: false
        // here, true for sign_in_btn.
        view.findViewById(R.id.auth_btn).setOnClickListener(v -> Router.getRouter(mFragment.getContext()).navigateToAuth(mFragment.getContext(), "UserNotifications", "notifications", false));
        view.findViewById(R.id.sign_in_btn).setOnClickListener(v -> Router.getRouter(mFragment.getContext()).navigateToAuth(mFragment.getContext(), "UserNotifications", "notifications", true));

        return view;
    }

    @NonNull
    private View makeEmptyView() {
        View view = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.empty_notifications_state, null, false);

        return view;
    }

    /**
     * Scrolls back to the top only when the first visible item is at index 3 or later. An
     * analytics event is sent first.
     */
    public void bringToDefault() {
        if (mFragment.getContentRV() != null && mAdapter != null && mLayoutManager.findFirstVisibleItemPosition() > 2) {
            AnalyticsHelper.sendScrollUp(mFragment.getContext(), "UserNotifications", mFragment.getTabName());
            mFragment.getContentRV().smoothScrollToPosition(0);
        }
    }

}
