/*
 * Publishes two interactors as UseCase, told apart only by their @Named qualifiers: GetMessages as
 * "chat" and PostUseCase as "post_use_case". Because both share the UseCase type, an injection
 * point must name the matching key to get the right one.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.interactor.GetMessages;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class MessageModule {

    @PerActivity
    @Provides @Named("chat")
    UseCase provideGetUseCase(GetMessages getMessages) {
        return getMessages;
    }
    @PerActivity
    @Provides @Named("post_use_case")
    UseCase providepostUseCase(PostUseCase postUseCase) {
        return postUseCase;
    }
}
