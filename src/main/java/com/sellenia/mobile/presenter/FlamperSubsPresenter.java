/*
 * Sets up a user's followers and following screen with a tab layout over a view pager. viewCreated
 * takes the fragment, sets the toolbar title and colour, and makes the back arrow close the
 * fragment. It then builds the pager adapter from the fragment's user id, counts and sex, and
 * links the tabs. destroy drops the fragment and adapter references. start, resume, create,
 * createView, pause and stop do nothing.
 */
package com.sellenia.mobile.presenter;

import android.os.Bundle;
import android.view.View;

import com.sellenia.mobile.R;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.view.adapters.FeedFlampersAdapter;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.FlamperSubscriptionsFragment;

import javax.inject.Inject;

@PerActivity
public class FlamperSubsPresenter implements IPresenter {
    private static final String TAG = FlamperSubsPresenter.class.getSimpleName();

    private FlamperSubscriptionsFragment mFragment;
    private FeedFlampersAdapter mAdapter;

    @Inject
    public FlamperSubsPresenter() {
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
        mFragment = (FlamperSubscriptionsFragment) fragment;

        prepareToolbar();
        initViewPager();
    }

    private void initViewPager() {
        // The counts and sex go in as text made by String.valueOf.
        mAdapter = new FeedFlampersAdapter(mFragment.getContext(), mFragment.getChildFragmentManager(),
                mFragment.getUserID(), String.valueOf(mFragment.getFollowersCount()),
                String.valueOf(mFragment.getFollowingCount()), String.valueOf(mFragment.getUserSex()));
        mFragment.getViewPager().setAdapter(mAdapter);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        mFragment.getTabLayout().setupWithViewPager(mFragment.getViewPager());
        // page 0 shows followers, page 1 shows following
        if (mFragment.isFollowersTab()) {
            mFragment.getViewPager().setCurrentItem(0);
        } else {
            mFragment.getViewPager().setCurrentItem(1);
        }
    }

    private void prepareToolbar() {
        // A null user name becomes an empty title.
        mFragment.getToolbar().setTitle(mFragment.getUserName() == null ? "" : mFragment.getUserName());
        mFragment.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_white);
        mFragment.getToolbar().setTitleTextColor(mFragment.getContext().getResources().getColor(R.color.text_color_white));
        mFragment.getToolbar().setNavigationOnClickListener(view -> mFragment.closeFragment());
    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // After this, viewCreated must run again before the presenter touches the fragment.
        mFragment = null;
        mAdapter = null;
    }

}
