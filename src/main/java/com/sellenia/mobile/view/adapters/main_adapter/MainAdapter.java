/*
 * Drives a RecyclerView showing a main screen made of header rows followed by a review feed. The
 * header rows sit in setViews: an optional near-filials row at index 0, the tab row, and a filters
 * row unless the feed is empty. Feed rows come from mFeedList, one list per tab, chosen by
 * mCurrentType and shifted down by the number of header rows. getItemCount and getItemViewType
 * read the isNoAuth, isEmpty and isProgress flags, which replace the feed with a single no-auth,
 * empty or loader row. The tab row reports clicks back through INoAuthListener, which flips these
 * flags and refreshes the list.
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sellenia.mobile.R;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.model.ReviewModel;
import com.sellenia.mobile.presenter.MainPresenter;
import com.sellenia.mobile.router.IMainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.adapters.filial_adapter.FilterItemVH;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;
import com.sellenia.mobile.view.adapters.view_holders.NearFilialsVH;
import com.sellenia.mobile.view.adapters.view_holders.NoAuthMainVH;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * View type codes returned by getItemViewType and switched on in onCreateViewHolder. The
	 * values 0, 1 and 2 also key mFeedList, because they match the tab indices stored in
	 * mCurrentType.
	 */
	private static final int REVIEW_VIEW = 5;
	public final static String TAG = MainAdapter.class.getSimpleName();
	private final static int LOADER_VIEW = 4;
	private final static int NO_AUTH_VIEW = 6;
	private final static int EMPTY_VIEW = 7;
	/**
	 * One review list per tab index. The list at mCurrentType supplies every row below the header
	 * rows.
	 */
	private Map<Integer, List<ReviewModel>> mFeedList;
	private List<FilialModel> mNearFilials = null;
	/**
	 * While locked, onBindViewHolder binds nothing. mLockGeneration counts setLock calls, so a
	 * delayed unlock scheduled before a newer setLock does not clear the newer lock.
	 */
	private boolean isLock = false;
	private int mLockGeneration = 0;
	private int mCurrentType = 0;
	private boolean isNoAuth = false;
	private boolean isEmpty = false;
	private boolean isProgress = false;

	private MainPresenter mMainPresenter;
	/**
	 * Header row types, in display order. Its size is the adapter position of the first feed row.
	 */
	private List<Integer> setViews;
	private NearFilialsVH nearFilialsVH;
	private FilterItemVH filter;
	private MainTabReviewsVH mainTabReviewsVH;
	private static final int NEAR_VIEW = 1;
	private static final int METARUBRICK_VIEW = 0;
	private static final int TAB_VIEW = 2;
	private static final int FILTERS_VIEW = 8;

	private INoAuthListener mNoAuthListener;
	private FilterItemVH.FilterListener filterListener;
	private static final int FILIAL_VIEW = 3;

	public MainAdapter(MainPresenter mainPresenter, FilterItemVH.FilterListener filterListener)
	{
		initMap();
		this.mNearFilials = new ArrayList<>();
		mMainPresenter = mainPresenter;
		this.filterListener = filterListener;
		setViewTypes();
		// Callbacks invoked by MainTabReviewsVH when a tab is clicked. They update this adapter's
		// flags and header rows.
		mNoAuthListener = new INoAuthListener()
		{
			@Override
			public void onNoAuth(boolean isNoAuth)
			{
				MainAdapter.this.isNoAuth= isNoAuth;
				// On no-auth, the presenter's next link and the current feed are cleared.
				// removeItems also turns on the progress placeholder.
				if(isNoAuth){
					mainPresenter.mCurrentNextLink = "";
					removeItems();
					showNoAuth();
				}
				resetFilterState();
			}

			@Override
			public void onLoad(int type)
			{
				changeListForType(type);
			}

			@Override
			public void onEmpty(boolean isEmpty)
			{
				MainAdapter.this.isEmpty = isEmpty;
				showFilters(!isEmpty);
			}
		};

	}

	/**
	 * Relies on the filters holder having been created by onCreateViewHolder.
	 */
	public void resetFilterState(){
		filter.resetState();
	}

	public void hideFilter(boolean isHide){
		if(filter != null){
			filter.hide(isHide);
		}
	}

	private void showNoAuth(){

	}

	/**
	 * Same state change as the listener's onEmpty, followed by a full refresh.
	 */
	public void setEmpty(boolean isEmpty){
		this.isEmpty = isEmpty;
		showFilters(!isEmpty);
		this.notifyDataSetChanged();
	}
	private void initMap()
	{
		// Keys 0, 1 and 2 are pre-filled with empty lists, so mFeedList.get(mCurrentType) is
		// non-null for every tab index.
		mFeedList = Collections.synchronizedMap(new HashMap<Integer, List<ReviewModel>>());
		mFeedList.put(METARUBRICK_VIEW, new ArrayList<ReviewModel>());
		mFeedList.put(NEAR_VIEW, new ArrayList<ReviewModel>());
		mFeedList.put(TAB_VIEW, new ArrayList<ReviewModel>());
	}

	/**
	 * isEmpty is still false when the constructor calls this, so the list starts as [TAB,
	 * FILTERS].
	 */
	private void setViewTypes(){
		this.setViews = new ArrayList<>();
		setViews.add(TAB_VIEW);
		if(!isEmpty){
			setViews.add(FILTERS_VIEW);
		}
	}

	/**
	 * Counts the FILTERS entries, adds one at the end if showing and none is present, or removes
	 * the first one if hiding. Example: [NEAR, TAB, FILTERS] hidden removes index 2 and notifies
	 * position 2.
	 */
	private void showFilters(boolean isShow){
		int count = 0;
		if(setViews != null && setViews.size() > 0){
			for(Integer setView: setViews){
				if(setView.intValue() == FILTERS_VIEW){
					count ++;
				}
			}
		}
		if(isShow && count == 0){
			setViews.add(FILTERS_VIEW);
			notifyDataSetChanged();
		}else if(!isShow && count > 0){
			int position = 0;
			for(Integer setView: setViews){
				if(setView.intValue() == FILTERS_VIEW){
					break;
				}
				position ++;
			}
			// position is an int, so this removes by index, not by value.
			setViews.remove(position);
			notifyItemRemoved(position);
		}
	}
	/**
	 * Refills the same list instance that was handed to NearFilialsVH, so the holder sees the new
	 * data. No change is notified here.
	 */
	public void bindNearFilials(List<FilialModel> filials)
	{
		this.mNearFilials.clear();
		this.mNearFilials.addAll(filials);
	}

	/**
	 * Only stores the tab; the rows are refreshed later, for example by changeListForType.
	 */
	public void setType(int type)
	{
		this.mCurrentType = type;
	}

	public void changeListForType(int type){
		isProgress = false;
		// TAB_VIEW equals 2, the friends tab index, so the filter is hidden exactly on the friends
		// tab.
		hideFilter(type == TAB_VIEW);
		this.notifyDataSetChanged();
	}

	public void setLock(boolean isLock){
		mLockGeneration++;
		this.isLock = isLock;
	}


	private void addElement(ReviewModel element, int type){
		this.mFeedList.get(type).add(element);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder holder = null;
		View view;
		// The near-filials and tab holders are created once and then reused, so only the first
		// view inflated for each is displayed. The filters holder is rebuilt each time and
		// replaces the filter field.
		switch (viewType)
		{
			case REVIEW_VIEW:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_review_item, parent, false);
				holder = new FeedReviewVH(view);
				break;
			case FILIAL_VIEW:
				break;
			case LOADER_VIEW:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress_main, parent, false);
				holder = new ProgressViewHolder(view);
				break;
			case NEAR_VIEW:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.near_filials_view, parent, false);
				if(nearFilialsVH == null){
					nearFilialsVH = new NearFilialsVH(view, this.mMainPresenter, mNearFilials);
				}
				holder = nearFilialsVH;
				break;
			case METARUBRICK_VIEW:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.metarubrick_item, parent, false);
				holder = new MetarubrickVH(view, (IMainRouter) this.mMainPresenter.getFragment().getRouter());
				break;
			case TAB_VIEW:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tab_view, parent, false);
				if(mainTabReviewsVH == null){
					mainTabReviewsVH = new MainTabReviewsVH(view, mMainPresenter, mNoAuthListener, mCurrentType);
				}
				holder = mainTabReviewsVH;
				break;
			case NO_AUTH_VIEW:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_auth_main_item, parent, false);
				holder = new NoAuthMainVH(view, mMainPresenter);
				break;
			case FILTERS_VIEW:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
				filter = new FilterItemVH(view, null, false, true, filterListener);
				holder = filter;
				break;
			case EMPTY_VIEW:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_main_item, parent, false);
				holder = new EmptyMainVH(view, mMainPresenter);
				break;
			default:
				Logger.e(TAG, "it's never should happen");
				throw new RuntimeException();
		}
		return holder;

	}

	/**
	 * Assumes the near row is at index 0, where showNearView puts it. Clearing the cached holder
	 * makes the next creation build a new one.
	 */
	public void hideNearFilials(){
		setViews.remove(0);
		this.nearFilialsVH = null;
		notifyItemRemoved(0);
	}

	public void showNearView(){
		setViews.add(0,NEAR_VIEW);
		notifyItemInserted(0);
	}
	/**
	 * Maps the position to a feed index, position minus the header count, clamped at 0. Example:
	 * with 2 headers, position 5 reads index 3, and only if the list holds more than 3 items.
	 */
	private boolean isLoaderView(int position)
	{
		boolean isLoaderView = false;

		if(mFeedList != null && mFeedList.get(mCurrentType) != null) {
			int size = mFeedList.get(mCurrentType).size();
			if (size > position - setViews.size() && size != 0)
				return (mFeedList.get(mCurrentType).get(position - setViews.size() < 0 ? 0 : position - setViews.size()).isLoader);
		}

		return isLoaderView;
	}

	public void setProgressEnabled(boolean enabled){
		this.isProgress = enabled;
		this.notifyDataSetChanged();
	}

	/**
	 * Loader stubs are removed before the new page is appended, so only real reviews remain at the
	 * end.
	 */
	public void addItems(List<ReviewModel> objects, boolean isMore)
	{
		isProgress = false;
		removeLoaderToEnd();
		if (objects == null) {
			Logger.e(TAG, "addItems() objects is null!");
		} else {
			mFeedList.get(mCurrentType).addAll(objects);
			notifyDataSetChanged();
		}
	}

	/**
	 * Drops all tab lists and recreates empty ones for keys 0 to 2.
	 */
	public void clear(){
		this.mFeedList.clear();
		this.initMap();
	}
	/**
	 * A ReviewModel flagged isLoader stands for the paging spinner row at the end of the feed.
	 */
	private ReviewModel getLoaderStub()
	{
		ReviewModel stubObj = new ReviewModel();
		stubObj.isLoader = true;
		return stubObj;
	}

	public void addLoaderToEnd()
	{
		if(mFeedList != null && mFeedList.get(mCurrentType) != null ) {
			mFeedList.get(mCurrentType).add(getLoaderStub());
			// Adapter position of the new stub is the header count plus the list size minus 1.
			// Example: 2 headers and 10 items after the add gives position 11.
			notifyItemInserted(setViews.size() + mFeedList.get(mCurrentType).size() - 1);
		}
	}

	public void removeLoaderToEnd()
	{
		// Stubs are collected first and removed afterwards, so the list is not modified while
		// being iterated.
		List<ReviewModel> list = new ArrayList<>();
		for (ReviewModel feedObj : mFeedList.get(mCurrentType)) {
			if (feedObj.isLoader) {
				list.add(feedObj);
			}
		}
		mFeedList.get(mCurrentType).removeAll(list);
	}

	@Override
	public int getItemViewType(int position)
	{
		int type;
		// Position 0 is NEAR if present, otherwise TAB. Position 1 is TAB after NEAR, or FILTERS
		// when not empty. Position 2 is FILTERS after NEAR, when not empty. Later positions show
		// a loader, a review, no-auth or empty, in that order.
		if(position == 0){
			if(!setViews.contains(NEAR_VIEW)) {
				type = TAB_VIEW;
			}else{
				type = NEAR_VIEW;
			}
		}else if(position == 1 &&setViews.contains(NEAR_VIEW)){
			type = TAB_VIEW;
		}else if(position == 1 && !setViews.contains(NEAR_VIEW) && !isEmpty){
			type = FILTERS_VIEW;
		}else if(position == 2 && setViews.contains(NEAR_VIEW) && !isEmpty) {
			type = FILTERS_VIEW;
		}else if((isLoaderView(position) || isProgress) && !isNoAuth && !isEmpty){
			type = LOADER_VIEW;
		}else if(position > 0 && !isLoaderView(position) && !isNoAuth && !isEmpty){
			type = REVIEW_VIEW;
		}else if(isNoAuth ){
			type = NO_AUTH_VIEW;
		}else if(isEmpty){
			type = EMPTY_VIEW;
		}else{
			type = METARUBRICK_VIEW;
		}
		return type;
	}




	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Locked binds are skipped. The lock is released 10 seconds later, but only if setLock has
		// not been called again in the meantime.
		if (isLock) {
			final int generation = mLockGeneration;
			new Handler().postDelayed(()->{
				if (generation == mLockGeneration) {
					isLock = false;
				}
			}, 10000);
			return;
		}
		// Feed index of this row. It is negative for header rows, which the review branch below
		// rejects.
		int index = position - setViews.size();
		if (holder instanceof NearFilialsVH){
			((NearFilialsVH) holder).bindFilials(mNearFilials);
		}
		if ((holder instanceof FeedReviewVH ) && index >= 0 && mFeedList.get(mCurrentType) != null && mFeedList.get(mCurrentType).size() > index)
		{
			ReviewModel currentObject = mFeedList.get(mCurrentType).get(index);
			((FeedReviewVH) holder).bind(currentObject, null);
		}
		// Content holders are filled first and then handled. The no-auth and empty holders only
		// need fill.
		if(holder instanceof IContentViewHolder){
			IContentViewHolder ivh = (IContentViewHolder)holder;
			ivh.fill();
			ivh.handle();
		}else if(holder instanceof NoAuthMainVH){
			((NoAuthMainVH)holder).fill();
		}else if(holder instanceof EmptyMainVH){
			((EmptyMainVH)holder).fill();
		}
	}

	/**
	 * Also clears the near-filials data and switches to the single progress row until new items
	 * arrive.
	 */
	public void removeItems()
	{
		if(mFeedList != null && mFeedList.get(mCurrentType) != null) {
			mFeedList.get(mCurrentType).clear();
			mNearFilials.clear();
			isProgress=true;
			this.notifyDataSetChanged();
		}
	}

	public void clearTabs(){
		// The feed rows start right after the header rows. They are replaced by a single progress
		// row, so the whole data set is refreshed.
		int size = mFeedList.get(mCurrentType).size();
		mFeedList.get(mCurrentType).clear();
		isProgress=true;
		this.notifyDataSetChanged();
	}
	public int getCurrentType()
	{
		return mCurrentType;
	}

	/**
	 * A missing list counts as empty, as well as a list with no items.
	 */
	public boolean isTypeEmpty(int type){
		return (mFeedList == null || mFeedList.get(type) == null || mFeedList.get(type).size() == 0);
	}




	@Override
	public int getItemCount()
	{
		int count = 0;
		if ((mFeedList == null || mFeedList.get(mCurrentType) == null) ) {
			return count;
		}if(isNoAuth || isEmpty || isProgress){
			count = setViews.size() + 1;//add for empty|no auth|...
		}else{
			count = mFeedList.get(mCurrentType).size() + setViews.size();
		}
		return count;
	}

	/**
	 * Holds the spinner row used for LOADER_VIEW.
	 */
	private static class ProgressViewHolder extends RecyclerView.ViewHolder
	{
		public ProgressBar progressBar;
		private View mView;

		private ProgressViewHolder(View v)
		{
			super(v);
			mView = v;
			this.progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
		}

		void updatePaddingLoader(boolean isPadding){
			if(mView != null){
				int padding = 0;
				// The bottom padding is ten action-bar heights when requested and 0 otherwise.
				if(isPadding){
					padding = Util.getActionBarHeight(mView.getContext())*10;
				}
				FrameLayout loaderLayout = (FrameLayout) mView.findViewById(R.id.loader_container_fl);
				loaderLayout.setPadding(0,0,0, padding);
			}
		}
	}

	/**
	 * Lets the tab row tell the adapter about no-auth, tab loads and empty state.
	 */
	public interface INoAuthListener{
		void onNoAuth(boolean isNoAuth);
		void onLoad(int type);
		void onEmpty(boolean isEmpty);
	}
}
