/*
 * Exposes GetPoolingMessages as the UseCase named "pooling_messages"; the argument is returned
 * unchanged and is typed only as UseCase.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.interactor.GetPoolingMessages;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class PoolingModule {

    @PerActivity
    @Provides @Named("pooling_messages")
    UseCase provideGetPollingUserCase(GetPoolingMessages getPoolingMessages) {
        return getPoolingMessages;
    }
}
