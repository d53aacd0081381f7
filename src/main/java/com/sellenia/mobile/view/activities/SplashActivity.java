/*
 * Startup screen that decides on each resume whether to show the onboarding board or the splash
 * fragment. The board opens only when the "is_board_showing" preference is still false and
 * SessionCache holds no user id. Both branches then set the preference to true, so once any resume
 * has completed, later resumes always open SplashFragment through RouterHelper.
 */
package com.sellenia.mobile.view.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.router.RouterHelper;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.SplashFragment;

public class SplashActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean isShowBoard = PreferencesUtil.getInstans(getBaseContext()).getBoolean("is_board_showing", false);

        // Example: on a fresh install with no cached user id the board opens; if a user id is
        // already cached, the flag is still set, so the board is skipped for good.
        if(!isShowBoard && TextUtils.isEmpty(SessionCache.userID)) {
            PreferencesUtil.getEditor(getBaseContext()).putBoolean("is_board_showing", true).apply();
            startActivity(new Intent(SplashActivity.this, BoardActivity.class));
        }else {
            PreferencesUtil.getEditor(getBaseContext()).putBoolean("is_board_showing", true).apply();
            RouterHelper.getInstance(this).openFragment(SplashFragment.newInstance(), SplashFragment.class.getSimpleName(), false, true);
        }
    }

    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public int getContainerId() {
        return R.layout.splash_activity_layout;
    }

    @Override
    public View getContainerView() {
        return null;
    }
}
