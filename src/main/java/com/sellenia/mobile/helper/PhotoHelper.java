/*
 * Loads a photo into an ImageView through Glide, and swaps the photo area of a
 * PhotoContainerFragment between a full-screen slider and a grid. loadPhotoWithBlur fetches the
 * URL into a custom ViewTarget. When the image arrives or fails, the target starts a second Glide
 * request whose placeholder is either the fetched drawable or a fixed background. The two open
 * methods build a child fragment from the parent's database signature, photo count, request URL
 * and position. They then replace whatever currently sits in R.id.photo_container.
 */
package com.sellenia.mobile.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.fragments.photo.PhotoContainerFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoGridFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoSliderFragment;

public abstract class PhotoHelper {

    private static final String TAG = PhotoHelper.class.getSimpleName();

    public static void loadPhotoWithBlur(final Context context, final ImageView view, String url) {

        // The target does not set the image itself; its callbacks decide what the view finally
        // shows.
        final ViewTarget target = new ViewTarget<ImageView, GlideDrawable>(view) {

            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // This second request exists only to put its placeholder, the bg_04 drawable
                // fitted with fitCenter, into the view.
                Glide.with(context).load("").
                        placeholder(context.getResources().getDrawable(R.mipmap.bg_04)).
                        fitCenter().into(view);
                Logger.e(TAG, "onLoadFailed ");
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                Logger.d(TAG, "onLoadPhoto(): onResourceReady() " + resource);
                // On success, the fetched drawable becomes the placeholder of a new request into
                // the same view.
                Glide.with(context).load("").placeholder(resource).into(view);
            }
        };

        // IMMEDIATE priority asks Glide to run this load ahead of lower-priority requests.
        // centerCrop is applied to the image before the target receives it.
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).priority(Priority.IMMEDIATE);

        request.centerCrop().into(target);
    }

    /**
     * position, nameParent and type go straight to PhotoSliderFragment.newInstance together with
     * the parent's signature, count and URL. replace drops the current child of photo_container
     * without adding a back stack entry.
     */
    public static void openFullscreen(PhotoContainerFragment parent, int position, String nameParent, int type) {
        PhotoSliderFragment photoSliderFragment = PhotoSliderFragment.newInstance(
                parent.getDBSignature(), parent.getPhotosCount(), position, parent.getRequestUrl(), 0,
                nameParent, type);
        FragmentManager fm = parent.getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.photo_container, photoSliderFragment);
        transaction.commit();
    }

    /**
     * Unlike openFullscreen, nameParent and type are not used here; the grid gets the parent's
     * title, and null as its last argument.
     */
    public static void openGallery(PhotoContainerFragment parent, int position, String nameParent, int type) {
        PhotoGridFragment photoGridFragment = PhotoGridFragment.newInstance(
                parent.getDBSignature(), parent.getPhotosCount(), position, parent.getRequestUrl(), parent.getTitle(), null);
        FragmentManager fm = parent.getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.photo_container, photoGridFragment);
        transaction.commit();
    }
}
