/*
 * Container screen for the filial search that owns the shared SearchPresenter; the nested map and
 * list screens read it as ISearchFilials. It takes RouterData from its arguments, shows toolbar
 * triggers to switch between the list and map views, and forwards lifecycle and menu actions to
 * the presenter. Its view is kept across onDestroyView. While the fragment instance lives, a
 * return to it reuses that view hierarchy and does not inflate and set it up again.
 * initializeInjector fills the injected fields from a ReviewComponent.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.presenter.search_presenters.SearchPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.WindowFragment;

import javax.inject.Inject;

public class SearchFragment extends WindowFragment  {

    public static final String TAG = SearchFragment.class.getSimpleName();

    /**
     * Values compared with RouterData.type: the menu hides the trigger for the current type, and
     * getAnalyticsScreen reports the map screen for MAP_TYPE.
     */
    public static final int MAP_TYPE = 2;

    public static final int LIST_TYPE = 1;

    private static final String ROUTER_KEY = "router_key";

    /**
     * Read from the arguments in onAttach; its type decides which menu trigger starts visible.
     */
    private RouterData mRouterData;
    /**
     * Kept from onCreateOptionsMenu so updateMenu can toggle the triggers later; it stays null
     * until the menu is created.
     */
    private Menu mMenu;
    private Context mContext;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Inject PostUseCase postUseCase;

    @Inject GetUserList getUserList;

    @Inject MainRouter router;

    /**
     * Public so the nested MapFragment can read it in onAttach.
     */
    @Inject public SearchPresenter searchPresenter;

    public static SearchFragment newInstance(final RouterData routerData) {
        final SearchFragment fragment = new SearchFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelable(ROUTER_KEY, routerData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // getArguments is null unless the fragment was made through newInstance or given arguments
        // some other way, and then this line throws NullPointerException.
        mRouterData = getArguments().getParcelable(ROUTER_KEY);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true);
        searchPresenter.create();

    }

    /**
     * Holds the view from onDestroyView until the next onCreateView or onDestroy.
     */
    private View mView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is returned as it is, so ButterKnife binding and the presenter's
        // createView run only for the first hierarchy.
        if (mView != null) {
            return mView;
        }
        View view = inflater.inflate(R.layout.search_container_fragment, null, false);
        ButterKnife.bind(this, view);
        searchPresenter.createView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mView is still set when the view is reused, so super and the presenter's viewCreated run
        // only for a newly inflated view.
        if (mView == null) {
            super.onViewCreated(view, savedInstanceState);
            searchPresenter.viewCreated(savedInstanceState, this);
        }
    }

    @Override
    public void setTabCountMessages(int countMessages) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        mMenu = menu;
        inflater.inflate(R.menu.search_menu, menu);
        // Example: type 1 (LIST_TYPE) gives list hidden and map shown; type 2 gives list shown and
        // map hidden; any other type shows both. A null RouterData throws here.
        mMenu.findItem(R.id.list_trigger).setVisible(getRouterData().type != LIST_TYPE);
        mMenu.findItem(R.id.map_trigger).setVisible(getRouterData().type != MAP_TYPE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the two triggers are handled here, each sending an analytics event before the
        // presenter switches views; any other item returns the superclass result.
        boolean val = true;
        switch (item.getItemId()) {
            case R.id.list_trigger:
                AnalyticsHelper.screenFilialsList(mContext);
                searchPresenter.openSearchListFragment();
                break;
            case R.id.map_trigger:
                AnalyticsHelper.screenFilialFullScreenMap(mContext);
                searchPresenter.openMapFragment();
                break;
            default:
                val = super.onOptionsItemSelected(item);
                break;
        }
        return val;
    }

    /**
     * When isListFragment is true the map trigger shows and the list trigger hides, and the
     * reverse when it is false; nothing happens before the menu exists.
     */
    public void updateMenu(boolean isListFragment, int action) {
        if (mMenu != null) {
            mMenu.findItem(R.id.list_trigger).setVisible(!isListFragment);
            mMenu.findItem(R.id.map_trigger).setVisible(isListFragment);
        }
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

    /**
     * Comes from the presenter, where MapFragment returns null.
     */
    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return searchPresenter.getBottomNV();
    }


    /**
     * Same component setup as in MapFragment; the context must be a BaseActivity or the cast
     * fails.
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

    public RouterData getRouterData() {
        return mRouterData;
    }

    public PostUseCase getPostUseCase() {
        return postUseCase;
    }

    public GetUserList getUserUseCase() {
        return getUserList;
    }

    @Override
    public void onPause() {
        // pause is called in both onPause and onStop, so the presenter gets it twice when the
        // fragment stops and must accept repeated calls.
        if (searchPresenter != null) {
            searchPresenter.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (searchPresenter != null) {
            searchPresenter.pause();
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchPresenter != null) {
            searchPresenter.resume();
        }
    }

    @Override
    public void onDestroyView() {
        // Saves the view before the superclass tears it down, so the next onCreateView can return
        // it.
        mView = getView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the saved hierarchy once the fragment itself is destroyed.
        mView = null;
        super.onDestroy();
    }

    @Override
    public String getAnalyticsScreen() {
        // A null RouterData, or any type other than MAP_TYPE, reports FilialSearch.
        if (mRouterData != null && mRouterData.type == MAP_TYPE) {
            return "FilialFullScreenMap";
        }
        return "FilialSearch";
    }
}
