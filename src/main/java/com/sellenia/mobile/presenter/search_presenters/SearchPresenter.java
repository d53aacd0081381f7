/*
 * Drives a search screen that shows filial results either as a list or on a map, swapping two
 * child fragments inside the container of the host SearchFragment. viewCreated must run before
 * anything else: it stores the host, sets up location updates and calls initialize, which reads
 * the router data, opens the matching child and may send the first search. Each request runs
 * through the injected use case with a SearchSubscriber, whose handleRequest stores the mapped
 * filials, markers and next-page link and passes them to the child currently shown. Filters live
 * in a FilterHelper, and resume repeats the search when SessionCache.searchProjectID has moved
 * since the last request.
 */
package com.sellenia.mobile.presenter.search_presenters;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.FilterData;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.FilialDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.GetFilialList;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.FilterHelper;
import com.sellenia.mobile.mapper.FilialDataMapper;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.Query;
import com.sellenia.mobile.presenter.IPresenter;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.dialogs.IInnerSearch;
import com.sellenia.mobile.view.dialogs.SearchDialog;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.search_filials.IMapFilials;
import com.sellenia.mobile.view.fragments.search_filials.ISearchFilials;
import com.sellenia.mobile.view.fragments.search_filials.ISearchListFilials;
import com.sellenia.mobile.view.fragments.search_filials.MapFragment;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment;
import com.sellenia.mobile.view.fragments.search_filials.SearchListFragment;
import com.sellenia.mobile.view.provides.SelleniaLocationManager;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@PerActivity
public class SearchPresenter implements IPresenter,
        LocationListener,
        ISearchFilials {

    /**
     * Set only in viewCreated; nearly every method dereferences it, so calls made before
     * viewCreated throw NullPointerException.
     */
    private SearchFragment mFragment;
    private boolean isGPS = false,
            isDisableGPS = false;

    private static final String TAG = SearchPresenter.class.getSimpleName();

    /**
     * Link to the next page of the last response, handed out by getLink; each new search clears it
     * to "" so a page of the previous query is never requested.
     */
    private String mCurrentNextLink = "";
    private String mQueryText = "";
    /**
     * When non-empty, the alias replaces the encoded query text as the URL parameter; the inner
     * search sets it to null, so every check tests for null as well as length.
     */
    private String mAlias = "";
    private String mCurrentSort = "";
    // 1 - list, 2 - map
    private int mCurrentType = -1;
    // 2 - filials of a single firm
    private int mAction = 1;

    /**
     * Value of SessionCache.searchProjectID at the last request. Starting at 0 means resume
     * searches again whenever the cache holds any other id.
     */
    private int projectId = 0;

    private UseCase mFilialUseCase;
    private FilterHelper mFilterHelper;

    /**
     * Latest search subscriber, kept so cancelRequest can drop a pending response before a new
     * search starts.
     */
    private SearchSubscriber mSearchSubscriber;

    private SelleniaLocationManager mLocationManager;
    private SearchListFragment searchListFragment;
    private MapFragment mapFragment;
    private SearchDialog mSearchDialog;

    /**
     * Markers of the first filial in the last non-empty response; an empty response leaves the old
     * list in place.
     */
    private List<FilialModel.MarkerModel> mMarkers;

    /**
     * Interface Data Filial Fragments
     */

    private Collection<FilialModel> mFilialModelCollection;

    /**
     * Both listeners stay null until openMapFragment or openSearchListFragment runs, and those
     * methods also set mCurrentType; most callers check only mCurrentType before using them.
     */
    private IMapFilials iMapFilials;
    private ISearchListFilials iSearchListFilials;

    @Inject
    public SearchPresenter(@Named("filials_") UseCase getFilial) {
        mFilialUseCase = getFilial;
    }


    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // Writes the last chosen view type back into the router data, so a recreated view makes
        // initialize reopen the same child (list or map) the user had open.
        if (mFragment.getRouterData() != null) {
            if (mCurrentType > 0) {
                mFragment.getRouterData().type = mCurrentType;
            }
        }
        // If the cache id went from 3 to 5 while the screen was paused, projectId is still 3, so
        // the search runs again with the current filters.
        if (projectId != SessionCache.searchProjectID) {
            sendSearchRequest();
        }
        // Locates the user while the screen is shown; without the permission nothing starts.
        mLocationManager.startLocationUpdates();
    }

    /**
     * Returns null until the list child has been opened at least once.
     */
    public AHBottomNavigation getBottomNV() {
        if (searchListFragment != null) {

            searchListFragment.updateNotification();

            return searchListFragment.getBottomNavigationView();
        }

        return null;
    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
        // The host must be a SearchFragment; any other BaseFragment throws ClassCastException
        // here.
        mFragment = (SearchFragment) fragment;

        mLocationManager = new SelleniaLocationManager(mFragment.getContext());
        mLocationManager.setLocationListener(this);
        // Asks for the location permission once per screen; resume starts the updates.
        Util.checkLocationPermission(mFragment.getContext(), mLocationManager);

        initialize();
    }

    /**
     * Keeps the sort chosen in the filter so getCurrentSort() still returns it after the view
     * comes back. Location updates stop until the next resume.
     */
    @Override
    public void pause() {

        if (mFilterHelper != null) {
            mCurrentSort = mFilterHelper.getData().sort;
        }
        mLocationManager.stopLocationUpdates();

    }

    @Override
    public void stop() {
        // Cancels the filial use case and the host's post use case so no response arrives after
        // the screen stops.
        unsubscribe();
    }

    private void unsubscribe() {
        mFilialUseCase.unsubscribe();
        mFragment.getPostUseCase().unsubscribe();

        mFragment.getPostUseCase().unsubscribe();
    }

    @Override
    public void destroy() {
        mFilialUseCase.unsubscribe();
    }

    /**
     * Reads the search text, alias, action and view type from the router data, then opens the
     * matching child and sets up the toolbar. The FilterHelper is created only once per presenter,
     * so filters and the sort survive the view being rebuilt.
     */
    public void initialize() {

        mQueryText = mFragment.getRouterData().searchText;
        mAlias = mFragment.getRouterData().metarubrickAlias;
        mAction = mFragment.getRouterData().action;
        mCurrentType = mFragment.getRouterData().type;

        if (mFilterHelper == null) {
            mFilterHelper = new FilterHelper();
            mCurrentSort = mFilterHelper.getData().sort;
        }

        openSubFragment();

        prepareActionBar(mFragment.getToolbar());

        // Action 2 (single-firm filials) and router data with an id skip the generic search; the
        // firm requests run from openSearchListFragment and openMapFragment instead.
        if (mAction != 2 && mFragment.getRouterData().id == null) {
            sendSearchRequest();
        }
    }

    @Override
    public PostUseCase getPostUseCase() {
        return mFragment.getPostUseCase();
    }


    @Override
    public void sendSearchRequest() {

        // The analytics event carries how many of the four boolean filters are on, counted by
        // getCountFilters.
        AnalyticsHelper.sendFilialSearch(mFragment.getContext(), getCountFilters());

        mCurrentNextLink = "";
        projectId = SessionCache.searchProjectID;
        // Cancelling the previous subscriber keeps a late response to the old query from
        // overwriting the new results.
        cancelRequest();

        String params = "";

        // The boolean passed to getSearchUrl tells the helper whether params is an alias or
        // encoded free text.
        if (mAlias != null && mAlias.length() > 0) {
            params = mAlias;
        } else {
            params = Util.getEncodedText(mQueryText);
        }

        String url = mFilterHelper.getSearchUrl(params, (mAlias != null && mAlias.length() > 0));

        if (mCurrentType == 1) {
            iSearchListFilials.removeFilialItems();
        }

        if (mCurrentType == 2) {
            iMapFilials.showProgress(mapFragment);
        }

        RequestData requestData = new RequestData(13);
        // Cleared so that opening the list while this request is pending does not show results of
        // the previous search.
        mFilialModelCollection = null;

        mSearchSubscriber = new SearchSubscriber(mFilialUseCase);
        mFragment.getToolbar().setTitle(Util.getDecodeText(mQueryText));
        mFilialUseCase.execute(mSearchSubscriber, requestData, url);

    }

    /**
     * Fetches the filials of the firm whose id is in the router data: the URL is built with type
     * 14 and that id, and the request is sent as RequestData type 13 with format 1.
     */
    private void getFirmFilials() {
        mCurrentNextLink = "";
        projectId = SessionCache.searchProjectID;
        iSearchListFilials.removeFilialItems();

        String url = new RequestUrlBuilder().setTypeRequest(14)
                .setEntityId(mFragment.getRouterData().id).build();
        RequestData requestData = new RequestData(13);
        requestData.setEntityId(mFragment.getRouterData().id);
        requestData.setFormatRequest(1);
        requestData.setRequestUrl(url);

        mFilialUseCase.execute(new SearchSubscriber(mFilialUseCase), requestData, url);

    }

    /**
     * Like getFirmFilials, but the URL uses type 15 and the request is sent as RequestData type
     * 31; the response reaches the map through the subscriber's handleRequest.
     */
    private void getFirmMarkers() {
        mCurrentNextLink = "";
        projectId = SessionCache.searchProjectID;
        String url = new RequestUrlBuilder().setTypeRequest(15)
                .setEntityId(mFragment.getRouterData().id).build();
        RequestData requestData = new RequestData(31);
        requestData.setEntityId(mFragment.getRouterData().id);
        requestData.setFormatRequest(1);
        requestData.setRequestUrl(url);

        mSearchSubscriber = new SearchSubscriber(mFilialUseCase);
        mFilialModelCollection = null;
        mFilialUseCase.execute(mSearchSubscriber, requestData, url);

    }

    /**
     * Any other type, such as the initial -1, opens no child.
     */
    private void openSubFragment() {
        if (mCurrentType == 1) {
            mCurrentNextLink = "";
            openSearchListFragment();
        } else if (mCurrentType == 2) {
            openMapFragment();
        }
    }

    /**
     * The map child is created once and reused, and in action 2 its markers are requested again on
     * each opening. The replace transaction swaps it into the container in place of whichever
     * child was shown.
     */
    public void openMapFragment() {
        mCurrentType = 2;
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance(mQueryText);
        }
        iMapFilials = mapFragment.getListener();

        mFragment.updateMenu(false, mAction);

        if (mAction == 2) {
            getFirmMarkers();
        }

        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.search_container, mapFragment);
        fragmentTransaction.commit();
    }

    public void openSearchListFragment() {
        mCurrentType = 1;

        if (searchListFragment == null) {
            searchListFragment = SearchListFragment.newInstance();
        }
        iSearchListFilials = searchListFragment.getListener();

        mFragment.updateMenu(true, mAction);

        // Cached results are handed to the list at once without a request. In action 2 with
        // nothing cached, the firm's filials are fetched; in action 1 the list waits for the
        // pending search response.
        if (mFilialModelCollection == null && mAction == 2) {
            getFirmFilials();
        } else if (mFilialModelCollection != null) {
            iSearchListFilials.handleRequest(mFilialModelCollection);
        }

        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.search_container, searchListFragment);
        fragmentTransaction.commit();
    }


    /**
     * Adds one for each boolean filter that is on; with the site and card filters on and the
     * others off, the result is 2.
     */
    private int getCountFilters() {
        int result = 0;
        result += mFilterHelper.getData().defaultHasSite ? 1 : 0;
        result += mFilterHelper.getData().defaultHasReviews ? 1 : 0;
        result += mFilterHelper.getData().generalPaymentTypeCard ? 1 : 0;
        result += mFilterHelper.getData().timeNow ? 1 : 0;
        return result;
    }

    @Override
    public boolean isShowFilterPanel() {
        return mAction != 2;
    }

    private void cancelRequest() {
        if (mSearchSubscriber != null && !mSearchSubscriber.isUnsubscribed()) {
            mSearchSubscriber.unsubscribe();
        }
    }

    @Override
    public boolean isFilialList() {
        return mAction == 2;
    }

    /**
     * Requests a further page from url; an empty url (no next page) does nothing. Unlike
     * sendSearchRequest, it neither cancels the previous subscriber nor clears the views.
     */
    @Override
    public void sendRequest(String url) {
        if (url.length() != 0) {
            projectId = SessionCache.searchProjectID;
            mSearchSubscriber = new SearchSubscriber(mFilialUseCase);
            mFilialUseCase.execute(mSearchSubscriber, new RequestData(13), url);
        }
    }

    final class SearchSubscriber extends RequestSubscriber {

        public SearchSubscriber(UseCase useCase) {
            super(useCase);
        }

        @Override
        public void handleRequest(ResponseDTO response) {
            // The next-page link is stored before anything else, so it is updated even when the
            // list is empty.
            mCurrentNextLink = response.getNextLink();
            Collection<FilialModel> filialModels = null;
            // An empty response leaves filialModels null. The markers come from the first filial
            // only, and the cast assumes the mapper returns a List.
            if (response.getList().size() > 0) {
                filialModels = FilialDataMapper.getInstance().transform((Collection<FilialDTO>) response.getList());
                mMarkers = ((List<FilialModel>) filialModels).get(0).getMarkers();
            }
            // In action 1 results are cached even when the map is showing, so switching to the
            // list later shows them without a new request.
            if (mAction == 1) {
                mFilialModelCollection = filialModels;
            }
            if (iSearchListFilials != null && mCurrentType == 1) {
                mFilialModelCollection = filialModels;
                iSearchListFilials.handleRequest(mFilialModelCollection);
            }
            if (iMapFilials != null && mCurrentType == 2) {
                // On an empty response the map receives null instead of a marker list.
                iMapFilials.handleRequest(mapFragment, filialModels == null ? null : ((List<FilialModel>) filialModels).get(0).getMarkers());
            }
        }

        @Override
        public void onErrorRefresh(RequestData data, UseCase useCase) {
            // Hides progress, then lets the host window offer a retry with a fresh subscriber;
            // when the retry is clicked, progress shows again.
            showProgress(false);
            mFragment.getWindowCallback().onErrorRequest(new SearchSubscriber(useCase), data, useCase, view -> {
                showProgress(true);
            });
        }


        @Override
        public void onError(ResponseDTO response, Object useCase, String requestUrl) {
            // Hands the error to AuthHelper with a fresh subscriber for the filial use case; a
            // null host passes null context and post use case.
            AuthHelper.checkAuthError(mFragment != null ? mFragment.getContext() : null, response, mFragment != null ? mFragment.getPostUseCase() : null, mFilialUseCase, new SearchSubscriber(mFilialUseCase));
        }

    }

    /**
     * Clicking the toolbar opens a search dialog prefilled with the current query. A new query
     * clears the alias, resets the action to 1 (a plain search), drops the cached filials, and
     * then sends the search with the new text.
     */
    public void prepareActionBar(Toolbar bar) {
        bar.setTitle(Util.getDecodeText(mQueryText));
        bar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        bar.setNavigationOnClickListener(view -> mFragment.closeFragment());
        bar.setTitleTextColor(mFragment.getContext().getResources().getColor(R.color.text_color_white));
        bar.setOverflowIcon(mFragment.getContext().getResources().getDrawable(R.drawable.ic_menu_white));

        bar.setOnClickListener(v -> {
            mSearchDialog = new SearchDialog(mFragment.getContext(), 0);
            mSearchDialog.setNewWindowSearch(false);
            mSearchDialog.setDefaultQuery(mQueryText);
            mSearchDialog.bindSearchListener(new IInnerSearch() {
                @Override
                public void onInnerSearch(Query query) {
                    mAlias = null;
                    mAction = 1;
                    mFilialModelCollection = null;
                    if (iSearchListFilials != null) {
                        iSearchListFilials.removeFilialItems();
                    }
                    mQueryText = query.getTextQuery();
                    if (mCurrentType == 1) {
                        iSearchListFilials.showProgressState();
                    }
                    sendSearchRequest();
                }
            });
            mSearchDialog.show();
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // The cache keeps longitude at index 0 and latitude at index 1, and the same pair is saved
        // to preferences.
        SessionCache.location[0] = location.getLongitude();
        SessionCache.location[1] = location.getLatitude();
        PreferencesUtil.saveLocation(mFragment.getContext(), location.getLongitude(), location.getLatitude());
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }


    @Override
    public void onProviderEnabled(String s) {
        // Only the GPS provider sets isGPS, and nothing here sets it back to false.
        if (s.equals(LocationManager.GPS_PROVIDER)) {
            if (!isGPS) {
                isGPS = true;
            }
        }
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public GetUserList getUserCase() {
        return mFragment.getUserUseCase();
    }

    @Override
    public String getCurrentSort() {
        return mCurrentSort;
    }

    @Override
    public void setCurrentSort(String currentSort) {
        mCurrentSort = currentSort;
    }

    @Override
    public GetFilialList getFilialList() {
        // The cast throws ClassCastException unless the injected use case is a GetFilialList.
        return (GetFilialList) mFilialUseCase;
    }

    @Override
    public List<FilialModel.MarkerModel> getMarkers() {
        return mMarkers;
    }

    @Override
    public Collection<FilialModel> getFilials() {
        return mFilialModelCollection;
    }

    @Override
    public String getQuery() {
        return mQueryText;
    }

    @Override
    public void applyFilter() {
        Logger.e(TAG, "applyFilter ");
        // The current child is cleared before the search runs again with the updated filters.
        if (mCurrentType == 1) {
            iSearchListFilials.removeFilialItems();
        } else if (mCurrentType == 2) {
            iMapFilials.removeMarkers();
        }
        sendSearchRequest();
    }

    @Override
    public String getLink() {
        return mCurrentNextLink;
    }

    @Override
    public IMainRouter getRouter() {
        return (IMainRouter) mFragment.getRouter();
    }

    @Override
    public FilterHelper getFilterHelper() {
        return mFilterHelper;
    }

    @Override
    public void setFilterData(FilterData data) {
        // After the helper gets the new data, each child that has been created refreshes its own
        // state.
        mFilterHelper.setData(data);
        if (searchListFragment != null) {
            searchListFragment.updateState();
        }
        if (mapFragment != null) {
            mapFragment.updateState();
        }
    }

    /**
     * Affects only the child matching mCurrentType; with no child open, nothing changes.
     */
    private void showProgress(boolean isProgress) {
        if (isProgress) {
            if (mCurrentType == 1) {
                iSearchListFilials.showProgressState();
            }
            if (mCurrentType == 2) {
                iMapFilials.showProgress(mapFragment);
            }
        } else {
            if (mCurrentType == 1) {
                iSearchListFilials.hideProgressState();
            }
            if (mCurrentType == 2) {
                iMapFilials.hideProgress(mapFragment);
            }
        }
    }

}
