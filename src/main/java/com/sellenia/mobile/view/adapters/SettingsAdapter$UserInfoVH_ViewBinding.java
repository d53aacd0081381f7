/*
 * Binds the user-info row of SettingsAdapter. It covers the birthday and city texts, the name
 * EditText with its save and cancel image buttons, the gender radio group with its male and female
 * buttons, and the avatar. The constructor looks each view up by id in the row's view. unbind()
 * sets all nine fields back to null and drops the target.
 */
package com.sellenia.mobile.view.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.CircleImageView;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class SettingsAdapter$UserInfoVH_ViewBinding<T extends SettingsAdapter.UserInfoVH> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsAdapter$UserInfoVH_ViewBinding(T target, View source) {
    this.target = target;

    target.birthdayView = Utils.findRequiredViewAsType(source, R.id.my_birthday_ftv, "field 'birthdayView'", SelleniaTextView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name_et, "field 'myName'", EditText.class);
    target.maleRB = Utils.findRequiredViewAsType(source, R.id.male_rb, "field 'maleRB'", RadioButton.class);
    target.femaleRB = Utils.findRequiredViewAsType(source, R.id.female_rb, "field 'femaleRB'", RadioButton.class);
    target.genderRG = Utils.findRequiredViewAsType(source, R.id.gender_rg, "field 'genderRG'", RadioGroup.class);
    // The avatar is bound as a CircleImageView, so the view at user_logo_iv must be that class or
    // the lookup throws.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_logo_iv, "field 'userAvatar'", CircleImageView.class);
    // cityBtn is read from the id my_project_ftv. Field and id names differ, so renaming either
    // must keep this pairing.
    target.cityBtn = Utils.findRequiredViewAsType(source, R.id.my_project_ftv, "field 'cityBtn'", SelleniaTextView.class);
    // Both buttons must be ImageButton views in the layout; a plain ImageView at these ids would
    // fail the type check.
    target.saveChangeNameIB = Utils.findRequiredViewAsType(source, R.id.save_change_name_iv, "field 'saveChangeNameIB'", ImageButton.class);
    target.cancelChangeIB = Utils.findRequiredViewAsType(source, R.id.cancel_change_name_ib, "field 'cancelChangeIB'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.birthdayView = null;
    target.myName = null;
    target.maleRB = null;
    target.femaleRB = null;
    target.genderRG = null;
    target.userAvatar = null;
    target.cityBtn = null;
    target.saveChangeNameIB = null;
    target.cancelChangeIB = null;

    this.target = null;
  }
}
