/*
 * Binds each cache and repository interface used across the app to one data-layer class, and binds
 * Context to the application itself. Every @Provides method only returns its argument, so the
 * concrete instance comes from Dagger's graph and the method narrows it to the interface type. The
 * @Singleton scope on each method keeps one instance per application-scoped component. The section
 * comments are only grouping, and the order of the methods has no effect on the bindings.
 */
package com.sellenia.mobile.di.modules;

import android.content.Context;

import com.sellenia.mobile.SelleniaApplication;
import com.sellenia.mobile.UIThread;
import com.sellenia.mobile.data.cache.comment_cache.CommentCacheImpl;
import com.sellenia.mobile.data.cache.comment_cache.ICommentCache;
import com.sellenia.mobile.data.cache.dialog_cache.DialogCacheImpl;
import com.sellenia.mobile.data.cache.dialog_cache.IDialogCache;
import com.sellenia.mobile.data.cache.filial.FilialCacheImpl;
import com.sellenia.mobile.data.cache.filial.IFilialCache;
import com.sellenia.mobile.data.cache.message_cache.IMessageCache;
import com.sellenia.mobile.data.cache.message_cache.IPoolingCache;
import com.sellenia.mobile.data.cache.message_cache.MessageCacheImpl;
import com.sellenia.mobile.data.cache.message_cache.PoolingCacheImpl;
import com.sellenia.mobile.data.cache.notification_cache.INotificationCache;
import com.sellenia.mobile.data.cache.notification_cache.NotificationCacheImpl;
import com.sellenia.mobile.data.cache.photo_cache.IPhotoCache;
import com.sellenia.mobile.data.cache.photo_cache.PhotoCacheImpl;
import com.sellenia.mobile.data.cache.review_cache.IReviewCache;
import com.sellenia.mobile.data.cache.review_cache.ReviewCacheImpl;
import com.sellenia.mobile.data.cache.user_cache.IUserCache;
import com.sellenia.mobile.data.cache.user_cache.UserCacheImpl;
import com.sellenia.mobile.data.executor.JobExecutor;
import com.sellenia.mobile.data.repository.CommentDataRepository;
import com.sellenia.mobile.data.repository.DialogDataRepository;
import com.sellenia.mobile.data.repository.EventDataRepository;
import com.sellenia.mobile.data.repository.FavoriteDataRepository;
import com.sellenia.mobile.data.repository.FilialDataRepository;
import com.sellenia.mobile.data.repository.GetCommonDataRepository;
import com.sellenia.mobile.data.repository.GetDataRepository;
import com.sellenia.mobile.data.repository.MessageDataRepository;
import com.sellenia.mobile.data.repository.NotificationDataRepository;
import com.sellenia.mobile.data.repository.PhotoDataRepository;
import com.sellenia.mobile.data.repository.PoolingDataRepository;
import com.sellenia.mobile.data.repository.PostDataRepository;
import com.sellenia.mobile.data.repository.ProjectDataRepository;
import com.sellenia.mobile.data.repository.ReviewDataRepository;
import com.sellenia.mobile.data.repository.SettingsDataRepository;
import com.sellenia.mobile.data.repository.UserDataRepository;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.CommentRepository;
import com.sellenia.mobile.domain.repository.CommonRepository;
import com.sellenia.mobile.domain.repository.DialogRepository;
import com.sellenia.mobile.domain.repository.EventRepository;
import com.sellenia.mobile.domain.repository.FavoriteRepository;
import com.sellenia.mobile.domain.repository.FilialRepository;
import com.sellenia.mobile.domain.repository.GetCommonRepository;
import com.sellenia.mobile.domain.repository.GetRepository;
import com.sellenia.mobile.domain.repository.MessageRepository;
import com.sellenia.mobile.domain.repository.NotificationRepository;
import com.sellenia.mobile.domain.repository.PhotoRepository;
import com.sellenia.mobile.domain.repository.PoolingRepository;
import com.sellenia.mobile.domain.repository.PostRepository;
import com.sellenia.mobile.domain.repository.ProjectRepository;
import com.sellenia.mobile.domain.repository.ReviewRepository;
import com.sellenia.mobile.domain.repository.SettingsRepository;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * control a lifetime of dependencies, all its instances maintained during the entire application lifetime.
 */
@dagger.Module
public class ApplicationModule {
    /**
     * The application is stored so that it can be handed out as the Context. It is held for as
     * long as the module exists.
     */
    private final SelleniaApplication application;

    public ApplicationModule(SelleniaApplication application) {
        this.application = application;
    }

