/*
 * Shows a user's follower and following counts in a list row and turns taps on them into
 * navigation. fillCounts stores the user, writes the counts and a title chosen from the user's
 * sex, and then attaches the click listeners. The listeners read the stored user at tap time, so
 * they act on whichever user was passed in last. This class attaches no listener before the first
 * fillCounts call.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.helper.AnalyticsHelper;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class FollowersUserVH extends RecyclerView.ViewHolder {
    private Context mContext;
    /**
     * User from the last fillCounts call; every click listener reads it only when tapped.
     */
    private UserModel mUser;
    private static final String TAG = FollowersUserVH.class.getSimpleName();
    @BindView(R.id.following_title_ftv)
    SelleniaTextView followingTitleFTV;
    @BindView(R.id.following_count_)
    SelleniaTextView followingCountFTV;
    @BindView(R.id.followers_title_ftv)
    SelleniaTextView followersTitleFTV;
    @BindView(R.id.followers_count)
    SelleniaTextView followersCountFTV;
    @BindView(R.id.find_friends)
    View findFriends;

    public FollowersUserVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void fillCounts(UserModel userModel) {
        mUser = userModel;
        Logger.d(TAG, "followersCount = " + userModel.getFollowers_count());
        // Picks one of two fixed title strings: the first when getSex() returns 0, the second for
        // any other value.
        String textReadersBefore = mUser.getSex() == 0 ? "Её читают" : "Его читают";
        followersTitleFTV.setText(textReadersBefore );
        followersCountFTV.setText(String.valueOf(userModel.getFollowers_count()));
        followingCountFTV.setText(String.valueOf(userModel.getFollowings_count()));
        // This runs on every fill. Because a View holds a single OnClickListener, a recycled
        // holder's listeners are replaced rather than added to.
        handleListeners();
    }

    private void handleListeners() {
        // The two navigation listeners differ only in the boolean passed to navigateToFollowers:
        // true for the followers title and count, false for the following title and count.
        View.OnClickListener followersListener = view -> {
            Router.getRouter(mContext).navigateToFollowers(mContext, mUser.getId(), mUser.getName(), mUser.getFollowers_count(),
                    mUser.getFollowings_count(), true, mUser.getSex());
        };

        View.OnClickListener followingListener = view -> {
            Router.getRouter(mContext).navigateToFollowers(mContext, mUser.getId(), mUser.getName(), mUser.getFollowers_count(),
                    mUser.getFollowings_count(), false, mUser.getSex());
        };

        followingTitleFTV.setOnClickListener(followingListener);
        followingCountFTV.setOnClickListener(followingListener);
        followersTitleFTV.setOnClickListener(followersListener);
        followersCountFTV.setOnClickListener(followersListener);

        findFriends.setOnClickListener(view -> {
            // Signed-in users first log an analytics event and then open the find-friends screen.
            // The event is labelled MyProfile when the shown user's id equals the stored user id,
            // and Profile otherwise. Users who are not signed in are sent to auth with a
            // find-friends origin instead.
            if (AuthHelper.isUserToken(mContext)) {
                boolean isMe = mUser.getId().equals(AuthHelper.getUserID(mContext));
                AnalyticsHelper.findFriends(mContext, isMe ? "MyProfile" : "Profile");
                Router.getRouter(mContext).navigateToFindFriends(mContext);
            } else {
                Router.getRouter(mContext).navigateToAuth(mContext, "Profile", "find-friends", true);
            }
        });
    }
}
