/*
 * Hosts the screen for writing or editing a review of a filial: a rating widget, a text field, a
 * photo list and a send action in the options menu. The fragment holds little logic itself. It
 * reads its launch arguments, then hands itself to OverviewPresenter, which drives the views
 * through the getters below and also receives photos, camera paths and activity results. Lifecycle
 * calls go to the presenter in order: create in onCreate, createView and then viewCreated and init
 * once the view exists, resume, and destroy. Injection must finish before onCreate, because that
 * is the first place the presenter is used.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.interactor.GetReviewList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.OverviewPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;
import com.sellenia.mobile.view.components.SelleniaTextView;
import com.sellenia.mobile.view.components.OverviewRating;

import java.util.ArrayList;

import javax.inject.Inject;

public class OverviewFragment extends WindowFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rating_ov)
    OverviewRating ratingOR;
    @BindView(R.id.write_field_met)
    EditText contentET;
    @BindView(R.id.photos_rv)
    RecyclerView photosRV;
    @BindView(R.id.bind_photos_ib)
    ImageButton addPhotosIB;
    @BindView(R.id.rating_descr_ftv)
    SelleniaTextView ratingTextFTV;
    @BindView(R.id.scroll_sv)
    ScrollView scrollViewSV;
    @BindView(R.id.suggester)
    TextView suggester;
    @BindView(R.id.blocked_button)
    View blockedButton;
    @BindView(R.id.button_border)
    View buttonBorder;

    /**
     * These are filled from the arguments in onViewCreated and hold their initial values until
     * then.
     */
    private String mFilialId;
    private String mFilialName = "";
    private String mReviewId;
    private boolean isEdit;
    private boolean isContinue;

    public static final String TAG = OverviewFragment.class.getSimpleName();

    /**
     * Keys for the arguments bundle that newInstance writes and restoreStateArguments reads back.
     */
    public static final String FILIAL_NAME = "filial_name";
    public static final String FILIAL_ID = "filial_id";
    public static final String SELECTED_PHOTOS = "selected_photos";
    public static final String IS_EDIT = "is_edit";
    public static final String IS_CONTINUE = "is_continue";
    public static final String REVIEW_ID = "review_id_key";


    /**
     * Stores the launch data in the arguments bundle rather than in constructor fields, so Android
     * can restore it when it re-creates the fragment.
     */
    public static OverviewFragment newInstance(String nameFilial, String filialId, ArrayList<String> selectedImages, boolean isEdit, String reviewId, boolean isContinue) {
        OverviewFragment fragment = new OverviewFragment();

        Bundle args = new Bundle();
        args.putString(FILIAL_NAME, nameFilial);
        args.putString(FILIAL_ID, filialId);
        args.putStringArrayList(SELECTED_PHOTOS, selectedImages);
        args.putBoolean(IS_EDIT, isEdit);
        args.putBoolean(IS_CONTINUE, isContinue);
        args.putString(REVIEW_ID, reviewId);

        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    OverviewPresenter overviewPresenter;
    @Inject
    PostUseCase postUseCase;
    @Inject
    GetReviewList getReviewList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Status-bar colouring exists only from API 21; older versions keep their default colour.
        // On API 21 and later the cast needs the host to be a BaseActivity, or a
        // ClassCastException is thrown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = ((BaseActivity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(context.getResources().getColor(R.color.color_blue));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu is never invoked, and the send item does not
        // appear.
        setHasOptionsMenu(true);
        overviewPresenter.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with no parent means the root's layout_ attributes from the XML are not
        // applied. The fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(R.layout.overview_fragment, null, false);
        // createView runs before ButterKnife.bind, so the bound view fields are still null at this
        // point.
        overviewPresenter.createView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are restored before the presenter receives the fragment, so getFilialId,
        // isEdit and the other getters already hold their values inside viewCreated.
        restoreStateArguments(getArguments());
        overviewPresenter.viewCreated(savedInstanceState, this);
        overviewPresenter.init(postUseCase);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.overview_menu, menu);

        MenuItem searchItem = menu.findItem(R.id.send);
        // Returning true marks the click as handled, so onOptionsItemSelected is not called for
        // this item.
        searchItem.setOnMenuItemClickListener(item -> {
            overviewPresenter.sendReview();
            return true;
        });
    }

    /**
     * When next avalibale photo
     *
     * @param photoPath photo path
     */
    public void newPhoto(Uri photoPath) {
        overviewPresenter.newPhoto(photoPath);
    }

    /**
     * For create and get photoPath
     *
     * @return photoPath
     */
    public String getCameraPath() {
        return overviewPresenter.getPhotoFromCameraPath();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Message counts are ignored on this screen.
     */
    @Override
    public void setTabCountMessages(int count) {

    }

    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * This screen has no tab, router or bottom navigation, so these methods return -1, null and
     * false. Any caller must handle those values.
     */
    @Override
    public int getTabPosition() {
        return -1;
    }

    @Override
    public BaseRouter getRouter() {
        return null;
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
    protected void initializeInjector(Context activityContext) {

        // The cast needs the host to be an OverviewActivity, whose application component and
        // activity module build the review component. inject(this) then fills the three @Inject
        // fields.
        ReviewComponent reviewComponent = DaggerReviewComponent.builder()
                .applicationComponent(((OverviewActivity) activityContext).getApplicationComponent())
                .activityModule(((OverviewActivity) activityContext).getActivityModule())
                .build();

        reviewComponent.inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        overviewPresenter.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before super.onDestroy, while the fragment is still fully set
        // up.
        overviewPresenter.destroy();
        super.onDestroy();
    }

    private void restoreStateArguments(Bundle argument) {
        // getArguments() must be non-null, which newInstance guarantees. A missing string key
        // yields null and a missing boolean yields false.
        mFilialId = argument.getString(FILIAL_ID);
        mFilialName = argument.getString(FILIAL_NAME);
        mReviewId = argument.getString(REVIEW_ID);
        isEdit = argument.getBoolean(IS_EDIT);
        isContinue = argument.getBoolean(IS_CONTINUE);
    }

    /**
     * @return id filial
     */
    public String getFilialId() {
        return mFilialId;
    }

    /**
     * @return nmae filial
     */
    public String getFilialName() {
        return mFilialName;
    }

    /**
     * @return if this is edit of reviews
     */
    public boolean isEdit() {
        return isEdit;
    }

    /**
     * These getters give the presenter the bound views and the injected use cases. The view
     * getters return null until onCreateView has bound the views.
     */
    public EditText getContentET() {
        return contentET;
    }

    public RecyclerView getPhotosRV() {
        return photosRV;
    }

    public String getReviewId() {
        return mReviewId;
    }

    public GetReviewList getGetReviewList() {
        return getReviewList;
    }

    public OverviewRating getRatingOR() {
        return ratingOR;
    }

    public ImageButton getAddPhotosIB() {
        return addPhotosIB;
    }

    public SelleniaTextView getRatingTextFTV() {
        return ratingTextFTV;
    }

    public PostUseCase getPostUseCase() {
        return postUseCase;
    }

    public ScrollView getScrollViewSV() {
        return scrollViewSV;
    }

    public OverviewPresenter getPresenter() {
        return overviewPresenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering, so the presenter must check requestCode
        // itself.
        overviewPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getAnalyticsScreen() {
        // Fixed screen name reported to analytics.
        return "Review";
    }

    public boolean isContinue() {
        return isContinue;
    }

    public TextView getSuggester() {
        return suggester;
    }

    public View getBlockedButton() {
        return blockedButton;
    }

    public View getButtonBorder() {
        return buttonBorder;
    }

}
