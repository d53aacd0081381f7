/*
 * Connects UserFragment's @BindView fields to views in an inflated layout. The constructor is
 * reached through ButterKnife.bind in onCreateView; it looks up all twelve views by id and assigns
 * them. unbind sets the same twelve fields back to null. The type parameter lets this binding
 * serve subclasses of UserFragment as well.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.ContentRecyclerView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
    /**
     * The fragment whose fields are set; null once unbind has run.
     */
    protected T target;

    @UiThread
    public UserFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name goes into that error message, so a mismatched layout
        // fails here, at bind time.
        target.userLogoCIV = Utils.findRequiredViewAsType(source, R.id.user_logo_iv, "field 'userLogoCIV'", CircleImageView.class);
        target.userNameFTV = Utils.findRequiredViewAsType(source, R.id.user_name_ftv, "field 'userNameFTV'", SelleniaTextView.class);
        target.ratingFTV = Utils.findRequiredViewAsType(source, R.id.rating_ftv, "field 'ratingFTV'", SelleniaTextView.class);
        target.userCityFTV = Utils.findRequiredViewAsType(source, R.id.user_city_ftv, "field 'userCityFTV'", SelleniaTextView.class);
        target.userBanned = Utils.findRequiredViewAsType(source, R.id.banned, "field 'userBanned'", SelleniaTextView.class);
        target.addToFriendsFTV = Utils.findRequiredViewAsType(source, R.id.add_to_friends_ftv, "field 'addToFriendsFTV'", SelleniaTextView.class);
        target.dialogIV = Utils.findRequiredViewAsType(source, R.id.messages_btn, "field 'dialogIV'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        // The collapsing toolbar is bound even though the fragment has no getter for it.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_ctbl, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.contentRV = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRV'", ContentRecyclerView.class);
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once: a second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userLogoCIV = null;
        target.userNameFTV = null;
        target.ratingFTV = null;
        target.userCityFTV = null;
        target.userBanned = null;
        target.addToFriendsFTV = null;
        target.dialogIV = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.contentRV = null;
        target.bottomNavigation = null;

        // Dropping the fragment reference marks the binding as cleared, which the check above
        // relies on.
        this.target = null;
    }
}
