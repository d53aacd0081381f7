/*
 * Drives a paged RecyclerView list. A caller first configures it through chained setters (bind,
 * bindUseCase, setTypeVH, setUrl, setEnablePullRefresh and others), then calls handle(). handle()
 * builds the layout manager, the endless-scroll listener, the adapter and the divider, then calls
 * loadContent() to fetch the first page. Each page is fetched by sendRequest(), which runs the
 * bound UseCase with an inner Subscriber; the Subscriber maps the DTO list to models and passes
 * them to onResponse, which appends them to the adapter and stops the loaders. mCurrentNextLink is
 * the shared paging cursor: it is empty for the first page, the Subscriber updates it from each
 * response, and the scroll listener reads it to request the next page. bind() and bindUseCase()
 * must come before handle(), because it uses mContentView and sendRequest uses mUseCase.
 */
package com.sellenia.mobile.view.provides;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.DialogDTO;
import com.sellenia.mobile.domain.dto.FilialDTO;
import com.sellenia.mobile.domain.dto.NotificationDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.UserDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.mapper.DialogDataMapper;
import com.sellenia.mobile.mapper.FilialDataMapper;
import com.sellenia.mobile.mapper.NotificationDataMapper;
import com.sellenia.mobile.mapper.UserDataMapper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.CommonModel;
import com.sellenia.mobile.model.DialogModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.NotificationModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.presenter.IResponseListener;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.adapters.ContentAdapter;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.DividerItemDrawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements IResponseListener so the inner Subscriber can deliver mapped pages through
 * onResponse, and IDataProvider so callers can add or remove single items after loading.
 */
public class DataProvider implements IResponseListener, IDataProvider {
    private static final String TAG = DataProvider.class.getSimpleName();

    /**
     * context.
     */
    private Context mContext;
    /**
     * swipeRefreshLayout для поддержки pull-to-refresh.
     */
    private SwipeRefreshLayout mPullRefreshLayout = null;
    /**
     * id элемента внутри рецилервью, в который нужно проскролить.
     */
    private String mScrollID = null;
    /**
     * адаптер для екоуонтресола.
     */
    ContentAdapter mContentAdapter;


    /**
     * use case через который осущетсвялем запрос.
     */
    private UseCase mUseCase = null;

    private Map<Integer, Object> mContentMap = null;
    /**
    * mCurrentNextLink used for save last requested next_link on next page that formated
    */
    String mCurrentNextLink = "";
    /**
     * onResponse drops a page whose next link equals a non-empty mPreviousLink. handle() seeds it
     * with "empty", and loadContent() then resets it to the empty string, which turns that check
     * off.
     */
    private String mPreviousLink, mPreviousResponse;
    /**
     * ссылка на сервер запроса.
     */
    private String mDefaultUrl;
    /**
     * Set by applyFilter; while a filter request is pending, onResponse ignores any page whose
     * request url is non-empty and differs from it.
     */
    private String mFilterUrl = "";
    private IContentListener mCListener;
    private ICountListener mCountListener;
    /**
     * recycler view на котором должен показваться контент.
     */
    ContentRecyclerView mContentView;
    /**
     * Recreated on every handle(); the old instance is removed from the view first so only one
     * listener pages the list.
     */
    private EndlessRecyclerOnScrollListener mContentListener;
    private DividerItemDrawable mDivider;
    private boolean isMeasuredPullOffset = false;
    /** если true подключены фильтры по близости.
     */
    private boolean isNearFiltersEnabled = false;
    /**
    * set true when receive request do refresh list
    */
    private boolean isRefresh = false;

    /**
     * Only assigned when mTypeVH is not 8; for type 8 handle() uses a local grid manager and this
     * field keeps whatever it held before.
     */
    private WrapContentLinearLayoutManager mLinearLayoutManager;

    @Inject DialogDataMapper mDialogModelDataMapper;

    /**
     * pull to refresh
     */
    private boolean isPullToRefresh;

