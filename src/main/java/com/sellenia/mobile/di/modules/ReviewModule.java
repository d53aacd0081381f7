/*
 * Publishes eight interactors, each as a UseCase under its own @Named key ending in an underscore.
 * Because every method returns the same type, the name string is the only thing Dagger uses to
 * choose among them, so a consumer's @Named value must match exactly. Each method returns its
 * argument unchanged, so only the declared type differs from the concrete interactor.
 */
package com.sellenia.mobile.di.modules;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.interactor.GetCommentList;
import com.sellenia.mobile.domain.interactor.GetFavoriteList;
import com.sellenia.mobile.domain.interactor.GetFilialList;
import com.sellenia.mobile.domain.interactor.GetPhotoList;
import com.sellenia.mobile.domain.interactor.GetProjectList;
import com.sellenia.mobile.domain.interactor.GetRequestCase;
import com.sellenia.mobile.domain.interactor.GetReviewList;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.UseCase;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ReviewModule {

    /**
     * The trailing underscore is part of the key, so an injection point asking for "reviews"
     * without it would not match this binding.
     */
    @PerActivity
    @Provides @Named("reviews_")
    UseCase provideGetReviewCase(GetReviewList getReviewList) {
        return getReviewList;
    }

    @PerActivity
    @Provides @Named("filials_")
    UseCase provideGetFilialCase(GetFilialList getFilialList) {
        return getFilialList;
    }

    @PerActivity
    @Provides @Named("photos_")
    UseCase provideGetPhotoCase(GetPhotoList getPhotoList) {
        return getPhotoList;
    }

    @PerActivity
    @Provides @Named("comments_")
    UseCase provideGetCommentCase(GetCommentList getCommentList) {
        return getCommentList;
    }

    @PerActivity
    @Provides @Named("users_")
    UseCase provideGetUserCase(GetUserList getUserList) {
        return getUserList;
    }

    @PerActivity
    @Provides @Named("projects_")
    UseCase provideGetProjectCase(GetProjectList getProjectList) {
        return getProjectList;
    }

    /**
     * This key, "favorites_", differs from the unqualified FavoriteRepository binding in
     * FavoriteModule; the two are unrelated keys, since their types and qualifiers both differ.
     */
    @PerActivity
    @Provides @Named("favorites_")
    UseCase provideGetFavoriteCase(GetFavoriteList getFavoriteList) {
        return getFavoriteList;
    }

    /**
     * The key "get_request_" follows the same underscore rule, even though its method name does
     * not follow the provideGetXCase pattern of the methods above.
     */
    @PerActivity
    @Provides @Named("get_request_")
    UseCase provideGetUseCase(GetRequestCase getRequestCase) {
        return getRequestCase;
    }
}
