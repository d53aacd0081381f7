/*
 * Binds CommentItemVH's eight view fields by id from the source view and sets them all back to
 * null on unbind. The constructor needs a source whose layout holds every listed id with the
 * listed type, or it throws before the holder can be filled; unbind can be called only once.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class CommentItemVH_ViewBinding<T extends CommentItemVH> implements Unbinder {
  protected T target;

  @UiThread
  public CommentItemVH_ViewBinding(T target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView, because the holder switches its circle mode on or off
    // for each comment.
    target.userAvatarCIV = Utils.findRequiredViewAsType(source, R.id.avatar_civ, "field 'userAvatarCIV'", CircleImageView.class);
    target.userNameFTV = Utils.findRequiredViewAsType(source, R.id.user_name_ftv, "field 'userNameFTV'", SelleniaTextView.class);
    target.banned = Utils.findRequiredViewAsType(source, R.id.banned, "field 'banned'", SelleniaTextView.class);
    target.userRatingFTV = Utils.findRequiredViewAsType(source, R.id.user_rating_ftv, "field 'userRatingFTV'", SelleniaTextView.class);
    target.dateFTV = Utils.findRequiredViewAsType(source, R.id.date_ftv, "field 'dateFTV'", SelleniaTextView.class);
    target.mainTextFTV = Utils.findRequiredViewAsType(source, R.id.content_ft, "field 'mainTextFTV'", SelleniaTextView.class);
    // The menu button must be an ImageButton; the holder attaches the comment menu click to it.
    target.menuIB = Utils.findRequiredViewAsType(source, R.id.menu_ib, "field 'menuIB'", ImageButton.class);
    target.crownIV = Utils.findRequiredViewAsType(source, R.id.crown_iv, "field 'crownIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared only after every field, so a second call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userAvatarCIV = null;
    target.userNameFTV = null;
    target.banned = null;
    target.userRatingFTV = null;
    target.dateFTV = null;
    target.mainTextFTV = null;
    target.menuIB = null;
    target.crownIV = null;

    this.target = null;
  }
}
