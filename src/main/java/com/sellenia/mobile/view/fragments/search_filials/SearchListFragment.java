/*
 * Shows the filial search list inside a parent SearchFragment. It takes that parent's
 * searchPresenter as its ISearchFilials source and forwards lifecycle events to a lazily created
 * SearchListPresenter. When the view is destroyed it is cached in mView, so a later onCreateView
 * returns the same view and onViewCreated skips binding and presenter setup. getListener must run
 * before onCreateView, because that is where the presenter is created. The toolbar, router and tab
 * hooks return fixed values, which turns those features off.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.presenter.search_presenters.SearchListPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.FContentView;
import com.sellenia.mobile.view.fragments.WindowFragment;

public class SearchListFragment extends WindowFragment {
  //region FIELDS
  public static final String TAG = SearchListFragment.class.getSimpleName();


  @BindView(R.id.content_fcv)
  FContentView contentFCV;
  @BindView(R.id.bottom_navigation)
  AHBottomNavigation bottomNavigation;

  /**
   * Set from the parent fragment in onAttach and null until then.
   */
  private ISearchFilials iSearchFilials;

  private SearchListPresenter searchListPresenter;

  /**
   * Holds the view saved in onDestroyView; while it is null, onCreateView inflates and binds a new
   * layout.
   */
  private View mView = null;
  private int isFilialList;

  //endregion FIELDS

  //region STATIC PUBLIC MEMBERS
  public static SearchListFragment newInstance() {
    SearchListFragment fragment = new SearchListFragment();
    return fragment;
  }

  //endregion STATIC PUBLIC MEMBERS

  //region HELPERS
  public ISearchListFilials getListener() {
    // Creates the presenter on the first call and returns that same instance afterwards, so the
    // listener and the fragment's lifecycle calls share one presenter.
    if (searchListPresenter == null) {
      searchListPresenter = new SearchListPresenter();
    }
    return searchListPresenter;
  }

  //endregion HELPERS

  //region LIFE CYCLED
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The parent fragment must be a SearchFragment: any other parent fails the cast, and having no
    // parent throws a NullPointerException on the field read.
    iSearchFilials = ((SearchFragment) getParentFragment()).searchPresenter;
  }

  @Override public boolean isToolbar() {
    return false;
  }

  @Override public Toolbar getToolbar() {
    return null;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable
          ViewGroup container,
      @Nullable
          Bundle savedInstanceState) {
    View view;

    // The inflated view is kept across onDestroyView and reused
    if(mView != null){
      view = mView;
    }
    else{
      // Inflated without a parent; ButterKnife then fills contentFCV and bottomNavigation before
      // the presenter builds its view, so the presenter must already exist.
      view = inflater.inflate(R.layout.search_fragment, null, false);
      ButterKnife.bind(this, view);
      searchListPresenter.createView();
    }


    return view;
  }

  public boolean isFilialList(){
    return iSearchFilials.isFilialList();
  }

  @Override
  public void onViewCreated(View view,
      @Nullable
          Bundle savedInstanceState) {
    // Setup runs only for a freshly inflated view; a reused cached view keeps its earlier binding
    // and presenter wiring.
    if(mView == null){
      super.onViewCreated(view, savedInstanceState);
      searchListPresenter.viewCreated(savedInstanceState, this);
    }
  }

  @Override public void setTabCountMessages(int countMessages) {

  }

  @Override public int getTabPosition() {
    return -1;
  }

  @Override public BaseRouter getRouter() {
    return null;
  }

  @Override public boolean isEnabledBottomNavigation() {
    return true;
  }

  @Override public boolean isDefaultPosition() {
    // True when the list exists and has scrolled less than 300 from its top, e.g. an offset of 120
    // gives true and 450 gives false; when getContentRV returns null the result is false.
    return getContentRV() != null && getContentRV().computeVerticalScrollOffset() < 300;
  }

  @Override public boolean bringToDefault() {
    // Always reports true after asking the presenter to reset.
    searchListPresenter.bringToDefault();
    return true;
  }

  @Override public AHBottomNavigation getBottomNavigationView() {
    return bottomNavigation;
  }

  @Override protected void initializeInjector(Context activityContext) {

  }

  @Override
  public void onDestroyView() {
    // The view is saved before super runs so that onCreateView can hand the same view back later.
    mView  = getView();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The presenter is null if getListener was never called, and resume is skipped in that case.
    if(searchListPresenter != null){
      searchListPresenter.resume();
    }
  }

  public ContentRecyclerView getContentRV(){
    return contentFCV.getRVList();
  }

  public FContentView getContentFCV() {
    return contentFCV;
  }

  public ISearchFilials getSearchFilialsInstance(){
    return iSearchFilials;
  }

  public void updateState(){
    searchListPresenter.updateState();
  }
  //endregion LIFE CYCLED

  //region OVERRIDDEN METHODS
  @Override
  public String getAnalyticsScreen() {
    return "FilialSearch";
  }
  //endregion OVERRIDDEN METHODS
}
