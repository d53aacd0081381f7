package com.sellenia.mobile.presenter;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.constant.SortFIlial;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.EventDTO;
import com.sellenia.mobile.domain.dto.FilialDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.mapper.FilialDataMapper;
import com.sellenia.mobile.mapper.ReviewDataMapper;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.filial_adapter.FilterItemVH;
import com.sellenia.mobile.view.adapters.main_adapter.FeedReviewVH;
import com.sellenia.mobile.view.adapters.main_adapter.MainAdapter;
import com.sellenia.mobile.view.dialogs.SearchDialog;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.mobile.view.provides.SelleniaLocationManager;

import org.json.JSONException;
import org.json.JSONObject;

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
 * the user's friends, paged, with the filter row, pull to refresh and the search field; the strip
 * of filials near the user's location above it; the unread counters of the tab badges.
 */
@PerActivity
public class MainPresenter implements IPresenter, LocationListener {
    public static final String TAG = MainPresenter.class.getSimpleName();
    private static final int TYPE_BEST = 1;
    private static final int TYPE_FRIENDS = 2;
    /**
     * Metres around the user's location that the nearby strip covers.
     */
    private static final int NEAR_RADIUS = 1000;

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
    /**
     * True while the user has left the search dialog for the city list; the dialog comes back,
     * with the text typed, when the feed shows again.
     */
    private boolean isSearch = false;
    private String mTextSearch = "";
    private SelleniaLocationManager mLocationManager;
    private boolean isNearShown = false;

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

