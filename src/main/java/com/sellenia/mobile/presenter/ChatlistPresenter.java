/*
 * Presenter for a chat list screen. It moves a ChatlistFragment's content view between the
 * no-auth, empty, list and add states, and pages dialog rows into a DialogListAdapter through an
 * injected use case. viewCreated must run first, because it stores the fragment that every later
 * method reads; initialize then checks the user token and either shows the sign-in prompt or
 * builds the list. Pull-to-refresh, end-of-list scrolling and refreshDialogList all send requests,
 * and each DialogListSubscriber reply either replaces or appends adapter items and stores the next
 * page link in mNextLink. Removing and blacklisting go through the fragment's post use case, and
 * stop and destroy unsubscribe both use cases.
 */
package com.sellenia.mobile.presenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.DialogDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.mapper.DialogDataMapper;
import com.sellenia.mobile.model.DialogModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.dialog_list_adapter.DialogListAdapter;
import com.sellenia.mobile.view.components.DividerItemDrawable;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.ChatlistFragment;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@PerActivity
public class ChatlistPresenter implements IPresenter {

    public static final String TAG = ChatlistPresenter.class.getSimpleName();

    /**
     * Field injection runs after construction, so this is still null inside the constructor. It
     * maps DialogDTO replies to DialogModel rows.
     */
    @Inject
    DialogDataMapper mDialogDataMapper;

    /**
     * Set in viewCreated and cleared in destroy. Most methods dereference it without a null check,
     * so they assume the view is still alive.
     */
    private ChatlistFragment mFragment;
    private WrapContentLinearLayoutManager mLayoutManager;
    private UseCase mChatlistUseCase;
    private EndlessRecyclerOnScrollListener mContentListener;
    private DialogListAdapter mAdapter;
    /**
     * Paging cursor passed as the third argument to the use case. It is reset to empty before
     * every fresh load and replaced by each dialog reply's next link.
     */
    private String mNextLink = "";
    /**
     * Token state seen by the last initialize call; resume compares against it.
     */
    private boolean isAuth = false;

    /**
     * Takes the use case bound under the name "chatlist".
     */
    @Inject
    public ChatlistPresenter(@Named("chatlist") UseCase getChatlist) {
        mChatlistUseCase = getChatlist;
    }

    @Override
    public void createView() {

    }

    /**
     * The cast throws ClassCastException for any other BaseFragment. The no-auth and empty views
     * are installed before initialize so that either state can be shown at once.
     */
    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
        mFragment = (ChatlistFragment) fragment;
        mFragment.getContentFCV().isEmptyStateDefault(true);
        mFragment.getContentFCV().setNoAuthView(makeNoAuthView());
        mFragment.getContentFCV().setAddView(makeEmptyView());

