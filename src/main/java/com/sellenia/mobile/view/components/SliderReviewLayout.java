/*
 * Hosts a single full-size photo view in a frame and loads one image URL into it with Glide. init
 * stores the URL and the listener, adds the photo view and starts the first load. A failed load
 * hands this layout to the photo view as its LoadPhoto callback, so onLoadPhoto can run again. A
 * successful load sets the image and reports onSuccess to the slider listener.
 */
package com.sellenia.mobile.view.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.provides.IPhotoSliderFragment;

public class SliderReviewLayout extends FrameLayout implements PhotoLoaderView.LoadPhoto{

    private final static String TAG = SliderReviewLayout.class.getSimpleName();

    private Context mContext;
    private PhotoLoaderView mPhotoView;
    private IPhotoSliderFragment mSliderListener;
    private String mPhotoUrl;
    private int refreshLoad = 5;

    /**
     * Only this constructor stores the context that init and onLoadPhoto pass to the photo view
     * and to Glide.
     */
    public SliderReviewLayout(Context context) {
        super(context);
        mContext = context;
    }

    public SliderReviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderReviewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(final String photoUrl, final IPhotoSliderFragment sliderListener) {
        mPhotoView = new PhotoLoaderView(mContext);
        mSliderListener = sliderListener;
        mPhotoUrl = photoUrl;

        // A NullPointerException thrown while opening the full view, such as from a null listener,
        // is logged instead of propagating out of the click.
        mPhotoView.setOnClickListener((v) -> {
            try{
                sliderListener.onOpenFullFragment();
            }
            catch (NullPointerException ex){
                Logger.e(TAG, ex.toString());
            }
        });

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPhotoView.setLayoutParams(params);
        mPhotoView.setBackgroundDrawable(null);
        addView(mPhotoView);

        onLoadPhoto();
    }

    @Override
    public void onLoadPhoto() {
        // Must run after init, since the target wraps mPhotoView and the request uses mPhotoUrl.
        ViewTarget<PhotoLoaderView, GlideDrawable> target = new ViewTarget<PhotoLoaderView, GlideDrawable>(mPhotoView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                Logger.e(TAG, "onLoadFailed() url: " + mPhotoUrl);
                // getView() is mPhotoView; passing this layout, which implements LoadPhoto, gives
                // the photo view a way to call onLoadPhoto again for a retry.
                getView().setRefresh(SliderReviewLayout.this);
            }

            @Override
            public void onResourceReady(GlideDrawable resource, final GlideAnimation<? super GlideDrawable> glideAnimation) {
                // Zoom and click flags on the photo view are reset before the new image is set.
                mPhotoView.setZooomEnabled(false);
                mPhotoView.setPhotoClicked(false);
                getView().setImage(resource);
                mSliderListener.onSuccess();
            }
        };

        // Requested at IMMEDIATE priority and center-cropped to fill the view.
        DrawableRequestBuilder<String> db1 = Glide.with(mContext).load(mPhotoUrl).priority(Priority.IMMEDIATE);
        db1.centerCrop().into(target);
    }
}
