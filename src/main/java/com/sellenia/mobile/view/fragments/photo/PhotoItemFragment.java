/*
 * Shows one photo from a URL in a PhotoLoaderView and reports to its parent fragment, which is
 * cast to IPhotoSliderFragment. newInstance puts the URL and a mode number into the arguments
 * Bundle. onAttach reads them back and takes the parent, onCreateView binds the view with
 * ButterKnife, and onViewCreated wires the clicks and starts the first Glide load. In mode 0 a tap
 * on the photo toggles the parent's indicators and zoom is on; mode 2 center-crops the image and a
 * tap opens fullscreen. Failed loads retry through onLoadPhoto while the refreshLoad budget lasts,
 * and onRefreshPhoto does not reset it.
 */
package com.sellenia.mobile.view.fragments.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.components.PhotoLoaderView;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.provides.IPhotoItemFragment;
import com.sellenia.mobile.view.provides.IPhotoSliderFragment;

public class PhotoItemFragment extends BaseFragment implements IPhotoItemFragment, PhotoLoaderView.LoadPhoto {
    private static final String TAG = PhotoItemFragment.class.getSimpleName();
    /**
     * Minimum milliseconds between two counted taps in hideablePanelsAction; taps that come sooner
     * are ignored.
     */
    private static final int TIME_TO_CLICK = 150;

    @BindView(R.id.photo_loader_plv)
    PhotoLoaderView mPhotoPLV;

    /**
     * Whether the parent's indicators are shown; it starts true and flips on each counted tap.
     */
    private boolean mIsShow = true;
    /**
     * Set only when a parent fragment exists; the cast in onAttach throws ClassCastException if
     * that parent doesn't implement IPhotoSliderFragment.
     */
    private IPhotoSliderFragment mListenerIndicators;
    private Context mContext;
    private String mPhotoUrl;
    // 0 - slider mode, 2 - fullscreen preview mode
    private int mFragmentState;
    /**
     * Starting at 0 lets the first tap through, since time since boot is far beyond 150 ms.
     */
    private long mLastClick = 0;
    /**
     * Set by handleError when there is no URL to load.
     */
    private boolean mIsError = false;
    private static final String URL_KEY = "url_key";
    private static final String FRAGMENT_STATE = "fragment_state";
    private static final String INDICATOR_LISTENER = "indicator_listener";
    // remaining reload attempts after a failed photo load
    private int refreshLoad = 10;