        initialize();
    }

    public void initialize() {

        // The token check decides between loading the list and showing the sign-in prompt.
        isAuth = AuthHelper.isUserToken(mFragment.getContext());
        if(isAuth) {
            //default or empty state
            mFragment.getContentFCV().showEmptyState();

            initList();
        } else {
            mFragment.getContentFCV().showNoAuthState();
        }
    }

    /**
     * Builds or resets the adapter, wires pull-to-refresh and endless scrolling, then attaches
     * everything to the recycler view. The first page is requested before the adapter is set on
     * the list, and the reply arrives later through the subscriber.
     */
    private void initList() {
        mNextLink = "";
        // reset listrecycler adapter
        if(mAdapter != null) {
            // Drops pooled view holders along with the old items, so the refilled list does not
            // reuse them.
            mFragment.getContentFCV().getRVList().getRecycledViewPool().clear();
            mAdapter.clear();
        } else {
            mAdapter = new DialogListAdapter();
        }

        // With no adapter or no token this only stops the spinner. Otherwise it empties the
        // cursor, removes the items without animation and loads the first page in append mode,
        // since the adapter is now empty.
        mFragment.getSwipeSRL().setOnRefreshListener((() -> {

            if(mAdapter == null || !AuthHelper.isUserToken(mFragment.getContext())) {
                mFragment.getSwipeSRL().setRefreshing(false);
                return;
            }

            mNextLink = "";
            //not animation
            mAdapter.removeItems(false);
            getDialogList(false);
        }));

        // Both branches above leave mAdapter non-null, so the first page is always requested here,
        // in update mode.
        if(mAdapter != null) {
            //get list
            mNextLink = "";
            getDialogList(true);
        }

        // setup content recycler view
        mLayoutManager = new WrapContentLinearLayoutManager(mFragment.getContentRV().getContext(), LinearLayoutManager.VERTICAL, false);
        // The listener reads the cursor through getNextLink. onLoadMore adds a loader row at the
        // end and appends the next page, and handleRequest calls setLoaded after each reply.
        mContentListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public String getNextLink() {
                return mNextLink;
            }

            @Override
            public void onLoadMore(String nextLink) {
                mAdapter.addLoaderToEnd();
                getDialogList(false);
            }
        };

        mFragment.getContentRV().addOnScrollListener(mContentListener);
        mFragment.getContentRV().addItemDecoration(new DividerItemDrawable(mFragment.getContext().getResources().getDrawable(R.drawable.notifications_divider)));
        mFragment.getContentRV().setLayoutManager(mLayoutManager);
        //set adapter
        mFragment.getContentFCV()
                .getRVList()
                .setAdapter(mAdapter);
    }

    /**
     * Reloads as many rows as are already shown, in update mode, so existing items are refreshed
     * rather than appended. An empty adapter falls back to 12; with 30 rows shown, the limit is
     * 30. It passes an empty cursor, as initList does for a first page.
     */
    public void refreshDialogList() {

        if(mAdapter != null) {
            //get dialog list
            int listRefresh = mAdapter.getItems().size() == 0 ? 12 : mAdapter.getItems().size();

            String url =
                    new RequestUrlBuilder()
                            .setTypeRequest(72)
                            .addLimitPerPage(listRefresh)
                            .build();
            RequestData data = new RequestData(72);
            data.setFormatRequest(1);
            data.setRequestUrl(url);
            data.setEntityId("me");

            mChatlistUseCase.execute(new DialogListSubscriber(mChatlistUseCase, true), data, "");
        }
    }

    /**
     * Loads one page of 12 dialogs from the current mNextLink. Without a token it only logs a
     * warning. isUpdate true sends the reply through updateItems, and false sends it through
     * addItems.
     */
    public void getDialogList(boolean isUpdate) {

        if(!AuthHelper.isUserToken(mFragment.getContext())) {
            Logger.w(TAG, "isn't authorized!");
            return;
        }

        //get dialog list
        String url =
                new RequestUrlBuilder()
                        .setTypeRequest(72)
                        .addLimitPerPage(12)
                        .build();
        RequestData data = new RequestData(72);
        data.setFormatRequest(1);
        data.setRequestUrl(url);
        data.setEntityId("me");

        mChatlistUseCase.execute(new DialogListSubscriber(mChatlistUseCase, isUpdate), data, mNextLink);
    }

    /**
     * Inflated with a null parent so the content view can attach it itself.
     */
    private View makeEmptyView() {
        View view = LayoutInflater.from(mFragment.getContext())
                .inflate(R.layout.empty_chatlist_state, null, false);
        return view;
    }

    /**
     * Both buttons open the auth screen with the same two tags. The last flag is false for
     * auth_btn and true for sign_in_btn.
     */
    private View makeNoAuthView() {
        View view = LayoutInflater.from(mFragment.getContext())
                .inflate(R.layout.no_auth_chatlist_state, null, false);

        view.findViewById(R.id.auth_btn)
                .setOnClickListener((v) -> {
                    Router.getRouter(mFragment.getContext())
                            .navigateToAuth(mFragment.getContext(),
                                    "MessageDialogs",
                                    "messages",
                                    false);
                });

        view.findViewById(R.id.sign_in_btn)
                .setOnClickListener((v) -> {
                    Router.getRouter(mFragment.getContext())
                            .navigateToAuth(mFragment.getContext(),
                                    "MessageDialogs",
                                    "messages",
                                    true);
                });

        return view;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // The condition reduces to "no token now", whatever isAuth holds. A tab built for a guest
        // is built for the user once a token has appeared (signed in from it).
        if((isAuth || !AuthHelper.isUserToken(mFragment.getContext()))
                && !AuthHelper.isUserToken(mFragment.getContext())) {
            mFragment.getContentFCV()
                    .showNoAuthState();
        } else if (!isAuth) {
            // A token exists now, but the last initialize saw none, so the list is built for the
            // first time.
            initialize();
        }

        mFragment.updateNotification();

        // Rebinds every row on each resume.
        if(mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void create() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {
        unsubscribe();
    }

    /**
     * Cancels the chat list request, and also any pending post request while a fragment is held.
     */
    private void unsubscribe() {
        mChatlistUseCase.unsubscribe();
        if(mFragment != null)
            mFragment.getPostUseCase().unsubscribe();
    }

    @Override
    public void destroy() {
        // Unsubscribes first, while both use cases are still referenced.
        unsubscribe();
        mChatlistUseCase = null;
        mFragment = null;
    }

    /**
     * Subscriber for the dialog list use case.
     */
    private class DialogListSubscriber extends RequestSubscriber {

        /**
         * Kept so that onError can build an identical subscriber for a retry.
         */
        private UseCase chatlistUseCase;
        private boolean isUpdate = false;

        private DialogListSubscriber(UseCase useCase, boolean isUpdate) {
            super(useCase);
            this.isUpdate = isUpdate;
            chatlistUseCase = useCase;
        }

        /**
         * Hands the fragment's window callback a fresh subscriber with the same mode, together
         * with the failed request data and its use case.
         */
        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            mFragment.getWindowCallback()
                    .onErrorRequest(new DialogListSubscriber(useCase, isUpdate),
                            data, useCase, null);
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {

            // Stops the swipe spinner, then marks loading as done so that scrolling can trigger
            // the next page.
            if(mFragment.getSwipeSRL().isShown())
                mFragment.getSwipeSRL().setRefreshing(false);

            mContentListener.setLoaded();

            //validate response
            if(responseDTO.getList() != null && responseDTO.getList().size() != 0) {

                mFragment.getContentFCV()
                        .showListState();

                // Only the first element's type is checked. If it is a DialogDTO, the whole list
                // is cast and mapped; otherwise nothing is added and mNextLink stays unchanged.
                BaseDTO baseDTO = (BaseDTO) responseDTO.getList().get(0);

                if(baseDTO instanceof DialogDTO) {

                    Collection<DialogModel> dialogModelCollection =
                            mDialogDataMapper.transform((Collection<DialogDTO>) responseDTO.getList());
                    if (isUpdate) {
                        mAdapter.updateItems((List) dialogModelCollection);
                    } else {
                        mAdapter.addItems((List) dialogModelCollection);
                    }
                    mNextLink = responseDTO.getNextLink();
                }
            } else {
                mFragment.getContentFCV()
                        .showAddState();
            }
        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            // Passes the context and post use case only while the fragment is held, plus a fresh
            // subscriber for any retry.
            AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null,
                    response,
                    mFragment != null ? mFragment.getPostUseCase() : null,
                    chatlistUseCase,
                    new DialogListSubscriber(chatlistUseCase, isUpdate));
        }
    }

    /**
     * Builds a query URL from the dialog's owner and contact fields, sends it through the post use
     * case, and removes the row by its last message id at once, without waiting for the reply. For
     * example, owner 5/1 and contact 9/1 give SessionCache.domen +
     * "api/2.0/messages/dialogs?owner_id=5&owner_type=1&contact_id=9&contact_type=1".
     */
    public void removeDialog(DialogModel dialog) {

        StringBuilder request = new StringBuilder(SessionCache.domen + "api/2.0/");
        request.append("messages")
                .append("/").append("dialogs")
                .append("?").append("owner_id=" + dialog.getOwner_id())
                .append("&owner_type=" + dialog.getOwner_type())
                .append("&contact_id=" + dialog.getContact_id())
                .append("&contact_type=" + dialog.getContact_type());

        RequestData data = new RequestData(72);
        data.setFormatRequest(5);
        data.setRequestUrl(request.toString());

        mFragment.getPostUseCase().execute(getRequestSubscriber(), data, request.toString());

        mAdapter.removeItem(String.valueOf(dialog.getLast_message_id()));
    }

    /**
     * Ignores success. On error, it hands a fresh copy of itself to the auth error check.
     */
    private RequestSubscriber getRequestSubscriber() {

        return new RequestSubscriber(mFragment.getPostUseCase()) {

            @Override
            public void onErrorRefresh(RequestData data, UseCase useCase) {

            }

            @Override
            public void handleRequest(ResponseDTO responseDTO) {

            }

            @Override
            public void onError(ResponseDTO response, Object data, String url) {
                AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null,
                        response,
                        mFragment != null ? mFragment.getPostUseCase() : null,
                        mFragment != null ? mFragment.getPostUseCase() : null,
                        getRequestSubscriber());
            }
        };
    }

    /**
     * Sends the contact as post parameters, for example "contact_id=9&contact_type=1". Unlike
     * removeDialog, the row is removed only when the reply arrives.
     */
    public void addDialogToBlacklist(DialogModel dialog) {

        String url = new RequestUrlBuilder()
                .setTypeRequest(74)
                .build();


        StringBuilder requestEntity = new StringBuilder();

        requestEntity.append("contact_id=").append(dialog.getContact_id())
                .append("&contact_type=").append(dialog.getContact_type());


        RequestData data = new RequestData(74);
        data.setFormatRequest(2);
        data.setRequestUrl(url);
        data.setPostParams(requestEntity.toString());

        mFragment.getPostUseCase().execute(getRequestSubscriber(dialog), data, url);
    }

    /**
     * Handles errors the same way as getRequestSubscriber(), but on success it removes the
     * dialog's row by its last message id.
     */
    private RequestSubscriber getRequestSubscriber(DialogModel dialog) {
        return new RequestSubscriber(mFragment.getPostUseCase()) {

            @Override
            public void onErrorRefresh(RequestData data, UseCase useCase) {
            }

            @Override
            public void handleRequest(ResponseDTO responseDTO) {
                mAdapter.removeItem(String.valueOf(dialog.getLast_message_id()));
            }

            @Override
            public void onError(ResponseDTO response, Object data, String url) {
                AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null,
                        response,
                        mFragment != null ? mFragment.getPostUseCase() : null,
                        mFragment != null ? mFragment.getPostUseCase() : null,
                        getRequestSubscriber(dialog));
            }
        };
    }

    /**
     * Scrolls back to the top only when the first visible row is past position 6, and reports the
     * scroll-up with the tab name. First visible 7 scrolls; 6 does nothing. mLayoutManager is read
     * unchecked, so initList must have run.
     */
    public void bringToDefault() {
        if(mFragment.getContentRV() != null && mAdapter != null
                && mLayoutManager.findFirstVisibleItemPosition() > 6) {
            mFragment.getContentRV().smoothScrollToPosition(0);
            AnalyticsHelper.sendScrollUp(mFragment.getContext(),
                    "MessageDialogs",
                    mFragment.getTabName());
        }
    }
}
