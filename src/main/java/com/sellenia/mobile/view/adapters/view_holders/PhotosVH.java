/*
 * Shows one photo in a gallery cell. bind() stores the PhotoModel. fill() hides the view, takes
 * the image URL from the model and starts the Glide load. The custom target shows the view once
 * the image arrives and retries when a load fails. A click on the photo calls the fullscreen
 * listener given to bindListener(), so that listener must be set before the user can click.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.sellenia.mobile.R;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.PhotoGalleryAdapter;
import com.sellenia.mobile.view.components.PhotoLoaderView;

public class PhotosVH extends RecyclerView.ViewHolder implements IContentViewHolder, PhotoLoaderView.LoadPhoto {

    private static final String TAG = PhotosVH.class.getSimpleName();

    @BindView(R.id.image_iv)
    PhotoLoaderView photoLoaderPLV;

    private PhotoModel mPhoto;
    private String mImageUrl;
    private Context mContext;
    /**
     * The retry budget belongs to the holder and is never reset, so it allows at most five retries
     * in total after the first attempt, across every fill().
     */
    private int refreshLoad = 5;

    private PhotoGalleryAdapter.IFullscreenListener mListener;

    public PhotosVH(View view) {
        super(view);
        mContext = view.getContext();
        ButterKnife.bind(this, view);
    }

    @Override
    public void fill() {
        // If fill() runs before a successful bind(), it only logs and leaves the cell as it was.
        if (mPhoto == null) {
            Logger.e(TAG, "mPhoto is null!");
            return;
        }

        // Kept invisible until onResourceReady, so the cell stays blank while the new image loads.
        photoLoaderPLV.setVisibility(View.INVISIBLE);

        mImageUrl = mPhoto.getImage();
        onLoadPhoto();

        photoLoaderPLV.setOnClickListener(view -> mListener.openFullscreen());
    }

    public void bindListener(PhotoGalleryAdapter.IFullscreenListener listener) {
        mListener = listener;
    }

    @Override
    public void bind(BaseModel baseModelValue, BaseModel correctParent) {
        if (!(baseModelValue instanceof PhotoModel)) {
            Logger.e(TAG, "item isn't Photo type");
            return;
        }

        mPhoto = (PhotoModel) baseModelValue;

        Logger.d(TAG, "bind() Photo");
    }

    @Override
    public void handle() {
        //NO-OP
    }

    @Override
    public void onLoadPhoto() {
        // Zoom and the photo-click flag are switched off again on every load attempt, retries
        // included.
        photoLoaderPLV.setZooomEnabled(false);
        photoLoaderPLV.setPhotoClicked(false);

        // The target passes the drawable to PhotoLoaderView.setImage instead of using the default
        // Glide handling.
        Target target = new ViewTarget<PhotoLoaderView, GlideDrawable>(photoLoaderPLV) {

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // Example: if every attempt fails, the first failure plus five retries makes six
                // attempts, after which loading stops and the view stays invisible.
                if (refreshLoad > 0) {
                    refreshLoad--;
                    onLoadPhoto();
                }
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                this.view.setImage(resource);
                photoLoaderPLV.setVisibility(View.VISIBLE);
            }
        };

        // Loads the "_300_300" URL variant from Util.getImageUrl. It skips the memory cache, uses
        // immediate priority and resizes the image to a square of photos_gallery_size pixels.
        Glide.with(mContext).load(Util.getImageUrl(mImageUrl, "_300_300")).skipMemoryCache(true)
                .priority(Priority.IMMEDIATE)
                .override(mContext.getResources().getDimensionPixelSize(R.dimen.photos_gallery_size),
                        mContext.getResources().getDimensionPixelSize(R.dimen.photos_gallery_size))
                .into(target);

    }
}
