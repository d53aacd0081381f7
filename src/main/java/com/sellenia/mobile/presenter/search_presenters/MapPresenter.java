/*
 * Drives a map drawn by a local HTML page inside a WebView. Java pushes data in as JavaScript
 * strings, and the page calls back through a JavaScript bridge. initMap loads the page, and when
 * it finishes it centres the map and draws the markers already held by iSearchFilials. A marker
 * tap on the page reaches touchMarker, which asks showFilialPanel for filial details;
 * SearchSubscriber receives the response and fills the map panel. viewCreated must run before the
 * other methods, since it sets mFragment and iSearchFilials. The selection fields are shared
 * between the bridge callbacks and the marker redraw.
 */
package com.sellenia.mobile.presenter.search_presenters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.constant.CommonConstant;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.FilialDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.GetFilialList;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.mapper.FilialDataMapper;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.presenter.IPresenter;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.SearchFilterFragment;
import com.sellenia.mobile.view.fragments.search_filials.IMapFilials;
import com.sellenia.mobile.view.fragments.search_filials.ISearchFilials;
import com.sellenia.mobile.view.fragments.search_filials.MapFragment;
import com.sellenia.mobile.view.provides.PopupMenuProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@PerActivity
public class MapPresenter implements IPresenter, IMapFilials {
	public static final String TAG = MapPresenter.class.getSimpleName();
	private MapFragment mFragment;
	private List<FilialModel> mFilials;
	private ISearchFilials iSearchFilials;
	/**
	 * ID re-highlighted after markers are redrawn; empty means nothing to reselect.
	 */
	private String mSelectedFilialID = "";
	/**
	 * Holds "lat lon" of the last active marker touch, so touching the same spot again reopens the
	 * panel without a new request.
	 */
	private String mSelectedFilialLocation = "";
	private int mSelectedFilialsSize = 1;

	@Override
	public void start() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Highlights the marker in the page, opens the panel and requests details. Callers pass a
	 * one-element array, so showFilialPanel takes its single-ID branch and never parses the empty
	 * lat and lon.
	 */
	private void setSelectedMarker(String[] selectedFilialID, String buildId) {
		mSelectedFilialID = selectedFilialID[0];
		// The ID is inserted into the script unquoted, so selectMarker receives it as a bare
		// JavaScript literal.
		runScript("selectMarker(" + selectedFilialID[0] + ")");
		mFragment.getMapPanelView().changeState(true);
		mFragment.getMapPanelView().showPanel();
		showFilialPanel(selectedFilialID, "", "", buildId);
	}

