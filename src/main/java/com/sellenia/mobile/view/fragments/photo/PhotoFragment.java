/*
 * Base class for paged photo grids; subclasses supply the RecyclerView, total count, GetPhotoList
 * use case, first request URL and toolbar setup. onViewCreated builds a three-column grid backed
 * by PhotoGalleryAdapter and an endless-scroll listener. init seeds the grid with photos already
 * at hand and may start a server request. Each request runs GetPhotoList on mRequestUrl, and
 * PhotoSubscriber appends the mapped results while storing the response's next link in mRequestUrl
 * and mCurrentNextLink. The scroll listener reads mCurrentNextLink through getNextLink, and
 * onLoadMore adds a loader row before requesting the next page.
 */
package com.sellenia.mobile.view.fragments.photo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.PhotoDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.GetPhotoList;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.mapper.PhotoDataMapper;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.adapters.PhotoGalleryAdapter;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.GridSpacingItemDecoration;
import com.sellenia.mobile.view.fragments.WindowFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class PhotoFragment extends WindowFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = PhotoFragment.class.getSimpleName();
    private static final int LIMIT_PHOTOS = 25;
    private Context mContext;
    /**
     * The URL of the next page; empty until the first view is set up, and "" again once a response
     * carries no next link.
     */
    private String mCurrentNextLink = "";
    private PhotoGalleryAdapter mAdapter;
    private EndlessRecyclerOnScrollListener mContentListener;
    private ArrayList<PhotoModel> mData;
    /**
     * The URL that requestNextPhotos actually sends; init and PhotoSubscriber keep it in step with
     * mCurrentNextLink.
     */
    private String mRequestUrl = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check keeps already-loaded data when only the view is re-created.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // On the first view this starts from the subclass URL; after the view is re-created it
        // resumes from the last next link.
        if (mCurrentNextLink.length() == 0) {
            mCurrentNextLink = getRequestUrl();
        }
        // The parent must be a PhotoContainerFragment, otherwise the cast throws
        // ClassCastException.
        mAdapter = new PhotoGalleryAdapter((PhotoContainerFragment) getParentFragment(), getCount(), mCurrentNextLink, getEntityName());
        int spacing = mContext.getResources().getDimensionPixelSize(R.dimen.photos_gallery_space);
        boolean includeEdge = true;
        // Span count 3 here must match the GridLayoutManager below so that the spacing lines up.
        getContentRV().addItemDecoration(new GridSpacingItemDecoration(3, spacing, includeEdge));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 and loader rows take all 3 columns. For example, position 0 fills a
                // row and positions 1–3 share the next row.
                return (position == 0 || mAdapter.isLoaderView(position)) ? 3 : 1;
            }
        });

        mContentListener = new EndlessRecyclerOnScrollListener(layoutManager) {

            @Override
            public String getNextLink() {
                return mCurrentNextLink;
            }

            @Override
            public void onLoadMore(String nextLink) {
                // The loader row is added before the request, so the span lookup already widens it
                // while the page loads.
                mAdapter.addLoaderToEnd();
                onLoadMoreItems();
            }
        };
        getContentRV().addOnScrollListener(mContentListener);
        getContentRV().setLayoutManager(layoutManager);
        getContentRV().setAdapter(mAdapter);
    }


    /**
     * Must run after onViewCreated, because it uses mData and mAdapter. A follow-up request is
     * made only if there is a URL and fewer photos than getCount(). For example, 10 cached photos
     * out of 40 trigger a request, 40 out of 40 do not, and null photos never do.
     */
    protected void init(ArrayList<PhotoModel> photosModel) {

        if (photosModel != null && photosModel.size() > 0) {
            mData.addAll(photosModel);
        }
        initToolbar();
        Logger.d("PhotoLogger", "init grid " + mCurrentNextLink);
        // An empty next link means no page has been fetched yet, so the subclass's first URL is
        // used.
        mRequestUrl = (mCurrentNextLink.length() == 0) ? getRequestUrl() : mCurrentNextLink;
        if (photosModel != null) {
            mAdapter.addItems(photosModel);
        }

        if (mRequestUrl != null && mRequestUrl.length() > 0 &&
                photosModel != null && photosModel.size() < getCount()) {
            onLoadMoreItems();
        }
    }

    @NonNull
    private String handleDefaultUrl(String nextLink) {
        if (nextLink == null) return "";
        StringBuilder builderUrl = new StringBuilder();
        if (nextLink.length() > 2) {
            builderUrl.append(nextLink.substring(0, nextLink.indexOf("?limit=")));
            builderUrl.append("?limit=" + LIMIT_PHOTOS);
        }
        return builderUrl.toString();
    }

    private void onLoadMoreItems() {
        requestNextPhotos();
    }

    private void requestNextPhotos() {
        // Each request gets a new PhotoSubscriber bound to the same use case, and mRequestUrl is
        // passed as the URL.
        getPhotoUseCase().execute(new PhotoFragment.PhotoSubscriber(getPhotoUseCase()), new RequestData(19), mRequestUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * References are released before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (mData != null)
            mData.clear();
        mData = null;
        mAdapter = null;
        mContentListener = null;
        mContext = null;
        super.onDestroy();
    }

    @Override
    public String getAnalyticsScreen() {
        return "FilialSearch";
    }

    /**
     * Hooks that subclasses implement. getRequestUrl gives the first-page URL, and getCount gives
     * the total that init compares against.
     */
    public abstract ContentRecyclerView getContentRV();

    @Override
    public abstract Context getContext();

    protected abstract int getCount();

    protected abstract GetPhotoList getPhotoUseCase();


    protected abstract boolean isSavedPhotos();

    protected abstract int getParentType();

    protected abstract boolean isAvailable();

    protected abstract String getEntityName();

    protected abstract String getRequestUrl();

    protected abstract void initToolbar();

    /**
     * A non-static inner class, so it updates the enclosing fragment's URL fields, listener and
     * adapter directly.
     */
    private final class PhotoSubscriber extends RequestSubscriber {

        private PhotoSubscriber(UseCase useCase) {
            super(useCase);
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // A null next link is stored as "", so neither URL field is null after a response.
            mRequestUrl = (responseDTO.getNextLink() == null) ? "" : responseDTO.getNextLink();
            mCurrentNextLink = mRequestUrl;
            // setLoaded is called for every response, including empty ones.
            mContentListener.setLoaded();
            if (responseDTO.getList() != null && responseDTO.getList().size() != 0) {
                // Only the first element's type is checked; the whole list is then cast to
                // Collection<PhotoDTO>. Mapped items go to the adapter only, not to mData.
                BaseDTO listItem = (BaseDTO) responseDTO.getList().get(0);
                if (listItem instanceof PhotoDTO) {
                    Collection<PhotoModel> photoModelCollection =
                            PhotoDataMapper.getInstance().transformCollection((Collection<PhotoDTO>) responseDTO.getList());
                    mAdapter.addItems((List) photoModelCollection);
                }
            }
        }

        @Override
        public void onError(ResponseDTO errorResponse, @Nullable Object data, String requestURL) {
        }

        @Override
        public void onErrorRefresh(RequestData requestData, UseCase useCase) {
            // A retry through the window callback uses a fresh PhotoSubscriber, so its response
            // goes through the same handling.
            getWindowCallback().onErrorRequest(new PhotoSubscriber(useCase), requestData, useCase, null);
        }
    }
}