        mLocationManager = new SelleniaLocationManager(mContext);
        mLocationManager.setLocationListener(this);
    }

    /**
     * The search field of the toolbar; initialize then loads the feed.
     */
    public MainPresenter bindSearch() {
        mFragment.getSearchFieldET().setOnClickListener(v -> showSearchDialog());
        return this;
    }

    /**
     * The search dialog, starting with the text it last held (it reports each change back).
     */
    private void showSearchDialog() {
        SearchDialog searchDialog = new SearchDialog(mContext, SearchDialog.TYPE_SEARCH_FILIAL);
        searchDialog.setDefaultQuery(Util.getEncodedText(mTextSearch));
        searchDialog.show();
    }

    public void initialize(PostUseCase postUseCase) {
        mPostUseCase = postUseCase;
        showReviews(mType, mFilter);
    }

    /**
     * Shows the first page of a feed: 0 new, 1 best (the same reviews, best first), 2 friends. A
     * null filter shows every review. Guests get no friends feed: the tab row shows them the
     * sign-in row instead. The nearby strip, which the adapter clears with the feed, is asked for
     * again.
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
        // The find-friends row of an earlier empty answer goes until this load answers.
        mAdapter.setEmpty(false);
        loadNearFilials();

        RequestUrlBuilder builder = new RequestUrlBuilder();
        if (type == TYPE_FRIENDS) {
            builder.setTypeRequest(48).setEntityId(AuthHelper.getUserID(mContext));
        } else {
            builder.setTypeRequest(59);
        }
        if (type == TYPE_BEST) {
            builder.addFilter(mContext, R.string.feed_sort_key, R.string.feed_sort_best);
        }
        if (filter != null) {
            builder.setIsShowGood(filter.isShowGood())
                    .setIsShowBad(filter.isShowBad())
                    .setIsShowFriend(filter.isShowFriend())
                    .setIsShowAnswer(filter.isShowAnswer());
        }
        sendRequest(builder.build(), true);
    }

    private static boolean isFiltered(FilterItemVH.FilterItem filter) {
        return filter != null && (filter.isShowGood() || filter.isShowBad() || filter.isShowAnswer() || filter.isShowFriend());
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

    /**
     * Asks the server for the user's unread messages (request 83), then for the unread
     * notifications (47), and shows both counts on the tab badges.
     */
    public void getUnreadMessages() {
        sendUnreadRequest(83);
    }

    private void sendUnreadRequest(int type) {
        String url = new RequestUrlBuilder().setTypeRequest(type).setEntityId(AuthHelper.getUserID(mContext)).build();
        RequestData requestData = new RequestData(type);
        requestData.setEntityId(AuthHelper.getUserID(mContext));
        requestData.setRequestUrl(url);
        mFragment.getGetCommon().execute(new UnreadSubscriber(mFragment.getGetCommon(), type), requestData, url);
    }

    /**
     * Filials around the last known location in the search project, nearest first, for the strip
     * above the feed. Nothing is asked while the location is unknown.
     */
    private void loadNearFilials() {
        if (SessionCache.location[0] == -1 && SessionCache.location[1] == -1)
            return;
        String url = new RequestUrlBuilder().setTypeRequest(13)
                .addLocation(SessionCache.location[0], SessionCache.location[1])
                .addRadius(NEAR_RADIUS)
                .addSort(SortFIlial.DISTANCE)
                .addProjectParameter(SessionCache.searchProjectID)
                .build();
        RequestData requestData = new RequestData(13);
        requestData.setRequestUrl(url);
        mFragment.getGetFilialList().execute(new NearSubscriber(mFragment.getGetFilialList()), requestData, url);
    }

    /**
     * Deletes the user's own review (request 11), then shows the feed again without it.
     */
    public void removeReview(String reviewId) {
        String url = new RequestUrlBuilder().setTypeRequest(11).setEntityId(reviewId).build();
        RequestData requestData = new RequestData(11);
        requestData.setEntityId(reviewId);
        requestData.setFormatRequest(5);
        requestData.setRequestUrl(url);
        requestData.setPostParams("");
        mFragment.getPostUseCase().execute(new RemoveSubscriber(mFragment.getPostUseCase()), requestData, url);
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
            int[] lastPosition = {mLayoutManager.findFirstVisibleItemPosition()};
            service.scheduleAtFixedRate(() -> {
                WrapContentLinearLayoutManager layoutManager = mLayoutManager;
                if (layoutManager == null) {
                    service.shutdownNow();
                    return;
                }
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position == 0) {
                    handler.post(() -> {
                        mFragment.getAppBarLayout().setExpanded(true);
                        mAdapter.setLock(false);
                        mAdapter.notifyDataSetChanged();
                    });
                    service.shutdownNow();
                } else if (position >= 0 && lastPosition[0] >= 0 && position > lastPosition[0]) {
                    // The user scrolled down again: the list stays where it is.
                    handler.post(() -> {
                        if (mAdapter != null) {
                            mAdapter.setLock(false);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    service.shutdownNow();
                }
                if (position >= 0)
                    lastPosition[0] = position;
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
        // The project list was opened from the search dialog: the dialog comes back.
        if (mAdapter != null && isSearch) {
            isSearch = false;
            showSearchDialog();
        }
        if (mLocationManager != null)
            mLocationManager.startLocationUpdates();
    }

    @Override
    public void pause() {
        if (mLocationManager != null)
            mLocationManager.stopLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        SessionCache.location[0] = location.getLongitude();
        SessionCache.location[1] = location.getLatitude();
        PreferencesUtil.saveLocation(mContext, location.getLongitude(), location.getLatitude());
        if (mAdapter != null)
            loadNearFilials();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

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
        mLocationManager = null;
        isNearShown = false;
    }

    private void unsubscribe() {
        mReviewsUseCase.unsubscribe();
        if (mFragment != null) {
            if (mFragment.getEventList() != null)
                mFragment.getEventList().unsubscribe();
            if (mFragment.getGetFilialList() != null)
                mFragment.getGetFilialList().unsubscribe();
            if (mFragment.getGetCommon() != null)
                mFragment.getGetCommon().unsubscribe();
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
                // No friends' reviews at all (not a filter that leaves none): the find-friends row.
                if (type == TYPE_FRIENDS && !isFiltered(mFilter))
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

    /**
     * The nearby strip: shown with the filials found, taken away when none are near.
     */
    private final class NearSubscriber extends RequestSubscriber {

        private NearSubscriber(UseCase useCase) {
            super(useCase);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleRequest(ResponseDTO responseDTO) {
            if (mAdapter == null)
                return;
            List<FilialModel> filials = new ArrayList<>();
            if (responseDTO.getList() != null && responseDTO.getList().size() > 0) {
                filials.addAll(FilialDataMapper.getInstance().transform((Collection<FilialDTO>) responseDTO.getList()));
            }
            mAdapter.bindNearFilials(filials);
            if (!filials.isEmpty() && !isNearShown) {
                isNearShown = true;
                // A list at its top stays there: the strip comes into view above the feed.
                boolean isTop = mLayoutManager.findFirstVisibleItemPosition() <= 0;
                mAdapter.showNearView();
                if (isTop)
                    mFragment.getContentRV().scrollToPosition(0);
            } else if (filials.isEmpty() && isNearShown) {
                isNearShown = false;
                mAdapter.hideNearFilials();
            } else if (isNearShown) {
                mAdapter.notifyItemChanged(0);
            }
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase useCase) {
            Logger.e(TAG, "near filials: no connection");
        }

        @Override
        public void onError(ResponseDTO responseDTO, Object data, String url) {
            AuthHelper.checkAuthError(mContext, responseDTO, mFragment.getPostUseCase(), mFragment.getGetFilialList(),
                    new NearSubscriber(mFragment.getGetFilialList()));
        }
    }

    /**
     * One unread count: 83 the messages (then 47 is asked), 47 the notifications.
     */
    private final class UnreadSubscriber extends RequestSubscriber {
        private final int type;

        private UnreadSubscriber(UseCase useCase, int type) {
            super(useCase);
            this.type = type;
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            if (mFragment == null || responseDTO.getRaw() == null)
                return;
            try {
                JSONObject jsonObject = new JSONObject(responseDTO.getRaw());
                if (type == 83) {
                    JSONObject additionalData = jsonObject.optJSONObject("additional_data");
                    if (additionalData != null)
                        SessionCache.unreadMessagesCount = additionalData.optInt("unread_messages_count");
                    sendUnreadRequest(47);
                } else {
                    SessionCache.unreadNotificationCount = jsonObject.optInt("count");
                }
                mFragment.updateNotification();
            } catch (JSONException e) {
                Crashlytics.logException(e);
            }
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase useCase) {
            Logger.e(TAG, "unread counts: no connection");
        }

        @Override
        public void onError(ResponseDTO responseDTO, Object data, String url) {
            Logger.e(TAG, "unread counts: " + url);
        }
    }

    /**
     * The review is gone: a toast, and the feed without it.
     */
    private final class RemoveSubscriber extends RequestSubscriber {

        private RemoveSubscriber(UseCase useCase) {
            super(useCase);
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            if (mAdapter == null)
                return;
            Toast.makeText(mContext, mContext.getString(R.string.review_deleted), Toast.LENGTH_LONG).show();
            showReviews(mType, mFilter);
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase useCase) {
            if (mFragment != null)
                mFragment.getWindowCallback().onErrorRequest(new RemoveSubscriber(useCase), requestData, useCase, null);
        }

        @Override
        public void onError(ResponseDTO responseDTO, Object data, String url) {
            AuthHelper.checkAuthError(mContext, responseDTO, mFragment.getPostUseCase(), mFragment.getPostUseCase(),
                    new RemoveSubscriber(mFragment.getPostUseCase()));
        }
    }
}
