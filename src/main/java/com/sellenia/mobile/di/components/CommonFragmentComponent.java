/*
 * Activity-scoped component that depends on ApplicationComponent and uses ActivityModule. It adds
 * field injection for AuthFragment on top of the activity() accessor it inherits.
 */
package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.view.fragments.AuthFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {
        ActivityModule.class
})
public interface CommonFragmentComponent extends ActivityComponent {
    void inject(AuthFragment authFragment);
}
