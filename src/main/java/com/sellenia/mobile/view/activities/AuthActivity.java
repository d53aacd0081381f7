/*
 * Opens the sign-in flow by reading the origin screen, the origin action and a registration flag
 * from the launching intent, then putting an AuthFragment built from them into the container.
 * set() must run before openFragment(), so the fragment is created with the values that were just
 * read. The values are kept in public fields, so other code can read them after onCreate.
 */
package com.sellenia.mobile.view.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellenia.mobile.R;
import com.sellenia.mobile.view.fragments.AuthFragment;
import com.sellenia.mobile.view.fragments.BaseFragment;

public class AuthActivity extends BaseActivity {

    public static final String TAG = AuthActivity.class.getSimpleName();
    public static final int REQUEST_AGREEMENT = 0x257;
    public static final String FROM_SCREEN = "from_screen";
    public static final String FROM_ACTION = "from_action";
    public static final String IS_REGISTRATION = "is_registration";

    /**
     * Stays "" only when the intent has no extras; when extras exist but lack the key,
     * Bundle.getString returns null.
     */
    public String fromScreen = "";
    public String fromAction = "";
    /**
     * Bundle.getBoolean gives false when the key is absent, so launches that are not registration
     * need not set it.
     */
    public boolean isRegistration;


    @BindView(R.id.container)
    FrameLayout containerFL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_activity);
        ButterKnife.bind(this);
        set();
        openFragment();
    }

    private void set() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            fromScreen = bundle.getString(FROM_SCREEN);
            fromAction = bundle.getString(FROM_ACTION);
            isRegistration = bundle.getBoolean(IS_REGISTRATION);
        }
    }


    @Override
    public BaseFragment getFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public View getContainerView() {
        return containerFL;
    }

    /**
     * Saves nothing and does not call super, so no fragment state is written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    private void openFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so each onCreate leaves exactly
        // one AuthFragment there.
        fragmentTransaction.replace(R.id.container, AuthFragment.newInstance(fromScreen, fromAction, isRegistration));
        fragmentTransaction.commit();
    }
}
