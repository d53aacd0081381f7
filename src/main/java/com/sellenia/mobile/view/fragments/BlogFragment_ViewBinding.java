/*
 * Fills a BlogFragment's eleven view fields from its inflated layout, including the web view for
 * the post body, the comment input, two recycler views and the scroll container. Each lookup
 * throws IllegalStateException with the quoted field name when its id is missing or the view has a
 * different type. unbind nulls every field and then the target, and it may be called only once.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.CommentView;

public class BlogFragment_ViewBinding<T extends BlogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BlogFragment_ViewBinding(T target, View source) {
    // The target is kept so that unbind later nulls exactly these fields.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webViewContent, "field 'webViewContent'", WebView.class);
    target.mCommentET = Utils.findRequiredViewAsType(source, R.id.comment_cet, "field 'mCommentET'", CommentView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.sendIcon = Utils.findRequiredViewAsType(source, R.id.send_comment_iv, "field 'sendIcon'", ImageView.class);
    target.swipeSRL = Utils.findRequiredViewAsType(source, R.id.swipe_srl, "field 'swipeSRL'", SwipeRefreshLayout.class);
    // The comments list uses the id content_fcv, and the authors list below uses the id author.
    // Swapping these ids would put each adapter on the other list.
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.content_fcv, "field 'recyclerViewComment'", RecyclerView.class);
    target.recyclerViewAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'recyclerViewAuthor'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // mainContent is taken as a plain View with no type check, unlike the fields above.
    target.mainContent = Utils.findRequiredView(source, R.id.main_ll, "field 'mainContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.webViewContent = null;
    target.mCommentET = null;
    target.title = null;
    target.date = null;
    target.sendIcon = null;
    target.swipeSRL = null;
    target.recyclerViewComment = null;
    target.recyclerViewAuthor = null;
    target.scrollView = null;
    target.mainContent = null;

    // Once this is cleared, the binding keeps neither the fragment nor any of its eleven views.
    this.target = null;
  }
}
