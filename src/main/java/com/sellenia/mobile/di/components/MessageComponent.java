package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.di.modules.MessageModule;
import com.sellenia.mobile.view.fragments.ChatFragment;

import dagger.Component;

/**
 * A scope {@link PerActivity} component.
 * Injects with {@link ActivityModule} and {@link MessageModule}.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, MessageModule.class})
public interface MessageComponent extends ActivityComponent {
    void inject(ChatFragment chatFragment);
}
