package com.sellenia.mobile.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.EventDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.mapper.ReviewDataMapper;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.filial_adapter.FilterItemVH;
import com.sellenia.mobile.view.adapters.main_adapter.FeedReviewVH;
import com.sellenia.mobile.view.adapters.main_adapter.MainAdapter;
import com.sellenia.mobile.view.dialogs.SearchDialog;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.MainFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The review feed of the main tab: new and best reviews of the search project, and the events of
 * the user's friends, paged, with the filter row, pull to refresh and the search field.
 */
@PerActivity
public class MainPresenter implements IPresenter {
    public static final String TAG = MainPresenter.class.getSimpleName();
    private static final int TYPE_FRIENDS = 2;

    @Inject
    ReviewDataMapper mReviewDataMapper;

    /**
     * Link of the next page of the feed shown; empty before the first page and at the end.
     */
    public String mCurrentNextLink = "";

    private UseCase mReviewsUseCase;
    private PostUseCase mPostUseCase;
    private MainFragment mFragment;
    private Context mContext;
    private MainAdapter mAdapter;
    private WrapContentLinearLayoutManager mLayoutManager;
    private EndlessRecyclerOnScrollListener mContentListener;
    private int mType = 0;
    private FilterItemVH.FilterItem mFilter;
    /**
     * Search project whose feed is shown; a different one on resume reloads the feed.
     */
    private int mProjectID;
    private boolean isSearch = false;
    private String mTextSearch = "";

    @Inject
    public MainPresenter(@Named("reviews_") UseCase getReviews) {
        mReviewsUseCase = getReviews;
    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
        mFragment = (MainFragment) fragment;
        mContext = mFragment.getContext();
        mType = mFragment.getInitTab();

        mFragment.getProjectNameFTV().setText(SessionCache.searchProjectName);
        mFragment.getProjectNameFTV().setOnClickListener(v ->
                ((IMainRouter) mFragment.getRouter()).navigateToChangeProject(mContext, 0));

        mAdapter = new MainAdapter(this, filter -> showReviews(mType, filter));
        mAdapter.setType(mType);
        mLayoutManager = new WrapContentLinearLayoutManager(mContext, 1, false);
        mContentListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public String getNextLink() {
                return mCurrentNextLink;
            }

            @Override
            public void onLoadMore(String nextLink) {
                if (nextLink != null && nextLink.length() > 0) {
                    mFragment.getContentRV().post(() -> mAdapter.addLoaderToEnd());
                    sendRequest(nextLink, false);
                }
            }
        };
        mFragment.getContentRV().addOnScrollListener(mContentListener);
        mFragment.getContentRV().setLayoutManager(mLayoutManager);
        mFragment.getContentRV().setAdapter(mAdapter);

