/*
 * Shows a swipeable pager of photos, either fullscreen with a top panel, a bottom caption panel
 * and an options menu, or in a list state where both panels are hidden. Arguments from newInstance
 * are read into fields on attach and on create. onViewCreated may first replace the photo list
 * with one cached under the signature key, then configureViews builds the toolbar, bottom panel,
 * pager and menu. When the pager nears the end of the loaded photos, loadListPhoto asks
 * GetPhotoList for the next page, and PhotoSubscriber appends the results, releases the load lock
 * and either refreshes the adapter or builds the pager for the first time. Each page change
 * refreshes the indicator, bottom panel, menu and top panel from the photo at mCurrentPosition.
 */
package com.sellenia.mobile.view.fragments.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anupcowkur.reservoir.Reservoir;
import com.anupcowkur.reservoir.ReservoirGetCallback;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.bumptech.glide.Glide;
import com.sellenia.mobile.R;
import com.sellenia.mobile.constant.VH_TYPES;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.PhotoDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.interactor.DefaultSubscriber;
import com.sellenia.mobile.domain.interactor.GetPhotoList;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.DateHelper;
import com.sellenia.mobile.helper.PhotoCacheHelper;
import com.sellenia.mobile.mapper.PhotoDataMapper;
import com.sellenia.mobile.model.PhotoModel;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.adapters.PhotoPageAdapter;
import com.sellenia.mobile.view.components.PhotoViewPager;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;
import com.sellenia.mobile.view.provides.IPhotoItemFragment;
import com.sellenia.mobile.view.provides.IPhotoSliderFragment;
import com.google.gson.reflect.TypeToken;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Its host-facing overrides mostly return fixed answers: no tab position (-1), no bottom
 * navigation, no default position and nothing to reset; only isToolbar depends on the display
 * state.
 */
public class PhotoSliderFragment extends WindowFragment implements IPhotoSliderFragment {
    public static final String TAG = PhotoSliderFragment.class.getSimpleName();
    /**
     * Bundle keys for the arguments written by newInstance and read back in restoreStateArguments;
     * PHOTO_CURRENT_POSITION is also written to the saved instance state.
     */
    public static final String PHOTOS_COUNT = "photos_size";
    public static final String PHOTO_CURRENT_POSITION = "photo_current_position";
    public static final String PHOTO_NEXT_LINK = "photo_next_link";
    public static final String PHOTOS_SIGNATURE = "photos_signature";
    /**
     * Values of mFragmentState; configureViews builds the pager only for these two states.
     */
    public static final int STATE_FULLSCREEN = 0;
    public static final int STATE_LIST = 2;

    /**
     * Parent and panel kinds kept in mParentType and mPanelType. GALLERY makes the gallery icon go
     * back instead of opening a grid, SETTINGS_TYPE stops onResume from reissuing a load,
     * REVIEW_TYPE becomes a flag for the adapter, and the bottom panel uses one layout for FILIAL,
     * FLAMPER, REVIEW and GALLERY and another for BAC_TYPE.
     */
    public static final int GALLERY = 0;
    public static final int BAC_TYPE = 4;
    public static final int SETTINGS_TYPE = 5;
    public static final int FILIAL_TYPE = 10;
    public static final int FLAMPER_TYPE = 11;
    public static final int REVIEW_TYPE = 12;

    private static final String PREVIOUS_ENTITY_NAME = "prev_entity_name";
    private static final String FRAGMENT_STATE = "fragment_state";
    private static final String TYPE_PARENT = "type_parent";
    /**
     * How many pages from the end of the loaded photos the pager may get before the next page is
     * requested; see onPageSelected.
     */
    private static final int sOffsetToLoad = 7;
    /**
     * Layout inflated by onCreateView, fixed in the constructor.
     */
    private final int mResourceID;

    @Inject
    GetPhotoList photoUseCase;
    @Inject
    MainRouter router;

    @BindView(R.id.main_cfl)
    FrameLayout mainLayoutFL;
    @BindView(R.id.photo_pv)
    PhotoViewPager photoPager;
    @BindView(R.id.top_panel_t)
    Toolbar toolbarT;
    @BindView(R.id.progress_bar)
    CircularProgressBar progressCPB;
    @BindView(R.id.bottom_panel_fl)
    FrameLayout bottomPanelFL;
    private PhotoPageAdapter mPhotoPageAdapter;

