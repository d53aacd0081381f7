/*
 * Declares a per-activity component backed by ApplicationComponent and PoolingModule, with a
 * single method that injects a PoolingService. Unlike the other components it does not extend
 * ActivityComponent.
 */
package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.di.modules.PoolingModule;
import com.sellenia.mobile.service.PoolingService;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = PoolingModule.class)
public interface PoolingComponent {
    void inject(PoolingService poolingService);
}
