/*
 * Holds the BaseActivity passed to its constructor and provides it under the per-activity scope to
 * anything in the component that asks for BaseActivity.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.view.activities.BaseActivity;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    BaseActivity activity() {
        return activity;
    }
}
