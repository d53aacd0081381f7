/*
 * Runs a user-profile screen: it fills the header from a UserModel, building the review list with
 * filters, and sends friend, like, reflamp and delete requests through the fragment's use cases.
 * When initialize gets no model, getUserData fetches one, and UserSubscriber stores it in mUser
 * and calls initialize again, which then builds the header, adapter and paging listener.
 * ReviewSubscriber fills the shared FilialAdapter and stores mNextLink, which the scroll listener
 * reads to request the next page. viewCreated must run before initialize because it sets mFragment
 * and mContext. destroy drops every reference, so the presenter cannot be reused afterwards.
 */
package com.sellenia.mobile.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.domain.dto.UserDTO;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.mapper.ReviewDataMapper;
import com.sellenia.mobile.mapper.UserDataMapper;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.UtilFlamper;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.behalf_adapter.BehalfItemAdapter;
import com.sellenia.mobile.view.adapters.filial_adapter.FilialAdapter;
import com.sellenia.mobile.view.adapters.main_adapter.FeedReviewVH;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.UserFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

@PerActivity
public class UserPresenter implements IPresenter {
    public static final String TAG = UserPresenter.class.getSimpleName();
    /**
     * Used to load both the shown profile (isMy false) and the logged-in user's own profile (isMy
     * true).
     */
    private UseCase mUserUseCase;
    /**
     * Never executed here; it is only passed on to FilialAdapter.
     */
    private UseCase mPhotosUseCase;
    private UserFragment mFragment;
    /**
     * Empty until initialize sets it; every profile and review request is addressed by this id.
     */
    private String mId = "";
    private EndlessRecyclerOnScrollListener mContentListener;
    private WrapContentLinearLayoutManager mLayoutManager;
    /**
     * Link of the next review page, taken from each response; it starts empty, so the first page
     * request in initAdapter uses an empty URL.
     */
    private String mNextLink = "";
    private FilialAdapter mAdapter;
    private Context mContext;
    /**
     * The profile being shown, set by UserSubscriber; fillHeaderUI and the friend and chat actions
     * read it, so they must not run before it is loaded.
     */
    private UserModel mUser;
    /**
     * Logged-in user's own profile, loaded only when a chat is first requested and reused after
     * that.
     */
    private UserModel mMyInfo;
    /**
     * Kept so that a second tap while the identity dialog is open does not stack another dialog.
     */
    private MaterialDialog mBehaveDialog;

