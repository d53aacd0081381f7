package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.view.activities.BaseActivity;

import dagger.Component;

/**
 * A base component upon which fragment's components may depend.Activity-level components
 * should extend this component.
 *
 * Subtypes of ActivityComponent should be decorated with annotation:
 * {@link dagger.Component#dependencies()}
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    //Exposed to sub-graphs.
    BaseActivity activity();
}
