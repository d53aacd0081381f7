/*
 * Supplies the default, activity-scoped router for the five shared tabs. Dagger can build it
 * through its @Inject constructor.
 */
package com.sellenia.mobile.router;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sellenia.mobile.di.PerActivity;

import javax.inject.Inject;

@PerActivity
public class BaseRouter implements IBaseRouter {

    @Inject
    public BaseRouter() {
    }

    /**
     * These bodies are empty, so calling these methods on a BaseRouter has no effect unless a
     * subclass overrides them.
     */
    @Override
    public void navigateToMain(@NonNull Context context) {

    }

    @Override
    public void navigateToMessages(@NonNull Context context) {
    }

    @Override
    public void navigateToFavorites(@NonNull Context context) {
    }

    @Override
    public void navigateToNotifications(@NonNull Context context) {
    }

    @Override
    public void navigateToMore(@NonNull Context context) {
    }

}