   /**
   * типв view holder который отвечает за отображение контента.
   */
    private int mTypeVH;
    /**
     * тип header.
     */
    private int mHeaderVH;
    /**
     * Replaced inside sendRequest for view types 3 and 2; for every other type the instance passed
     * to bindUseCase is used.
     */
    private RequestData mRequestData;
    private PostUseCase mPostUseCase;
    private IResponseDataProvider mResponseDataProvider;
    private boolean isFilter = false;
    private boolean isFirstRequest = true;

    @Inject
    public DataProvider(Context context) {
        // The context is used later for the divider drawable, for window and action bar heights,
        // and for auth error handling.
        mContext = context;
    }

    /**
     * Wraps the single model in a list, appends it without the flag that onResponse passes, and
     * then scrolls to the last adapter position so the new item is visible; once an adapter
     * exists, mContentView must be non-null.
     */
    @Override
    public void addItem(BaseModel obj) {
        if (mContentAdapter == null) {
            Logger.e(TAG, "ContentAdapter is null!");
        } else {
            List<BaseModel> mList = new ArrayList<>();
            mList.add(obj);
            mContentAdapter.addItems(mList, false);
            mContentView.scrollToPosition(mContentAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void addItem(BaseModel model, String p_id) {
    }

    /**
     * postUseCase may be null; handle() passes it to the adapter, and the Subscriber passes it to
     * AuthHelper on error.
     */
    public DataProvider bindUseCase(UseCase useCase, RequestData data, PostUseCase postUseCase) {
        mUseCase = useCase;
        mRequestData = data;
        mPostUseCase = postUseCase;
        return this;
    }

    public DataProvider bindUseCase(UseCase useCase, RequestData data) {
        return bindUseCase(useCase, data, null);
    }

    public interface ICountListener {
        void onCount(int count);
    }


    public interface IContentListener {
        void onContent(List<? extends BaseModel> mList);
    }

    @Override
    public void removeItem(String id) {
        if (mContentAdapter == null) {
            Logger.e(TAG, "contentAdapter is null!");
        } else {
            mContentAdapter.removeItem(id);
        }
    }

    public interface IChangeRefreshPos {
        void onChangePos(int pos);
    }

    /**
     * True only when no adapter exists, that is before handle() or after clear(); an adapter with
     * zero items still returns false.
     */
    public boolean isEmptyAdapter() {
        return (mContentAdapter == null);
    }

    public void updateCountLikes(String p_id, String likes, int countDislakes) {
    }

    @Override
    public void scrollCommentToComment(final String fromCommentId, final int offset, final View currentView) {
        if (mContentAdapter == null && mContentView != null) {
            Logger.e(TAG, "ContentAdapter is null!");
        } else {
            // Gets the screen band left above the keyboard. For example, a 1800 px window with a
            // 168 px action bar gives 600 - 168 = 432, so a comment at y 500 is scrolled and one
            // at y 400 is not.
            int keyboardPartY = Util.getHeightWindow(mContext) / 3 - Util.getActionBarHeight(mContext);
            Logger.d(TAG, "comment y = " + currentView.getY() + " keyboardPartY = " + keyboardPartY);
            // only scroll when the comment lies below the part of the screen left free by the keyboard
            if (!(currentView.getY() < keyboardPartY)) {
                // The scroll runs 150 ms later on a Handler bound to the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Rect r = new Rect();
                        currentView.getGlobalVisibleRect(r);
                        // The extra distance is the requested offset minus the visible height of
                        // the comment. For example, an offset of 300 with 120 px visible gives 180
                        // more pixels after the half-window scroll.
                        final int off = offset - r.height();
                        mContentView.smoothScrollBy(0, Util.getHeightWindow(mContext) / 2);
                        if (off > 0) {
                            mContentView.smoothScrollBy(0, offset - r.height());
                        }
                    }
                }, 150);
            }
        }
    }

    @Override
    public void refresh() {
    }

    public void scrollToEnd() {
    }

    /**
     * повторить последний запрос в случае ошибки.
     */
    public void restore() {
        Logger.d(TAG, "restore()");
        // Resends the request for mCurrentNextLink only while a loader row or the refresh spinner
        // is showing.
        if (isLoaders()) {
            sendRequest(mCurrentNextLink);
        }
    }