    /**
     * Keeps the URL and mode in the arguments Bundle so they survive recreation of the fragment;
     * onAttach reads them back through restoreStateArguments.
     */
    public static PhotoItemFragment newInstance(String url, int fragmentState) {
        PhotoItemFragment fragment = new PhotoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putInt(FRAGMENT_STATE, fragmentState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_item_fragment_layout, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initializeInjector(Context activityContext) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The arguments are read here, before onCreateView, so mPhotoUrl and mFragmentState are
        // set by the time configureViews runs.
        restoreStateArguments(getArguments());
        if (getParentFragment() != null) {
            mListenerIndicators = (IPhotoSliderFragment) getParentFragment();
        }
    }

    /**
     * Missing keys give mode 0 and an empty URL, and onLoadPhoto then calls handleError instead of
     * loading. If the given bundle is null, the values come from getArguments(), so the fragment
     * must then have arguments.
     */
    protected void restoreStateArguments(Bundle bundle) {
        if (bundle != null) {
            mFragmentState = bundle.getInt(FRAGMENT_STATE, 0);
            mPhotoUrl = bundle.getString(URL_KEY, "");
        } else {
            mFragmentState = getArguments().getInt(FRAGMENT_STATE, 0);
            mPhotoUrl = getArguments().getString(URL_KEY, "");
        }
        Logger.d(TAG, "onRestoreStateArguments() " + mPhotoUrl);
    }

    /**
     * Writes the same keys that restoreStateArguments reads, so a bundle saved here restores the
     * same URL and mode.
     */
    protected void saveStateArguments(Bundle bundle) {
        bundle.putString(URL_KEY, mPhotoUrl);
        bundle.putInt(FRAGMENT_STATE, mFragmentState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureViews();
    }

    private void configureViews() {
        Logger.w(TAG, "configureViews() " + mFragmentState + " " + mPhotoUrl);
        // A tap on the inner photo view toggles the panels only in mode 0. A tap on the loader
        // view itself opens fullscreen only in mode 2.
        mPhotoPLV.getPhotoView().setOnClickListener(v -> {
            if (mFragmentState == 0) {
                hideablePanelsAction();
            }
        });
        mPhotoPLV.setOnClickListener(view -> {
            if (mFragmentState == 2) {
                openFullscreenFragment();
            }
        });
        // The first load starts only once the views are bound, because the target writes into
        // mPhotoPLV.
        onLoadPhoto();
    }

    private void hideablePanelsAction() {
        // Example: a tap 100 ms after the last counted tap is dropped; a tap after 150 ms or more
        // passes and becomes the new mLastClick.
        if (SystemClock.elapsedRealtime() - mLastClick >= TIME_TO_CLICK) {
            mLastClick = SystemClock.elapsedRealtime();
            mIsShow = !mIsShow;
            if (mListenerIndicators != null) {
                if (mIsShow) mListenerIndicators.onShowIndicators();
                else mListenerIndicators.onHideIndicators();
            }
        }
    }

    private void openFullscreenFragment() {
        // Requires mListenerIndicators, which is set only when the fragment sits inside a parent
        // fragment.
        mListenerIndicators.onOpenFullFragment();
    }

    private void handleError() {
        mIsError = true;
    }

    @Override
    public void onLoadPhoto() {
        if (!mPhotoUrl.equals("")) {
            Logger.d("PhotoLogger", "render url " + mPhotoUrl);
            // A new target is built on each call, so every retry or refresh gets its own callbacks
            // bound to mPhotoPLV.
            ViewTarget viewTarget = new ViewTarget<PhotoLoaderView, GlideDrawable>(mPhotoPLV) {

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // Each failure retries by calling onLoadPhoto again. With refreshLoad at 10, a
                    // URL that always fails is tried 11 times, then only an error is logged.
                    if (refreshLoad > 0) {
                        refreshLoad--;
                        onLoadPhoto();
                    } else {
                        Logger.e(TAG, "onLoadFailed ");
                    }
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable>
                        glideAnimation) {
                    Logger.d(TAG, "onLoadPhoto(): onResourceReady() " + resource);
                    // Zoom and the photo's own tap handling are turned on only in mode 0.
                    mPhotoPLV.setZooomEnabled(mFragmentState == 0);
                    mPhotoPLV.setPhotoClicked(mFragmentState == 0);
                    this.getView().setImage(resource);
                    // The parent is told after every successful load, including retries and
                    // refreshes, so a parent fragment must exist.
                    mListenerIndicators.onSuccess();
                }
            };
            DrawableRequestBuilder<String> requestBuilder = Glide.with(mContext)
                    .load(mPhotoUrl)
                    .priority(Priority.IMMEDIATE);
            // For a mode other than 0 or 2 the request is built but into() is never called, so
            // nothing loads.
            if (mFragmentState == 0) {
                requestBuilder.into(viewTarget);
            } else if (mFragmentState == 2) {
                requestBuilder.centerCrop()
                        .into(viewTarget);
            }
        } else {
            handleError();
            Logger.e(TAG, "photoUrl is null");
        }
    }


    @Override
    public void onRefreshPhoto(String key) {
        Logger.d(TAG, "refreshPhoto = " + key);
        // Swaps in the new URL before reloading; the retry budget is whatever earlier failures
        // have left.
        this.mPhotoUrl = key;
        onLoadPhoto();
    }

    @Override
    public void onRefreshPhoto() {
        Logger.d(TAG, "onRefreshPhoto()");
        onLoadPhoto();
    }
}
