/*
 * Fills BaseActivity's activityPresenter field from a Dagger Provider. create wraps a provider in
 * a new injector, and injectMembers rejects a null target before assigning. The static
 * injectActivityPresenter makes the same assignment without the null check.
 */
package com.sellenia.mobile.view.activities;

import com.sellenia.mobile.presenter.ActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {

    private final Provider<ActivityPresenter> activityPresenterProvider;

    public BaseActivity_MembersInjector(Provider<ActivityPresenter> activityPresenterProvider) {
        assert activityPresenterProvider != null;
        this.activityPresenterProvider = activityPresenterProvider;
    }

    public static MembersInjector<BaseActivity> create(
            Provider<ActivityPresenter> activityPresenterProvider) {
        return new BaseActivity_MembersInjector(activityPresenterProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() once per injection; whether activities share one presenter depends on how
        // the provider is scoped.
        instance.activityPresenter = activityPresenterProvider.get();
    }

    public static void injectActivityPresenter(
            BaseActivity instance, Provider<ActivityPresenter> activityPresenterProvider) {
        instance.activityPresenter = activityPresenterProvider.get();
    }
}
