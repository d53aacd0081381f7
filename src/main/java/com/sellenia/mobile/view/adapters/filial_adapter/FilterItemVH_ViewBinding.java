/*
 * Binds twelve views from an inflated item layout into the matching fields of a FilterItemVH, and
 * later clears them. The constructor is marked for the UI thread and takes the item's root view as
 * source. It looks each view up by id and assigns it to the holder. unbind() reverses that by
 * nulling every field and then the stored target, so the two calls pair once per binding.
 */
package com.sellenia.mobile.view.adapters.filial_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;

public class FilterItemVH_ViewBinding<T extends FilterItemVH> implements Unbinder {
    protected T target;

    @UiThread
    public FilterItemVH_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts the view to the given class.
        // A missing id or a view of the wrong type throws, with the quoted field name in the
        // message, so a layout lacking any of these ids fails when the binding is built rather
        // than on first use.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // filter and filterIcon are looked up untyped, so any View subclass in the layout is
        // accepted for them.
        target.filter = Utils.findRequiredView(source, R.id.filter, "field 'filter'");
        target.filterIcon = Utils.findRequiredView(source, R.id.filter_icon, "field 'filterIcon'");
        target.firstText = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'firstText'", TextView.class);
        target.emoGood = Utils.findRequiredViewAsType(source, R.id.emo_good, "field 'emoGood'", ImageView.class);
        target.emoGoodText = Utils.findRequiredViewAsType(source, R.id.emo_good_text, "field 'emoGoodText'", TextView.class);
        target.emoBad = Utils.findRequiredViewAsType(source, R.id.emo_bad, "field 'emoBad'", ImageView.class);
        target.emoBadText = Utils.findRequiredViewAsType(source, R.id.emo_bad_text, "field 'emoBadText'", TextView.class);
        target.emoFriend = Utils.findRequiredViewAsType(source, R.id.emo_friend, "field 'emoFriend'", ImageView.class);
        target.emoFriendText = Utils.findRequiredViewAsType(source, R.id.emo_friend_text, "field 'emoFriendText'", TextView.class);
        target.emoAnswers = Utils.findRequiredViewAsType(source, R.id.emo_answers, "field 'emoAnswers'", ImageView.class);
        target.emoAnswersText = Utils.findRequiredViewAsType(source, R.id.emo_answers_text, "field 'emoAnswersText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() reaches this check and throws, because the first call nulled target as
        // its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.filter = null;
        target.filterIcon = null;
        target.firstText = null;
        target.emoGood = null;
        target.emoGoodText = null;
        target.emoBad = null;
        target.emoBadText = null;
        target.emoFriend = null;
        target.emoFriendText = null;
        target.emoAnswers = null;
        target.emoAnswersText = null;

        this.target = null;
    }
}
