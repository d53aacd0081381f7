/*
 * Shows a horizontal, endlessly paged strip of photos for either a filial or a user, with a total
 * count and a button that opens the full gallery. The constructor records which kind of model it
 * received. fill() sets everything up once: the layout manager, the scroll listener, the
 * decoration and the adapter, and then it requests the first page. Each page comes back through
 * PhotoSubscriber, which appends the mapped photos to the adapter. mCurrentNextLink is shared by
 * the scroll listener, the adapter, the subscriber and the gallery navigation. The click handler
 * set in handle() reads mAdapter, so it depends on fill() having created it.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.PhotoDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.EndlessRecyclerOnScrollListener;
import com.sellenia.mobile.helper.PhotoCacheHelper;
import com.sellenia.mobile.mapper.PhotoDataMapper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.util.WrapContentLinearLayoutManager;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.adapters.PhotoPanelAdapter;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.PhotoItemDecoration;
import com.sellenia.mobile.view.fragments.WindowFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PhotoPanelVH extends RecyclerView.ViewHolder implements IContentViewHolder {

    private static final String TAG = PhotoPanelVH.class.getSimpleName();

    /**
     * FILIAL and USER tag which model the constructor received; mType stays 0 when the model is
     * neither type.
     */
    private static final int FILIAL = 1;
    private static final int USER = 2;
    private int mType = 0;
    @BindView(R.id.open_gallery_ftv)
    SelleniaTextView openGalleryFtv;
    @BindView(R.id.near_count_ftv)
    SelleniaTextView photosCountFtv;
    @BindView(R.id.photo_container_crv)
    ContentRecyclerView photoContainerCrv;
    private UseCase mGetPhotoList;
    private Context mContext;
    private FilialModel mFilialModel;
    private UserModel mUserModel;
    private EndlessRecyclerOnScrollListener mContentListener;
    private PhotoPanelAdapter mAdapter;
    /**
     * Starts empty, so the first request goes out with an empty link; each response then
     * overwrites it with the server's next link.
     */
    private String mCurrentNextLink = "";

    public PhotoPanelVH(View itemView, BaseModel model, UseCase useCase) {
        super(itemView);
        mContext = itemView.getContext();

        if (model instanceof FilialModel) {
            mType = FILIAL;
            mFilialModel = (FilialModel) model;
        } else if (model instanceof UserModel) {
            mType = USER;
            mUserModel = (UserModel) model;
        }

        mGetPhotoList = useCase;

        ButterKnife.bind(this, itemView);
    }

    /**
     * For a filial the two counters are added, so 12 photos plus 3 owner photos gives 15; for any
     * other type only the user's counter is read.
     */
    private int getPhotosCount() {
        return mType == FILIAL ? mFilialModel.getPhotos_count() + mFilialModel.getOwner_photos_count() : mUserModel.getPhotos_count();
    }

    @Override
    public void fill() {
        // mContentListener also marks whether setup has happened, so calling fill() again does not
        // add a second scroll listener, a second decoration or a new adapter, and does not
        // re-request the first page.
        if (mContentListener == null) {
            photosCountFtv.setText(String.valueOf(getPhotosCount()));
            WrapContentLinearLayoutManager llManager = new WrapContentLinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            photoContainerCrv.setLayoutManager(llManager);
            // Reads the shared next link when asked. On load-more it shows a loader item at the
            // end, stores the new link and requests that page.
            mContentListener = new EndlessRecyclerOnScrollListener(llManager) {
                @Override
                public String getNextLink() {
                    return mCurrentNextLink;
                }

                @Override
                public void onLoadMore(String nextLink) {
                    mAdapter.addLoaderToEnd();
                    mCurrentNextLink = nextLink;
                    sendRequest();
                }

            };
            photoContainerCrv.addOnScrollListener(mContentListener);
            photoContainerCrv.addItemDecoration(new PhotoItemDecoration(itemView.getContext().getResources()
                            .getDrawable(R.drawable.photo_panel_decoration),
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.offset_16)));

            // Two distinct request codes, chosen by whether a filial model is present; the same
            // codes are passed to the router in handle().
            int requestId;
            if (mFilialModel != null) {
                requestId = 10;
            } else {
                requestId = 11;
            }
            // The adapter gets the current (still empty) next link, the total count, the filial's
            // primary name or an empty string for a user, and whichever model is set.
            mAdapter = new PhotoPanelAdapter(mContext, mCurrentNextLink, getPhotosCount(),
                    mFilialModel != null ? mFilialModel.getName_primary() : "", requestId, mFilialModel == null ? mUserModel : mFilialModel);
            photoContainerCrv.setAdapter(mAdapter);
            // Sent only after the adapter is set, because the subscriber writes into mAdapter when
            // the response arrives.
            sendRequest();

        }
    }

    private void sendRequest() {
        // Each request gets a fresh subscriber, and the stored next link is passed along to select
        // the page.
        mGetPhotoList.execute(new PhotoSubscriber(mGetPhotoList), getRequestData(), mCurrentNextLink);
    }

    /**
     * Chooses a request code by model kind and sets the entity id from the matching model.
     */
    private RequestData getRequestData() {
        RequestData data;
        if (mType == FILIAL) {
            data = new RequestData(19);
            data.setEntityId(mFilialModel.getId());
        } else {
            data = new RequestData(20);
            data.setEntityId(mUserModel.getId());
        }
        return data;
    }

    /**
     * The data arrives through the constructor instead, so binding has nothing to do.
     */
    @Override
    public void bind(BaseModel mValue, BaseModel correctParent) {
        //NO-OP
    }

    @Override
    public void handle() {
        // Saves the loaded items to PhotoCacheHelper under a signature built from the PhotoModel
        // class name plus Util.getSignatureID(). The same signature goes to the router, together
        // with the current next link and the total count, so the gallery screen can find the
        // cached items and keep paging.
        openGalleryFtv.setOnClickListener(v -> {
            String signature = PhotoModel.class.getCanonicalName() + Util.getSignatureID();
            PhotoCacheHelper.save((ArrayList) mAdapter.getItems(), signature);

            AnalyticsHelper.screenGridPhotos(mContext);

            Router.getRouter(mContext).navigateToPhoto(mContext, mFilialModel != null ? mFilialModel.getName() : mUserModel.getName(),
                    mCurrentNextLink, getPhotosCount(), 0, signature, 2,
                    mFilialModel != null ? 10 : 11);
        });
    }

    private final class PhotoSubscriber extends RequestSubscriber {

        public PhotoSubscriber(UseCase useCase) {
            super(useCase);
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO) {
            // The next link is stored and pushed to the adapter before the empty-list check, so
            // even an empty page updates it.
            mCurrentNextLink = responseDTO.getNextLink();
            mAdapter.setRequestUrl(mCurrentNextLink);

            // On a null or empty list it returns without calling setLoaded on the scroll listener.
            if (responseDTO.getList() == null || responseDTO.getList().size() == 0) {
                return;
            }

            // Only the first element's type is checked; when it is a PhotoDTO, the whole list is
            // cast and mapped as photos.
            BaseDTO baseModel = (BaseDTO) responseDTO.getList().get(0);

            if (baseModel instanceof PhotoDTO) {
                Collection<PhotoModel> photoModels = PhotoDataMapper.getInstance().transformCollection((Collection<PhotoDTO>) responseDTO.getList());
                mAdapter.addItems((List) photoModels);

                // Marks the listener ready for the next load-more; this is reached only after
                // photos have been appended.
                mContentListener.setLoaded();
            }
        }

        @Override
        public void onError(ResponseDTO responseDTO, Object parameter, String message) {

        }

        /**
         * Gives the hosting window fragment's error callback a fresh subscriber, the request data
         * and the use case. The casts require mContext to be a BaseActivity whose current fragment
         * is a WindowFragment.
         */
        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            ((WindowFragment) ((BaseActivity) mContext).getFragment()).
                    getWindowCallback().onErrorRequest(new PhotoSubscriber(useCase), data, useCase, null);
        }
    }
}