    /**
     * The named qualifiers pick which use case binding fills each parameter; the photos use case
     * only reaches the adapter.
     */
    @Inject
    public UserPresenter(@Named("users_") UseCase userUseCase, @Named("photos_") UseCase photosUseCase) {
        mUserUseCase = userUseCase;
        mPhotosUseCase = photosUseCase;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
        // The cast requires a UserFragment; any other BaseFragment throws ClassCastException here.
        this.mFragment = (UserFragment) fragment;
        mContext = mFragment.getContext();
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {
        // Cancels in-flight requests so their subscribers do not touch the view after it stops.
        unsubscribe();
    }

    @Override
    public void destroy() {
        // Must come before mFragment is nulled, because unsubscribe reads the fragment's use
        // cases.
        unsubscribe();
        mMyInfo = null;
        mUser = null;
        mLayoutManager = null;
        mContext = null;
        mFragment = null;
        mUserUseCase = null;
        mPhotosUseCase = null;
        mBehaveDialog = null;
        mContentListener = null;
        mAdapter = null;
    }

    /**
     * Represents a way for presenter to initialize some data.
     */
    public void initialize(UserModel userModel, String userId) {
        mId = userId;
        // A rating of -1 from the fragment leaves the field blank until the loaded profile sets
        // the real reputation.
        mFragment.getRatingFTV().setText(mFragment.getUserRating() == -1 ? "" : UtilFlamper.getReputationString(mFragment.getUserRating()));
        mFragment.getUserNameFTV().setText(UtilFlamper.getFlamperName(String.valueOf(mFragment.getUserName())));
        // With no model the fetch ends in UserSubscriber, which calls this method again with
        // mUser, so the else branch runs on the second pass.
        if (userModel == null) {
            getUserData();
        } else {
            // Hidden on the user's own profile, since you cannot friend yourself.
            mFragment.getAddToFriendsFTV().setVisibility((!userModel.getId().equals(AuthHelper.getUserID(mContext)) ? View.VISIBLE : View.GONE));
            fillHeaderUI();
            // Built only once, so a second initialize call refreshes the header but keeps the list
            // and its scroll listener.
            if (mAdapter == null) {
                // Filter callback: request type 90 when the reflamp filter is on, 28 otherwise,
                // both for mId. The list is cleared and a loader row shown before the request, and
                // ReviewSubscriber runs in refresh mode with an empty message.
                mAdapter = new FilialAdapter(mUser, mPhotosUseCase, mFragment.getRouter(), false, filters -> {
                    RequestData requestData;
                    RequestUrlBuilder requestUrlBuilder;
                    if (filters.isShowReflamp()) {
                        requestData = new RequestData(90);
                        requestUrlBuilder = new RequestUrlBuilder().setTypeRequest(90).setEntityId(mId);
                    } else {
                        requestData = new RequestData(28);
                        requestUrlBuilder = new RequestUrlBuilder().setTypeRequest(28).setEntityId(mId);
                    }
                    requestUrlBuilder.setIsShowAnswer(filters.isShowAnswer());
                    requestUrlBuilder.setIsShowBad(filters.isShowBad());
                    requestUrlBuilder.setIsShowFriend(filters.isShowFriend());
                    requestUrlBuilder.setIsShowGood(filters.isShowGood());
                    requestUrlBuilder.setIsShowRecomended(filters.isShowRecomended());
                    requestUrlBuilder.setIsShowReflamp(filters.isShowReflamp());
                    requestData.setEntityId(mId);
                    mAdapter.removeItems();
                    mAdapter.addLoaderToEnd();
                    mFragment.getReviewList().execute(new ReviewSubscriber(mFragment.getReviewList(), true, ""), requestData, requestUrlBuilder.build());
                });
                initAdapter();
            }
        }
    }

    /**
     * Expects mFragment to be set, so it works only between viewCreated and the end of destroy.
     */
    private void unsubscribe() {
        if (mFragment.getReviewList() != null)
            mFragment.getReviewList().unsubscribe();
        if (mUserUseCase != null)
            mUserUseCase.unsubscribe();
        if (mFragment.getPostUseCase() != null)
            mFragment.getPostUseCase().unsubscribe();
        if (mPhotosUseCase != null)
            mPhotosUseCase.unsubscribe();
    }

    private void fillHeaderUI() {
        // On the user's own profile the chat icon is hidden, since there is no one to message.
        if (mUser.getId().equals(AuthHelper.getUserID(mContext)))
            mFragment.getDialogIV().setVisibility(View.INVISIBLE);
        handleAddToFriendsView();
        // The header background is picked by Util from the user id, so one user always gets the
        // same background.
        mFragment.getAppBarLayout().setBackground(mContext.getResources().getDrawable(Util.getFilialBackgroundID(mUser.getId())));
        // Loads the avatar with the "_100_100" size suffix appended by Util.getImageUrl.
        Glide.with(mContext)
                .load(Util.getImageUrl(mUser.getImage(), "_100_100"))
                .into(mFragment.getUserLogoCIV());
        // On the user's own profile a non-empty avatar is stored both in SessionCache and in the
        // "pref_user_avatar" preference; an empty one leaves the stored avatar as it was.
        if (mUser.getId().equals(AuthHelper.getUserID(mContext))) {
            if (!TextUtils.isEmpty(mUser.getImage())) {
                SessionCache.avatar = mUser.getImage();
                PreferencesUtil.getEditor(mContext).putString("pref_user_avatar", SessionCache.avatar).apply();
            }
        }
        mFragment.getUserNameFTV().setText(mUser.getName());
        mFragment.getRatingFTV().setText(UtilFlamper.getReputationString(mUser.getReputation()));
        if (mUser.getProject() != null)
            mFragment.getUserCityFTV().setText(mUser.getProject().getName());
        // Each branch sets all three text colours and the banner, so a later call after the ban
        // state changes leaves no styling from the earlier state.
        if (mUser.is_banned()) {
            mFragment.getUserNameFTV().setTextColor(mContext.getResources().getColor(R.color.gray_white));
            mFragment.getRatingFTV().setTextColor(mContext.getResources().getColor(R.color.gray_white));
            mFragment.getUserCityFTV().setTextColor(mContext.getResources().getColor(R.color.gray_white));
            mFragment.getUserBanned().setVisibility(View.VISIBLE);
        } else {
            mFragment.getUserNameFTV().setTextColor(0xFFFFFFFF);
            mFragment.getRatingFTV().setTextColor(0xFFFFFFFF);
            mFragment.getUserCityFTV().setTextColor(0xFFFFFFFF);
            mFragment.getUserBanned().setVisibility(View.GONE);
        }
        // Logged-out users are sent to authentication with the "Profile" and "add-user-message"
        // tags instead of opening the chat.
        mFragment.getDialogIV().setOnClickListener(v -> {
            if (AuthHelper.isUserToken(mContext))
                handleChat();
            else
                ((IMainRouter) mFragment.getRouter()).navigateToAuth(mContext, "Profile", "add-user-message", true);
        });
    }

    /**
     * The first call fetches "me" (request type 29, format 1) with an isMy subscriber, which
     * stores mMyInfo and then calls openChatDialog. Later calls use the stored profile and open
     * the chat directly.
     */
    public void handleChat() {
        if (mMyInfo == null) {
            RequestData requestData = new RequestData(29);
            requestData.setEntityId("me");
            requestData.setFormatRequest(1);
            mUserUseCase.execute(new UserSubscriber(mUserUseCase, true), requestData, "");
        } else openChatDialog();
    }

    /**
     * Requires mUser and mMyInfo to be loaded. The contact side always comes from mUser. The owner
     * side is filled here only when the user has no business accounts; otherwise the owner fields
     * stay unset and BehalfItemAdapter gets the router data to let the user choose who writes.
     */
    private void openChatDialog() {
        AnalyticsHelper.screenMessageAnswerFrom(mContext);
        AnalyticsHelper.sendProfileUserPrivateMessage(mContext, mUser.getId());
        MessageRouterData messageRouterData = new MessageRouterData();
        messageRouterData.setContactId(mUser.getId());
        messageRouterData.setContactImage(mUser.getImage());
        messageRouterData.setContactName(mUser.getName());
        messageRouterData.setContactType("user");
        if (mMyInfo.getBusiness_accounts() == null) {
            messageRouterData.setOwnerId(mMyInfo.getId());
            messageRouterData.setOwnerType("user");
            messageRouterData.setOwnerImage(mMyInfo.getImage());
            messageRouterData.setOwnerName(mMyInfo.getName());
            ((IMainRouter) mFragment.getRouter()).navigateToMessage(mContext, messageRouterData);
        } else {
            BehalfItemAdapter behalfItemAdapter = new BehalfItemAdapter(mMyInfo, messageRouterData);
            // A new dialog is built only when none exists or the last one was closed.
            if (mBehaveDialog == null || !mBehaveDialog.isShowing()) {
                mBehaveDialog = new MaterialDialog.Builder(mFragment.getContext())
                        .title(R.string.new_dialog_behalf_name)
                        .titleColorRes(R.color.white)
                        .theme(Theme.DARK)
                        .adapter(behalfItemAdapter, null)
                        .show();
                // The adapter gets the dialog only after show() returns it.
                behalfItemAdapter.setDialog(mBehaveDialog);
            }
        }
    }

    /**
     * The selected state means "friends". The click sends the state from before the click, then
     * flips the button. For example, when not friends, isSelected is false,
     * changeFollowFriend(false) sends format 2, and the button becomes selected with the selected
     * text.
     */
    private void handleAddToFriendsView() {
        mFragment.getAddToFriendsFTV().setOnClickListener(v -> {
            if (AuthHelper.isUserToken(mContext)) {
                changeFollowFriend(mFragment.getAddToFriendsFTV().isSelected());
                mFragment.getAddToFriendsFTV().setSelected(!mFragment.getAddToFriendsFTV().isSelected());
                mFragment.getAddToFriendsFTV().setText(mContext.getResources().getText(mFragment.getAddToFriendsFTV().isSelected() ? R.string.add_to_friends_button_text_selected : R.string.add_to_friends_button_text_unselected));
            } else ((IMainRouter) mFragment.getRouter()).navigateToAuth(mContext, "Profile", "add-friend", true);
        });
        // Logged-out users always see the unselected button, whatever mUser.is_friend says.
        if (AuthHelper.isUserToken(mContext)) {
            mFragment.getAddToFriendsFTV().setSelected(mUser.is_friend());
            mFragment.getAddToFriendsFTV().setText(mContext.getResources().getText(mFragment.getAddToFriendsFTV().isSelected() ? R.string.add_to_friends_button_text_selected : R.string.add_to_friends_button_text_unselected));
        } else {
            mFragment.getAddToFriendsFTV().setSelected(false);
            mFragment.getAddToFriendsFTV().setText(mContext.getResources().getText(R.string.add_to_friends_button_text_unselected));
        }
    }

    /**
     * isSelected is the state before the click. true sends format 5 and false sends format 2, both
     * with request type 66 for mUser. Analytics gets the negation, which is the new state.
     */
    private void changeFollowFriend(boolean isSelected) {
        AnalyticsHelper.sendProfileFriendAdd(mContext, mUser.getId(), !isSelected);
        String url = new RequestUrlBuilder().setTypeRequest(66).setEntityId(mUser.getId()).build();
        RequestData requestData = new RequestData(66);
        requestData.setFormatRequest(isSelected ? 5 : 2);
        requestData.setEntityId(mUser.getId());
        requestData.setPostParams("");
        mFragment.getPostUseCase().execute(getRequestSubscriber(mFragment.getPostUseCase()), requestData, url);
    }

    /**
     * The subscriber only copies the button's state into mUser on success. On an auth error it
     * passes a fresh subscriber from this same method so the request can be repeated. Each
     * mFragment read is null-checked because the error can arrive after destroy.
     */
    private RequestSubscriber getRequestSubscriber(UseCase useCase) {
        return new RequestSubscriber(useCase) {
            @Override
            public void handleRequest(ResponseDTO responseDTO) {
                // The click handler has already flipped the button, so it shows the new state.
                mUser.setIs_friend(mFragment.getAddToFriendsFTV().isSelected());
            }

            @Override
            public void onErrorRefresh(RequestData requestData, UseCase useCase) {
            }

            @Override
            public void onError(ResponseDTO responseDTO, Object data, String isToken) {
                AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null, responseDTO, mFragment != null ? mFragment.getPostUseCase() : null, mFragment != null ? mFragment.getPostUseCase() : null, getRequestSubscriber(mFragment != null ? mFragment.getPostUseCase() : null));
            }
        };
    }

