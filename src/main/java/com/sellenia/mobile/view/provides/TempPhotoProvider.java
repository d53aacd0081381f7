/*
 * Uploads the photos chosen for a panel to the server one at a time as temporary photos and
 * records the id the server returns for each. The adapter reports each bound photo holder through
 * ICallback, which attaches the holder to the matching PhotoObject and calls checkAndLoad to start
 * the next pending upload. loadToTempPhoto shrinks the image with Glide, builds a multipart POST
 * and runs it through the current fragment's post use case. The subscriber then stores the
 * returned id, updates the holder's state and moves on to the next photo. The shared isRunning
 * flag gates checkAndLoad, and holder states are 0 for failed, 1 for uploading and 2 for uploaded.
 */
package com.sellenia.mobile.view.provides;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.adapters.MakePanelPhotosAdapter;
import com.sellenia.mobile.view.fragments.OverviewFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TempPhotoProvider {
    private final static String TAG = TempPhotoProvider.class.getSimpleName();
    /**
     * Sent twice with each upload: as the request's entity id and as the filial_id form field.
     */
    private String mFilialId;
    /**
     * Photos in display order; each entry pairs a path with its server temp id (null until
     * uploaded) and its bound holder.
     */
    private List<PhotoObject> mPhotos;
    private Context mContext;
    /**
     * Photos the server already knows, with their ids; used only to seed mPhotos when it is empty.
     */
    private List<PhotoObject> mExternalPhotos;
    private MakePanelPhotosAdapter mPanelAdapter;
    private ICallback mCallback;
    /**
     * True while an upload is being prepared or is in flight, so that checkAndLoad starts no second one.
     */
    private boolean isRunning = false;
    private View mParentLayout;

    /**
     * The context must be a BaseActivity whose current fragment is an OverviewFragment, or the
     * casts in onResourceReady throw ClassCastException.
     */
    public TempPhotoProvider(Context context, String Id, MakePanelPhotosAdapter panelAdapter, View parentLayout) {
        mContext = context;
        mPanelAdapter = panelAdapter;
        mFilialId = Id;
        mParentLayout = parentLayout;
        mPhotos = new ArrayList<>();
        mCallback = new ICallback() {
            @Override
            public void onNewElement(MakePanelPhotosAdapter.IPhotoHolder handler, String path) {
                Logger.d(TAG, "onNewElement() "+path+" isRunning= "+isRunning+" mPhotos.size "+mPhotos.size());
                // The loop does not stop at the first match, so every entry with this path gets
                // the holder; entries that already have an id show state 2 at once.
                for(PhotoObject po : mPhotos){
                    if(po.getPath().equals(path)){
                        po.setHolderListener(handler);
                        if(po.getTempID()!= null && po.getTempID().length()>0) {
                            Logger.d(TAG, "set changeListener tempPhotos " + po.getTempID());
                            // 2: already uploaded
                            po.getHolderListener().changeState(2);
                        }
                    }
                }
                // Runs on every newly bound holder, so the upload chain starts as soon as the
                // first photo is shown.
                checkAndLoad();
            }

            @Override
            public void onRefresh(MakePanelPhotosAdapter.IPhotoHolder handler, String path) {
                // Re-uploads this path straight away with isRefresh true, without checking
                // isRunning.
                loadToTempPhoto(path, true);
            }
        };
        mPanelAdapter.setCallback(mCallback);
    }

    /**
     * Replaces any earlier list; each model's image becomes the path and its id the temp id, so
     * these photos count as already uploaded.
     */
    public void setExternalPhotos(List<PhotoModel> model) {
        mExternalPhotos = new ArrayList<>();
        PhotoObject po;
        for (PhotoModel pm : model) {
            po = new PhotoObject();
            po.setPath(pm.getImage());
            po.setTempID(pm.getId());
            mExternalPhotos.add(po);
        }
    }

    public void clear() {
        if (mExternalPhotos != null)
            mExternalPhotos.clear();
        if (mPhotos != null)
            mPhotos.clear();
    }

    /**
     * Three cases. If mPhotos has entries, each index below mPhotos.size() keeps the existing
     * entry at that index (when paths are distinct), and the rest of pathList becomes new entries
     * without ids. For example, [a,b] with pathList [a,b,c] gives [a, b, new c]. Otherwise mPhotos
     * is seeded from the external photos if there are any, else from pathList.
     */
    public void setListPath(List<String> pathList) {
        List<PhotoObject> photoTempList = new ArrayList<>();
        if (mPhotos.size() > 0) {
            for (int i = 0; i < pathList.size(); i++) {
                if (mPhotos.size() > i) {
                    for (PhotoObject po : mPhotos) {
                        if (po.getPath().equals(mPhotos.get(i).getPath()))
                            photoTempList.add(mPhotos.get(i));
                    }
                } else {
                    PhotoObject po = new PhotoObject();
                    po.setPath(pathList.get(i));
                    photoTempList.add(po);
                }
            }
            mPhotos.clear();
            mPhotos.addAll(photoTempList);
        } else if (mExternalPhotos != null && mExternalPhotos.size() > 0) {
            mPhotos.addAll(mExternalPhotos);
        } else {
            for (int i = 0; i < pathList.size(); i++) {
                PhotoObject po = new PhotoObject();
                po.setPath(pathList.get(i));
                photoTempList.add(po);
                mPhotos.add(po);
            }

        }
        mPanelAdapter.updatePhotos();
    }

    /**
     * Picks the first photo whose id is null and sets isRunning before loading, so later
     * onNewElement calls start nothing new. Only null counts as pending here, while hasAllIds and
     * getTempPhotoIDs also treat an empty id as missing.
     */
    private void checkAndLoad() {
        if (!isRunning)
            for (PhotoObject po : mPhotos) {
                if (po.getTempID() == null) {
                    isRunning = true;
                    loadToTempPhoto(po.getPath(), false);
                    return;

                }
            }
    }

    /**
     * Collects ids in display order and skips photos with a null or empty id.
     */
    public List<String> getTempPhotoIDs() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mPhotos.size(); i++) {
            if (mPhotos.get(i).getTempID() != null && mPhotos.get(i).getTempID().length() > 0)
                ids.add(mPhotos.get(i).getTempID());
        }
        return ids;
    }

    /**
     * Removes entries with this path from both the current and the external lists.
     */
    public void removeID(String path) {
        for (int i = 0; i < mPhotos.size(); i++) {
            if (mPhotos.get(i).getPath().equals(path))
                mPhotos.remove(i);
        }
        if (mExternalPhotos != null) {
            for (int i = 0; i < mExternalPhotos.size(); i++) {
                if (mExternalPhotos.get(i).getPath().equals(path))
                    mExternalPhotos.remove(i);
            }
        }
    }

    /**
     * Returns the live list, so changes made by the caller change the provider's state.
     */
    public List<PhotoObject> getTempPhotos() {
        return mPhotos;
    }

    /**
     * Returns true for an empty list.
     */
    public boolean hasAllIds() {
        for (PhotoObject po : mPhotos) {
            if (po.getTempID() == null || po.getTempID().length() == 0)
                return false;

        }
        return true;
    }

    /**
     * The RequestData carries the form-string parameters and, once the image is encoded, the built
     * OkHttp Request.
     */
    private void loadToTempPhoto(final String path, final boolean isRefresh) {
        Logger.d(TAG, "load to temp photo " + path);
        final String requestUrl = new RequestUrlBuilder().setTypeRequest(50).build();
        String dataString = "&filial_id=" + mFilialId;
        dataString = dataString + "&is_temp=true";
        final RequestData rdata = new RequestData(50);
        rdata.setFormatRequest(2);
        rdata.setRequestUrl(requestUrl);
        rdata.setEntityId(mFilialId);
        rdata.setPostParams(dataString);
        File photoFile = new File(Uri.parse(path).getPath());
        // Downscale and re-encode as JPEG before uploading
        Glide.with(mContext)
                .load(photoFile)
                .asBitmap()
                .toBytes(Bitmap.CompressFormat.JPEG, 80)
                .atMost().override(1920, 1080)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {

                rdata.setPhotoSource(resource);
                // Three form parts: filial_id, is_temp set to "true", and the JPEG bytes sent as
                // image.jpg.
                RequestBody requestBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addPart(
                                Headers.of("Content-Disposition", "form-data; name=\"filial_id\""),
                                RequestBody.create(null, mFilialId))
                        .addPart(
                                Headers.of("Content-Disposition", "form-data; name=\"is_temp\""),
                                RequestBody.create(null, "true"))
                        .addPart(
                                Headers.of("Content-Disposition", "form-data; name=\"image\";filename=\"image.jpg\""),
                                RequestBody.create(MediaType.parse("image/jpeg"), resource, 0, resource.length))
                        .build();

                // The token and user agent are read from SessionCache when each request is built.
                // The default User-Agent is removed before the cached one is added.
                Request request = new Request.Builder()
                        .url(requestUrl)
                        .removeHeader("User-Agent")
                        .addHeader("X-Application", "AndroidSellenia")
                        .addHeader("Authorization", "Bearer " + SessionCache.currentToken)
                        .addHeader("User-Agent", SessionCache.userAgent)
                        .post(requestBody)
                        .build();
                rdata.setRequestObj(request);
                Logger.d(TAG, "fragment= " + ((BaseActivity) mContext).getFragment());
                UseCase mainUseCase = ((OverviewFragment) ((BaseActivity) mContext).getFragment()).getPostUseCase();
                mainUseCase.execute(getRequestSubscriber(path, mainUseCase, isRefresh), rdata, requestUrl);
                // Matching photos show state 1. isRunning is set inside the loop, so it ends true
                // whenever mPhotos has an entry, including for refresh uploads.
                for (PhotoObject po : mPhotos) {
                    if (path.equals(po.getPath())) {
                        // 1: uploading
                        if (po.getHolderListener() != null)
                            po.getHolderListener().changeState(1);
                    }
                    isRunning = true;
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A decode failure sends no request and frees the queue for a later attempt.
                Logger.e("GLIDE", "Loading image failed");
                // A failed refresh leaves isRunning as it was.
                if (!isRefresh)
                    isRunning = false;
            }
        });

        Logger.d(TAG, "loadToTempPhoto " + path);
    }

    private RequestSubscriber getRequestSubscriber(final String path, final UseCase mainUseCase, final boolean isRefresh) {
        return new RequestSubscriber(mainUseCase) {

            @Override
            public void handleRequest(ResponseDTO response) {
                try {
                    Logger.w(TAG, "tempPhoto raw = " + response.getRaw());
                    JSONObject mainObj = new JSONObject(response.getRaw());
                    String tempPhoto = mainObj.optString("photo");
                    // The id is the last segment after splitting on "/": "a/b/123" gives "123". A
                    // missing "photo" key yields "", which splits to one empty segment and stores
                    // an empty id.
                    if (tempPhoto.split("/").length > 0) {
                        // The temporary id is the last path segment of the returned photo
                        String s = tempPhoto.split("/")[tempPhoto.split("/").length - 1];
                        for (PhotoObject po : mPhotos) {
                            if (path.equals(po.getPath())) {
                                po.setTempID(s);
                                for (PhotoObject p : mPhotos)
                                    Logger.w(TAG, "mPhotos " + p.getTempID());
                                if (po.getHolderListener() != null)
                                    po.getHolderListener().changeState(2);
                            }
                        }
                        // A normal upload chains straight to the next pending photo; a refresh
                        // upload does not.
                        isRunning = false;
                        if (!isRefresh)
                            checkAndLoad();
                    } else {
                        Logger.w(TAG, "string incorrect " + tempPhoto);
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON marks the photo failed (state 0) and
                    // clears isRunning, but the next upload waits for another onNewElement.
                    e.printStackTrace();
                    isRunning = false;
                    for (PhotoObject po : mPhotos) {
                        if (path.equals(po.getPath()) && po.getHolderListener() != null)
                            po.getHolderListener().changeState(0);
                    }
                }
            }

            @Override
            public void onErrorRefresh(RequestData rdata, UseCase useCaseRequest) {

            }

            @Override
            public void onError(ResponseDTO response, Object useCaseRequest, String caller) {
                // AuthHelper gets a new subscriber bound to the same path and refresh flag. The
                // snackbar shows the same photo-size message for any error.
                AuthHelper.checkAuthError(mContext, response, mainUseCase, mainUseCase, getRequestSubscriber(path, mainUseCase, isRefresh));
                SnackbarHelper.showError(mParentLayout, mContext.getResources().getString(R.string.make_review_less_size_photo_error));
                // The queue is freed, but, as with a parse failure, nothing chains to the next
                // photo.
                isRunning = false;
                for (PhotoObject po : mPhotos) {
                    if (path.equals(po.getPath())) {
                        // 0: upload failed
                        if (po.getHolderListener() != null)
                            po.getHolderListener().changeState(0);
                    }
                }

            }

        };
    }

    /**
     * Implemented in the constructor and passed to the adapter, which calls it when a holder is
     * bound to a path or a refresh is requested.
     */
    public interface ICallback {
        void onNewElement(MakePanelPhotosAdapter.IPhotoHolder handler, String path);

        void onRefresh(MakePanelPhotosAdapter.IPhotoHolder handler, String path);
    }

    /**
     * An inner, non-static class, so it is created through a provider instance. Its path must not
     * be null, because the lookups call getPath().equals.
     */
    public class PhotoObject {
        private String path;
        private String tempID;
        private MakePanelPhotosAdapter.IPhotoHolder holderListener;

        public void setPath(String data) {
            this.path = data;
        }

        public void setTempID(String str) {
            this.tempID = str;
        }

        public String getTempID() {
            return this.tempID;
        }

        public void setHolderListener(MakePanelPhotosAdapter.IPhotoHolder listener) {
            this.holderListener = listener;
        }

        public String getPath() {
            return this.path;
        }

        public MakePanelPhotosAdapter.IPhotoHolder getHolderListener() {
            return holderListener;
        }
        
    }
}