    /**
     * Returns the application rather than an activity, so singletons that keep this Context are
     * not tied to the lifetime of one screen.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return this.application;
    }

    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        return jobExecutor;
    }

    /**
     * Narrows UIThread to PostExecutionThread, again as a single shared instance.
     */
    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        return uiThread;
    }

    //Notification
    @Provides
    @Singleton
    INotificationCache provideNotificationCache(NotificationCacheImpl notificationCache) {
        return notificationCache;
    }

    /**
     * Any NotificationRepository request, such as the one reached through
     * applicationComponent.notificationRepository() in DaggerNotificationComponent, resolves here
     * to NotificationDataRepository if this module is in that component.
     */
    @Provides
    @Singleton
    NotificationRepository provideNotificationRepository(NotificationDataRepository notificationRepository) {
        return notificationRepository;
    }

    //Dialog
    @Provides
    @Singleton
    IDialogCache provideDialogCache(DialogCacheImpl dialogCache) {
        return dialogCache;
    }

    @Provides
    @Singleton
    DialogRepository provideDialogRepository(DialogDataRepository dialogRepository) {
        return dialogRepository;
    }

    //Review
    @Provides
    @Singleton
    ReviewRepository provideReviewRepository(ReviewDataRepository reviewRepository) {
        return reviewRepository;
    }

    @Provides
    @Singleton
    IReviewCache provideReviewCache(ReviewCacheImpl reviewCache) {
        return reviewCache;
    }

    //Message
    @Provides
    @Singleton
    MessageRepository provideMessageRepository(MessageDataRepository messageDataRepository) {
        return messageDataRepository;
    }

    //Pooling
    @Provides
    @Singleton
    PoolingRepository providePoolingRepository(PoolingDataRepository poolingDataRepository) {
        return poolingDataRepository;
    }

    @Provides
    @Singleton
    PostRepository providePostRepository(PostDataRepository postRepository) {
        return postRepository;
    }

    @Provides
    @Singleton
    GetRepository provideGetRepository(GetDataRepository getRepository) {
        return getRepository;
    }

    @Provides
    @Singleton
    ProjectRepository provideProjectRepository(ProjectDataRepository projectRepository) {
        return projectRepository;
    }

    /**
     * The message cache sits under the pooling label, but it binds IMessageCache, and its position
     * does not change the binding.
     */
    @Provides
    @Singleton
    IMessageCache provideMessageCache(MessageCacheImpl messageCache) {
        return messageCache;
    }

    //Filial
    @Provides
    @Singleton
    IFilialCache provideFilialCache(FilialCacheImpl filialCache) {
        return filialCache;
    }

    @Provides
    @Singleton
    FilialRepository provideFilialRepository(FilialDataRepository filialRepository) {
        return filialRepository;
    }

    //User
    @Provides
    @Singleton
    IUserCache provideUserCache(UserCacheImpl userCache) {
        return userCache;
    }

    /**
     * Despite the method name, the bound type is CommonRepository, not a user-specific interface,
     * so anything that asks for CommonRepository receives the UserDataRepository instance.
     */
    @Provides
    @Singleton
    CommonRepository provideUserRepository(UserDataRepository userRepository) {
        return userRepository;
    }

    //Comment
    @Provides
    @Singleton
    ICommentCache provideCommentCache(CommentCacheImpl commentCache) {
        return commentCache;
    }

    @Provides
    @Singleton
    CommentRepository provideCommentRepository(CommentDataRepository commentRepository) {
        return commentRepository;
    }

    //Favorite
    @Provides
    @Singleton
    FavoriteRepository provideFavoriteRepository(FavoriteDataRepository favoriteRepository) {
        return favoriteRepository;
    }

    @Provides
    @Singleton
    EventRepository provideEventRepository(EventDataRepository eventRepository) {
        return eventRepository;
    }

    @Provides
    @Singleton
    SettingsRepository provideSettingsRepository(SettingsDataRepository settingsRepository) {
        return settingsRepository;
    }

    @Provides
    @Singleton
    PhotoRepository providePhotoRepository(PhotoDataRepository photoRepository) {
        return photoRepository;
    }

    //Common
    @Provides
    @Singleton
    GetCommonRepository provideGetCommonRepository(GetCommonDataRepository getCommonDataRepository) {
        return getCommonDataRepository;
    }

    //Photo
    @Provides
    @Singleton
    IPhotoCache providePhotoCache(PhotoCacheImpl photoCache) {
        return photoCache;
    }

    //Pooling
    @Provides
    @Singleton
    IPoolingCache providePoolingCache(PoolingCacheImpl poolingCache) {
        return poolingCache;
    }
}
