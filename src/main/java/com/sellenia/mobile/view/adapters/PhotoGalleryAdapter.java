/*
 * Shows a photo gallery as one header row with the photo count followed by photo rows, using
 * FBaseAdapter's split into headers and content. setViews has one entry, so position 0 is the
 * count header and a content row at position p shows item p - 1. Tapping a photo saves the loaded
 * items under the fragment's database signature. It then replaces the photo container with a
 * slider fragment opened at that index and adds the step to the back stack.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.PhotoCacheHelper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.view.adapters.view_holders.GalleryCountVH;
import com.sellenia.mobile.view.adapters.view_holders.PhotosVH;
import com.sellenia.mobile.view.fragments.photo.PhotoContainerFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoSliderFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoGalleryAdapter extends FBaseAdapter {
    public static final String TAG = PhotoGalleryAdapter.class.getSimpleName();

    private static final int GALLERY_COUNT_VIEW = 1;
    private static final int PHOTO_VIEW = 2;

    private PhotoContainerFragment mFragment;
    private int mPhotosCount;
    private String mRequestUrl;
    private String mParentName;

    private Context mContext;

    /**
     * Header view types in order; getVHSize and getHeaderType read from it, so its size is the
     * number of header rows.
     */
    private List<Integer> setViews;

    public interface IFullscreenListener {
        void openFullscreen();
    }

    public PhotoGalleryAdapter(PhotoContainerFragment fragment, int photosCount,
                               String requestUrl, String parentName) {
        mFragment = fragment;
        mPhotosCount = photosCount;
        mRequestUrl = requestUrl;
        mParentName = parentName;
        // setViews is filled here in the constructor, so it is ready before any header lookup.
        setViewTypes();
        addLoaderToEnd();
    }

    private void setViewTypes() {
        setViews = new ArrayList<>();
        setViews.add(GALLERY_COUNT_VIEW);
    }

    @Override
    protected int getVHSize() {
        return setViews.size();
    }

    @Override
    protected int getHeaderType(int position) {
        return setViews.get(position);
    }

    @Override
    protected int getContentType() {
        return PHOTO_VIEW;
    }

    @Override
    protected RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // mContext is taken from the parent here, and bindVH uses it for string resources, so it
        // depends on a holder having been created first.
        mContext = parent.getContext();
        switch (viewType) {
            case GALLERY_COUNT_VIEW:
                View galleryCountView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.gallery_count_layout, parent, false);
                holder = new GalleryCountVH(galleryCountView);
                break;
            case PHOTO_VIEW:
                View photoView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.photo_item_layout, parent, false);
                holder = new PhotosVH(photoView);
                break;
        }
        // A view type other than the two constants returns null.
        return holder;
    }

    @Override
    protected void bindVH(RecyclerView.ViewHolder holder, int position) {
        // Offset by the one header row, so position 3 maps to item index 2. Final so that the
        // fullscreen listener opens the slider at that index.
        final int pos = position - 1;
        if (holder instanceof GalleryCountVH) {
            // The label stays empty when the parent type is none of filial, user or review.
            String recieverName = "";
            if (mFragment.getParentType() == PhotoContainerFragment.TYPE_FILIAL) {
                recieverName = mContext.getResources().getString(R.string.photo_gallery_type_company);
            } else if (mFragment.getParentType() == PhotoContainerFragment.TYPE_USER) {
                recieverName = mContext.getResources().getString(R.string.photo_gallery_type_flamper);
            } else if (mFragment.getParentType() == PhotoContainerFragment.TYPE_REVIEW) {
                recieverName = mContext.getResources().getString(R.string.photo_gallery_type_review);
            }
            ((GalleryCountVH) holder).setCount(recieverName, mPhotosCount);
        } else if (holder instanceof PhotosVH) {
            // Photo rows are bound only when there is content; otherwise the holder is left as it
            // was.
            if (getContentCount() > 0) {
                ((PhotosVH) holder).bind((BaseModel) getItems().get(pos), null);
                ((PhotosVH) holder).fill();
                ((PhotosVH) holder).bindListener(new IFullscreenListener() {
                    @Override
                    public void openFullscreen() {
                        if (getItems() != null && getItems().size() > 0) {
                            // The items are saved under the same database signature that is passed
                            // to the slider fragment below.
                            PhotoCacheHelper.save((List) getItems(),
                                    mFragment.getDBSignature());
                        }
                        PhotoSliderFragment sliderFragment = PhotoSliderFragment
                                .newInstance(mFragment.getDBSignature(), mFragment.getPhotosCount(),
                                        pos, mRequestUrl, 0, "", mFragment.getParentType());
                        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        // Because the transaction is on the back stack, Back pops the slider and
                        // brings back the previous content of photo_container.
                        ft.addToBackStack(PhotoSliderFragment.class.getSimpleName());
                        ft.replace(R.id.photo_container, sliderFragment);
                        ft.commit();
                    }
                });
            }
        }
    }

    @Override
    public void removeItem(String id) {

    }
}
