/*
 * Pages through photos with one PhotoItemFragment per position, each built from the URL at its
 * position and the state value given at construction. Created fragments are tracked by position in
 * a SparseArray until destroyItem drops them, so setPhotoUrls can push new URLs to live pages. The
 * page count comes from the photo count passed in, not from the size of the URL list.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.fragments.photo.PhotoItemFragment;
import com.sellenia.mobile.view.provides.IPhotoItemFragment;

import java.util.ArrayList;

public class PhotoPageAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = PhotoPageAdapter.class.getSimpleName();

    private ArrayList<String> mPhotoUrls;
    private int mCountPhotos;
    private int mFragmentState = 1;
    private int mCurrentPosition;
    private IPhotoItemFragment mListenerFragment;
    /**
     * Live page fragments keyed by pager position; getItem adds entries and destroyItem removes
     * them.
     */
    private SparseArray<IPhotoItemFragment> mListenerFragments = new SparseArray<>();

    private boolean isReviewParent = false;

    public PhotoPageAdapter(Context context, FragmentManager fm, ArrayList<String> photoUrls,
                            int countPhotos, int stateFragment, boolean isReviewParent) {
        super(fm);

        mPhotoUrls = photoUrls;
        mCountPhotos = countPhotos;
        mFragmentState = stateFragment;
        this.isReviewParent = isReviewParent;
    }

    @Override
    public Fragment getItem(int position) {
        Logger.d(TAG, "get item " + position);
        mCurrentPosition = position;
        String url = "";
        try {
            // A position past the URL list is logged and its page gets an empty URL; a count of 5
            // with 3 URLs gives such pages at positions 3 and 4.
            url = mPhotoUrls.get(position);
        } catch (IndexOutOfBoundsException ie) {
            Logger.i(TAG, ie.toString());
        }
        PhotoItemFragment photoItemFragment = PhotoItemFragment.newInstance(url, mFragmentState);
        // The last created fragment and its position are kept, and setPhotoUrls uses them only for
        // its log checks.
        mListenerFragment = photoItemFragment;
        mListenerFragments.put(position, photoItemFragment);
        return photoItemFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mListenerFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public float getPageWidth(int position) {
        // For a review parent with more than one photo, each page takes 93% of the pager width so
        // the next page shows at the edge; otherwise a page fills the width.
        return isReviewParent && mCountPhotos > 1 ? 0.93f : 1f;
    }

    // Returns the number of pages
    @Override
    public int getCount() {
        return mCountPhotos;
    }

    public void setPhotoUrls(ArrayList<String> photoUrls) {
        mPhotoUrls = photoUrls;
        if (mListenerFragment == null) {
            Logger.e(TAG, "photo listener fragment is null!");
        }
        // Every created fragment is refreshed when its position exists in the new list.
        for (int i = 0; i < mListenerFragments.size(); i++) {
            int position = mListenerFragments.keyAt(i);
            // Positions at or beyond the new list size are skipped, so those fragments keep their
            // old photo.
            if (position < mPhotoUrls.size()) {
                mListenerFragments.valueAt(i).onRefreshPhoto(mPhotoUrls.get(position));
            }
        }
        if (mListenerFragment == null || mCurrentPosition >= mPhotoUrls.size()) {
            Logger.e(TAG, "throwIndexOutOfBoundsException ");
        }
    }
}
