/*
 * Shows the three review tabs (new, best, friends) above the main feed, with a badge for unread
 * friend events. fill checks the radio button for initTab and installs click handlers. Each click
 * records the tab on the presenter's fragment, then updates the adapter's empty and no-auth state
 * through INoAuthListener, then asks the presenter for that tab's reviews. The friends tab counts
 * as both empty and no-auth when no user ID is cached.
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.model.BaseModel;
import com.sellenia.mobile.presenter.MainPresenter;
import com.sellenia.mobile.view.adapters.view_holders.IContentViewHolder;

public class MainTabReviewsVH extends RecyclerView.ViewHolder implements IContentViewHolder, View.OnClickListener
{
	@BindView(R.id.reviews_type_rg)
	RadioGroup tabGroupRG;
	@BindView(R.id.friends_badge_iv)
	ImageView friendsBadgeIV;
	private MainPresenter mPresenter;
	private MainAdapter.INoAuthListener mNoAuthListener;
	/**
	 * Tab index: 0 new, 1 best, 2 friends. Clicks update it, so a later fill restores the same
	 * selection.
	 */
	private int initTab = 0;
	public MainTabReviewsVH(View itemView, MainPresenter presenter, MainAdapter.INoAuthListener noAuthListener, int initTab)
	{
		super(itemView);
		this.initTab = initTab;
		mPresenter = presenter;
		mNoAuthListener = noAuthListener;
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void fill()
	{
		// The badge shows only for a cached user with unread friend events; it is otherwise
		// INVISIBLE, which keeps its space in the layout.
		friendsBadgeIV.setVisibility(SessionCache.unreadEventFriends > 0 && !TextUtils.isEmpty(SessionCache.userID) ? View.VISIBLE : View.INVISIBLE);
		int initTabId = R.id.new_rb;
		if(initTab == 1){
			initTabId = R.id.best_rb;
		}else if(initTab == 2){
			initTabId = R.id.friends_rb;
		}
		tabGroupRG.check(initTabId);
		// The handlers are reinstalled on each fill, replacing earlier ones.
		itemView.findViewById(R.id.new_rb).setOnClickListener(view -> {
			initTab = 0;
			mPresenter.getFragment().setInitTab(initTab);
			mNoAuthListener.onEmpty(false);
			mNoAuthListener.onNoAuth(false);
			mPresenter.showReviews(0, null);
		});
		itemView.findViewById(R.id.best_rb).setOnClickListener(view -> {
			initTab = 1;
			mPresenter.getFragment().setInitTab(initTab);
			mNoAuthListener.onEmpty(false);
			mNoAuthListener.onNoAuth(false);
			mPresenter.showReviews(1, null);
		});
		itemView.findViewById(R.id.friends_rb).setOnClickListener(view -> {
			initTab = 2;
			mPresenter.getFragment().setInitTab(initTab);
			// Without a user ID, onEmpty(true) drops the filters row, onLoad hides the filter and
			// refreshes, and onNoAuth(true) clears the feed.
			mNoAuthListener.onEmpty(TextUtils.isEmpty(SessionCache.userID));
			mNoAuthListener.onLoad(initTab);
			mNoAuthListener.onNoAuth(TextUtils.isEmpty(SessionCache.userID));
			if(!TextUtils.isEmpty(SessionCache.userID)){
				// The unread counter is reset only for a signed-in user, so the badge stays off
				// after the next fill too.
				SessionCache.unreadEventFriends = 0;
				friendsBadgeIV.setVisibility(View.INVISIBLE);
			}
			mPresenter.showReviews(2, null);
		});
	}

	@Override
	public void bind(BaseModel item, BaseModel headerEntity)
	{

	}

	/**
	 * The adapter calls this after fill; it does nothing here.
	 */
	@Override
	public void handle()
	{

	}

	@Override
	public void onClick(View v)
	{

	}
}
