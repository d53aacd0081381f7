/*
 * Builds the sign-in and registration screen: newInstance packs the origin screen, origin action
 * and a registration flag into arguments, and onAttach reads them back. onCreateView inflates the
 * layout and binds its views. onViewCreated then hands the fragment to AuthPresenter and starts it
 * with the injected PostUseCase and the flag. The fragment holds no input logic of its own; it
 * exposes its bound views and origin strings through getters, shows a titled toolbar and turns off
 * bottom navigation. The injected fields must be set before onViewCreated, and onDestroy releases
 * the presenter and the context.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.sellenia.mobile.R;
import com.sellenia.mobile.di.components.CommonFragmentComponent;
import com.sellenia.mobile.di.components.DaggerCommonFragmentComponent;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.AuthPresenter;
import com.sellenia.mobile.router.BaseRouter;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.components.SelleniaTextView;

import javax.inject.Inject;

/**
 * Фрагмент для входа/регистрации юзера
 */

public class AuthFragment extends WindowFragment {

    public static final String TAG = AuthFragment.class.getSimpleName();

    @BindView(R.id.auth_sign_in_btn)
    Button authBtn;
    @BindView(R.id.auth_login_et)
    EditText loginET;
    @BindView(R.id.auth_pass_et)
    EditText passwordET;
    @BindView(R.id.input_layout_email)
    TextInputLayout emailTIET;
    @BindView(R.id.input_layout_password)
    TextInputLayout pswdTIET;
    @BindView(R.id.password_visibility_cb)
    CheckBox pswdCb;
    @BindView(R.id.re_layout_password)
    TextInputLayout rePswdTIET;
    @BindView(R.id.re_pass_et)
    EditText rePasswordET;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fb_btn)
    Button facebookBtn;
    @BindView(R.id.vk_btn)
    Button vkontakteBtn;
    @BindView(R.id.twitter_btn)
    Button twitterBtn;
    @BindView(R.id.tab_sign_rg)
    RadioGroup mTabRG;
    @BindView(R.id.agreement_fl)
    FrameLayout agreementFL;
    @BindView(R.id.agreement_cb)
    CheckBox agreementCB;
    @BindView(R.id.forget_pswd_ftv)
    SelleniaTextView forgetPswdFTV;
    @BindView(R.id.text_agreement_ftv)
    SelleniaTextView textAgreementFTV;
    @BindView(R.id.auth_tb)
    View authTab;
    @BindView(R.id.registration_tb)
    View registrationTab;

    /**
     * Filled by the component built in initializeInjector, and null until then; authPresenter is
     * set back to null in onDestroy.
     */
    @Inject
    AuthPresenter authPresenter;
    @Inject
    PostUseCase postUseCase;

    private Context mContext;
    private Unbinder unbinder;

    /**
     * Set from the arguments in onAttach; the two strings are exposed through getFromScreen and
     * getFromAction, and isRegistration is passed to the presenter's init.
     */
    private String fromScreen;
    private String fromAction;
    private boolean isRegistration;

    /**
     * Stores the three values under the keys that onAttach reads, so a key renamed here must be
     * renamed there too. For example, newInstance(s, a, true) gives a fragment whose
     * isRegistration becomes true once it is attached.
     */
    public static AuthFragment newInstance(final String fromScreen,
                                           final String fromAction,
                                           final boolean isRegistration) {
        final AuthFragment fragment = new AuthFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("from_screen", fromScreen);
        bundle.putString("from_action", fromAction);
        bundle.putBoolean("is_registration", isRegistration);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        mContext = context;
        // With no arguments bundle, the strings fall back to empty and the flag to false; with a
        // bundle that lacks a key, getString gives null instead.
        fromScreen = getArguments() != null ? getArguments().getString("from_screen") : "";
        fromAction = getArguments() != null ? getArguments().getString("from_action") : "";
        isRegistration = getArguments() != null && getArguments().getBoolean("is_registration");
    }

    public AuthPresenter getPresenter() {
        return authPresenter;
    }

    /**
     * Host settings for this screen: a toolbar is shown, the tab position is 0, and the bottom
     * navigation is both disabled and absent.
     */
    @Override
    public boolean isToolbar() {
        return true;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public int getTabPosition() {
        return 0;
    }

    /**
     * No router is supplied, so callers get null here.
     */
    @Override
    public BaseRouter getRouter() {
        return null;
    }

    @Override
    public boolean isEnabledBottomNavigation() {
        return false;
    }

    /**
     * The count is ignored and nothing is updated.
     */
    @Override
    public void setTabCountMessages(final int count) {

    }

    @Override
    public boolean isDefaultPosition() {
        return true;
    }

    /**
     * Reports the screen as already at its default position, and bringToDefault returns false, so
     * there is nothing to reset.
     */
    @Override
    public boolean bringToDefault() {
        return false;
    }

    @Override
    public AHBottomNavigation getBottomNavigationView() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; the Unbinder kept here is released in
        // onDestroyView.
        View view = inflater.inflate(R.layout.auth_fragment, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives the view first and is then initialised with the use case and the
        // registration flag. Both calls need authPresenter to be injected already, or a
        // NullPointerException follows.
        authPresenter.viewCreated(savedInstanceState, this);
        authPresenter.init(postUseCase, isRegistration);
        prepareActionBar();
    }

    private void prepareActionBar() {
        // Title and colour are read through mContext, which onAttach sets; the cast below needs
        // the host to be a BaseActivity, or it throws ClassCastException.
        toolbar.setTitle(mContext.getResources().getString(R.string.sign_in));
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.text_color_white));
        ((BaseActivity) mContext).setSupportActionBar(toolbar);
    }

    @Override
    protected void initializeInjector(final Context activityContext) {
        // Builds the component from the host activity's application component and activity module,
        // then injects authPresenter and postUseCase into this fragment; activityContext must be a
        // BaseActivity.
        CommonFragmentComponent component = DaggerCommonFragmentComponent.builder()
                .applicationComponent(((BaseActivity) activityContext).getApplicationComponent())
                .activityModule(((BaseActivity) activityContext).getActivityModule())
                .build();
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking for null and clearing the unbinder means unbind runs only once per binding,
        // because a second call would throw once the binding has cleared its target.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed before its reference is dropped; after this, getPresenter
        // returns null, and prepareActionBar would fail on the null context.
        authPresenter.destroy();
        mContext = null;
        authPresenter = null;
    }

    /**
     * View getters return the bound widgets, which are null before onCreateView binds them and
     * again after onDestroyView clears them.
     */
    public TextInputLayout getPswdTIET() {
        return pswdTIET;
    }

    public Button getAuthBtn() {
        return authBtn;
    }

    public EditText getLoginET() {
        return loginET;
    }

    public EditText getPasswordET() {
        return passwordET;
    }

    public TextInputLayout getEmailTIET() {
        return emailTIET;
    }

    public Button getFacebookBtn() {
        return facebookBtn;
    }

    public Button getVkontakteBtn() {
        return vkontakteBtn;
    }

    public Button getTwitterBtn() {
        return twitterBtn;
    }

    public RadioGroup getTabRG() {
        return mTabRG;
    }

    public FrameLayout getAgreementFL() {
        return agreementFL;
    }

    public CheckBox getAgreementCB() {
        return agreementCB;
    }

    public SelleniaTextView getTextAgreementFTV() {
        return textAgreementFTV;
    }

    public SelleniaTextView getForgetPswdFTV() {
        return forgetPswdFTV;
    }

    public TextInputLayout getRePswdTIET() {
        return rePswdTIET;
    }

    public EditText getRePasswordET() {
        return rePasswordET;
    }

    public CheckBox getPswdCb() {
        return pswdCb;
    }

    /**
     * These values come from onAttach and are empty strings when no arguments were given.
     */
    public String getFromScreen() {
        return fromScreen;
    }

    public String getFromAction() {
        return fromAction;
    }

    public View getAuthTab() {
        return authTab;
    }

    public View getRegistrationTab() {
        return registrationTab;
    }
}
