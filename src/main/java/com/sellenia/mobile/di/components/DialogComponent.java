package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.di.modules.DialogModule;
import com.sellenia.mobile.view.fragments.ChatlistFragment;

import dagger.Component;

/**
 * A scope {@link PerActivity} component.
 * Injects with {@link ActivityModule} and {@link DialogModule}.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, DialogModule.class})
public interface DialogComponent extends ActivityComponent {
    // Fills ChatlistFragment's fields. Objects scoped @PerActivity are shared by everything
    // injected through the same component.
    void inject(ChatlistFragment chatlistFragment);
}
