/*
 * Declares one per-activity component for the search, filial, review, favorites, photo, user,
 * settings and splash screens. It depends on ApplicationComponent and adds ActivityModule and
 * ReviewModule. Every target shares the same scope, so screens injected through one component
 * instance receive the same @PerActivity instances. Each inject overload takes one concrete screen
 * type, and Java picks the overload from the argument's static type. A subclass of a listed
 * fragment would therefore bind to the nearest listed supertype and would get only that type's
 * injected members.
 */
package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.di.modules.ReviewModule;
import com.sellenia.mobile.view.dialogs.SearchDialog;
import com.sellenia.mobile.view.fragments.FavoritesFragment;
import com.sellenia.mobile.view.fragments.FilialContactsFragment;
import com.sellenia.mobile.view.fragments.FilialFragment;
import com.sellenia.mobile.view.fragments.FilialInformationFragment;
import com.sellenia.mobile.view.fragments.FlamperSubscriptionsFragment;
import com.sellenia.mobile.view.fragments.ListFragment;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.mobile.view.fragments.OverviewFragment;
import com.sellenia.mobile.view.fragments.ReviewFragment;
import com.sellenia.mobile.view.fragments.SettingsFragment;
import com.sellenia.mobile.view.fragments.SplashFragment;
import com.sellenia.mobile.view.fragments.UserFragment;
import com.sellenia.mobile.view.fragments.WrongInfoFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoContainerFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoGridFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoSliderFragment;
import com.sellenia.mobile.view.fragments.search_filials.MapFragment;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment;
import com.sellenia.mobile.view.fragments.search_filials.SearchListFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class,
        ReviewModule.class})
public interface ReviewComponent extends ActivityComponent {
    // SearchDialog is the only dialog here, and every other target is a fragment.
    void inject(SearchDialog searchDialog);

    void inject(FavoritesFragment favoritesFragment);

    void inject(FilialContactsFragment filialContactsFragment);

    void inject(FilialFragment filialFragment);

    void inject(FilialInformationFragment filialInformationFragment);

    void inject(FlamperSubscriptionsFragment flamperSubscriptionsFragment);

    void inject(ListFragment listFragment);

    void inject(MainFragment mainFragment);

    void inject(OverviewFragment overviewFragment);

    void inject(ReviewFragment reviewFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(SplashFragment splashFragment);

    void inject(UserFragment userFragment);

    void inject(WrongInfoFragment wrongInfoFragment);

    // Fragments from the photo and search_filials subpackages are injected through the same
    // component as the top-level fragments, not through a separate one.
    void inject(PhotoContainerFragment photoContainerFragment);

    void inject(PhotoGridFragment photoGridFragment);

    void inject(PhotoSliderFragment photoSliderFragment);

    void inject(MapFragment mapFragment);

    void inject(SearchFragment searchFragment);

    void inject(SearchListFragment searchListFragment);
}
