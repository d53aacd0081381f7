/*
 * Concrete photo grid screen shown inside PhotoContainerFragment, which PhotoFragment casts its
 * parent to. newInstance stores the cache signature, position, total count, request URL and entity
 * name. onCreateView binds the views, reads those arguments back through restoreStateArguments and
 * starts an asynchronous Reservoir read keyed by the signature. A non-empty cached list replaces
 * mPhotos and is handed to init, which sets up the toolbar and may request further pages through
 * the injected GetPhotoList. The other PhotoFragment hooks return these argument values. Back
 * navigation closes this fragment, or steps back through the container's child back stack when the
 * toolbar arrow is used.
 */
package com.sellenia.mobile.view.fragments.photo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anupcowkur.reservoir.Reservoir;
import com.anupcowkur.reservoir.ReservoirGetCallback;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.interactor.GetPhotoList;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.IBackPressed;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhotoGridFragment extends PhotoFragment implements IBackPressed {
    public static final String TAG = PhotoGridFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance and read by restoreStateArguments.
     */
    private static final String PHOTOS_SIGNATURE = "photos_signature";
    private static final String PHOTO_POSITION = "photo_position";
    private static final String PHOTO_COUNT = "photo_count";
    private static final String REQUEST_URL = "request_url";
    private static final String ENTITY_NAME = "entity_name";

    /**
     * contentRV and toolbar are bound in onCreateView, so they are null before the view exists.
     */
    @BindView(R.id.content_rv)
    ContentRecyclerView contentRV;
    /**
     * Injected through ReviewComponent; onDestroy unsubscribes it and sets it to null.
     */
    @Inject
    GetPhotoList photoUseCase;
    @Inject
    MainRouter router;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Context mContext;
    /**
     * Holds the cached photos passed to init; PhotoFragment copies them into its own list and the
     * adapter.
     */
    private ArrayList<PhotoModel> mPhotos;
    private String mRequestUrl;

    private int mCount;

    private int mPosition;
    private String mSignatureID;
    private String mNameEntity = "";

    /**
     * Stores the arguments that restoreStateArguments reads back on every view creation.
     */
    public static PhotoGridFragment newInstance(String signatureID, int count, int position, String requestUrl, String entity_name, BaseModel baseModel) {
        PhotoGridFragment gridPhotoFragment = new PhotoGridFragment();
        Bundle args = new Bundle();
        args.putString(PHOTOS_SIGNATURE, signatureID);
        args.putInt(PHOTO_POSITION, position);
        args.putInt(PHOTO_COUNT, count);
        args.putString(REQUEST_URL, requestUrl);
        args.putString(ENTITY_NAME, entity_name);
        gridPhotoFragment.setArguments(args);
        return gridPhotoFragment;
    }

    @Override
    public void setTabCountMessages(int count) {

    }

    @Override
    protected void initializeInjector(Context activityContext) {
        // Both casts require the host to be a BaseActivity.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((BaseActivity) activityContext).getApplicationComponent())
                .activityModule(((BaseActivity) activityContext).getActivityModule())
                .build();
        reviewComponent.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_grid_layout, null, false);
        ButterKnife.bind(this, view);

        // Re-reading the arguments here restores the fields each time the view is re-created. It
        // requires the fragment to have been built with newInstance.
        restoreStateArguments(getArguments());
        getPhotoFromDB();

        return view;
    }

    private void getPhotoFromDB() {
        // An existing list is reused, so the cache callback refills the same object.
        this.mPhotos = (mPhotos == null) ? new ArrayList<>() : mPhotos;
        // Without a signature no cache read happens, so init is not called from here: the toolbar
        // is not set up and no page request starts. isSavedPhotos mirrors this check.
        if (mSignatureID != null) {
            // The anonymous TypeToken subclass keeps the generic type, so the cached data is read
            // back with PhotoModel elements.
            Type resultType = new TypeToken<List<PhotoModel>>() {
            }.getType();
            Reservoir.getAsync(mSignatureID, resultType, new ReservoirGetCallback<List<PhotoModel>>() {
                @Override
                public void onSuccess(List<PhotoModel> photoModelList) {
                    Logger.d("PhotoLogger", "load photo " + photoModelList.size());
                    // An empty cached list is ignored. A non-empty one replaces the contents
                    // completely; for example, 5 old entries and 12 cached ones leave 12, because
                    // removeAll on the list itself clears it.
                    if (photoModelList.size() > 0) {
                        if (mPhotos != null && mPhotos.size() > 0) {
                            mPhotos.removeAll(mPhotos);
                        }
                        if (mPhotos != null) {
                            if (photoModelList != null)
                                mPhotos.addAll(photoModelList);
                        }
                        // init uses PhotoFragment's adapter, which is only created in
                        // onViewCreated, so this callback must arrive after that.
                        init(PhotoGridFragment.this.mPhotos);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // A failed cache read is only logged, so init is not called and the grid stays
                    // empty.
                    Logger.e(TAG, "load photos from cache error: " + e.toString());
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initToolbar() {
        // With a non-BaseActivity context, none of the back-listener, navigation icon or title
        // setup happens.
        if (mContext != null && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).registedOBListener(this);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            toolbar.setNavigationOnClickListener(v -> {
                // If the activity's current fragment is a PhotoContainerFragment, one child
                // back-stack entry is popped, or the container is closed when its stack is empty.
                // Otherwise this fragment closes itself.
                BaseFragment fragment = ((BaseActivity) mContext).getFragment();
                if (fragment instanceof PhotoContainerFragment) {
                    PhotoContainerFragment containerFragment = (PhotoContainerFragment) fragment;
                    if (containerFragment != null && containerFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        containerFragment.getChildFragmentManager().popBackStack();
                    } else {
                        ((WindowFragment) containerFragment).closeFragment();
                    }
                } else {
                    closeFragment();
                }
            });
            toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
            // The entity name is used as the title when it is non-empty; null or "" falls back to
            // the default gallery title.
            if (mNameEntity != null && mNameEntity.length() > 0)
                toolbar.setTitle(mNameEntity);
            else
                toolbar.setTitle(mContext.getResources().getString(R.string.toolbar_title_photo_gallery));
        }
    }

    @Override
    public ContentRecyclerView getContentRV() {
        return contentRV;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    protected String getRequestUrl() {
        return mRequestUrl;
    }

    @Override
    protected int getCount() {
        return mCount;
    }

    @Override
    protected GetPhotoList getPhotoUseCase() {
        return photoUseCase;
    }

    @Override
    protected boolean isSavedPhotos() {
        // True exactly when a signature argument was supplied.
        return mSignatureID != null;
    }

    @Override
    protected int getParentType() {
        return PhotoContainerFragment.TYPE_USER;
    }

    @Override
    protected boolean isAvailable() {
        return true;
    }

    @Override
    protected String getEntityName() {
        return mNameEntity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Absent string keys give null and absent int keys give 0, so mNameEntity can become null
     * here.
     */
    protected void restoreStateArguments(Bundle args) {
        this.mSignatureID = args.getString(PHOTOS_SIGNATURE);
        this.mPosition = args.getInt(PHOTO_POSITION);
        this.mCount = args.getInt(PHOTO_COUNT);
        this.mRequestUrl = args.getString(REQUEST_URL);
        this.mNameEntity = args.getString(ENTITY_NAME);
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs first and releases PhotoFragment's adapter, listener and data. The
        // use case is unsubscribed after that.
        super.onDestroy();
        photoUseCase.unsubscribe();
        photoUseCase = null;
        if (mPhotos != null)
            mPhotos.clear();
        mPhotos = null;
        mContext = null;
        mRequestUrl = null;
        mNameEntity = null;
        mSignatureID = null;
        router = null;
    }

    /**
     * Unlike the toolbar arrow, this closes the fragment directly without checking the container's
     * back stack.
     */
    @Override
    public void onBackPressed() {
        closeFragment();
    }

    @Override
    public boolean isShowing() {
        return true;
    }
}