    /**
     * Reads mContentAdapter directly, so it needs handle() to have run first.
     */
    private boolean isLoaders() {
        return (mContentAdapter.hasLoader() || (mPullRefreshLayout != null && mPullRefreshLayout.isRefreshing()));
    }

    /**
     * соедениться с recylerView для показа контента.
     */
    public DataProvider bind(final ContentRecyclerView contentView) {
        try {
            mContentView = contentView;
        } catch (NullPointerException e) {
            Log.e(TAG, "contentRecyclerView is null");
            return null;
        }
        return this;
    }

    public DataProvider bindContentListener(IContentListener contentRecyclerView) {
        mCListener = contentRecyclerView;
        return this;
    }

    public DataProvider bindCountListener(ICountListener contentRecyclerView) {
        mCountListener = contentRecyclerView;
        return this;
    }


    /**
     * The id is stored only when b is true; onResponse clears it to "" after the first non-empty
     * page.
     */
    public DataProvider scrollToID(String id, boolean b) {
        if (b) {
            mScrollID = id;
        }
        return this;
    }

    /**
     * A null layout leaves any earlier one in place; handle() turns pull-to-refresh on exactly
     * when a layout is stored.
     */
    public DataProvider setEnablePullRefresh(SwipeRefreshLayout idPullRefreshLayout, int from, int to) {
        if (idPullRefreshLayout != null) {
            mPullRefreshLayout = idPullRefreshLayout;
        }
        return this;
    }


    private void changePullToRefreshOffset(int from, int to) {
        isMeasuredPullOffset = false;
        mPullRefreshLayout.setProgressViewOffset(true, from, to);
    }

    public void setEmptyState(){

    }
    /**
     * включить pull to refresh.
     */
    public DataProvider setEnablePullRefresh(SwipeRefreshLayout idPullRefreshLayout) {
        setEnablePullRefresh(idPullRefreshLayout, -1, -1);
        return this;
    }


    public DataProvider setTypeContent(Map<Integer, Object> mapType) {
        mContentMap = mapType;
        return this;
    }

    public DataProvider setUrl(String url) {
        Logger.d(TAG, "setUrl " + url);
        mDefaultUrl = url;
        return this;
    }

    /**
     * тип item view holder.
     */
    public DataProvider setTypeVH(int typeVH) {
        mTypeVH = typeVH;
        return this;
    }

    /**
     * тип хедера.
     */
    public DataProvider setHeaderVH(int headerVH) {
        mHeaderVH = headerVH;
        return this;
    }

    /**
     * Does nothing before handle() has created the adapter.
     */
    public void updateHeaderData(BaseModel model, int itemsCount) {
        if (mContentAdapter != null) {
            mContentAdapter.updateHeaderData(model, itemsCount);
        }
    }

    public DataProvider setListener(IResponseDataProvider listener) {
        mResponseDataProvider = listener;
        return this;
    }

    /**
     * @return true если подключены фильтры по близости.
     */
    public boolean isNearFilials() {
        return isNearFiltersEnabled;
    }

