/*
 * Exposes the GetChatlist interactor as the UseCase qualified "chatlist"; the method returns its
 * argument unchanged, so only the declared type changes.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.interactor.GetChatlist;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class DialogModule {

    @PerActivity
    @Provides @Named("chatlist")
    UseCase provideGetChatlistUseCase(GetChatlist GetChatlist) {
        return GetChatlist;
    }
}
