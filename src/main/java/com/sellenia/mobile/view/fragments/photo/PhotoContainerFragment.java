/*
 * Hosts the photo viewer screen. newInstance packs the title, request URL, photo count, start
 * position, cache signature, display state and parent type into the argument Bundle, onAttach
 * copies them into fields, and the getters expose them to the injected PhotoContainerPresenter.
 * The presenter is told createView while the view is inflated, then viewCreated with this
 * fragment, and destroy in onDestroy. The presenter must already be injected through
 * initializeInjector when onCreateView runs, because it is dereferenced there. The WindowFragment
 * hooks report no toolbar, no tab and no bottom navigation.
 */
package com.sellenia.mobile.view.fragments.photo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.presenter.PhotoContainerPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.fragments.WindowFragment;

import javax.inject.Inject;

public class PhotoContainerFragment extends WindowFragment {
    public static final String TAG = PhotoContainerFragment.class.getSimpleName();
    private static final String TITLE_NAME_KEY = "title_name_key";
    private static final String REQUEST_URL_KEY = "request_url_key";
    private static final String COUNT_PHOTOS_KEY = "count_photos_key";
    private static final String POSITION_KEY = "position_key";
    private static final String DB_SIGNATURE_KEY = "db_signature_key";
    private static final String STATE_KEY = "state_key";
    private static final String PARENT_TYPE_KEY = "parent_type_key";
    /**
     * Parent-type codes passed as parentType and returned by getParentType; PhotoGridFragment
     * reports TYPE_USER.
     */
    public static final int TYPE_FILIAL = 10;
    public static final int TYPE_USER = 11;
    public static final int TYPE_REVIEW = 12;
    /**
     * Display-state codes passed as state to newInstance and read back through getState.
     */
    public static final int STATE_FULLSCREEN = 0;
    public static final int STATE_GALLERY = 2;
    /**
     * Bound by ButterKnife in onCreateView, so it is null before the view exists.
     */
    @BindView(R.id.photo_container)
    FrameLayout photoContainerFL;
    /**
     * Set by initializeInjector through ReviewComponent, or by
     * PhotoContainerFragment_MembersInjector.
     */
    @Inject
    PhotoContainerPresenter presenter;
    /**
     * Returned by getRouter; onDestroy sets it to null, so getRouter returns null after
     * destruction.
     */
    @Inject
    public MainRouter router;
    private Context mContext;
    private String mTitle;
    private String mRequestUrl;
    private int mCount;
    private int mPosition;
    private String mDBSignature;
    private int state;
    private int mParentType;

    /**
     * Every value goes into the argument Bundle rather than fields, so onAttach can read it again
     * when the system re-creates the fragment from its arguments.
     */
    public static PhotoContainerFragment newInstance(String title, String requestUrl, int count,
                                                     int position, String DBSignature, int state, int parentType) {
        PhotoContainerFragment containerFragment = new PhotoContainerFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_NAME_KEY, title);
        args.putString(REQUEST_URL_KEY, requestUrl);
        args.putInt(COUNT_PHOTOS_KEY, count);
        args.putInt(POSITION_KEY, position);
        args.putString(DB_SIGNATURE_KEY, DBSignature);
        args.putInt(STATE_KEY, state);
        args.putInt(PARENT_TYPE_KEY, parentType);
        containerFragment.setArguments(args);
        return containerFragment;
    }

    @Override
    protected void initializeInjector(Context activityContext) {
        // Both casts require the host activity to be a MainActivity; any other host throws
        // ClassCastException.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((MainActivity) activityContext).getApplicationComponent())
                .activityModule(((MainActivity) activityContext).getActivityModule())
                .build();
        reviewComponent.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // getArguments() is only non-null when the fragment came from newInstance. An absent int
        // key reads as 0, so a missing state equals STATE_FULLSCREEN and a missing count or
        // position is 0.
        this.mTitle = getArguments().getString(TITLE_NAME_KEY);
        this.mRequestUrl = getArguments().getString(REQUEST_URL_KEY);
        this.mCount = getArguments().getInt(COUNT_PHOTOS_KEY);
        this.mPosition = getArguments().getInt(POSITION_KEY);
        this.mDBSignature = getArguments().getString(DB_SIGNATURE_KEY);
        this.state = getArguments().getInt(STATE_KEY);
        this.mParentType = getArguments().getInt(PARENT_TYPE_KEY);
        Logger.d(TAG, "mParentType = " + mParentType);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing a null root means the layout's own root layout_* attributes are not applied
        // against the container.
        View view = inflater.inflate(R.layout.photo_container_fragment, null, false);
        ButterKnife.bind(this, view);
        // createView runs after ButterKnife.bind, so the presenter sees bound views; viewCreated
        // follows in onViewCreated.
        presenter.createView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets this fragment so it can read the arguments through the getters below.
        presenter.viewCreated(savedInstanceState, this);
    }

    @Override
    public void setTabCountMessages(int count) {
    }

    /**
     * This fragment supplies no toolbar of its own; PhotoGridFragment shows one instead.
     */
    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    /**
     * Returns -1 rather than a tab index.
     */
    @Override
    public int getTabPosition() {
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
        return null;
    }

    /**
     * The presenter is destroyed before super.onDestroy; the router is cleared afterwards.
     */
    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
        router = null;
    }

    /**
     * Returns the context stored in onAttach, so it is null before the first attach.
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getRequestUrl() {
        return mRequestUrl;
    }

    public int getPhotosCount() {
        return mCount;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getDBSignature() {
        return mDBSignature;
    }

    public int getState() {
        return state;
    }

    public int getParentType() {
        return mParentType;
    }

    @Override
    public String getAnalyticsScreen() {
        return "FilialSearch";
    }
}
