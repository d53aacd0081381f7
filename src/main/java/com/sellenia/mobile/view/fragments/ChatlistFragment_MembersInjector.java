/*
 * Fills the three @Inject fields of ChatlistFragment from providers captured at construction: the
 * presenter, the PostUseCase and the MainRouter. injectMembers sets all three in one call, while
 * each static helper sets a single field from a provider passed in. Direct assignment works
 * because the fields are package-private or public and this class is in the same package.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.ChatlistPresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatlistFragment_MembersInjector implements MembersInjector<ChatlistFragment> {
    private final Provider<ChatlistPresenter> chatlistPresenterProvider;

    private final Provider<PostUseCase> postUseCaseProvider;

    private final Provider<MainRouter> routerProvider;

    public ChatlistFragment_MembersInjector(
            Provider<ChatlistPresenter> chatlistPresenterProvider,
            Provider<PostUseCase> postUseCaseProvider,
            Provider<MainRouter> routerProvider) {
        // These checks reject null providers only when the JVM runs with assertions enabled.
        assert chatlistPresenterProvider != null;
        this.chatlistPresenterProvider = chatlistPresenterProvider;
        assert postUseCaseProvider != null;
        this.postUseCaseProvider = postUseCaseProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<ChatlistFragment> create(
            Provider<ChatlistPresenter> chatlistPresenterProvider,
            Provider<PostUseCase> postUseCaseProvider,
            Provider<MainRouter> routerProvider) {
        return new ChatlistFragment_MembersInjector(
                chatlistPresenterProvider, postUseCaseProvider, routerProvider);
    }

    @Override
    public void injectMembers(ChatlistFragment instance) {
        // A null target fails here with a clear message instead of at the first assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets whatever its provider's get returns at the moment of this call.
        instance.chatlistPresenter = chatlistPresenterProvider.get();
        instance.postUseCase = postUseCaseProvider.get();
        instance.router = routerProvider.get();
    }

    public static void injectChatlistPresenter(
            ChatlistFragment instance, Provider<ChatlistPresenter> chatlistPresenterProvider) {
        instance.chatlistPresenter = chatlistPresenterProvider.get();
    }

    public static void injectPostUseCase(
            ChatlistFragment instance, Provider<PostUseCase> postUseCaseProvider) {
        instance.postUseCase = postUseCaseProvider.get();
    }
}
