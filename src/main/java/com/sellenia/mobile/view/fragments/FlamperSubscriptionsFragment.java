/*
 * Hosts a tabbed followers and following screen for one user, driven by an injected
 * FlamperSubsPresenter. newInstance stores the user id, name, counts, sex and tab flag as
 * arguments, and onAttach copies them into fields. The presenter gets the fragment in viewCreated
 * and can read these values, the ViewPager and the TabLayout through the public getters. presenter
 * must be injected before onCreateView, which calls createView. Lifecycle calls reach the
 * presenter in this order: createView, viewCreated, resume on each resume, then destroy on view
 * destruction and again on fragment destruction.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.presenter.FlamperSubsPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.BaseActivity;

import javax.inject.Inject;

public class FlamperSubscriptionsFragment extends WindowFragment {
    private static final String TAG = FlamperSubscriptionsFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance and read back in onAttach.
     */
    private static final String USER_ID_KEY = "user_id_key";
    private static final String USER_NAME_KEY = "user_name_key";
    private static final String FOLLOWERS_COUNT = "followers_count_key";
    private static final String FOLLOWING_COUNT = "following_count_key";
    private static final String USER_SEX = "user_sex_key";
    private static final String IS_FOLLOWERS_KEY = "is_followers_key";


    @Inject
    FlamperSubsPresenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_tl)
    TabLayout tabLayout;

    @Inject
    MainRouter router;

    private String mUserID;
    private String mUserName;
    /**
     * onAttach overwrites these defaults. getInt gives 0 for a missing key anyway.
     */
    private int mFollowersCount = 0;
    private int mFollowingCount = 0;
    private int mUserSex;
    private boolean isFollowersTab;

    /**
     * The only place arguments are set, so it is the required way to create this fragment.
     */
    public static FlamperSubscriptionsFragment newInstance(String id, String name, int followers, int following, boolean isFollowersTab, int sex) {
        FlamperSubscriptionsFragment fragment = new FlamperSubscriptionsFragment();

        Bundle args = new Bundle();
        args.putString(USER_ID_KEY, id);
        args.putString(USER_NAME_KEY, name);
        args.putInt(FOLLOWERS_COUNT, followers);
        args.putInt(FOLLOWING_COUNT, following);
        args.putBoolean(IS_FOLLOWERS_KEY, isFollowersTab);
        args.putInt(USER_SEX, sex);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mUserID = getArguments().getString(USER_ID_KEY);
        mUserName = getArguments().getString(USER_NAME_KEY);
        mUserSex = getArguments().getInt(USER_SEX);
        mFollowersCount = getArguments().getInt(FOLLOWERS_COUNT);
        mFollowingCount = getArguments().getInt(FOLLOWING_COUNT);
        isFollowersTab = getArguments().getBoolean(IS_FOLLOWERS_KEY);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike a kept view, a new view is inflated and bound every time.
        View view = inflater.inflate(R.layout.flamper_subs_fragment, null, false);
        ButterKnife.bind(this, view);
        // Called after binding, so the presenter sees non-null toolbar, viewPager and tabLayout.
        presenter.createView();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass setup and passes in the saved state and this fragment.
        presenter.viewCreated(savedInstanceState, this);
    }

    @Override
    protected void initializeInjector(Context activityContext) {
        // The context is cast to BaseActivity, so the host must be one. The component is built
        // from that activity's application component and activity module, and inject fills
        // presenter and router.
        ReviewComponent component = DaggerReviewComponent.builder()
                .applicationComponent(((BaseActivity) activityContext).getApplicationComponent())
                .activityModule(((BaseActivity) activityContext).getActivityModule()).build();
        component.inject(this);
    }

    @Override
    public void setTabCountMessages(int countMessages) {

    }

    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getTabPosition() {
        // -1 is returned, unlike the 0 used by FindFriendsFragment.
        return -1;
    }

    @Override
    public BaseRouter getRouter() {
        return router;
    }

    @Override
    public boolean isEnabledBottomNavigation() {
        return false;
    }

    @Override
    public boolean isDefaultPosition() {
        return false;
    }

    @Override
    public boolean bringToDefault() {
        return false;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        // There is no bottom navigation on this screen.
        return null;
    }

    public boolean isFollowersTab() {
        return isFollowersTab;
    }

    public String getUserID() {
        return mUserID;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getFollowersCount() {
        return mFollowersCount;
    }

    public int getFollowingCount() {
        return mFollowingCount;
    }

    public int getUserSex() {
        return mUserSex;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();

        // Dropped after the final destroy, so the fragment no longer holds the presenter or
        // router.
        presenter = null;
        router = null;

        super.onDestroy();
    }

    @Override
    public String getAnalyticsScreen() {
        // Screen name reported to analytics.
        return "Favorites";
    }
}
