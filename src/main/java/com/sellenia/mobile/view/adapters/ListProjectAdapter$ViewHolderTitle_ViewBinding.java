/*
 * Connects a project-list title row holder to its views by looking up the frame layout and the
 * title text view by id in the row view and storing them in the holder's fields. unbind clears
 * both fields and the target, so it can run only once for each binding. Calling it again throws
 * IllegalStateException.
 */
package com.sellenia.mobile.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class ListProjectAdapter$ViewHolderTitle_ViewBinding<T extends ListProjectAdapter.ViewHolderTitle> implements Unbinder {
  protected T target;

  @UiThread
  public ListProjectAdapter$ViewHolderTitle_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so the row layout must contain both ids with views of these
    // types.
    target.mainLayoutTitle = Utils.findRequiredViewAsType(source, R.id.main_fl, "field 'mainLayoutTitle'", FrameLayout.class);
    target.titleCategory = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleCategory'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLayoutTitle = null;
    target.titleCategory = null;

    this.target = null;
  }
}