    private void notifyData(boolean delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContentAdapter != null) {
                    mContentAdapter.notifyDataSetChanged();
                }
            }
        }, delay ? 400 : 1);
    }

    /***
     * запустить процес обработки контента.
     */
    public void handle() {
        // Resets the paging cursors so that a repeated call starts again from the first page.
        Logger.w(TAG, "handle()");
        mPreviousResponse = "empty";
        mPreviousLink = "empty";
        mCurrentNextLink = "";
        if (mContentView == null) {
            Logger.e(TAG, "mContentView is null!!");
        } else {
            // This flag decides whether loadContent shows the pull-to-refresh header or a start
            // loader, and whether onResponse stops the spinner.
            isPullToRefresh = mPullRefreshLayout != null;
            if (isPullToRefresh) {
                if (mPullRefreshLayout.getVisibility() == View.GONE) {
                    mPullRefreshLayout.setVisibility(View.VISIBLE);
                }
                handlePullToRefresh();
            }
            // view type 8 is shown as a grid, all others as a vertical list
            LinearLayoutManager linearLayoutManager = null;
            if (mTypeVH != 8) {
                mLinearLayoutManager = new WrapContentLinearLayoutManager(mContentView.getContext(), LinearLayoutManager.VERTICAL, false);
            } else {
                linearLayoutManager = new GridLayoutManager(mContentView.getContext(), 3);
            }
            if (mContentListener != null) {
                mContentView.removeOnScrollListener(mContentListener);
            }
            // The listener gets the same manager that is set on the view just below, since it
            // measures scroll position through it.
            handleScrollListener(mTypeVH == 8 ? linearLayoutManager : mLinearLayoutManager);
            mContentAdapter = new ContentAdapter(mTypeVH);
            mContentAdapter.setUseCase(mPostUseCase);
            if (mHeaderVH != 0) {
                mContentAdapter.setHeaderEnabled(mHeaderVH);
            }
            mContentView.setLayoutManager(mTypeVH == 8 ? linearLayoutManager : mLinearLayoutManager);
            // The old divider is dropped before one is possibly added again, so repeated handle()
            // calls never stack decorations.
            if (mDivider != null) {
                mContentView.removeItemDecoration(mDivider);
                mDivider = null;
            }
            if (mTypeVH == 6 || mTypeVH == 7 || mTypeVH == 2 || mTypeVH == 9) {
                mDivider = new DividerItemDrawable(mContext.getResources().getDrawable((R.drawable.divider_drawable)));
                mContentView.addItemDecoration(mDivider);
            }
            mContentView.addOnScrollListener(mContentListener);
            mContentView.setAdapter(mContentAdapter);
            // The listener is told where content starts in the adapter, using the offset the new
            // adapter reports.
            mContentListener.setContentOffset(mContentAdapter.getStartContentOffset());
            Logger.d(TAG, "loadContent() " + mDefaultUrl);
            mCurrentNextLink = "";
            loadContent();
        }
    }

    /**
     * Builds the endless-scroll listener. It reads the paging cursor through getNextLink, and when
     * it asks for more, it shows a loader and sends the request for that link.
     */
    private void handleScrollListener(LinearLayoutManager linearLayoutManager) {
        Logger.d(TAG, "handleScrollListener()");
        mContentListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public String getNextLink() {
                Logger.d(TAG, "getNextLink() " + mCurrentNextLink);
                return mCurrentNextLink;
            }

            @Override
            public void onLoadMore(String nextLink) {
                Logger.d(TAG, "onLoadMore() nextLink= " + nextLink);

                // The loader is posted rather than added directly, so the adapter is not changed
                // inside the scroll callback.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        mContentAdapter.addLoaderToEnd();
                    }
                });
                sendRequest(nextLink);
            }
        };
    }

    final void sendRequest(String nextLink) {
        // For view type 2, an empty mCurrentNextLink means the first page, so the request goes to
        // mDefaultUrl when it is set. Types 3 and 2 set their own request types, 59 and 13. The
        // Subscriber's request type is read from mRequestData at send time.
        if (mTypeVH == 3) {
            mRequestData = new RequestData(59);
        } else if (mTypeVH == 2) {
            if (mDefaultUrl != null) {
                if (mCurrentNextLink.length() == 0) {
                    nextLink = mDefaultUrl;
                }
            }
            mRequestData = new RequestData(13);
        }
        // Each request gets a new Subscriber that keeps the request type it was sent with, so the
        // response is mapped by that type even if mRequestData changes later.
        mUseCase.execute(new Subscriber(mUseCase, mRequestData.getRequest()), mRequestData, nextLink);
    }

    /**
     * Clears the list, shows a start loader and requests the first page; isFilterRequest makes
     * onResponse skip pages from any other request url until one is accepted.
     */
    public void applyFilter(String link) {
        Logger.d(TAG, "applyFilter()");
        mContentAdapter.removeItems();
        mContentAdapter.addLoaderToStart();
        mCurrentNextLink = "";
        isFilterRequest = true;
        mFilterUrl = link;
        sendRequest(mCurrentNextLink);
    }

    /**
     * Returns the adapter's own list, so handle() must have run first.
     */
    public List<? extends BaseModel> getList() {
        return mContentAdapter.getContentItems();
    }

    /**
     * Switches the adapter's content type and reloads from mCurrentNextLink as it stands, which is
     * empty only before the first page has arrived.
     */
    public void changeTabType(int type) {
        mContentAdapter.changeContentType(type);
        mContentAdapter.removeItems();
        mContentAdapter.addLoaderToStart();
        sendRequest(mCurrentNextLink);
    }

    /**
     * The request type is fixed when the Subscriber is created and selects the mapping case in
     * handleRequest.
     */
    private final class Subscriber extends RequestSubscriber {
        private int requestType;

        private Subscriber(UseCase useCase, int requestType) {
            super(useCase);
            this.requestType = requestType;
        }

        @Override
        public void handleRequest(final ResponseDTO responseDTO) {
            // The cursor is stored before mapping, so the scroll listener sees the new next link
            // even if the page matches no mapping case.
            mCurrentNextLink = responseDTO.getNextLink();
            if (mCountListener != null) {
                // The count listener receives the raw size of this page, or 0 for a null list.
                mCountListener.onCount(responseDTO.getList() != null ? responseDTO.getList().size() : 0);
            }
            // The class of the first element decides the mapping. A null or empty list is passed
            // on as an empty page, so nothing is appended but setLoaded is still signalled.
            if (responseDTO.getList() != null && responseDTO.getList().size() != 0) {
                final BaseDTO baseDTO = (BaseDTO) responseDTO.getList().get(0);
                // The request type and the class of the first element must both match. For
                // example, type 45 with a NotificationDTO first element is mapped to
                // notifications; a class that matches no case and is not FilialDTO produces no
                // onResponse call, so setLoaded is not signalled.
                switch (requestType) {
                    case 42:
                    case 43:
                        if (baseDTO instanceof UserDTO) {
                            Collection<UserModel> modelCollection = UserDataMapper.getInstance().transform((Collection<UserDTO>) responseDTO.getList());
                            Logger.d(TAG, "followers|following ");
                            onResponse(null, modelCollection, "", mCurrentNextLink);
                        }
                        break;
                    case 45:
                        if (baseDTO instanceof NotificationDTO) {
                            List<NotificationDTO> notificationList = (List<NotificationDTO>) responseDTO.getList();
                            Collection<NotificationModel> notificationsModelsCollection = NotificationDataMapper.getInstance().transform(notificationList);

                            onResponse(null, notificationsModelsCollection, "", mCurrentNextLink);
                        }
                        break;
                    case 72:
                        if (baseDTO instanceof DialogDTO){
                            Log.d(TAG,"size dialogList= "+ responseDTO.getList().size());
                            List<DialogDTO> dialogList = (List<DialogDTO>) responseDTO.getList();
                            // Uses the injected mapper, so member injection must have run before a
                            // type 72 response arrives.
                            Collection<DialogModel> dialogModelCollection = mDialogModelDataMapper.transform(dialogList);
                            onResponse(null, dialogModelCollection, "", mCurrentNextLink);
                        }
                        break;
                }
                // This check sits outside the switch, so a FilialDTO page is mapped whatever the
                // request type.
                if (baseDTO instanceof FilialDTO) {
                    Collection<FilialModel> filialModelCollection = FilialDataMapper.getInstance().transform((Collection<FilialDTO>) responseDTO.getList());
                    onResponse(null, filialModelCollection, "", mCurrentNextLink);
                }
            } else {
                onResponse(null, new ArrayList<BaseModel>(), "", mCurrentNextLink);
            }
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
        }

        @Override
        public void onError(ResponseDTO response, Object param1, String param2) {
            // AuthHelper receives a new Subscriber with the same request type, so any request it
            // sends through that subscriber is mapped by the same case.
            AuthHelper.checkAuthError(mContext, response, mPostUseCase, mUseCase, new Subscriber(mUseCase, requestType));
        }
    }

    private boolean isFilterRequest = false;

    @Override
    public void onResponse(CommonModel commonModel, Collection<? extends BaseModel> mList, String response, String nextLink) {
        Logger.d(TAG, "onResponse() next_link = " + nextLink + " isRefresh " + isRefresh);
        // Example: with mFilterUrl "a", a page from url "b" is dropped and the flag stays set.
        // Every Subscriber call passes a null commonModel, which gives an empty url, so that page
        // is accepted and the flag is cleared.
        if (isFilterRequest) {
            String currentLink = commonModel != null ? commonModel.getRequestUrl() : "";
            if (currentLink.length() > 0 && !currentLink.equals(mFilterUrl)) {
                return;
            } else {
                isFilterRequest = false;
            }
        }
        Logger.d(TAG, "onResponse() check zero link=" + nextLink + " prevLink= " + mPreviousLink);
        if (nextLink.equals(mPreviousLink) && mPreviousLink.length() > 0) {
            return;
        }
        if (mCListener != null) {
            mCListener.onContent((List<? extends BaseModel>) mList);
        }
        // setLoaded lets the scroll listener ask for another page.
        mContentListener.setLoaded();
        if (isRefresh) {
            isRefresh = false;
            if (mContentAdapter != null && mHeaderVH != 1) {
                mContentAdapter.removeItems();
            }
        }
        if (mList != null && mContentAdapter != null) {
            if (mResponseDataProvider != null) {
                // Receives the item count before the append and the page size; for example, 20
                // items already shown and 10 new gives (20, 10).
                mResponseDataProvider.onResponse(mContentAdapter.getItemCount(), mList.size());
            }
            Logger.d(TAG, "onResponse() mType = " + mTypeVH + " size= " + mList.size());

            mContentAdapter.addItems((List) mList, true);
            // The scroll target is cleared once a non-empty page arrives, provided it is longer
            // than one character and is not the text "null".
            if (mList.size() > 0 && mScrollID != null && !mScrollID.equals("null") && mScrollID.length() > 1) {
                mScrollID = "";
            }
            mContentView.setLock(false);
            if (isPullToRefresh) {
                if (!mPullRefreshLayout.isEnabled()) {
                    mPullRefreshLayout.setEnabled(true);
                }
                // When the page came from a pull-to-refresh, the adapter's loader is hidden and
                // the spinner is stopped.
                if (mPullRefreshLayout.isRefreshing()) {
                    mContentAdapter.hideLoader(false);
                    mPullRefreshLayout.setRefreshing(false);
                }
            }


        }
    }

    /**
     * After clear(), isEmptyAdapter() returns true, and handle() must run again before any method
     * that uses the adapter.
     */
    public DataProvider clear() {
        if (mContentAdapter != null) {
            mContentAdapter.getContentItems().clear();
            mContentAdapter.removeItems();
            mContentAdapter = null;
        }
        return this;
    }

    @Override
    public void onError(CommonModel mListData) {

    }

    private void hideLoaders() {

        List<BaseModel> modelList = mContentAdapter.getContentItems();

        for (int i = 0; i < modelList.size(); i++) {
            if (modelList.get(i).isLoader) {
                mContentAdapter.removeContentItem(i);
            }
        }
        if (isPullToRefresh && mPullRefreshLayout.isRefreshing()) {
            mContentAdapter.hideLoader(false);
            mPullRefreshLayout.setRefreshing(false);

        }

    }

    /**
     * Registers a refresh listener that logs the default url.
     */
    private void handlePullToRefresh() {
        mPullRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Logger.d(TAG, "onRefresh " + mDefaultUrl);
            }
        });
    }

    /**
     * загрузка контента.
     */
    public void loadContent() {
        // Empties the adapter, shows either the pull-to-refresh header or a start loader, resets
        // both cursors and requests the first page.
        if (mContentAdapter.getItemCount() > 0) {
            mContentAdapter.removeItems();
        }
        if (isPullToRefresh) {
            mContentAdapter.pullToRefreshEnable(mRefreshPosListener);
        } else {
            mContentAdapter.addLoaderToStart();
        }
        mCurrentNextLink = "";
        mPreviousLink = mCurrentNextLink;
        sendRequest(mCurrentNextLink);
    }

    private IChangeRefreshPos mRefreshPosListener;
}