	public void initMap() {
		mFragment.getxWalkView().setVerticalScrollBarEnabled(false);
		mFragment.getxWalkView().getSettings().setJavaScriptEnabled(true);
		// The bridge is registered before loadUrl because an added interface becomes visible to
		// the page only on the next load.
		mFragment.getxWalkView().addJavascriptInterface(new MarkerWebInterface(mFragment.getContext()), "android_callback");
		mFragment.getxWalkView().loadUrl("file:///android_asset/gis_map.html", null);

		// onPageFinished puts latitude before longitude: lat 55.75, lon 37.61 and zoom 12 give
		// "initMap(55.75,37.61,12);". The cached markers are drawn only after this call.
		mFragment.getxWalkView().setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				String projectLon = SessionCache.searchProjectLon;
				String projectLat = SessionCache.searchProjectLat;
				String js = "initMap(" + projectLat + "," + projectLon + "," + SessionCache.searchProjectZoom + ");";

				runScript(js);

				List<FilialModel.MarkerModel> markers = iSearchFilials.getMarkers();
				if (markers != null && markers.size() > 0) {
					showMarkers(markers);
				}
			}
		});
	}

	/**
	 * Several IDs (a cluster of filials) start a location search, type 13, filtered by building
	 * and the fragment's query. One ID starts a direct fetch, type 16. Both go through
	 * GetFilialList with a new SearchSubscriber.
	 */
	private void showFilialPanel(String[] filialIds, String lat, String lon, String buildId) {
		if (filialIds.length > 1) {
			RequestData requestData = new RequestData(13);
			requestData.setFormatRequest(1);

			// addLocation takes longitude first. Double.parseDouble throws NumberFormatException
			// on empty or non-numeric text.
			String multipleFilialsUrl = new RequestUrlBuilder()
					.setTypeRequest(13)
					.addLocation(Double.parseDouble(lon), Double.parseDouble(lat))
					.setBuildId(buildId)
					.setWhat(mFragment.getWhat())
					.addSort(-1)
					.build();
			requestData.setRequestUrl(multipleFilialsUrl);

			iSearchFilials.getFilialList().execute(new SearchSubscriber(iSearchFilials.getFilialList()),
					requestData, multipleFilialsUrl);
		}
		else {
			RequestData requestData = new RequestData(16);
			requestData.setFormatRequest(1);

			// For example, ID "42" gives the base URL followed by "filials/42".
			String requestUrl = new CommonConstant().getBaseUrl() + "filials/" + filialIds[0];
			requestData.setRequestUrl(requestUrl);
			iSearchFilials.getFilialList().execute(new SearchSubscriber(iSearchFilials.getFilialList()), requestData, requestUrl);
		}
	}

	@Override
	public void create() {
	}

	@Override
	public void createView() {
	}

	@Override
	public void viewCreated(Bundle saveInstance, BaseFragment fragment) {
		// The cast throws ClassCastException if the fragment is not a MapFragment.
		mFragment = (MapFragment) fragment;
		iSearchFilials = mFragment.getSearchFilials();
		handleFilters();
	}

	private void setEnabledFilterPanel(boolean isEnabled) {
		if (isEnabled) {
			mFragment.getSortFilterIV().setActivated(true);
			mFragment.getSortFilterIV().setEnabled(false);

			mFragment.getRecallCb().setChecked(false);
			mFragment.getRecallCb().setEnabled(false);
			mFragment.getWebCb().setChecked(false);
			mFragment.getWebCb().setEnabled(false);
			mFragment.getCardCb().setChecked(false);
			mFragment.getCardCb().setEnabled(false);
			mFragment.getScheduleCb().setChecked(false);
			mFragment.getScheduleCb().setEnabled(false);

			mFragment.getSettingsIV().setEnabled(false);
		}
	}

	@Override
	public void pause() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void destroy() {
	}

	/**
	 * Each checkbox toggles one flag on the shared filter helper, then applyFilter runs the search
	 * again. Listeners are attached after updateState, so any checked state it sets does not fire
	 * them.
	 */
	private void handleFilters() {
		mFragment.updateState();

		mFragment.getSortFilterIV().setOnClickListener(view -> PopupMenuProvider.showFilterSortMenu(mFragment.getContext(), mFragment.getSortFilterIV(), iSearchFilials));

		mFragment.getRecallCb().setOnCheckedChangeListener((buttonView, isChecked) -> {
			iSearchFilials.getFilterHelper().withReviews(isChecked);
			iSearchFilials.applyFilter();
		});

		mFragment.getWebCb().setOnCheckedChangeListener((buttonView, isChecked) -> {
			iSearchFilials.getFilterHelper().withSite(isChecked);
			iSearchFilials.applyFilter();
		});

		mFragment.getCardCb().setOnCheckedChangeListener((buttonView, isChecked) -> {
			iSearchFilials.getFilterHelper().withCard(isChecked);
			iSearchFilials.applyFilter();
		});

		mFragment.getScheduleCb().setOnCheckedChangeListener((buttonView, isChecked) -> {
			iSearchFilials.getFilterHelper().timeNow(isChecked);
			iSearchFilials.applyFilter();
		});

		mFragment.getSettingsIV().setOnClickListener(view -> {
			AnalyticsHelper.screenFilialSearchExtendedFilters(mFragment.getContext());
			// If the filter dialog is already in the fragment manager under its tag, the tap is
			// ignored so dialogs do not stack.
			if (((BaseActivity) mFragment.getContext()).getSupportFragmentManager().findFragmentByTag(SearchFilterFragment.TAG) != null) {
				return;
			}
			SearchFilterFragment filterDialog = SearchFilterFragment.newInstance(iSearchFilials.getFilterHelper());
			// A filter dialog already shown is left as it is. If no dialog is created, a non-fatal
			// exception is logged instead of showing it.
			if (filterDialog != null && !filterDialog.isAdded()) {
				filterDialog.show(((BaseActivity) mFragment.getContext()).getSupportFragmentManager(), SearchFilterFragment.TAG);
				((BaseActivity) mFragment.getContext()).getSupportFragmentManager().executePendingTransactions();
			}
			else {
				Crashlytics.logException(new NullPointerException("progressDialog 2"));
			}
		});
	}

	@Override
	public void handleRequest(MapFragment mapFragment, ArrayList<FilialModel.MarkerModel> markers) {
		// This can arrive before viewCreated. The caller's fragment is used only when none is
		// bound yet.
		if (mFragment == null) {
			mFragment = mapFragment;
		}
		showMarkers(markers);
	}

	@Override
	public void removeMarkers() {
	}

	@Override
	public void showProgress(MapFragment mapFragment) {
		// Both progress methods check which child is showing first, so repeated calls do not flip
		// the switcher past the intended view.
		if (mapFragment.getSwitcherVS() != null && !mapFragment.getSwitcherVS().getCurrentView().equals(mapFragment.getProgressFL())) {
			mapFragment.getSwitcherVS().showPrevious();
		}
	}

	@Override
	public void hideProgress(MapFragment mapFragment) {
		if (mapFragment.getSwitcherVS() != null && mapFragment.getSwitcherVS().getCurrentView().equals(mapFragment.getProgressFL())) {
			mapFragment.getSwitcherVS().showNext();
		}
	}

	/**
	 * Its methods are callable from the page as android_callback.clickCopyright and
	 * android_callback.touchMarker. The WebView calls them on a background thread, not the UI
	 * thread.
	 */
	class MarkerWebInterface {
		private Context context;

		MarkerWebInterface(Context c) {
			context = c;
		}

		@JavascriptInterface
		public void clickCopyright(String url) {
			// Opens the page's link in whatever app handles ACTION_VIEW for that URI.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}

		@JavascriptInterface
		public void touchMarker(final String filialIds, final String lat, final String lon, final boolean isActive, final String buildId) {
			((MainActivity) context).runOnUiThread((Runnable) () -> {
				final String[] filialIDs;
				// "12,15" becomes ["12","15"], which leads to the cluster request; "12" becomes
				// ["12"].
				if (filialIds.contains(",")) {
					filialIDs = filialIds.split(",");
				}
				else {
					filialIDs = new String[]{filialIds};
				}

				Logger.d(TAG, "state marker is active " + isActive);
				if (isActive) {
					// For example, lat "55.7" and lon "37.6" give the key "55.7 37.6".
					String filialLocation = String.valueOf(lat + " " + lon);
					if (mSelectedFilialLocation != null && mSelectedFilialLocation.equals(filialLocation)) {
						mFragment.getMapPanelView().setVisibility(View.VISIBLE);
					}
					else {
						mFragment.getMapPanelView().changeState(true);
						mFragment.getMapPanelView().showPanel();
						mSelectedFilialLocation = lat + " " + lon;
						showFilialPanel(filialIDs, lat, lon, buildId);
					}
				}
				else {
					// The stored location is kept, so touching the same marker again only makes
					// the earlier panel visible.
					mFragment.getMapPanelView().setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * формируем маркеры
	 */
	@NonNull
	private String prepareMarkerMessage(List<FilialModel.MarkerModel> markers) {
		// Concatenates the marker data, the lat and lon declarations and the setMarkers call into
		// one script run in a single evaluation. It passes location index 1 before index 0 and
		// wraps the avatar in single quotes.
		final String dd = Util.getMarkersArray(markers).toString();
		final String currentLatCenter = "var lat;var lon;";
		final String setMarkersCommand = "setMarkers(markers," + SessionCache.location[1] + "," + SessionCache.location[0] + ",'" + SessionCache.avatar + "');";
		return dd + currentLatCenter + setMarkersCommand;
	}

	private void showMarkers(List<FilialModel.MarkerModel> markers) {
		// Leaves the progress view before drawing, so the map is visible.
		if (mFragment.getSwitcherVS().getCurrentView().equals(mFragment.getProgressFL())) {
			mFragment.getSwitcherVS().showNext();
		}
		Handler handler = new Handler();
		// new Handler() binds to the calling thread's looper. The script runs 600 ms later.
		handler.postDelayed(() -> {
			if (markers != null && markers.size() > 0) {
				runScript(prepareMarkerMessage(markers));

				if (mSelectedFilialID != null && mSelectedFilialID.length() > 0) {
					String[] selectedFilialID = {mSelectedFilialID};
					// The list is known to be non-empty here, so this is always the first marker's
					// building ID.
					String buildId = markers.size() > 0 ? markers.get(0).getBuilding_id() : "";
					setSelectedMarker(selectedFilialID, buildId);
				}
			}
			else
				runScript("removeMarkers();");
		}, 600);
	}

	private void runScript(String js) {
		// evaluateJavascript exists from KitKat (API 19). Older versions run the script as a
		// javascript: URL.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mFragment.getxWalkView().evaluateJavascript(js, null);
		}
		else {
			mFragment.getxWalkView().loadUrl("javascript: " + js);
		}
	}

	/**
	 * Receives responses to the requests made by showFilialPanel and feeds the map panel.
	 */
	final class SearchSubscriber extends RequestSubscriber {

		public SearchSubscriber(UseCase useCase) {
			super(useCase);
		}

		@Override
		public void handleRequest(ResponseDTO responseDTO) {
			// An empty response leaves the panel as it was.
			if (responseDTO.getList() == null || responseDTO.getList().isEmpty()) {
				return;
			}
			BaseDTO baseDTO = (BaseDTO) responseDTO.getList().get(0);

			// The list is mapped only when its first element is a FilialDTO; other DTO types are
			// ignored.
			if (baseDTO instanceof FilialDTO) {
				if (responseDTO.getList() != null && responseDTO.getList().size() > 0) {
					mFilials = (List<FilialModel>) FilialDataMapper.getInstance().transform((Collection<FilialDTO>) responseDTO.getList());
					mSelectedFilialsSize = responseDTO.getList().size();
					// Counterpart of changeState(true), which is set when the panel opens before
					// the request.
					mFragment.getMapPanelView().changeState(false);
					mFragment.getMapPanelView().updatePanel(mFilials);
				}
			}
		}

		@Override
		public void onErrorRefresh(RequestData data, final UseCase useCase) {
			// Progress is hidden while the error is shown. The retry gets a fresh subscriber, and
			// its click listener shows progress again.
			hideProgress(mFragment);

			mFragment.getWindowCallback().onErrorRequest(new SearchSubscriber(useCase), data, useCase, (View.OnClickListener) v -> {
				showProgress(mFragment);
			});
		}

		@Override
		public void onError(ResponseDTO response, Object data, final String url) {
			// Each dependency is null-guarded, so checkAuthError gets null when the presenter has
			// no fragment or search source yet.
			Context context = mFragment != null ? mFragment.getContext() : null;
			UseCase useCase = mFragment != null ? mFragment.getPostUseCase() : null;
			GetFilialList filialList = iSearchFilials != null ? iSearchFilials.getFilialList() : null;
			AuthHelper.checkAuthError(context, response, useCase, filialList, new SearchSubscriber(filialList));
		}
	}
}
