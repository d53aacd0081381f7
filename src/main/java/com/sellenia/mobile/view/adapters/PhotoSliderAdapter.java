package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.components.SliderReviewLayout;
import com.sellenia.mobile.view.provides.IPhotoSliderFragment;

import java.util.ArrayList;

/**
 * Pages of a review's photo slider: one SliderReviewLayout per photo. The list belongs to the
 * caller, which changes it and then calls notifyDataSetChanged.
 */
public class PhotoSliderAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<PhotoModel> mPhotos;
    private IPhotoSliderFragment mSliderListener;

    public PhotoSliderAdapter(Context context, ArrayList<PhotoModel> photos, IPhotoSliderFragment sliderListener) {
        mContext = context;
        mPhotos = photos;
        mSliderListener = sliderListener;
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SliderReviewLayout layout = new SliderReviewLayout(mContext);
        container.addView(layout);
        layout.init(Util.getImageUrl(mPhotos.get(position).getImage(), "_640"), mSliderListener);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // The list changes in place, so the pages are built again on each change.
        return POSITION_NONE;
    }
}
