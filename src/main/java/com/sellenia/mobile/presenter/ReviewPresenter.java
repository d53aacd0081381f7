/*
 * Presenter for a review screen: it shows one review and its comments in the fragment's
 * RecyclerView through a ReviewAdapter, and sends comment, like, reflamp, delete and
 * official-answer requests. viewCreated must run first, because almost every method reads
 * mFragment. initialize then either requests the review by id or takes a ready model, builds the
 * adapter once and starts the comment load. Each request is paired with an inner RequestSubscriber
 * whose result handler updates mReviewModel and the adapter. On failure the handler passes a fresh
 * subscriber to AuthHelper.checkAuthError, and on a refresh error it passes one to the fragment's
 * window callback for a retry.
 */
package com.sellenia.mobile.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.CommentDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.mapper.CommentDataMapper;
import com.sellenia.mobile.mapper.ReviewDataMapper;
import com.sellenia.mobile.model.CommentModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.adapters.ReviewAdapter;
import com.sellenia.mobile.view.adapters.main_adapter.FeedReviewVH;
import com.sellenia.mobile.view.components.DividerItemDecoration;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.ReviewFragment;
import com.sellenia.mobile.view.provides.CommentPanelProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ReviewPresenter implements IPresenter {

    private static final String TAG = ReviewPresenter.class.getSimpleName();

    /**
     * Set in viewCreated and never reset; the onError handlers still guard against it being null
     * before they read the context.
     */
    private ReviewFragment mFragment;

    private UseCase mReviewUseCase;
    /**
     * Stays null until initialize receives a non-null model, either from the caller or from
     * ReviewSubscriber; the comment panel cannot be built before then.
     */
    private ReviewModel mReviewModel;
    /**
     * Kept from initialize and reused as the entity id for the comment load, sendComment, reflamp
     * and refresh.
     */
    private String mReviewId;
    /**
     * Created once on the first non-null initialize and reused afterwards; later calls only push
     * the new model into it.
     */
    private ReviewAdapter mReviewAdapter;
    /**
     * Built lazily by getNewPanelProvider the first time a panel is opened after the review model
     * exists.
     */
    private CommentPanelProvider mPanelProvider;
    /**
     * Filled by CommentSubscriber; while it holds items, initAdapter does not request comments
     * again.
     */
    private Collection<CommentModel> commentModelCollection;

    private UseCase mCommentUseCase;
    /**
     * Holds the last comment returned for a send or an official-answer change; removeComment falls
     * back to it when given null.
     */
    private CommentModel mComment;

    /**
     * Construct a {@link ReviewPresenter}.
     */
    @Inject
    public ReviewPresenter(@Named("reviews_")UseCase reviews, @Named("comments_") UseCase comments) {
        // The named qualifiers tell the two injected use cases apart: one loads the review and the
        // other loads its comment list.
        mReviewUseCase = reviews;
        mCommentUseCase = comments;
    }

    /**
     * start, resume, create and createView do nothing; all setup happens in viewCreated and
     * initialize.
     */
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
        // The cast requires the fragment to be a ReviewFragment; any other BaseFragment throws
        // ClassCastException here.
        mFragment = (ReviewFragment) fragment;

        // The bottom bar opens the panel as type 0 with an empty parent id for a top-level
        // comment, while commentToComment passes type 1 and the parent comment's id.
        mFragment.getBottomFL().setOnClickListener(view -> {
            openCommentPanel(0, "");
        });

    }

    /**
     * Resets the toolbar padding and switches the window from a translucent status bar to a drawn
     * system-bar background before showing the panel. A signed-in user gets the panel; anyone else
     * is sent to the auth screen.
     */
    private void openCommentPanel(int type, String parentID) {
        mFragment.getToolbar().setPadding(0, 0, 0, 0);
        mFragment.getView().invalidate();
        Window window = ((BaseActivity) mFragment.getContext()).getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (AuthHelper.isUserToken(mFragment.getContext())){

            // getNewPanelProvider reads mReviewModel, so the provider is only built once the
            // review has loaded; if the review is still missing, the else branch logs to
            // Crashlytics and no panel opens.
            if (mPanelProvider == null && mReviewModel != null){
                mPanelProvider = getNewPanelProvider();

            }
            if (mPanelProvider != null) {
                // The type and parent id are set before the panel opens, so a reply panel opens
                // already bound to its parent comment.
                mPanelProvider.setType(type, parentID);
                mPanelProvider.changeCommentPanel(true);
                mPanelProvider.setParentType("reviews");
            } else {
                Crashlytics.logException(new NullPointerException("npe on panel"));
            }
        } else {
            getRouter().navigateToAuth(mFragment.getContext(), "Review", "add-comment", true);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    /**
     * Unsubscribes the fragment's post and comment-list use cases and the review use case, then
     * drops the references. initialize and refresh must not run after this, because mReviewUseCase
     * is null from here on.
     */
    @Override
    public void destroy() {
        mFragment.getPostUseCase().unsubscribe();
        mFragment.getCommentList().unsubscribe();
        mReviewUseCase.unsubscribe();
        mReviewUseCase = null;
        mReviewModel = null;
        mReviewAdapter = null;
        mComment = null;
        if (commentModelCollection != null) commentModelCollection.clear();
        mReviewId = null;
    }

    public IMainRouter getRouter() {
        return (IMainRouter) mFragment.getRouter();
    }

    /**
     * A null model starts a request of type 23 for the id; ReviewSubscriber maps the first result
     * and calls back in here with the model. For example, refresh calls initialize(null, id), the
     * response arrives, and initialize(model, id) then updates the menu and the adapter and runs
     * initAdapter.
     */
    public void initialize(ReviewModel reviewModel, String id) {
        mReviewId = id;
        if (reviewModel == null) {
            RequestData requestData = new RequestData(23);
            requestData.setEntityId(mReviewId);
            mReviewUseCase.execute(new ReviewSubscriber(mReviewUseCase), requestData, "");
        } else {
            mReviewModel = reviewModel;
            mFragment.updateMenu(mReviewModel);
            if (mReviewAdapter == null) {
                mReviewAdapter = new ReviewAdapter(mReviewModel, this);
            }
            mReviewAdapter.updateReviewModel(mReviewModel);
            initAdapter();
        }
    }

    /**
     * Attaches the layout manager and adapter to the fragment's list and starts the comment load
     * when no comments are held yet.
     */
    private void initAdapter() {
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mFragment.getContentRV().getContext(),
                1, false);

        mFragment.getContentRV().setLayoutManager(layoutManager);
        // The divider is added only while no adapter is attached, so a second initialize, for
        // example from refresh, does not stack another decoration.
        if (mFragment.getContentRV().getAdapter() == null) {
            mFragment.getContentRV().addItemDecoration(new DividerItemDecoration(mFragment.getContext(), 0));
        }
        mFragment.getContentRV().setAdapter(mReviewAdapter);

		// Comments are requested only when none are held; this keeps a refresh from adding the
		// same comments to the adapter a second time.
		if (commentModelCollection == null || commentModelCollection.size() == 0) {
            RequestData requestData = new RequestData(34);
            requestData.setEntityId(mReviewId);
            mCommentUseCase.execute(new CommentSubscriber(mCommentUseCase), requestData, "");
        }
    }

    /**
     * Builds a type 58 URL from the given entity type and the review id, and posts the comment
     * text as the body with format 2. The PostSubscriber is built with type 58, so its result
     * reaches the matching case in handleRequest.
     */
    public void sendComment(String mParentType, String comment) {
        RequestData requestData = new RequestData(58);
        String url = new RequestUrlBuilder()
                .setTypeRequest(58)
                .setEntityType(mParentType)
                .setEntityId(mReviewId)
                .build();
        requestData.setRequestUrl(url);
        requestData.setPostParams(comment);
        requestData.setFormatRequest(2);
        mFragment.getPostUseCase().execute(new PostSubscriber(mFragment.getPostUseCase(), 58), requestData, url);
    }

    @Deprecated
    public void getComment(String commentUrl) {
        Logger.d(TAG, "commentUrl = " + commentUrl);
    }

    /**
     * The adapter accepts lists, so the single comment is wrapped; scrolling to the last position
     * brings the appended top-level comment into view.
     */
    public void addItem(CommentModel comment) {
        List<CommentModel> cList = new ArrayList<>();
        cList.add(comment);
        mReviewAdapter.addItems(cList);
        mFragment.getContentRV().scrollToPosition(mReviewAdapter.getItemCount() - 1);
    }

    public void addItem(CommentModel comment, String mParentID) {
        // A reply is placed after the row whose id matches the parent id, not at the end of the
        // list.
        mReviewAdapter.addAfter(comment, mParentID);
    }

    /**
     * The id is resolved before the dialog opens, so a later change to mComment does not change
     * which comment is deleted. The request is sent only from the positive button.
     */
    public void removeComment(CommentModel commentModel) {
        final String commentId = commentModel == null ? mComment.getId() : commentModel.getId();
        MaterialDialog.Builder b = new MaterialDialog.Builder(mFragment.getContext())
                .content(mFragment.getContext().getResources().getString(R.string.remove_comment_confirm))
                .positiveText("Ок")
                .positiveColorRes(R.color.color_blue)
                .negativeColorRes(R.color.color_blue)
                .onPositive((dialog, which) -> {
                    removeCommentRequest(commentId);
                })
                .negativeText("Отмена");
        b.show();
    }

    /**
     * Sends a type 38 request with format 5 through the post use case; RemoveSubscriber keeps the
     * id so that the matching row can be removed on success.
     */
    public void removeCommentRequest(String id) {
        String url = new RequestUrlBuilder()
                .setTypeRequest(38)
                .setEntityId(id)
                .build();
        RequestData requestData = new RequestData(38);
        requestData.setFormatRequest(5);
        requestData.setRequestUrl(url);
        requestData.setEntityId(id);
        mFragment.getPostUseCase().execute(new RemoveSubscriber(mFragment.getPostUseCase(), id), requestData, url);
    }

    /**
     * Opens the panel as a reply, then after 150 ms shows the keyboard, scrolls the list and sets
     * the nickname the reply addresses. The delayed block builds the provider itself when
     * openCommentPanel did not.
     */
    public void commentToComment(CommentModel commentModel, int y, View comment) {
        openCommentPanel(1, commentModel.getId());

        new Handler().postDelayed(() -> {
            if (mPanelProvider == null) mPanelProvider = getNewPanelProvider();
            mPanelProvider.showKeyboard();
            scrollCommentToComment(commentModel.getId(), y, comment);
            String nick;
            nick = commentModel.getUser() != null ? commentModel.getUser().getName() : "";
            // A business account name is used unless it is the literal text "null"; otherwise the
            // user's name is used, or an empty string when there is no user.
            boolean isBac = commentModel.getBusiness_account() != null && !"null".equals(commentModel.getBusiness_account().getName());
            nick = isBac ? commentModel.getBusiness_account().getName() : nick;
            mPanelProvider.setParentNick(nick);
        }, 150);
    }

    /**
     * Passes the review id, whether the review's filial is marked isBac, and whether an official
     * answer already exists; requires mReviewModel to be non-null.
     */
    private CommentPanelProvider getNewPanelProvider() {
        boolean isBac = (mReviewModel.getFilial() != null && mReviewModel.getFilial().isBac());
        return new CommentPanelProvider(mFragment.getContext(), this, mFragment.getMainLayout(),
                mFragment.getBottomFL(), mReviewModel.getId(), isBac, mReviewModel.getOfficial_answer() != null);
    }

    /**
     * The threshold is a third of the window height minus the action bar height: with a 1800 px
     * window and a 150 px bar it is 450. A comment whose Y is below 450 leaves the list still.
     * Otherwise, after 150 ms, the list scrolls by half the window height (900), and by a further
     * y minus the comment's visible height when that is positive, for example 300 - 120 = 180.
     */
    private void scrollCommentToComment(String id, int y, View comment) {
        int yKeyboard = Util.getHeightWindow(mFragment.getContext()) / 3;
        int actionBarHeight = Util.getActionBarHeight(mFragment.getContext());
        int yCommentKeyboard = yKeyboard - actionBarHeight;
        Logger.d(TAG, "comment y = " + comment.getY() + " keyboardPartY = " + yCommentKeyboard);
        if (!(comment.getY() < yCommentKeyboard)) {
            new Handler().postDelayed(() -> {
                Rect bounds = new Rect();
                comment.getGlobalVisibleRect(bounds);
                int height = y - bounds.height();
                mFragment.getContentRV().smoothScrollBy(0, Util.getHeightWindow(mFragment.getContext()) / 2);
                if (height > 0) {
                    mFragment.getContentRV().smoothScrollBy(0, (height));
                }
            }, 150);
        }
    }

    /**
     * The analytics event is sent first; the type 60 request posts an empty body with format 2.
     * Its success case only logs, so nothing changes on screen.
     */
    public void addLikeToReview() {
        AnalyticsHelper.sendReviewReviewLike(mFragment.getContext(), mReviewModel.getId());
        String url = new RequestUrlBuilder()
                .setTypeRequest(60)
                .setEntityId(mReviewModel.getId())
                .build();
        RequestData requestData = new RequestData(60);
        requestData.setEntityId(mReviewModel.getId());
        requestData.setFormatRequest(2);
        requestData.setPostParams("");
        requestData.setRequestUrl(url);
        mFragment.getPostUseCase().execute(new PostSubscriber(mFragment.getPostUseCase(), 60), requestData, url);
    }

    public void doReflamp(boolean isReflamp, FeedReviewVH.IReflampCallback iReflampCallback) {
        // Returns silently when the user is not signed in, when the review has no additional data,
        // or when the review is the user's own.
        if (!AuthHelper.isUserToken(mFragment.getContext()) || mReviewModel.additionalDataModel == null || mReviewModel.additionalDataModel.is_my()) return;
        // The analytics event is sent before the dialog, so it is recorded whether or not the user
        // confirms.
        AnalyticsHelper.sendReviewReviewReflamp(mFragment.getContext(), mReviewId, isReflamp);
        // The request is sent from onNegative, the button labelled "Ок"; the positive button,
        // labelled "Отмена", has no callback.
        MaterialDialog.Builder b = new MaterialDialog.Builder(mFragment.getContext())
                .content(mFragment.getContext().getResources().getString(isReflamp ? R.string.do_reflamp_dialog_text : R.string.remove_reflamp_dialog_text))
                .positiveText("Отмена")
                .positiveColorRes(R.color.color_blue)
                .negativeColorRes(R.color.color_blue)
                .onNegative((dialog, which) -> {
                    String url = new RequestUrlBuilder()
                            .setTypeRequest(9)
                            .setEntityId(mReviewId)
                            .build();
                    RequestData requestData = new RequestData(9);
                    requestData.setEntityId(mReviewId);
                    // Format 2 when adding a reflamp and 5 when removing one; removeCommentRequest
                    // and removeReview also use 5.
                    requestData.setFormatRequest(isReflamp ? 2 : 5);
                    requestData.setPostParams("");
                    requestData.setRequestUrl(url);
                    mFragment.getPostUseCase().execute(new PostSubscriber(mFragment.getPostUseCase(), 9, iReflampCallback), requestData, url);
                })
                .negativeText("Ок");
        b.show();
    }

    public boolean isShared() {
        // False whenever the user is signed out or the review has no additional data, whatever the
        // server last reported.
        return AuthHelper.isUserToken(mFragment.getContext()) && mReviewModel.additionalDataModel != null && mReviewModel.additionalDataModel.is_shared();
    }

    /**
     * Requires mReviewModel to be non-null: the URL takes its id from the model, while the
     * request's entity id comes from mReviewId. On success, case 11 shows a toast and closes the
     * fragment.
     */
    public void removeReview() {
        String url = new RequestUrlBuilder()
                .setTypeRequest(11)
                .setEntityId(mReviewModel.getId())
                .build();
        RequestData data = new RequestData(11);
        data.setEntityId(mReviewId);
        data.setFormatRequest(5);
        data.setRequestUrl(url);
        data.setPostParams("");
        mFragment.getPostUseCase().execute(new PostSubscriber(mFragment.getPostUseCase(), 11), data, url);
    }

    public void editReview() {
        // Returns silently when the review or its filial is missing, since the edit screen needs
        // the filial's name and id.
        if (mReviewModel == null || mReviewModel.getFilial() == null) return;
        ((IMainRouter) mFragment.getRouter()).openReviewEdit(
                mFragment.getContext(),
                mReviewModel.getFilial().getName_primary(),
                mReviewModel.getFilial_id(),
                new ArrayList<>(),
                mReviewId);
    }

    /**
     * Posts a body in the form "id=<id>&is_official_answer=<flag>" with format 4; for id 15 and
     * isOfficial true that is "id=15&is_official_answer=true". The subscriber is built with type
     * 37, so its result reaches case 37 in handleRequest.
     */
    public void setOfficialComment(String id, boolean isOfficial, View comment) {
        String url = new RequestUrlBuilder()
                .setTypeRequest(32)
                .setEntityId(id)
                .build();
        StringBuilder paramsBuilder = new StringBuilder();
        paramsBuilder.append("id=" + id);
        paramsBuilder.append("&is_official_answer=" + (isOfficial ? "true" : "false"));
        RequestData data = new RequestData(37);
        data.setPostParams(paramsBuilder.toString());
        data.setFormatRequest(4);
        data.setEntityId(id);
        data.setRequestUrl(url);
        mFragment.getPostUseCase().execute(new PostSubscriber(mFragment.getPostUseCase(), 37), data, url);
    }

    /**
     * Receives the type 23 review load started by initialize.
     */
    private final class ReviewSubscriber extends RequestSubscriber {

        public ReviewSubscriber(UseCase useCase) {
            super(useCase);
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // An empty response is ignored; only the first element is type-checked before the
            // whole list is cast and mapped.
            if (responseDTO.getList() == null || responseDTO.getList().size() == 0) return;
            BaseDTO complexDTO = (BaseDTO) responseDTO.getList().get(0);
            if (complexDTO instanceof ReviewDTO) {
                Collection<ReviewModel> reviewModel = ReviewDataMapper.getInstance().transform((Collection<ReviewDTO>) responseDTO.getList());
                // Only the first mapped review is used; the cast needs the mapper to return a
                // List.
                initialize(((List<ReviewModel>)reviewModel).get(0), mReviewId);
            }
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            // A fresh subscriber is handed to the window callback so that a retry gets its own
            // subscriber.
            mFragment.getWindowCallback().onErrorRequest(new ReviewSubscriber(useCase), data, useCase, null);
        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            Context context = mFragment != null ? mFragment.getContext() : null;
            // The auth check runs for every error; the two error codes below also close the
            // screen, one with the app's own text and the other with the server's message.
            AuthHelper.checkAuthError(context, response, mFragment != null ? mFragment.getPostUseCase() : null, mReviewUseCase, new ReviewSubscriber(mReviewUseCase));
            if (mFragment != null && context != null && response != null && response.getCommonDTO() != null
                    && "ERROR_REVIEW_DELETED".equals(response.getCommonDTO().getError_code())) {
                Toast.makeText(context, context.getString(R.string.error_review_deleted), Toast.LENGTH_LONG).show();
                mFragment.closeFragment();
            } else if (mFragment != null && context != null && response != null && response.getCommonDTO() != null
                    && "ERROR_REVIEW_NOT_FOUND".equals(response.getCommonDTO().getError_code())){
                Toast.makeText(context, response.getCommonDTO().getMessage(), Toast.LENGTH_LONG).show();
                mFragment.closeFragment();
            }
        }
    }

    /**
     * Reloads the review from the server; comments are fetched again only if none are held,
     * because of the check in initAdapter.
     */
    public void refresh() {
        initialize(null, mReviewId);
    }

    private final class RemoveSubscriber extends RequestSubscriber {

        private final String id;

        private RemoveSubscriber(UseCase useCase, String id) {
            super(useCase);
            this.id = id;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // Decrements the comment count and pushes the model before the row is removed, so the
            // header and the list both change in one full refresh.
            mReviewModel.setComments_count(mReviewModel.getComments_count() - 1);
            mReviewAdapter.updateReviewModel(mReviewModel);
            mReviewAdapter.removeItem(id);
            mReviewAdapter.notifyDataSetChanged();
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            mFragment.getWindowCallback().onErrorRequest(new RemoveSubscriber(useCase, id), data, useCase, null);
        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            Context context = mFragment != null ? mFragment.getContext() : null;
            PostUseCase postUseCase = mFragment != null ? mFragment.getPostUseCase() : null;
            // The removal went through the post use case, so it is passed in both use-case slots
            // of the auth check.
            AuthHelper.checkAuthError(context, response, postUseCase, postUseCase, new RemoveSubscriber(postUseCase, id));
        }
    }

    /**
     * requestType picks the branch in handleRequest; the callers use 58, 60, 37, 9 and 11, and any
     * other value does nothing on success.
     */
    private final class PostSubscriber extends RequestSubscriber {
        private int requestType;
        private FeedReviewVH.IReflampCallback iReflampCallback;

        private PostSubscriber(UseCase useCase, int requestType) {
            super(useCase);
            this.requestType = requestType;
        }

        /**
         * Used by doReflamp, which has a reflamp callback to run once the share state changes.
         */
        public PostSubscriber(UseCase useCase, int requestType, FeedReviewVH.IReflampCallback iReflampCallback) {
            super(useCase);
            this.requestType = requestType;
            this.iReflampCallback = iReflampCallback;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            switch (requestType) {
                case 58: {
                    // An empty response returns before the model or the panel is touched.
                    if (responseDTO.getList() == null || responseDTO.getList().size() == 0) return;
                    mComment = CommentDataMapper.getInstance().transform((CommentDTO) responseDTO.getList().get(0));
                    // A new comment flagged as an official answer becomes the review's official
                    // answer; a non-official one leaves any existing answer as it is.
                    if (mComment.is_official_answer()) {
                        mReviewModel.setOfficial_answer(mComment);
                        mReviewModel.setOfficial_answer_id(mComment.getId());
                        mReviewAdapter.updateReviewModel(mReviewModel);
                    }
                    if (mReviewModel.getFilial() != null && mReviewModel.getFilial().isBac()) {
                        AnalyticsHelper.sendAddCommentBac(mFragment.getContext());
                    } else {
                        AnalyticsHelper.sendAddCommentUser(mFragment.getContext());
                    }
                    // Hands the created comment to the comment panel, which must exist at this
                    // point; the count is then raised by one and the list refreshed.
                    mPanelProvider.response(mComment);
                    mReviewModel.setComments_count(mReviewModel.getComments_count() + 1);
                    mReviewAdapter.notifyDataSetChanged();
                    break;
                }
                case 60: {
                    Logger.d(TAG, "like_review_comment handle request");
                    break;
                }
                // Unlike case 58, a non-official result clears the review's official answer and
                // its id, so both setting and unsetting go through this branch.
                case 37: {
                    Logger.d(TAG, "BAC_COMMENT handle request " + responseDTO.getList());
                    if  (responseDTO.getList() == null || responseDTO.getList().size() == 0) break;
                    mComment = CommentDataMapper.getInstance().transform((CommentDTO) responseDTO.getList().get(0));
                    if (mComment.is_official_answer()) {
                        mReviewModel.setOfficial_answer(mComment);
                        mReviewModel.setOfficial_answer_id(mComment.getId());
                    } else {
                        mReviewModel.setOfficial_answer(null);
                        mReviewModel.setOfficial_answer_id(null);
                    }
                    mReviewAdapter.updateReviewModel(mReviewModel);
                    mReviewAdapter.notifyDataSetChanged();
                    break;
                }
                case 9: {
                    // The share count moves by +1 or -1 depending on is_shared before it is
                    // flipped below, so these two steps must stay in this order. The count
                    // is clamped at zero; for example, count 0 while shared gives -1, which is
                    // stored as 0.
                    int countShare = mReviewModel.getShare_count() + (!mReviewModel.additionalDataModel.is_shared() ? 1 : -1);
                    if (countShare < 0) countShare = 0;
                    mReviewModel.setShare_count(countShare);
                    mReviewModel.additionalDataModel.setIs_shared(!mReviewModel.additionalDataModel.is_shared());
                    mFragment.updateMenu(mReviewModel);
                    mReviewAdapter.updateReviewModel(mReviewModel);
                    // iReflampCallback is set only by the three-argument constructor, and the
                    // menu's reflamp passes null there.
                    if (iReflampCallback != null)
                        iReflampCallback.onReflamp();
                    mReviewAdapter.notifyDataSetChanged();
                    break;
                }
                case 11: {
                    Toast.makeText(mFragment.getContext(), mFragment.getContext().getString(R.string.review_deleted), Toast.LENGTH_LONG).show();
                    mFragment.closeFragment();
                    break;
                }
            }
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            // The retry keeps the same request type and callback, so it is handled by the same
            // branch.
            mFragment.getWindowCallback().onErrorRequest(new PostSubscriber(useCase, requestType, iReflampCallback), data, useCase, null);
        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            Context context = mFragment != null ? mFragment.getContext() : null;
            PostUseCase postUseCase = mFragment != null ? mFragment.getPostUseCase() : null;
            AuthHelper.checkAuthError(context, response, postUseCase, postUseCase, new PostSubscriber(postUseCase, requestType, iReflampCallback));
        }
    }

    /**
     * Receives the type 34 comment list started by initAdapter.
     */
    private final class CommentSubscriber extends RequestSubscriber {

        public CommentSubscriber(UseCase useCase) {
            super(useCase);
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            if (responseDTO.getList() == null || responseDTO.getList().size() == 0) return;
            BaseDTO complexDTO = (BaseDTO) responseDTO.getList().get(0);
            if (complexDTO instanceof CommentDTO) {
                // The mapped list replaces the held collection and all of it is appended to the
                // adapter.
                commentModelCollection = CommentDataMapper.getInstance().transformCollection((Collection<CommentDTO>) responseDTO.getList());
                mReviewAdapter.addItems((List<CommentModel>) commentModelCollection);
                // Scrolling happens only when the fragment asks to move to the comments.
                if (!mFragment.isMoveToComments() || commentModelCollection.size() <= 0) return;
                // The loop stops i at the matching index, or at size minus one when no id matches;
                // i stays -1 only for an empty collection, which has already returned. For ids a,
                // b and c with target b, i is 1 and the list scrolls to position 2.
                int i = -1;
                for (CommentModel commentModel : commentModelCollection) {
                    i++;
                    // The numeric scrollToComment value is turned into a string and compared with
                    // each comment's id.
                    if (commentModel.getId().equals(String.valueOf(mFragment.getRouterData().scrollToComment)))
                        break;
                }
                // The value -2 means scroll to the top instead of to a comment.
                if (mFragment.getRouterData().scrollToComment == -2) {
                    mFragment.getContentRV().smoothScrollToPosition(0);
                } else if (i != -1) {
                    mFragment.getContentRV().smoothScrollToPosition(i + 1);
                }
            } else {
                Logger.e(TAG, "BaseDTO isn't CommentDTO!");
            }
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            mFragment.getWindowCallback().onErrorRequest(new CommentSubscriber(useCase), data, useCase, null);
        }

        @Override
        public void onError(ResponseDTO response, Object data, String url) {
            Context context = mFragment != null ? mFragment.getContext() : null;
            // Retries go through the comment use case with a fresh CommentSubscriber.
            AuthHelper.checkAuthError(context, response, mFragment != null ? mFragment.getPostUseCase() : null, mCommentUseCase, new CommentSubscriber(mCommentUseCase));
        }
    }

    /**
     * Uses the router's searchText as the entity id of a type 32 request with format 1, sent on
     * the fragment's comment-list use case; the handler then loads the review the comment belongs
     * to.
     */
    public void getReviewID() {
        String searchText = mFragment.getRouterData().searchText;
        String url = new RequestUrlBuilder()
                .setTypeRequest(32)
                .setEntityId(searchText)
                .build();
        RequestData data = new RequestData(32);
        data.setFormatRequest(1);
        data.setEntityId(searchText);
        data.setRequestUrl(url);
        mFragment.getCommentList().execute(getCommentListRequestSubscriber(), data, url);
    }

    /**
     * Each call builds a new anonymous subscriber, and both of its error paths build another for
     * the retry.
     */
    private RequestSubscriber getCommentListRequestSubscriber() {
        return new RequestSubscriber(mFragment.getCommentList()) {
            @Override
            public void handleRequest(ResponseDTO responseDTO) {
                // Only a first element that is a CommentDTO with a commented object is used; that
                // object is cast to ReviewDTO.
                if (responseDTO.getList().size() > 0 && responseDTO.getList().get(0) instanceof CommentDTO) {
                    CommentDTO commentDTO = (CommentDTO) responseDTO.getList().get(0);
                    if (commentDTO.getCommented_object() != null) {
                        ReviewDTO reviewDTO = (ReviewDTO) commentDTO.getCommented_object();
                        // The presenter is initialised with the mapped review before the fragment
                        // learns the review id; a hidden comment still loads its review but also
                        // shows an error snackbar.
                        initialize(ReviewDataMapper.getInstance().transform(reviewDTO), reviewDTO.getId());
                        mFragment.setReviewID(reviewDTO.getId());
                        if (commentDTO.is_hidden()) {
                            SnackbarHelper.showError(mFragment.getView(), "Комментарий был удален.");
                        }
                    }
                }
            }

            @Override
            public void onErrorRefresh(RequestData data, UseCase useCase) {
                mFragment.getWindowCallback().onErrorRequest(getCommentListRequestSubscriber(), data, useCase, null);
            }

            @Override
            public void onError(ResponseDTO response, Object data, String url) {
                Context context = mFragment != null ? mFragment.getContext() : null;
                UseCase postUseCase = mFragment != null ? mFragment.getPostUseCase() : null;
                UseCase commentUseCase = mFragment != null ? mFragment.getCommentList() : null;
                AuthHelper.checkAuthError(context, response, postUseCase, commentUseCase, getCommentListRequestSubscriber());
            }
        };
    }
}