    /**
     * Image URLs built from mPhotos at the size in mImageSize, in the same order, and handed to
     * the page adapter.
     */
    private ArrayList<String> mPhotoURLs;
    private String mBaseUrl;
    /**
     * Link for the next page request: it starts as the argument link mBaseUrl and is replaced by
     * each response's next link, while mBaseUrl keeps the argument value and is the one handed to
     * the grid.
     */
    private String mNextLinkPhotos;
    /**
     * Total number of photos as given by the caller, not the number loaded; it is the adapter's
     * count and tells onPageSelected when every page is in.
     */
    private int mUserPhotosCount;
    /**
     * Cache key; when present, onViewCreated first tries to read the photo list stored under it,
     * and the grid button saves the list under it.
     */
    private String mSignatureID;
    private String mNameEntity = "";
    /**
     * Index of the shown photo; restoreStateArguments sets it to the argument value or 0 before it
     * is used.
     */
    private int mCurrentPosition = 1;
    /**
     * Kind of screen that opened this one, from the arguments; -1 until restored.
     */
    private int mParentType = -1;
    /**
     * Kind the bottom panel was last built for, set by configureBottomPanel; -1 until it first
     * runs.
     */
    private int mPanelType = -1;
    private int mFragmentState = 0;
    private Context mContext;
    /**
     * Size suffix passed to Util.getImageUrl: "_640" in fullscreen and "_320" otherwise, chosen in
     * onCreate.
     */
    private String mImageSize;
    private Menu mMenu;
    private ArrayList<PhotoModel> mPhotos;
    /**
     * Set while a next-page request started from onPageSelected is running, so further page
     * changes don't start another.
     */
    private boolean lockNewLoad = false;
    private Animation fadeOut,fadeIn;

    /**
     * Cleared in list state so onShowIndicators and onHideIndicators leave the bottom panel alone.
     */
    private boolean isBottomPanelEnabled=true;
    /**
     * True from loadListPhoto until PhotoSubscriber.onNext; onResume reissues the request while it
     * is still set.
     */
    private boolean isLoadingPhotoList=false;


    /**
     * Views inside the inflated panels; each is rebound whenever its panel is rebuilt and is null
     * before that, which is why every use checks for null.
     */
    private TextView titleETV;
    private TextView addressTV;
    private TextView dateReview;
    private TextView author;
    private TextView textIndicator;
    TextView textReview;

    public PhotoSliderFragment() {
        mResourceID = R.layout.photo_slider_fragment_layout;
    }

    /**
     * Optional values are left out of the bundle rather than stored as markers: a null or empty
     * signature, a position of -1 and a null link or name are omitted, so restoreStateArguments
     * falls back to null, 0, "" and "" for them.
     */
    public static PhotoSliderFragment newInstance(String dbSignature, int countPhotos, int currentPosition,
                                                  String requestUrl, int state, String namePrevEntity, int parentType) {
        PhotoSliderFragment fragment = new PhotoSliderFragment();
        Bundle args = new Bundle();
        if (dbSignature != null && dbSignature.length() > 0) {
            args.putString(PHOTOS_SIGNATURE, dbSignature);
        }
        args.putInt(PHOTOS_COUNT, countPhotos);
        args.putInt(TYPE_PARENT,parentType);
        if (currentPosition != -1)
            args.putInt(PHOTO_CURRENT_POSITION, currentPosition);
        if (requestUrl != null)
            args.putString(PHOTO_NEXT_LINK, requestUrl);
        if (namePrevEntity != null)
            args.putString(PREVIOUS_ENTITY_NAME, namePrevEntity);
        args.putInt(FRAGMENT_STATE, state);
        fragment.setArguments(args);
        Logger.d(TAG, "newInstance: " + namePrevEntity + " currentPosition: " + currentPosition+" parentType: "+parentType);
        return fragment;
    }

    /**
     * Variant without cache key or start position: the pager starts at photo 0 and onViewCreated
     * skips the cache read because the signature is null.
     */
    public static PhotoSliderFragment newInstance(int countPhotos, String requestUrl,
                                                  int state, String namePrevEntity, int parentType) {
        return newInstance(null, countPhotos, -1, requestUrl, state, namePrevEntity,parentType);
    }


