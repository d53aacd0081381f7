/*
 * Declares a per-activity component that depends on ApplicationComponent and uses the activity and
 * notifications modules. Its single method of its own injects a NotificationsFragment.
 */
package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.di.modules.NotificationsModule;
import com.sellenia.mobile.view.fragments.NotificationsFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class,
        NotificationsModule.class})
public interface NotificationComponent extends ActivityComponent {
    void inject(NotificationsFragment notificationsFragment);
}
