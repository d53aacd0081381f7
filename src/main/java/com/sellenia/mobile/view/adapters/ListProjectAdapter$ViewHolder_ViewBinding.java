/*
 * Connects a project row holder to its five views: the root layout, the name text, the
 * selected-project mark, the logo and the "my project" label. Each view is looked up by id in the
 * row view and stored in the holder. unbind sets every field and the target to null, so it can run
 * only once. A second call throws IllegalStateException. The adapter's bind code relies on all
 * five fields being set.
 */
package com.sellenia.mobile.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class ListProjectAdapter$ViewHolder_ViewBinding<T extends ListProjectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListProjectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so the project row layout must contain all five ids with views of
    // matching types.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_cl, "field 'mainLayout'", ConstraintLayout.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectName'", TextView.class);
    target.markMyProject = Utils.findRequiredViewAsType(source, R.id.my_project_mark_iv, "field 'markMyProject'", ImageView.class);
    target.logoProject = Utils.findRequiredViewAsType(source, R.id.logo_project_iv, "field 'logoProject'", ImageView.class);
    target.myProjectFTV = Utils.findRequiredViewAsType(source, R.id.my_project_ftv, "field 'myProjectFTV'", SelleniaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, and this call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLayout = null;
    target.projectName = null;
    target.markMyProject = null;
    target.logoProject = null;
    target.myProjectFTV = null;

    this.target = null;
  }
}