    /**
     * Builds a ReviewComponent from the host activity's application component and activity module,
     * then injects photoUseCase and router; the context must be a BaseActivity or the casts throw
     * ClassCastException.
     */
    @Override
    protected void initializeInjector(Context activityContext) {
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((BaseActivity) activityContext).getApplicationComponent())
                .activityModule(((BaseActivity) activityContext).getActivityModule())
                .build();
        reviewComponent.inject(this);
    }

    @Override
    public void setTabCountMessages(int countMessages) {
    }

    @Override
    public boolean isToolbar() {
        // In fullscreen the top panel is the action bar, where the photo menu shows.
        return mFragmentState == STATE_FULLSCREEN;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbarT;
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
    public void onAttach(Context context) {
        // Arguments are read before super.onAttach, while mContext is set only after it;
        // setFitPadding, the panels and the indicator all need mContext later.
        restoreStateArguments(getArguments());
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments a second time, which resets every field they cover to the argument
        // values; a saved position is put back afterwards by onViewStateRestored.
        restoreStateArguments(getArguments());
        mImageSize = (mFragmentState == STATE_FULLSCREEN) ? "_640" : "_320";
        // Only fullscreen asks for an options menu, so in list state mMenu stays null and
        // updateMenu returns without doing anything.
        if(mFragmentState == STATE_FULLSCREEN ){
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onResume() {
        // Moves the pager to mCurrentPosition, which onViewStateRestored may have taken from saved
        // state, and reissues a page request that never delivered unless the parent is the
        // settings screen.
        setIndicatorPosText(mCurrentPosition);
        photoPager.setCurrentItem(mCurrentPosition);
        if(isLoadingPhotoList && mParentType!=SETTINGS_TYPE){
            loadListPhoto();
        }
        super.onResume();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(mResourceID, null, false);
        ButterKnife.bind(this, view);
        // Needs toolbarT to be bound, so it must follow ButterKnife.bind.
        setFitPadding();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both animations are shared by every setViewVisibility call: a 250 ms decelerating fade
        // in and a 250 ms accelerating fade out.
        fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(250);

        fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(250);
        // Fragment fields outlive the view, so photos loaded for an earlier view can already be
        // here; the spinner is then hidden at once.
        if (mPhotos != null && mPhotos.size() > 0) {
            if (progressCPB.getVisibility() == View.VISIBLE) {
                progressCPB.setVisibility(View.GONE);
            }

        }

        if (mFragmentState == STATE_FULLSCREEN) {
            toolbarT.setOverflowIcon(mContext.getResources().getDrawable(R.drawable.ic_more_white));
            mainLayoutFL.setBackgroundColor(mContext.getResources().getColor(R.color.md_divider_black));

            // View.setBackground exists from API 16 on; older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                toolbarT.setBackground(mContext.getResources().getDrawable(R.drawable.photo_panel_background));
            } else {
                toolbarT.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.photo_panel_background));
            }
        } else {
        	/* the bottom panel is only shown in fullscreen state */
            isBottomPanelEnabled=false;
            mainLayoutFL.setBackgroundColor(mContext.getResources().getColor(R.color.steel));
        }
        // Both lists must exist before the cache callback and configureViews touch them; existing
        // contents are kept.
        initArrays();
        Logger.d("PhotoLogger", "onViewCreated() photos " + mPhotos+" mSignatureID "+mSignatureID);

        // mPhotos has just been made non-null, so the cache read depends only on a signature. A
        // non-empty cached list replaces mPhotos and an empty one keeps it; on success or failure
        // configureViews runs once the read finishes, unless onDestroy has nulled mPhotos in the
        // meantime.
        if (mSignatureID != null&&mPhotos!=null) {
            Type resultType = new TypeToken<List<PhotoModel>>() {
            }.getType();
            Reservoir.getAsync(mSignatureID, resultType, new ReservoirGetCallback<List<PhotoModel>>() {
                @Override
                public void onSuccess(List<PhotoModel> photoModelList) {
                    if (mPhotos != null) {
                        if (photoModelList.size() > 0) {
                            mPhotos.clear();
                            mPhotos.addAll(photoModelList);
                        }
                        configureViews();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    Logger.e(TAG, "load from photoCache error: " + e.toString());
                    configureViews();
                }
            });
        } else {
            configureViews();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is kept so updateMenu can retitle its items on every page change.
        inflater.inflate(R.menu.photo_menu, menu);
        mMenu = menu;
        mMenu.findItem(R.id.complain);
        fillMenuList();
        if(mFragmentState == STATE_FULLSCREEN) {
            updateMenu();
        }
    }

    private void fillMenuList(){
        mMenu.findItem(R.id.name_filial);
        mMenu.findItem(R.id.name_flamper);
    }

    /**
     * Retitles the menu for the photo at mCurrentPosition. A photo without a business account id
     * (null or the text "null") shows its user's name and the open-review item; one with an
     * account hides both. The filial item is shown with the removed-filial text if its filial is
     * deleted, else the filial's primary name, or mNameEntity when the photo has no filial. A
     * position past the loaded photos only logs.
     */
    private void updateMenu() {
        Logger.d(TAG, "updateMenu(): " + mMenu);
        if (mMenu != null) {
            MenuItem nameFilialMItem = mMenu.findItem(R.id.name_filial);
            MenuItem nameFlamperMItem = mMenu.findItem(R.id.name_flamper);
            MenuItem openReviewMItem = mMenu.findItem(R.id.open_review);
            if (mMenu != null && mCurrentPosition < mPhotos.size()) {
                PhotoModel photo = mPhotos.get(mCurrentPosition);
                if (photo.getBusiness_account_id() == null || photo.getBusiness_account_id().equals("null")) {
                    nameFlamperMItem.setTitle((photo.getUser() != null && !photo.getUser().equals("null")) ? photo.getUser().getName() : "");
                    nameFlamperMItem.setVisible(true);
                    openReviewMItem.setVisible(true);
                } else {
                    nameFlamperMItem.setVisible(false);
                    openReviewMItem.setVisible(false);
                }
                boolean isDeleted = (photo.getFilial() != null && photo.getFilial().is_deleted());
                nameFilialMItem.setTitle(isDeleted ? mContext.getResources().getString(R.string.removed_filial_text) :
                        (photo.getFilial() != null && !photo.getFilial().equals("null")) ?
                                photo.getFilial().getName_primary() : mNameEntity);
                nameFilialMItem.setVisible(true);
            } else {
                Logger.w(TAG, "updateMenu() failed: menu is " + mMenu + " mPhotos.size = " + mPhotos.size() + " currentPosition = " + mCurrentPosition);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false while the current position has no loaded photo, leaving the click to the
        // host.
        if (mCurrentPosition >= mPhotos.size()) {
            return false;
        }
        PhotoModel model = mPhotos.get(mCurrentPosition);
        RouterData data = new RouterData();
        // Each item routes with an id from the shown photo: its filial id, its user id or its
        // review id; the review item falls through to false when the photo has no review.
        if (item.getItemId() == R.id.name_filial) {
            data.id = model.getFilial_id();
            router.navigateToFilial(mContext, data);
        } else if (item.getItemId() == R.id.name_flamper) {
            data.id = model.getUser_id();
            router.navigateToUser(mContext, data);
        } else if (item.getItemId() == R.id.open_review && model.getReview() != null) {
            data.id = model.getReview().getId();
            router.navigateToReview(mContext, data);
        } else {
            return false;
        }
        return true;
    }


    public void setFitPadding() {
        // From Lollipop on the toolbar gets top padding equal to the status bar height; earlier
        // versions get none.
        if (!Util.isPreLolipop()) {
            toolbarT.setPadding(0, Util.getStatusBarHeight(mContext), 0, 0);
        }
    }

    private void configureViews() {
        // Order matters: the toolbar and bottom panel are built before the pager, because
        // configurePhotoPager ends with setIndicatorPosText, which writes into the panel's text
        // views.
        configureToolbarViews();

        configureBottomPanel();
        if (mFragmentState == STATE_FULLSCREEN || mFragmentState == STATE_LIST) {
            configurePhotoPager();
        }
        // The menu may have been made before the photos came: its items get the shown photo's.
        updateMenu();
        // A click listener makes the panel clickable, so taps on it are consumed by the panel
        // instead of reaching views behind it.
        bottomPanelFL.setOnClickListener((view) -> {
        });
    }


    private void initArrays() {
        if (mPhotos == null)
            mPhotos = new ArrayList<>();
        if (mPhotoURLs == null) {
            mPhotoURLs = new ArrayList<>();
        }
    }

    /**
     * Returns the total from the arguments, not the number of photos loaded so far.
     */
    private int getPhotosCount() {
        int count;
        count = mUserPhotosCount;
        return count;
    }


    /**
     * Called again on every page change in fullscreen, so the title, address and their click
     * target follow the shown photo.
     */
    private void configureToolbarViews() {
        // From a gallery parent the icon just goes back. Otherwise it saves the loaded photos
        // under the signature key and replaces the parent's photo container with a grid at the
        // current position, on the back stack so back returns here; the parent fragment must be a
        // PhotoContainerFragment or the cast throws.
        View.OnClickListener openGalleryListener = (view) -> {
            if(mParentType==GALLERY){
                ((BaseActivity) mContext).onBackPressed();
            }else {
                AnalyticsHelper.screenGridPhotos(mContext);
                PhotoGridFragment photoGridFragment = PhotoGridFragment.newInstance(mSignatureID, mUserPhotosCount,
                        mCurrentPosition, mBaseUrl, mNameEntity, null);
                PhotoCacheHelper.save(mPhotos, mSignatureID);
                PhotoContainerFragment parentFragment = (PhotoContainerFragment) getParentFragment();

                FragmentTransaction fragmentTransaction = parentFragment.getChildFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(PhotoGridFragment.class.getSimpleName());
                fragmentTransaction.replace(R.id.photo_container, photoGridFragment);
                fragmentTransaction.commit();
            }
        };

        switch (mFragmentState) {
            case STATE_FULLSCREEN:
                toolbarT.setBackgroundColor(getResources().getColor(R.color.photo_panel));
                toolbarT.setTitle("");
                toolbarT.setNavigationIcon(R.drawable.ic_arrow_back_white);
                // Back pops the photo container's own back stack when it has entries, and only
                // closes this fragment when that stack is empty or the activity's current fragment
                // is of another kind.
                toolbarT.setNavigationOnClickListener((view) -> {
                    BaseFragment photoContainerFragment= ((BaseActivity)mContext).getFragment();
                    if( photoContainerFragment instanceof PhotoContainerFragment) {
                        if (photoContainerFragment != null && photoContainerFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                            photoContainerFragment.getChildFragmentManager().popBackStack();
                        } else {
                            closeFragment();
                        }
                    }else{
                        closeFragment();
                    }
                });

                View contentTView = View.inflate(mContext, R.layout.photo_filial_fullscreen_toolbar, null);
                String nameFilial = "";
                String addressFilial = "";
                String filialID="";
                // Title rule: mNameEntity wins when set; otherwise a deleted filial shows the
                // removed-filial text and a live one its primary name, and a photo with no filial
                // and no entity name gets an empty title.
                if (mPhotos != null && mPhotos.size() > mCurrentPosition) {
                    if (mPhotos.get(mCurrentPosition).getFilial() != null) {
                        if (mNameEntity.length() > 0) {
                            nameFilial = mNameEntity;
                        } else {
                            if (mPhotos.get(mCurrentPosition).getFilial().is_deleted()) {
                                nameFilial = mContext.getResources().getString(R.string.removed_filial_text);
                            } else {
                                nameFilial = mPhotos.get(mCurrentPosition).getFilial().getName_primary();
                            }
                        }
                    } else {
                        if (mNameEntity.length() > 0) {
                            nameFilial = mNameEntity;
                        } else {
                            nameFilial = "";
                        }
                    }
                    if (mPhotos.get(mCurrentPosition).getFilial() != null)
                        addressFilial = mPhotos.get(mCurrentPosition).getFilial().getAddress();
                    else
                        addressFilial = "";
                    // A non-empty address implies the photo has a filial; only then is the filial
                    // id taken, which is what makes title and address tappable, and the address
                    // gets the city prefix from Util.checkCityAddress.
                    if(addressFilial.length()>0) {
                        filialID = mPhotos.get(mCurrentPosition).getFilial().getId();
                    }
                    StringBuilder builderAddress = new StringBuilder();
                    builderAddress.append(addressFilial.length() > 0 ? Util.checkCityAddress(mContext, mPhotos.get(mCurrentPosition).getFilial().getProject_id(), mPhotos.get(mCurrentPosition).getFilial().getCity()):"");
                    builderAddress.append(addressFilial);
                    addressFilial = builderAddress.toString();
                }
                if (titleETV != null) {
                    // The panel of the photo shown before is replaced, not stacked.
                    toolbarT.removeView((View) titleETV.getParent().getParent());
                }
                titleETV = (TextView) contentTView.findViewById(R.id.title_etv);
                addressTV = (TextView) contentTView.findViewById(R.id.address_tv);
                addressTV.setText(addressFilial);
                titleETV.setText(nameFilial);
                if(filialID.length()>0) {
                    View.OnClickListener topPanelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterData data = new RouterData();
                            // The filial is looked up again at click time from mCurrentPosition
                            // rather than captured when the panel was built.
                            data.id = mPhotos.get(mCurrentPosition).getFilial().getId();
                            router.navigateToFilial(mContext, data);
                        }
                    };
                    titleETV.setOnClickListener(topPanelListener);
                    addressTV.setOnClickListener(topPanelListener);
                }
                // The gallery icon is wired in every fullscreen panel, whether or not the photo
                // has a filial.
                contentTView.findViewById(R.id.gallery_iv).setOnClickListener(openGalleryListener);
                toolbarT.addView(contentTView);
                setViewVisibility(toolbarT, true);
                break;

            case STATE_LIST:
                // List state hides the toolbar at once, without the fade used in fullscreen.
                toolbarT.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the URL list only while it is empty, so URLs already appended by
     * PhotoSubscriber.onNext are not added twice when configurePhotoPager runs after the first
     * page. A photo whose URL building throws NullPointerException is logged and left out of the
     * list.
     */
    private void appendPhotoUrls(ArrayList<PhotoModel> photos) {
        if (mPhotoURLs.size() <= 0) {
            Logger.d(TAG, "mPhotoURLs before " + mPhotoURLs.size());
            for (int i = 0; i < photos.size(); i++) {
                try {
                    mPhotoURLs.add(Util.getImageUrl(photos.get(i).getImage(), mImageSize));
                } catch (NullPointerException ex) {
                    Logger.e(TAG, ex.toString());
                }
            }
            Logger.d(TAG, "photoUrls after: " + mPhotoURLs.size());
        }
    }


    private void configurePhotoPager() {
        // Needs both a positive total and at least one loaded photo; otherwise it requests the
        // first page, and PhotoSubscriber.onNext calls back here once photos arrive. The adapter
        // is given the total count from the arguments along with the loaded URLs.
        if (getPhotosCount() > 0 && mPhotos != null && mPhotos.size() > 0) {
            appendPhotoUrls(mPhotos);
            mPhotoPageAdapter = new PhotoPageAdapter(mContext, getChildFragmentManager(), mPhotoURLs, getPhotosCount(), mFragmentState,(mParentType==REVIEW_TYPE));
            photoPager.setAdapter(mPhotoPageAdapter);
            progressCPB.setVisibility(View.GONE);
            photoPager.setCurrentItem(mCurrentPosition);
            // Each call adds another listener to the pager, so building the pager more than once
            // on the same view adds more than one.
            photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                @Override
                public void onPageSelected(int position) {
                    Logger.d(TAG, "onPageSelected() mPhotos.size() == " + mPhotos.size() + " pos == " + position + " lockNewLoad is " + lockNewLoad+" countPhotos == "+getPhotosCount() );
                    // Example with 50 photos in total and 20 loaded: at position 14 the gap is 20
                    // - 14 = 6 < 7, so the next page is requested; at 13 the gap is 7 and nothing
                    // loads. Once all 50 are loaded the size equals the total and no more requests
                    // go out.
                    if ((mPhotos.size() - position < sOffsetToLoad) && mPhotos.size() !=getPhotosCount() && !lockNewLoad) {
                        // lockNewLoad is always false inside this branch, so this sets it to true.
                        // PhotoSubscriber.onNext and onError clear it.
                        lockNewLoad = !lockNewLoad;
                        loadListPhoto();
                    }
                    // The position must be stored before updateMenu and configureToolbarViews,
                    // which both read mCurrentPosition instead of taking the new position as an
                    // argument.
                    mCurrentPosition = position;
                    setIndicatorPosText(position);
                    if (mFragmentState == STATE_FULLSCREEN) {
                        updateMenu();
                        configureToolbarViews();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            });
            setIndicatorPosText(mCurrentPosition);
        } else {
            loadListPhoto();
        }
    }

    /**
     * Starts the use case with a fresh PhotoSubscriber for mNextLinkPhotos, which is the argument
     * link for the first page and each response's next link after that.
     */
    private void loadListPhoto() {
        Logger.d(TAG, "photosNextLink = " + mNextLinkPhotos);
        photoUseCase.execute(new PhotoSubscriber(), new RequestData(19),
                mNextLinkPhotos);
        isLoadingPhotoList = true;
    }


    @Override
    public void onShowIndicators() {
        // In fullscreen this fades the toolbar, and the bottom panel when enabled, out;
        // onHideIndicators fades them back in. Both do nothing in list state.
        if (mFragmentState == STATE_FULLSCREEN) {
            setViewVisibility(toolbarT, false);
            if(isBottomPanelEnabled){
                setViewVisibility(bottomPanelFL,false);
            }
        }
    }

    @Override
    public void onHideIndicators() {
        if (mFragmentState == STATE_FULLSCREEN) {
            setViewVisibility(toolbarT, true);
            if(isBottomPanelEnabled){
                setViewVisibility(bottomPanelFL,true);
            }
        }
    }

    @Override
    public void onOpenFullFragment() {
    }

    @Override
    public void onError(IPhotoItemFragment photoItemFragment) {
        Logger.w(TAG, "onError()");
    }

    @Override
    public void onSuccess() {
        Logger.i(TAG, "onSuccess()");
    }


    private void setIndicatorPosText(int position) {
        Logger.d(TAG,"setIndicatorPosText() " + author+"fragment state: "+mFragmentState+" parent: "+mParentType);
        // The indicator gets a one-based position and the total: position 4 with 30 photos formats
        // 5 and 30 into the string resource.
        String indicatorText = String.format(mContext.getResources().getString(R.string.count_photo_indicator_filial), position + 1, getPhotosCount());
        // When the position has a loaded photo, the bottom panel is switched to the filial or
        // business-account layout by the same null-or-"null" account test as updateMenu, and its
        // date, author and review text are filled from that photo.
        if (mPhotos.size() > 0 && position < mPhotos.size() && (mPhotos.get(position) != null)) {
            PhotoModel photo = mPhotos.get(position);
            if (photo.getBusiness_account_id() == null || photo.getBusiness_account_id().equals("null")) {
                updateBottomPanel(FILIAL_TYPE);
            } else {
                updateBottomPanel(BAC_TYPE);
            }
            if (dateReview != null && photo.getDate_created() != null) {
                dateReview.setText((photo.getDate_created() != null) ? DateHelper.getReadableString(photo.getDate_created(), TimeZone.getDefault(), null) : "");
            }

            if (author != null) {
                // The author falls back to the filial's primary name when the photo has no user or
                // the user's name is the text "null"; with no filial name either, it is empty.
                String firmName = (photo.getFilial() != null && !TextUtils.isEmpty(photo.getFilial().getName_primary()))?photo.getFilial().getName_primary():"";

                String authorName = ( photo.getUser() != null && !photo.getUser().getName().equals("null")) ? photo.getUser().getName() : firmName;
                author.setText(authorName);
            }

            String text = ((photo.getReview() != null)) ? photo.getReview().getText() : "";
            if(textReview!=null) {
                // A review whose text is the string "null" is shown as empty.
                textReview.setText(text.equals("null") ? "" : text);
            }
        }
        // Set last: updateBottomPanel above may have built a new panel with a new indicator.
        if (textIndicator != null) {
            textIndicator.setText(indicatorText);
        }
    }

    private void updateBottomPanel(int type) {
        Logger.d(TAG, "updateBottomPanel " + type);
        // The panel is rebuilt only when the kind changes, so paging between photos of the same
        // kind keeps the inflated views. mParentType holds the kind only while the panel is built.
        if (mPanelType != type) {
            bottomPanelFL.removeAllViews();
            int parentType = mParentType;
            mParentType = type;
            configureBottomPanel();
            mParentType = parentType;
        }
    }

    private void configureBottomPanel() {
        Logger.d(TAG, "configure bottom panel parentType = " + mParentType+" mFragmentState "+mFragmentState);
        // Records the kind it builds for before building, so updateBottomPanel can tell when a
        // rebuild is needed.
        mPanelType = mParentType;
        if(mFragmentState==STATE_LIST){
            setViewVisibility(bottomPanelFL,false);
        }else {
            // Fullscreen shows the panel, inflates the layout for the kind, adds it and rebinds
            // the text-view fields to it; a kind in neither case group, such as SETTINGS_TYPE or
            // -1, adds nothing and rebinds no fields.
            if (mFragmentState == STATE_FULLSCREEN) {
                setViewVisibility(bottomPanelFL, true);
                View contentTView;
                LinearLayout.LayoutParams contentParams;
                switch (mParentType) {
                    case FILIAL_TYPE:
                    case FLAMPER_TYPE:
                    case REVIEW_TYPE:
                    case GALLERY:
                        contentTView = View.inflate(mContext, R.layout.photo_bottom_filial_fullscreen, null);
                        contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        contentParams.gravity = Gravity.CENTER;
                        textIndicator = (TextView) contentTView.findViewById(R.id.position_tv);
                        author = (TextView) contentTView.findViewById(R.id.author_tv);
                        dateReview = (TextView) contentTView.findViewById(R.id.date_tv);
                        textReview = (TextView) contentTView.findViewById(R.id.review_text);
                        bottomPanelFL.addView(contentTView);
                        break;
                    case BAC_TYPE:
                        contentTView = View.inflate(mContext, R.layout.photo_bottom_bac_fullscreen, null);
                        dateReview = (TextView) contentTView.findViewById(R.id.date_tv);
                        author = (TextView) contentTView.findViewById(R.id.author_tv);
                        textIndicator = (TextView) contentTView.findViewById(R.id.position_tv);
                        textReview=(TextView)contentTView.findViewById(R.id.review_text);
                        bottomPanelFL.addView(contentTView);
                        break;
                }
            }
        }
    }

    /**
     * Animates and switches only on an actual change, so repeated calls don't restart the fade; a
     * null view is ignored.
     */
    private void setViewVisibility(View view, boolean isVisible) {
        if (isVisible) {
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.startAnimation(fadeIn);
                view.setVisibility(View.VISIBLE);
            }
        }else{
            if (view != null && view.getVisibility() != View.GONE) {
                view.startAnimation(fadeOut);
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent=new Intent();
        intent.putExtra("photos_size", getPhotosCount());
        intent.putExtra("photo_next_link", mBaseUrl);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Defaults: no count gives 0, no position 0, no link "", no state fullscreen and no name "".
     * mNextLinkPhotos is reset to the argument link, so the next loadListPhoto after this call
     * requests that link again.
     */
    protected void restoreStateArguments(Bundle bundle) {
        mSignatureID = bundle.getString(PHOTOS_SIGNATURE);
        mUserPhotosCount = bundle.getInt(PHOTOS_COUNT, 0);
        mCurrentPosition = bundle.getInt(PHOTO_CURRENT_POSITION, 0);
        mBaseUrl = bundle.getString(PHOTO_NEXT_LINK, "");
        mFragmentState = bundle.getInt(FRAGMENT_STATE, STATE_FULLSCREEN);
        mNameEntity = bundle.getString(PREVIOUS_ENTITY_NAME, "");
        mParentType=getArguments().getInt(TYPE_PARENT);
        mNextLinkPhotos = mBaseUrl;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Glide requires clearDiskCache to run off the main thread, so a new thread is started for
        // it each time the fragment pauses.
        new Thread(() -> {
            Glide.get(mContext).clearDiskCache();
        }).start();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onViewStateRestored reads this back after onCreate has reset the fields from the
        // arguments, so a recreated fragment returns to the photo last shown.
        outState.putInt(PHOTO_CURRENT_POSITION, mCurrentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(PHOTO_CURRENT_POSITION);
            Logger.d(TAG, "restored = " + mCurrentPosition);
        }
    }

    @Override
    public void onDestroy() {
        // Drops both lists and the injected references. onDestroyView runs before onDestroy, so
        // the use case has already been unsubscribed when photoUseCase is nulled here.
        if (mPhotos != null) mPhotos.clear();
        mPhotos = null;
        if (mPhotoURLs != null) mPhotoURLs.clear();
        mPhotoURLs = null;
        mPhotoPageAdapter = null;
        photoUseCase = null;
        router = null;
        super.onDestroy();


    }

    @Override
    public void onDestroyView() {
        // Stops delivery of a pending page to PhotoSubscriber once the views it would update are
        // gone.
        photoUseCase.unsubscribe();
        super.onDestroyView();
    }


    /**
     * Handles one page of photos. onError releases the page-change lock but leaves
     * isLoadingPhotoList set, so the next onResume retries; onNext releases both, stores the next
     * link and appends the mapped photos and their URLs. A response whose list is empty, or whose
     * first element is not a PhotoDTO, adds nothing.
     */
    private final class PhotoSubscriber extends DefaultSubscriber<ResponseDTO> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.e(TAG, "RequestSubscriber:onError() " + e.getMessage());
            lockNewLoad = false;
        }

        @Override
        public void onNext(ResponseDTO responseDTO) {
            lockNewLoad = false;
            isLoadingPhotoList=false;
            mNextLinkPhotos = responseDTO.getNextLink();

            final Collection<PhotoModel> photoModelCollection;
            if (responseDTO.getList() != null && responseDTO.getList().size() != 0) {
                BaseDTO baseDTO = responseDTO.getList().get(0);
                if (baseDTO instanceof PhotoDTO) {
                    // Only the first element is checked before the whole list is treated as
                    // PhotoDTOs.
                    photoModelCollection = PhotoDataMapper.getInstance().transformCollection((Collection<PhotoDTO>) responseDTO.getList());
                    for (PhotoModel photo : photoModelCollection) {
                        // onDestroy may have nulled the lists; initArrays recreates both before
                        // appending.
                        if (mPhotos == null) initArrays();
                        mPhotos.add(photo);
                        mPhotoURLs.add(Util.getImageUrl(photo.getImage(), mImageSize));
                    }

                    // photos were already shown before this page: only refresh the adapter
                    if (mPhotos.size() - photoModelCollection.size() != 0 && mPhotoPageAdapter != null) {
                        mPhotoPageAdapter.setPhotoUrls(mPhotoURLs);
                    } else {
                        configurePhotoPager();
                    }
                }
            }
        }
    }

    public VH_TYPES getType() {
        return null;
    }

    @Override
    public String getAnalyticsScreen() {
        return "FilialSearch";
    }
}
