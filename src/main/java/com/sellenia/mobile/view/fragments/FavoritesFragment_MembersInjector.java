/*
 * Fills the five @Inject fields of FavoritesFragment from providers held since construction:
 * router, presenter, GetFavoriteList, PostUseCase and GetUserList. injectMembers assigns all of
 * them in one pass. Each static inject helper sets just one field from a provider passed by the
 * caller, which lets a single dependency be replaced on its own. The assignments reach the fields
 * directly because they are package-private and this class lives in the same package.
 */
package com.sellenia.mobile.view.fragments;

import com.sellenia.mobile.domain.interactor.GetFavoriteList;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.presenter.FavoritePresenter;
import com.sellenia.mobile.router.MainRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
    private final Provider<MainRouter> routerProvider;

    private final Provider<FavoritePresenter> favoritePresenterProvider;

    private final Provider<GetFavoriteList> mFavoriteUseCaseProvider;

    private final Provider<PostUseCase> postUseCaseProvider;

    private final Provider<GetUserList> getUserListProvider;

    /**
     * The parameter order, router first and GetUserList last, is the order create forwards and any
     * caller must follow.
     */
    public FavoritesFragment_MembersInjector(
            Provider<MainRouter> routerProvider,
            Provider<FavoritePresenter> favoritePresenterProvider,
            Provider<GetFavoriteList> mFavoriteUseCaseProvider,
            Provider<PostUseCase> postUseCaseProvider,
            Provider<GetUserList> getUserListProvider) {
        // These null checks are only evaluated when the JVM runs with assertions enabled;
        // otherwise a null provider surfaces later as a NullPointerException in injectMembers.
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert favoritePresenterProvider != null;
        this.favoritePresenterProvider = favoritePresenterProvider;
        assert mFavoriteUseCaseProvider != null;
        this.mFavoriteUseCaseProvider = mFavoriteUseCaseProvider;
        assert postUseCaseProvider != null;
        this.postUseCaseProvider = postUseCaseProvider;
        assert getUserListProvider != null;
        this.getUserListProvider = getUserListProvider;
    }

    public static MembersInjector<FavoritesFragment> create(
            Provider<MainRouter> routerProvider,
            Provider<FavoritePresenter> favoritePresenterProvider,
            Provider<GetFavoriteList> mFavoriteUseCaseProvider,
            Provider<PostUseCase> postUseCaseProvider,
            Provider<GetUserList> getUserListProvider) {
        return new FavoritesFragment_MembersInjector(
                routerProvider,
                favoritePresenterProvider,
                mFavoriteUseCaseProvider,
                postUseCaseProvider,
                getUserListProvider);
    }

    @Override
    public void injectMembers(FavoritesFragment instance) {
        // A null target throws straight away, before any provider's get is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are queried in this fixed order, one get per field for each injectMembers
        // call.
        instance.router = routerProvider.get();
        instance.favoritePresenter = favoritePresenterProvider.get();
        instance.mFavoriteUseCase = mFavoriteUseCaseProvider.get();
        instance.postUseCase = postUseCaseProvider.get();
        instance.getUserList = getUserListProvider.get();
    }

    public static void injectRouter(FavoritesFragment instance, Provider<MainRouter> routerProvider) {
        instance.router = routerProvider.get();
    }

    public static void injectFavoritePresenter(
            FavoritesFragment instance, Provider<FavoritePresenter> favoritePresenterProvider) {
        instance.favoritePresenter = favoritePresenterProvider.get();
    }

    /**
     * The helper's name follows the field name mFavoriteUseCase, prefix included.
     */
    public static void injectMFavoriteUseCase(
            FavoritesFragment instance, Provider<GetFavoriteList> mFavoriteUseCaseProvider) {
        instance.mFavoriteUseCase = mFavoriteUseCaseProvider.get();
    }

    public static void injectPostUseCase(
            FavoritesFragment instance, Provider<PostUseCase> postUseCaseProvider) {
        instance.postUseCase = postUseCaseProvider.get();
    }

    public static void injectGetUserList(
            FavoritesFragment instance, Provider<GetUserList> getUserListProvider) {
        instance.getUserList = getUserListProvider.get();
    }
}
