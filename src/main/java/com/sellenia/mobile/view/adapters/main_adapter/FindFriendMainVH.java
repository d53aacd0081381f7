/*
 * Builds the row holder for a main-list item offering a find-friends button. The constructor
 * stores the presenter and context and binds the button, and fill() must follow before clicks do
 * anything. On click, a user with a stored token goes straight to find friends through the
 * presenter's router. Anyone else goes to authentication, tagged "Profile" and "find-friends", and
 * no analytics event is logged on either path.
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.presenter.MainPresenter;
import com.sellenia.mobile.router.IMainRouter;

public class FindFriendMainVH extends RecyclerView.ViewHolder {

    public static final String TAG = FindFriendMainVH.class.getSimpleName();

    @BindView(R.id.find_friends)
    Button findFriends;

    private MainPresenter mMainPresenter;
    private Context       mContext;

    public FindFriendMainVH(View itemView, MainPresenter presenter) {
        super(itemView);
        this.mMainPresenter = presenter;
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }


    /**
     * Each call replaces the click listener, so it can run again when the holder is reused.
     */
    public void fill() {
        findFriends.setOnClickListener(view -> {
            // The router is fetched at click time rather than stored, so it comes from whatever
            // fragment the presenter holds then.
            if (AuthHelper.isUserToken(mContext)) {
                ((IMainRouter) mMainPresenter.getFragment().getRouter())
                        .navigateToFindFriends(mContext);
            } else {
                ((IMainRouter) mMainPresenter.getFragment().getRouter())
                        .navigateToAuth(mContext, "Profile", "find-friends", true);
            }
        });
    }

}
