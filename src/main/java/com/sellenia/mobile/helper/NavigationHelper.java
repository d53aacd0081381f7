/*
 * Installs the given Toolbar as the activity's support action bar with its title hidden, and can
 * turn its navigation icon into a back button. The context must be an AppCompatActivity, and also
 * a BaseActivity for setBackNavigation. A null toolbar is only logged here, while
 * setBackNavigation uses the toolbar directly.
 */
package com.sellenia.mobile.helper;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.activities.BaseActivity;

/**
 * Helper для работы с навигацией в заголовке
 */

public class NavigationHelper {
    private static final String TAG = NavigationHelper.class.getSimpleName();

    private Context mActivityContext;
    private Toolbar mToolbar;

    public NavigationHelper(Context context, Toolbar toolbar) {
        if (toolbar == null) {
            Logger.e(TAG, "toolbar is null!");
        }
        mActivityContext = context;
        mToolbar = toolbar;
        ((AppCompatActivity) mActivityContext).setSupportActionBar(toolbar);
        ((AppCompatActivity) mActivityContext).getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    public void setBackNavigation() {
        // Clicking the icon calls the activity's onBackPressed, so the toolbar arrow and the
        // system back key behave alike.
        mToolbar.setNavigationIcon(mActivityContext.getResources().getDrawable(R.drawable.ic_arrow_back_white));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) mActivityContext).onBackPressed();
            }
        });
    }
}
