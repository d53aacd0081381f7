/*
 * Exposes FavoriteDataRepository as the FavoriteRepository interface; with @Singleton, Dagger
 * keeps one instance per component that carries that scope.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.data.repository.FavoriteDataRepository;
import com.sellenia.mobile.domain.repository.FavoriteRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class FavoriteModule {

    @Singleton
    @Provides
    FavoriteRepository provideFavoriteRepository(FavoriteDataRepository favoriteRepository) {
        return favoriteRepository;
    }
}
