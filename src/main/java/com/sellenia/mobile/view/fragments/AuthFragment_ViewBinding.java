/*
 * Connects AuthFragment's view fields to the views inside its inflated layout, and clears them
 * again later. The constructor looks up each field by its resource id in the source view and
 * stores it in the fragment. unbind sets each of those fields back to null and drops its own
 * target, so each binding can be undone only once. AuthFragment keeps this object as its Unbinder
 * from onCreateView until onDestroyView.
 */
package com.sellenia.mobile.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.components.SelleniaTextView;

public class AuthFragment_ViewBinding<T extends AuthFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    /**
     * Must run on the UI thread, as the annotation states. Each required lookup throws if the id
     * is missing from source or if its view is not of the requested class, and the quoted field
     * description appears in that error message.
     */
    @UiThread
    public AuthFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.authBtn = Utils.findRequiredViewAsType(source, R.id.auth_sign_in_btn, "field 'authBtn'", Button.class);
        target.loginET = Utils.findRequiredViewAsType(source, R.id.auth_login_et, "field 'loginET'", EditText.class);
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.auth_pass_et, "field 'passwordET'", EditText.class);
        target.emailTIET = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'emailTIET'", TextInputLayout.class);
        target.pswdTIET = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'pswdTIET'", TextInputLayout.class);
        target.pswdCb = Utils.findRequiredViewAsType(source, R.id.password_visibility_cb, "field 'pswdCb'", CheckBox.class);
        target.rePswdTIET = Utils.findRequiredViewAsType(source, R.id.re_layout_password, "field 'rePswdTIET'", TextInputLayout.class);
        target.rePasswordET = Utils.findRequiredViewAsType(source, R.id.re_pass_et, "field 'rePasswordET'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.facebookBtn = Utils.findRequiredViewAsType(source, R.id.fb_btn, "field 'facebookBtn'", Button.class);
        target.vkontakteBtn = Utils.findRequiredViewAsType(source, R.id.vk_btn, "field 'vkontakteBtn'", Button.class);
        target.twitterBtn = Utils.findRequiredViewAsType(source, R.id.twitter_btn, "field 'twitterBtn'", Button.class);
        target.mTabRG = Utils.findRequiredViewAsType(source, R.id.tab_sign_rg, "field 'mTabRG'", RadioGroup.class);
        target.agreementFL = Utils.findRequiredViewAsType(source, R.id.agreement_fl, "field 'agreementFL'", FrameLayout.class);
        target.agreementCB = Utils.findRequiredViewAsType(source, R.id.agreement_cb, "field 'agreementCB'", CheckBox.class);
        target.forgetPswdFTV = Utils.findRequiredViewAsType(source, R.id.forget_pswd_ftv, "field 'forgetPswdFTV'", SelleniaTextView.class);
        target.textAgreementFTV = Utils.findRequiredViewAsType(source, R.id.text_agreement_ftv, "field 'textAgreementFTV'", SelleniaTextView.class);
        // The two tab views are stored as plain View, so the lookup checks only that they are
        // present, not their class.
        target.authTab = Utils.findRequiredView(source, R.id.auth_tb, "field 'authTab'");
        target.registrationTab = Utils.findRequiredView(source, R.id.registration_tb, "field 'registrationTab'");
    }

    /**
     * Subclasses that override unbind must call this version, as CallSuper requires.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here; AuthFragment drops its Unbinder after one call, so it does not
        // reach this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each field lets the fragment drop its references to the destroyed view
        // hierarchy, and from then on the fragment's view getters return null.
        target.authBtn = null;
        target.loginET = null;
        target.passwordET = null;
        target.emailTIET = null;
        target.pswdTIET = null;
        target.pswdCb = null;
        target.rePswdTIET = null;
        target.rePasswordET = null;
        target.toolbar = null;
        target.facebookBtn = null;
        target.vkontakteBtn = null;
        target.twitterBtn = null;
        target.mTabRG = null;
        target.agreementFL = null;
        target.agreementCB = null;
        target.forgetPswdFTV = null;
        target.textAgreementFTV = null;
        target.authTab = null;
        target.registrationTab = null;

        this.target = null;
    }
}
