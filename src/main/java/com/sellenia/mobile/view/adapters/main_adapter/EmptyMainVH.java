/*
 * Builds the row holder for a main-list item whose only control is a find-friends button, taking
 * its context and presenter from the constructor. The constructor binds the button, and fill()
 * then attaches the click handler, so clicks do nothing until fill() has run. On click, a
 * signed-in user is logged for analytics and sent to find friends; anyone else is sent to
 * authentication, tagged "Main" and "find-friends".
 */
package com.sellenia.mobile.view.adapters.main_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.presenter.MainPresenter;
import com.sellenia.mobile.router.IMainRouter;

public class EmptyMainVH extends RecyclerView.ViewHolder {

    public static final String TAG = EmptyMainVH.class.getSimpleName();

    @BindView(R.id.find_friends)
    Button findFriends;

    private MainPresenter mMainPresenter;
    private Context       mContext;

    public EmptyMainVH(View itemView, MainPresenter presenter) {
        super(itemView);
        this.mMainPresenter = presenter;
        mContext = itemView.getContext();
        // Binding comes last, so findFriends stays null until the constructor finishes.
        ButterKnife.bind(this, itemView);
    }


    /**
     * Each call replaces the previous listener, so calling it again on a recycled holder is
     * harmless.
     */
    public void fill() {
        findFriends.setOnClickListener(view -> {
            if (AuthHelper.isUserToken(mContext)) {
                // The event is logged before navigating, and only for signed-in users.
                AnalyticsHelper.findFriends(mContext, "Main");
                ((IMainRouter) mMainPresenter.getFragment().getRouter())
                        .navigateToFindFriends(mContext);
            } else {
                ((IMainRouter) mMainPresenter.getFragment().getRouter())
                        .navigateToAuth(mContext, "Main", "find-friends", true);
            }
        });
    }

}