        mFragment.getSwipeSRL().setColorSchemeColors(mContext.getResources().getColor(R.color.color_blue));
        mFragment.getSwipeSRL().setOnRefreshListener(() -> showReviews(mType, mFilter));
    }

    /**
     * The search field of the toolbar; initialize then loads the feed.
     */
    public MainPresenter bindSearch() {
        mFragment.getSearchFieldET().setOnClickListener(v -> {
            new SearchDialog(mContext, SearchDialog.TYPE_SEARCH_FILIAL).show();
        });
        return this;
    }

    public void initialize(PostUseCase postUseCase) {
        mPostUseCase = postUseCase;
        showReviews(mType, mFilter);
    }

    /**
     * Shows the first page of a feed: 0 new, 1 best, 2 friends. A null filter shows every review.
     * Guests get no friends feed: the tab row shows them the sign-in row instead.
     */
    public void showReviews(int type, FilterItemVH.FilterItem filter) {
        mType = type;
        mFilter = filter;
        mProjectID = SessionCache.searchProjectID;
        mCurrentNextLink = "";
        mReviewsUseCase.unsubscribe();
        mFragment.getEventList().unsubscribe();
        mAdapter.setType(type);

        if (type == TYPE_FRIENDS && !AuthHelper.isUserToken(mContext)) {
            mFragment.getSwipeSRL().setRefreshing(false);
            return;
        }
        mAdapter.removeItems();

        RequestUrlBuilder builder = new RequestUrlBuilder();
        if (type == TYPE_FRIENDS) {
            builder.setTypeRequest(48).setEntityId(AuthHelper.getUserID(mContext));
        } else {
            builder.setTypeRequest(59);
        }
        if (filter != null) {
            builder.setIsShowGood(filter.isShowGood())
                    .setIsShowBad(filter.isShowBad())
                    .setIsShowFriend(filter.isShowFriend())
                    .setIsShowAnswer(filter.isShowAnswer());
        }
        sendRequest(builder.build(), true);
    }

    /**
     * Requests one page of the current feed from its url.
     */
    private void sendRequest(String url, boolean isFirst) {
        if (mType == TYPE_FRIENDS) {
            RequestData requestData = new RequestData(48);
            requestData.setEntityId(AuthHelper.getUserID(mContext));
            requestData.setRequestUrl(url);
            mFragment.getEventList().execute(new ReviewSubscriber(mFragment.getEventList(), mType, isFirst), requestData, url);
        } else {
            RequestData requestData = new RequestData(isFirst ? 59 : 44);
            requestData.setRequestUrl(url);
            mReviewsUseCase.execute(new ReviewSubscriber(mReviewsUseCase, mType, isFirst), requestData, url);
        }
    }

    public void getUnreadMessages() {
        // The unread counts come with the polling service; the tab badges show the last ones.
        mFragment.updateNotification();
    }

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    public void setTextSearch(String textSearch) {
        mTextSearch = textSearch;
    }

    public MainFragment getFragment() {
        return mFragment;
    }

    public void addLikeToReview(ReviewModel reviewModel) {
        AnalyticsHelper.sendMainReviewLike(mContext, reviewModel.getId());
        String url = new RequestUrlBuilder().setTypeRequest(60).setEntityId(reviewModel.getId()).build();
        RequestData requestData = new RequestData(60);
        requestData.setEntityId(reviewModel.getId());
        requestData.setFormatRequest(2);
        requestData.setPostParams("");
        requestData.setRequestUrl(url);
        mPostUseCase.execute(new PostSubscriber(mPostUseCase, null), requestData, url);
    }

    public void doReflamp(ReviewModel modalReview, boolean isSPReflamp, FeedReviewVH.IReflampCallback iReflampCallback) {
        if (!AuthHelper.isUserToken(mContext)) {
            ((IMainRouter) mFragment.getRouter()).navigateToAuth(mContext, "Main", "reflamp-review", true);
            return;
        }
        AnalyticsHelper.sendMainReviewReflamp(mContext, modalReview.getId(), isSPReflamp);
        // As on the profile: the positive button only dismisses, the negative one sends.
        new MaterialDialog.Builder(mContext)
                .content(mContext.getResources().getString(isSPReflamp ? R.string.do_reflamp_dialog_text : R.string.remove_reflamp_dialog_text))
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
                    mPostUseCase.execute(new PostSubscriber(mPostUseCase, iReflampCallback), requestData, url);
                }).negativeText("Ок").show();
    }

    /**
     * Scrolls the feed back to the top and expands the header once it is there.
     */
    public void bringToDefault() {
        if (mFragment.getContentRV() != null && mAdapter != null && mLayoutManager.findFirstVisibleItemPosition() > 2) {
            AnalyticsHelper.sendScrollUp(mContext, "Main", mFragment.getTabName());
            mFragment.getContentRV().smoothScrollToPosition(0);
            mAdapter.setLock(true);
            Handler handler = new Handler(Looper.getMainLooper());
            ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
            service.scheduleAtFixedRate(() -> {
                if (mLayoutManager != null && mLayoutManager.findFirstVisibleItemPosition() == 0) {
                    handler.post(() -> {
                        mFragment.getAppBarLayout().setExpanded(true);
                        mAdapter.setLock(false);
                        mAdapter.notifyDataSetChanged();
                    });
                    service.shutdownNow();
                }
            }, 0, 20, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // Coming back from the project list with another city shows that city's feed.
        if (mAdapter != null && mProjectID != SessionCache.searchProjectID) {
            mFragment.getProjectNameFTV().setText(SessionCache.searchProjectName);
            showReviews(mType, mFilter);
        }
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
        mLayoutManager = null;
        mContentListener = null;
        mAdapter = null;
    }

    private void unsubscribe() {
        mReviewsUseCase.unsubscribe();
        if (mFragment != null) {
            if (mFragment.getEventList() != null)
                mFragment.getEventList().unsubscribe();
            if (mFragment.getPostUseCase() != null)
                mFragment.getPostUseCase().unsubscribe();
        }
    }

    /**
     * One page of a feed. A page of a feed no longer shown is dropped.
     */
    private final class ReviewSubscriber extends RequestSubscriber {
        private final int type;
        private final boolean isFirst;

        private ReviewSubscriber(UseCase useCase, int type, boolean isFirst) {
            super(useCase);
            this.type = type;
            this.isFirst = isFirst;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            if (mAdapter == null || type != mType)
                return;
            mFragment.getSwipeSRL().setRefreshing(false);
            mCurrentNextLink = responseDTO.getNextLink() == null ? "" : responseDTO.getNextLink();
            mContentListener.setLoaded();

            List<ReviewModel> reviews = new ArrayList<>();
            if (responseDTO.getList() != null) {
                for (BaseDTO dto : responseDTO.getList()) {
                    if (dto instanceof ReviewDTO) {
                        reviews.add(mReviewDataMapper.transform((ReviewDTO) dto));
                    } else if (dto instanceof EventDTO && ((EventDTO) dto).getReview() != null) {
                        reviews.add(mReviewDataMapper.transform(((EventDTO) dto).getReview()));
                    }
                }
            }
            if (isFirst && reviews.isEmpty()) {
                mAdapter.removeLoaderToEnd();
                if (type == TYPE_FRIENDS)
                    mAdapter.setEmpty(true);
                else
                    mAdapter.setProgressEnabled(false);
            } else {
                mAdapter.addItems(reviews, !isFirst);
            }
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase useCase) {
            if (mAdapter == null)
                return;
            mFragment.getSwipeSRL().setRefreshing(false);
            mAdapter.removeLoaderToEnd();
            mAdapter.setProgressEnabled(false);
            mFragment.getWindowCallback().onErrorRequest(new ReviewSubscriber(useCase, type, isFirst), requestData, useCase, null);
        }

        @Override
        public void onError(ResponseDTO responseDTO, Object data, String url) {
            if (mFragment == null)
                return;
            mFragment.getSwipeSRL().setRefreshing(false);
            AuthHelper.checkAuthError(mContext, responseDTO, mFragment.getPostUseCase(), mReviewsUseCase,
                    new ReviewSubscriber(mReviewsUseCase, type, isFirst));
        }
    }

    private final class PostSubscriber extends RequestSubscriber {
        private final FeedReviewVH.IReflampCallback iReflampCallback;

        private PostSubscriber(UseCase useCase, FeedReviewVH.IReflampCallback iReflampCallback) {
            super(useCase);
            this.iReflampCallback = iReflampCallback;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            if (iReflampCallback != null)
                iReflampCallback.onReflamp();
            else
                Logger.d(TAG, "like_review handle request");
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase useCase) {
            if (mFragment != null)
                mFragment.getWindowCallback().onErrorRequest(new PostSubscriber(useCase, iReflampCallback), requestData, useCase, null);
        }

        @Override
        public void onError(ResponseDTO responseDTO, Object data, String url) {
            AuthHelper.checkAuthError(mContext, responseDTO, mPostUseCase, mPostUseCase, new PostSubscriber(mPostUseCase, iReflampCallback));
        }
    }
}
