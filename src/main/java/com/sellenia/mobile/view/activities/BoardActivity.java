/*
 * Sets up the onboarding pager. The board_vp ViewPager gets an adapter that makes one
 * PageBoardFragment per entry of PAGES. The onBoard analytics event is then sent.
 */
package com.sellenia.mobile.view.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.view.fragments.PageBoardFragment;

/**
 * Onboarding shown once from SplashActivity: a pager over the five PageBoardFragment pages. Each
 * page's buttons finish this activity, which brings SplashActivity back.
 */
public class BoardActivity extends AppCompatActivity {

    /**
     * The order of this array is the page order. getCount returns its length, so a page added here
     * also gets a slot in the pager.
     */
    private static final int[] PAGES = {PageBoardFragment.PAGE_0, PageBoardFragment.PAGE_1,
            PageBoardFragment.PAGE_2, PageBoardFragment.PAGE_3, PageBoardFragment.PAGE_4};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.board_activity_layout);

        ViewPager pager = (ViewPager) findViewById(R.id.board_vp);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for that position yet. After recreation, the restored pages are reused.
                return PageBoardFragment.newInstance(PAGES[position]);
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });

        // This runs on every onCreate, including recreation after a configuration change.
        AnalyticsHelper.onBoard(this);
    }
}
