/*
 * Keeps a photo list behind a PhotoSlider pager and opens a full-screen photo view for it. refresh
 * must run before the list methods. It binds the slider and context, empties the list in place and
 * builds a fresh adapter over that same list object. Photos later appended by onAddedPhoto or
 * removed by clear then appear through notifyDataSetChanged. A page listener records the selected
 * index, which getPosition reports one-based and onOpenFullFragment passes to the router after
 * caching the list under a generated key.
 */
package com.sellenia.mobile.view.provides;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.PhotoCacheHelper;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.PhotoSliderAdapter;
import com.sellenia.mobile.view.components.PhotoSlider;

import java.util.ArrayList;

public class PhotoSliderProvider implements IAddPhoto, IPhotoSliderFragment {
    private static final String TAG = PhotoSliderProvider.class.getSimpleName();

    private PhotoSlider mPhotoSlider;
    private PhotoSliderAdapter mAdapter;
    private Context mContext;
    private String mTitle;
    private ArrayList<PhotoModel> mPhotos;
    private String mRequestUrl = "";
    private int mPosition = 0;
    private ReviewModel mReview;
    private ViewPager.OnPageChangeListener mPageListener;

    public PhotoSliderProvider(String title) {
        this.mTitle = title;
    }

    /**
     * Detaches the listener from the previously bound slider first, so an old pager stops writing
     * mPosition once a new slider is bound.
     */
    public void refresh(String title, PhotoSlider photoSlider, Context context) {
        this.mTitle = title;
        if (mPhotoSlider != null && mPageListener != null) {
            mPhotoSlider.removeOnPageChangeListener(mPageListener);
        }
        this.mPhotoSlider = photoSlider;
        mContext = context;

        // The list is created once and afterwards emptied rather than replaced, so every adapter
        // built by initSlider works on the same list object.
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
        } else {
            mPhotos.removeAll(mPhotos);
        }

        initSlider();
    }

    /**
     * Only a ReviewModel is kept; any other model, or null, leaves the previous review in place.
     */
    public void setParentObject(BaseModel parentObject) {
        if(parentObject instanceof ReviewModel) {
            mReview = (ReviewModel) parentObject;
        }
    }

    /**
     * Each call registers a page listener on the slider, replacing the previous one. It writes mPosition.
     */
    private void initSlider() {
        if (mAdapter != null) {
            mAdapter = null;
        }

        mAdapter = new PhotoSliderAdapter(mContext, mPhotos, this);
        mPhotoSlider.setClipToPadding(false);
        mPhotoSlider.setAdapter(mAdapter);
        // Keeps up to 10 pages on each side of the current one alive instead of recreating them
        // while swiping.
        mPhotoSlider.setOffscreenPageLimit(10);
        mPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        };
        mPhotoSlider.addOnPageChangeListener(mPageListener);
    }

    @Override
    public void onAddedPhoto(ArrayList<PhotoModel> photos) {
        mAdapter.notifyDataSetChanged();
        // Appends rather than replaces, so photos from successive calls accumulate until refresh
        // or clear empties the list.
        for (PhotoModel item : photos) {
            mPhotos.add(item);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowIndicators() {

    }

    @Override
    public void onHideIndicators() {

    }

    /**
     * Converts the zero-based selected page to one-based; for example, page 0 is reported as 1.
     */
    public int getPosition() {
        return mPosition + 1;
    }

    @Override
    public void onOpenFullFragment() {
        // The cache key joins the PhotoModel class name with a value from Util. The same key goes
        // to the router together with the list size and the zero-based position.
        String signatureID = PhotoModel.class.getCanonicalName() + Util.getSignatureID();
        PhotoCacheHelper.save(mPhotos, signatureID);
        AnalyticsHelper.screenFullScreenPhotos(mContext);
        Router.getRouter(mContext).navigateToPhoto(mContext, mTitle, mRequestUrl,
                mPhotos.size(), mPosition, signatureID, 0, 12);
    }

    public void setUrl(String url) {
        mRequestUrl = url;
    }

    /**
     * Does nothing before the first refresh, because mPhotos and mAdapter are both created there.
     * Afterwards it empties the shared list and redraws the adapter.
     */
    public void clear() {
        if (mPhotos != null) {
            mPhotos.removeAll(mPhotos);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(IPhotoItemFragment iPhotoItemFragment) {
    }

    @Override
    public void onSuccess() {

    }

}
