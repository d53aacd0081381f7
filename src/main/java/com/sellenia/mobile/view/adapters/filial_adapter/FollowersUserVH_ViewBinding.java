/*
 * Fills the five view fields of a FollowersUserVH from its item layout and clears them again. The
 * constructor looks each id up under source and throws if an id is missing or a view has the wrong
 * type. unbind() nulls the fields and then the target, so a second unbind() throws.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class FollowersUserVH_ViewBinding<T extends FollowersUserVH> implements Unbinder {
    protected T target;

    @UiThread
    public FollowersUserVH_ViewBinding(T target, View source) {
        this.target = target;

        target.followingTitleFTV = Utils.findRequiredViewAsType(source, R.id.following_title_ftv, "field 'followingTitleFTV'", SelleniaTextView.class);
        // The layout must use this exact id, including its trailing underscore, or binding throws.
        target.followingCountFTV = Utils.findRequiredViewAsType(source, R.id.following_count_, "field 'followingCountFTV'", SelleniaTextView.class);
        target.followersTitleFTV = Utils.findRequiredViewAsType(source, R.id.followers_title_ftv, "field 'followersTitleFTV'", SelleniaTextView.class);
        target.followersCountFTV = Utils.findRequiredViewAsType(source, R.id.followers_count, "field 'followersCountFTV'", SelleniaTextView.class);
        // findFriends is bound untyped, so any View can serve as the find-friends control.
        target.findFriends = Utils.findRequiredView(source, R.id.find_friends, "field 'findFriends'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.followingTitleFTV = null;
        target.followingCountFTV = null;
        target.followersTitleFTV = null;
        target.followersCountFTV = null;
        target.findFriends = null;

        this.target = null;
    }
}
