/*
 * Pager adapter with two tabs, followers and followings, for one user. The constructor reads the
 * user id, both counts and a gender value from params and builds the tab titles. getItem creates a
 * list fragment for each tab, and setFlampersCount rewrites only the titles.
 */
package com.sellenia.mobile.view.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.fragments.ListFragment;

public class FeedFlampersAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = FeedFlampersAdapter.class.getSimpleName();
    private String[] mNames;
    private String mUserID;
    private Context mContext;
    private String followers_count = "0";
    private String followings_count = "0";
    private String nameTab;

    /**
     * params must hold at least four strings in this order: user id, followers count, followings
     * count, gender. The gender and count strings must parse as integers, or Integer.valueOf or
     * parseInt throws NumberFormatException.
     */
    public FeedFlampersAdapter(Context context, FragmentManager fragmentManager, String... params) {
        super(fragmentManager);
        mContext = context;
        this.mUserID = params[0];
        this.followers_count = params[1];
        this.followings_count = params[2];
        final String gender = params[3];

        final String sFollowers_count = " " + followers_count;
        final String sFollowing_count = " " + followings_count;

        // Gender 0 selects the first of two title prefixes, and any other number selects the
        // second.
        nameTab = ((Integer.valueOf(gender) == 0 ? "E\u0451 " : "\u0415\u0433\u043e ") + mContext.getResources().getString(R.string.followers_tab_name));
        mNames = new String[]{nameTab + sFollowers_count, mContext.getResources().getString(R.string.followings_tab_name) + sFollowing_count};
    }

    /**
     * Only the titles change; getItem still passes the counts given to the constructor.
     */
    public void setFlampersCount(int followers, int followings) {
        mNames = new String[]{nameTab + " " + followers, mContext.getResources().getString(R.string.followings_tab_name) + " " + followings};
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ListFragment.newInstance(0, mUserID, Integer.parseInt(followers_count));
            case 1:
                return ListFragment.newInstance(1, mUserID, Integer.parseInt(followings_count));
            default:
                throw new RuntimeException();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mNames[position];
    }

    @Override
    public int getCount() {
        return mNames.length;
    }
}
