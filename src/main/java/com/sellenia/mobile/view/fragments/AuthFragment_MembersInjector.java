/*
 * Fills the two injected fields of an AuthFragment from providers. injectMembers takes one value
 * from each provider per call and assigns it straight to the package-visible fields, while the
 * static helpers set one field at a time from a given provider. create is a factory that matches
 * the constructor.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.AuthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
    private final Provider<AuthPresenter> authPresenterProvider;
    private final Provider<PostUseCase> postUseCaseProvider;

    public AuthFragment_MembersInjector(Provider<AuthPresenter> authPresenterProvider, Provider<PostUseCase> postUseCaseProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // accepted and fails later on get().
        assert authPresenterProvider != null;
        this.authPresenterProvider = authPresenterProvider;
        assert postUseCaseProvider != null;
        this.postUseCaseProvider = postUseCaseProvider;
    }

    public static MembersInjector<AuthFragment> create(Provider<AuthPresenter> authPresenterProvider, Provider<PostUseCase> postUseCaseProvider) {
        return new AuthFragment_MembersInjector(authPresenterProvider, postUseCaseProvider);
    }

    @Override
    public void injectMembers(AuthFragment instance) {
        // A null fragment is rejected with a NullPointerException before either provider is asked
        // for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.authPresenter = authPresenterProvider.get();
            instance.postUseCase = postUseCaseProvider.get();
        }
    }

    public static void injectAuthPresenter(AuthFragment instance, Provider<AuthPresenter> authPresenterProvider) {
        instance.authPresenter = authPresenterProvider.get();
    }

    public static void injectPostUseCase(AuthFragment instance, Provider<PostUseCase> postUseCaseProvider) {
        instance.postUseCase = postUseCaseProvider.get();
    }
}