    private void initAdapter() {
        // Orientation 1 is RecyclerView's vertical orientation, not reversed.
        mLayoutManager = new WrapContentLinearLayoutManager(mContext, 1, false);
        // The listener reads mNextLink through getNextLink and calls onLoadMore when the user
        // scrolls near the end. setLoaded in ReviewSubscriber re-arms it.
        mContentListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public String getNextLink() {
                return mNextLink;
            }

            // The parameter is the link the listener passes in, and it hides the field of the same
            // name.
            @Override
            public void onLoadMore(String mNextLink) {
                // A loader row is added only when a next page exists, but the request is sent
                // either way.
                if (mNextLink != null && mNextLink.length() > 0) {
                    mAdapter.addLoaderToEnd();
                }
                sendReviewRequest(mNextLink);
            }
        };
        mFragment.getContentRV().addOnScrollListener(mContentListener);
        mFragment.getContentRV().setLayoutManager(mLayoutManager);
        mFragment.getContentRV().setAdapter(mAdapter);
        // The first page uses request type 28 for mId with mNextLink as the URL, which is still
        // empty here.
        RequestData requestData = new RequestData(28);
        requestData.setEntityId(mId);
        mFragment.getReviewList().execute(new ReviewSubscriber(mFragment.getReviewList(), false, ""), requestData, mNextLink);
    }

    /**
     * Next pages use request type 44 with the stored link as the URL. The subscriber is not in
     * refresh mode, so the results are appended.
     */
    private void sendReviewRequest(String mNextLink) {
        mFragment.getReviewList().execute(new ReviewSubscriber(mFragment.getReviewList(), false, ""), new RequestData(44), mNextLink);
    }

    /**
     * Does nothing for logged-out users or for the user's own review. Analytics fires when the
     * dialog opens, before any confirmation. The request is wired to the negative button, labelled
     * "Ок"; the positive button has no callback. Request type 9 uses format 2 when isSPReflamp is
     * true and 5 otherwise, and on success PostSubscriber calls the callback.
     */
    public void doReflamp(ReviewModel modalReview, boolean isSPReflamp, FeedReviewVH.IReflampCallback IReflampCallback) {
        if (AuthHelper.isUserToken(mContext)) {
            if (!modalReview.additionalDataModel.is_my()) {
                AnalyticsHelper.sendProfileReviewReflamp(mFragment.getContext(), modalReview.getId(), isSPReflamp);
                new MaterialDialog.Builder(mFragment.getContext())
                        .content(mFragment.getContext().getResources().getString(isSPReflamp ? R.string.do_reflamp_dialog_text : R.string.remove_reflamp_dialog_text))
                        .positiveText("Отмена")
                        .positiveColorRes(R.color.color_blue)
                        .negativeColorRes(R.color.color_blue)
                        .onNegative((dialog, which) -> {
                            String url = new RequestUrlBuilder().setTypeRequest(9).setEntityId(modalReview.getId()).build();
                            RequestData requestData = new RequestData(9);
                            requestData.setEntityId(modalReview.getId());
                            requestData.setFormatRequest(isSPReflamp ? 2 : 5);
                            requestData.setPostParams("");
                            requestData.setRequestUrl(url);
                            mFragment.getPostUseCase().execute(new PostSubscriber(mFragment.getPostUseCase(), 9, IReflampCallback), requestData, url);
                        }).negativeText("Ок").show();
            }
        }
    }

    /**
     * No login check is made here. Request type 60 with format 2, and a success only logs.
     */
    public void addLikeToReview(ReviewModel reviewModel) {
        AnalyticsHelper.sendProfileReviewLike(mFragment.getContext(), reviewModel.getId());
        String url = new RequestUrlBuilder().setTypeRequest(60).setEntityId(reviewModel.getId()).build();
        RequestData requestData = new RequestData(60);
        requestData.setEntityId(reviewModel.getId());
        requestData.setFormatRequest(2);
        requestData.setPostParams("");
        requestData.setRequestUrl(url);
        mFragment.getPostUseCase().execute(new PostSubscriber(mFragment.getPostUseCase(), 60), requestData, url);
    }

    /**
     * Request type 29 for mId with an empty URL. The non-isMy subscriber stores the result in
     * mUser and calls initialize again.
     */
    private void getUserData() {
        RequestData requestData = new RequestData(29);
        requestData.setEntityId(mId);
        mUserUseCase.execute(new UserSubscriber(mUserUseCase, false), requestData, "");
    }

    /**
     * Refresh mode makes ReviewSubscriber clear the list and show the message, but only when the
     * response holds reviews. An empty response adds the no-reviews row and leaves the old items.
     */
    public void refreshContent(String message) {
        RequestData requestData = new RequestData(28);
        requestData.setEntityId(mId);
        mFragment.getReviewList().execute(new ReviewSubscriber(mFragment.getReviewList(), true, message), requestData, "");
    }

    /**
     * Request type 11 with format 5. On success PostSubscriber removes the row by reviewId and
     * shows a toast.
     */
    public void removeReview(String reviewId) {
        String url = new RequestUrlBuilder().setTypeRequest(11).setEntityId(reviewId).build();
        RequestData requestData = new RequestData(11);
        requestData.setEntityId(reviewId);
        requestData.setFormatRequest(5);
        requestData.setRequestUrl(url);
        requestData.setPostParams("");
        mFragment.getPostUseCase().execute(new PostSubscriber(mFragment.getPostUseCase(), 11, reviewId), requestData, url);
    }

    public void bringToDefault() {
        // Acts only when the list has scrolled beyond its third row. For a list already near the
        // top nothing happens, including the analytics event.
        if (mFragment.getContentRV() != null && mAdapter != null && mLayoutManager.findFirstVisibleItemPosition() > 2) {
            AnalyticsHelper.sendScrollUp(mFragment.getContext(), "Profile", mFragment.getTabName());
            mFragment.getContentRV().smoothScrollToPosition(0);
            // The adapter stays locked until the poll below sees the top or sees the user scroll
            // down again.
            mAdapter.setLock(true);
            Handler mHandler = new Handler(Looper.getMainLooper());
            ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
            // A one-element array because the polling lambda can only capture effectively final
            // locals but must update the last seen position.
            int[] lastPosition = {mLayoutManager.findFirstVisibleItemPosition()};
            // Poll until the list has scrolled to the top, then expand the header and unlock the
            // adapter. When the user scrolls down again, the adapter is unlocked and the poll stops.
            service.scheduleAtFixedRate(() -> {
                // mLayoutManager is read once because destroy() can null it while the pool thread
                // is still polling.
                WrapContentLinearLayoutManager layoutManager = mLayoutManager;
                if (layoutManager == null) {
                    service.shutdownNow();
                    return;
                }
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position == 0) {
                    // View work is posted to the main looper because the poll runs on the pool
                    // thread. The null checks cover a destroy that happens in between.
                    mHandler.post(() -> {
                        if (mFragment == null || mAdapter == null)
                            return;
                        mFragment.getAppBarLayout().setExpanded(true);
                        mAdapter.setLock(false);
                        mAdapter.notifyDataSetChanged();
                    });
                    // Shutting the pool down from inside its own task ends the repetition after
                    // this run.
                    service.shutdownNow();
                } else if (position >= 0 && lastPosition[0] >= 0 && position > lastPosition[0]) {
                    // The user scrolled down again: the list stays where it is.
                    mHandler.post(() -> {
                        if (mAdapter != null) {
                            mAdapter.setLock(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    service.shutdownNow();
                }
                // A position of -1 is not stored, so a moment with no visible rows does not reset
                // the comparison. For example, with lastPosition 7, a read of 9 means the user
                // scrolled down and stops the poll, and a read of 4 keeps it going.
                if (position >= 0)
                    lastPosition[0] = position;
            }, 0, 20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * message is shown only in refresh mode; an empty message is still passed to SnackbarHelper.
     */
    private final class ReviewSubscriber extends RequestSubscriber {
        private String message;
        private boolean isRefresh = false;

        private ReviewSubscriber(UseCase useCase, boolean isRefresh, String message) {
            super(useCase);
            this.isRefresh = isRefresh;
            this.message = message;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // The link is stored before the list check, so an empty page still ends paging if the
            // response has no next link.
            mNextLink = responseDTO.getNextLink();
            // Marks the scroll listener loaded so it can ask for the next page.
            mContentListener.setLoaded();
            if (responseDTO.getList() != null && responseDTO.getList().size() != 0) {
                mAdapter.removeNoReviews();
                // Only the first element is checked; the whole list is then mapped as reviews, so
                // a mixed list is not handled.
                BaseDTO object = (BaseDTO) responseDTO.getList().get(0);
                if (object instanceof ReviewDTO) {
                    Collection<ReviewModel> modelCollection = ReviewDataMapper.getInstance().transform((Collection<ReviewDTO>) responseDTO.getList());
                    if (isRefresh) {
                        mAdapter.removeItems();
                        SnackbarHelper.showMessage(mFragment.getView(), message);
                    }
                    mAdapter.addItems((List) modelCollection);
                }
            } else {
                // A null or empty list adds the no-reviews row and keeps any items already shown.
                mAdapter.addNoReviews();
            }
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase useCase) {
            // The retry gets a new subscriber with the same refresh flag and message, because one
            // subscriber is not reused for a second request.
            mFragment.getWindowCallback().onErrorRequest(new ReviewSubscriber(useCase, isRefresh, message), requestData, useCase, null);
        }

        @Override
        public void onError(ResponseDTO responseDTO, Object data, String isToken) {
            if (mContentListener != null)
                mContentListener.setLoaded();
            // An empty page takes the loader row away.
            if (mAdapter != null)
                mAdapter.addItems(new ArrayList<>());
            // The fresh subscriber passed to checkAuthError carries the same flags, so a repeated
            // request behaves like the first one.
            AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null, responseDTO, mFragment != null ? mFragment.getPostUseCase() : null, mFragment != null ? mFragment.getReviewList() : null, new ReviewSubscriber(mFragment != null ? mFragment.getReviewList() : null, isRefresh, message));
        }
    }

    private final class UserSubscriber extends RequestSubscriber {
        /**
         * true routes the result to mMyInfo and the chat; false routes it to mUser and the header.
         */
        private boolean isMy;

        private UserSubscriber(UseCase useCase, boolean isMy) {
            super(useCase);
            this.isMy = isMy;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // An empty list or a non-UserDTO first element leaves all state unchanged, so the
            // header keeps the name and rating set from the fragment.
            if (responseDTO.getList() != null && responseDTO.getList().size() != 0) {
                BaseDTO object = (BaseDTO) responseDTO.getList().get(0);
                if (object instanceof UserDTO) {
                    Collection<UserModel> modelCollection = UserDataMapper.getInstance().transform((Collection<UserDTO>) responseDTO.getList());
                    if (isMy) {
                        mMyInfo = ((List<UserModel>) modelCollection).get(0);
                        openChatDialog();
                    } else {
                        mUser = ((List<UserModel>) modelCollection).get(0);
                        // mUser is non-null now, so initialize takes the branch that builds the
                        // header and the list.
                        initialize(mUser, mId);
                    }
                }
            }
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase useCase) {
            mFragment.getWindowCallback().onErrorRequest(new UserSubscriber(useCase, isMy), requestData, useCase, null);
        }

        @Override
        public void onError(ResponseDTO responseDTO, Object data, String isToken) {
            // The retry uses the presenter's user use case, not the fragment's, matching where the
            // request was sent.
            AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null, responseDTO, mFragment != null ? mFragment.getPostUseCase() : null, mUserUseCase, new UserSubscriber(mUserUseCase, isMy));
        }
    }

    /**
     * requestType selects the success action. Each constructor fills only the fields its request
     * needs, and the four-argument one is used for retries so that every field is carried over.
     */
    private final class PostSubscriber extends RequestSubscriber {
        private String reviewID;
        private FeedReviewVH.IReflampCallback iReflampCallback;
        private int requestType;

        private PostSubscriber(UseCase useCase, int requestType) {
            super(useCase);
            this.requestType = requestType;
        }

        private PostSubscriber(UseCase useCase, int requestType, String reviewID) {
            super(useCase);
            this.requestType = requestType;
            this.reviewID = reviewID;
        }

        public PostSubscriber(UseCase postUseCase, int getReflampReviewType, FeedReviewVH.IReflampCallback iReflampCallback) {
            super(postUseCase);
            requestType = getReflampReviewType;
            this.iReflampCallback = iReflampCallback;
        }

        public PostSubscriber(UseCase postUseCase, int getReflampReviewType, FeedReviewVH.IReflampCallback iReflampCallback, String reviewID) {
            super(postUseCase);
            requestType = getReflampReviewType;
            this.iReflampCallback = iReflampCallback;
            this.reviewID = reviewID;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // Type 9 calls the reflamp callback, 60 only logs, and 11 removes the review and shows
            // a toast. Any other type does nothing on success.
            switch (requestType) {
                case 9:
                    // Set only by the reflamp constructors, which is how doReflamp builds its
                    // subscriber.
                    iReflampCallback.onReflamp();
                    break;
                case 60:
                    Logger.d(TAG, "like_review_comment handle request");
                    break;
                case 11:
                    // Needs the reviewID given by removeReview to find the row to drop.
                    mAdapter.removeItem(reviewID);
                    Toast.makeText(mContext, mContext.getString(R.string.review_deleted), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase useCase) {
            // All four fields are copied, so a retried delete or reflamp still has its review id
            // or callback.
            mFragment.getWindowCallback().onErrorRequest(new PostSubscriber(useCase, requestType, iReflampCallback, reviewID), requestData, useCase, null);
        }

        @Override
        public void onError(ResponseDTO responseDTO, Object data, String isToken) {
            AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null, responseDTO, mFragment != null ? mFragment.getPostUseCase() : null, mFragment != null ? mFragment.getPostUseCase() : null, new PostSubscriber(mFragment != null ? mFragment.getPostUseCase() : null, requestType, iReflampCallback, reviewID));
        }
    }
}
