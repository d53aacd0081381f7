/*
 * Full-screen map screen nested inside SearchFragment. It reads the shared search state from the
 * parent's presenter, binds a WebView, a map panel and filter checkboxes, and passes its lifecycle
 * events to a MapPresenter. The presenter receives this fragment in viewCreated and reaches the
 * bound views through the getters below. updateState copies the current FilterHelper data into the
 * four checkboxes. The WindowFragment hooks report no toolbar, router, tab, bottom navigation or
 * default position for this screen.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.helper.FilterHelper;
import com.sellenia.mobile.presenter.search_presenters.MapPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.MapPanelView;
import com.sellenia.mobile.view.fragments.WindowFragment;

import javax.inject.Inject;

public class MapFragment extends WindowFragment {

    /**
     * Bundle key under which newInstance stores the what string that onCreateView reads back.
     */
    private static final String WHAT_KAY = "what_kay";

    public static final String TAG = MapFragment.class.getSimpleName();

    /**
     * Filled by initializeInjector and handed to the presenter through getPostUseCase.
     */
    @Inject PostUseCase postUseCase;

    /**
     * The views below are bound by ButterKnife in onCreateView and stay null until then; the
     * presenter reads them through the getters.
     */
    @BindView(R.id.switcher_vs)ViewSwitcher switcherVS;

    @BindView(R.id.progress_fl)FrameLayout progressFL;

    @BindView(R.id.xwalkview)WebView xWalkViewXWV;

    @BindView(R.id.map_panel_mpv)MapPanelView mapPanelViewMPV;

    @BindView(R.id.filter_item_main_ll)LinearLayout filterLL;

    @BindView(R.id.sort_iv)ImageView sortFilterIV;

    @BindView(R.id.recall_iv)CheckBox recallCb;

    @BindView(R.id.web_iv)CheckBox webCb;

    @BindView(R.id.card_iv)CheckBox cardCb;

    @BindView(R.id.schedule_iv)CheckBox scheduleCb;

    @BindView(R.id.settings_iv)ImageView settingsIV;

    /**
     * getListener creates this on its first call and later calls return the same instance.
     * onCreate calls create() on it directly, so it has to exist before onCreate runs.
     */
    private MapPresenter mapPresenter;

    /**
     * The parent SearchFragment's presenter, set in onAttach; updateState and the presenter read
     * filter data through it.
     */
    private ISearchFilials iSearchFilials;

    /**
     * Set from the arguments in onCreateView, so it stays null until the view is created; it is
     * the empty string if the key is absent.
     */
    private String what;

    /**
     * Stores what in the arguments bundle so the framework can restore it when it recreates the
     * fragment.
     */
    public static MapFragment newInstance(final String what) {
        final MapFragment fragment = new MapFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(WHAT_KAY, what);
        fragment.setArguments(bundle);
        return  fragment;
    }

    /**
     * Creates the presenter on the first call, so the same IMapFilials instance serves every later
     * caller.
     */
    public IMapFilials getListener() {
        if(mapPresenter == null) {
            mapPresenter = new MapPresenter();
        }
        return mapPresenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must be a SearchFragment, or the cast throws ClassCastException; with no
        // parent, reading searchPresenter throws NullPointerException.
        iSearchFilials = ((SearchFragment)getParentFragment()).searchPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapPresenter.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapPresenter.resume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_fragment, null, false);
        // getArguments is non-null only when the fragment was built through newInstance or given
        // arguments in some other way.
        what = getArguments().getString(WHAT_KAY, "");
        ButterKnife.bind(this, view);

        if(mapPresenter != null ) {
            mapPresenter = new MapPresenter();
            mapPresenter.createView();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Passes this fragment so the presenter can reach the bound views; ButterKnife.bind in
        // onCreateView must have run first.
        mapPresenter.viewCreated(savedInstanceState, this);
        // initMap follows viewCreated, once the presenter holds this fragment and its views.
        mapPresenter.initMap();
    }

    /**
     * Sets the recall, web, card and schedule checkboxes from defaultHasReviews, defaultHasSite,
     * generalPaymentTypeCard and timeNow. It needs onAttach and view binding done first, or it
     * throws NullPointerException.
     */
    public void updateState() {
        final FilterHelper filterHelper = iSearchFilials.getFilterHelper();
        recallCb.setChecked(filterHelper.getData().defaultHasReviews);
        webCb.setChecked(filterHelper.getData().defaultHasSite);
        cardCb.setChecked(filterHelper.getData().generalPaymentTypeCard);
        scheduleCb.setChecked(filterHelper.getData().timeNow);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setTabCountMessages(int countMessages) {

    }

    /**
     * isToolbar and the overrides below are fixed answers for WindowFragment: no toolbar, router
     * or bottom navigation, tab position -1, and false for default position handling.
     */
    @Override
    public boolean isToolbar() {
        return false;
    }

    @Override
    public android.support.v7.widget.Toolbar getToolbar() {
        return null;
    }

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

    /**
     * Builds a ReviewComponent from the hosting BaseActivity's application component and activity
     * module, then injects postUseCase. The context must be a BaseActivity or the cast fails.
     */
    @Override
    protected void initializeInjector(Context activityContext) {
        ReviewComponent reviewComponent = DaggerReviewComponent
                .builder()
                .applicationComponent(((BaseActivity)activityContext).getApplicationComponent())
                .activityModule(((BaseActivity)activityContext).getActivityModule())
                .build();
        reviewComponent.inject(this);
    }

    public PostUseCase getPostUseCase() {
        return postUseCase;
    }

    public WebView getxWalkView() {
        return xWalkViewXWV;
    }

    public MapPanelView getMapPanelView() {
        return mapPanelViewMPV;
    }

    public ISearchFilials getSearchFilials() {
        return iSearchFilials;
    }

    public ViewSwitcher getSwitcherVS() {
        return switcherVS;
    }

    public FrameLayout getProgressFL() {
        return progressFL;
    }

    public ImageView getSettingsIV() {
        return settingsIV;
    }

    public ImageView getSortFilterIV() {
        return sortFilterIV;
    }

    public CheckBox getRecallCb() {
        return recallCb;
    }

    public CheckBox getWebCb() {
        return webCb;
    }

    public CheckBox getCardCb() {
        return cardCb;
    }

    public CheckBox getScheduleCb() {
        return scheduleCb;
    }

    public String getWhat() {
        return what;
    }

    /**
     * Same screen name that SearchFragment.getAnalyticsScreen reports when its RouterData type is
     * MAP_TYPE.
     */
    @Override
    public String getAnalyticsScreen() {
        return "FilialFullScreenMap";
    }
}
