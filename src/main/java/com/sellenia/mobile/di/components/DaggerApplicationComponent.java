/*
 * Builds and holds the application's object graph. A Builder takes an ApplicationModule and
 * build() passes it to the private constructor, which calls initialize once. initialize creates
 * one Provider per dependency and feeds earlier providers into the factories of later ones, so
 * context, mappers, executors and caches flow into data repositories, then into the module's
 * repository bindings and into the use cases. Providers wrapped in Dagger's DoubleCheck build
 * their object on the first get() and return that same object afterwards, so each such binding is
 * shared by every caller of this component. The accessors and inject(BaseActivity) only read these
 * fields, which are assigned once during construction and never reassigned.
 */
package com.sellenia.mobile.di.components;

import android.content.Context;

import com.sellenia.mobile.UIThread;
import com.sellenia.mobile.UIThread_Factory;
import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.FileManager_Factory;
import com.sellenia.mobile.data.cache.message_cache.IPoolingCache;
import com.sellenia.mobile.data.cache.message_cache.PoolingCacheImpl;
import com.sellenia.mobile.data.cache.message_cache.PoolingCacheImpl_Factory;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer_Factory;
import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.comment.CommentEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.dialog.DialogEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.dialog.DialogEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.dialog.DialogEntityDataMapper_MembersInjector;
import com.sellenia.mobile.data.entity.mapper.dialog.DialogEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.dialog.DialogEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.event.EventEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.event.EventEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.event.EventEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.event.EventEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.favorite.FavoriteEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.favorite.FavoriteEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.favorite.FavoriteEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.favorite.FavoriteEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.filial.FilialEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.get.GetEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.get.GetEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.get.GetEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.get.GetEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.get_common.GetCommonEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.get_common.GetCommonEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.get_common.GetCommonEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.get_common.GetCommonEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.message.MessageEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.message.MessageEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.message.MessageEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.message.MessageEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.message.PoolingEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.message.PoolingEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.message.PoolingEntityDataMapper_MembersInjector;
import com.sellenia.mobile.data.entity.mapper.notification.NotificationEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.notification.NotificationEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.notification.NotificationEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.notification.NotificationEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.photo.PhotoEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.settings.SettingsEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.settings.SettingsEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.settings.SettingsEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.settings.SettingsEntityJsonMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityDataMapper_Factory;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.user.UserEntityJsonMapper_Factory;
import com.sellenia.mobile.data.executor.JobExecutor;
import com.sellenia.mobile.data.executor.JobExecutor_Factory;
import com.sellenia.mobile.data.repository.CommentDataRepository;
import com.sellenia.mobile.data.repository.CommentDataRepository_Factory;
import com.sellenia.mobile.data.repository.DialogDataRepository;
import com.sellenia.mobile.data.repository.DialogDataRepository_Factory;
import com.sellenia.mobile.data.repository.EventDataRepository;
import com.sellenia.mobile.data.repository.EventDataRepository_Factory;
import com.sellenia.mobile.data.repository.FavoriteDataRepository;
import com.sellenia.mobile.data.repository.FavoriteDataRepository_Factory;
import com.sellenia.mobile.data.repository.FilialDataRepository;
import com.sellenia.mobile.data.repository.FilialDataRepository_Factory;
import com.sellenia.mobile.data.repository.GetCommonDataRepository;
import com.sellenia.mobile.data.repository.GetCommonDataRepository_Factory;
import com.sellenia.mobile.data.repository.GetDataRepository;
import com.sellenia.mobile.data.repository.GetDataRepository_Factory;
import com.sellenia.mobile.data.repository.MessageDataRepository;
import com.sellenia.mobile.data.repository.MessageDataRepository_Factory;
import com.sellenia.mobile.data.repository.NotificationDataRepository;
import com.sellenia.mobile.data.repository.NotificationDataRepository_Factory;
import com.sellenia.mobile.data.repository.PhotoDataRepository;
import com.sellenia.mobile.data.repository.PhotoDataRepository_Factory;
import com.sellenia.mobile.data.repository.PoolingDataRepository;
import com.sellenia.mobile.data.repository.PoolingDataRepository_Factory;
import com.sellenia.mobile.data.repository.PostDataRepository;
import com.sellenia.mobile.data.repository.PostDataRepository_Factory;
import com.sellenia.mobile.data.repository.ProjectDataRepository;
import com.sellenia.mobile.data.repository.ProjectDataRepository_Factory;
import com.sellenia.mobile.data.repository.ReviewDataRepository;
import com.sellenia.mobile.data.repository.ReviewDataRepository_Factory;
import com.sellenia.mobile.data.repository.SettingsDataRepository;
import com.sellenia.mobile.data.repository.SettingsDataRepository_Factory;
import com.sellenia.mobile.data.repository.UserDataRepository;
import com.sellenia.mobile.data.repository.UserDataRepository_Factory;
import com.sellenia.mobile.data.repository.datasource.messages_source.PoolingDataStoreFactory;
import com.sellenia.mobile.data.repository.datasource.messages_source.PoolingDataStoreFactory_Factory;
import com.sellenia.mobile.di.modules.ApplicationModule;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideCommentRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideDialogRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideEventRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideFavoriteRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideFilialRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideGetCommonRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideGetRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideMessageRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideNotificationRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvidePhotoRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvidePoolingCacheFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvidePoolingRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvidePostRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideProjectRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideReviewRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideSettingsRepositoryFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideThreadExecutorFactory;
import com.sellenia.mobile.di.modules.ApplicationModule_ProvideUserRepositoryFactory;
import com.sellenia.mobile.di.modules.PoolingModule;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.interactor.GetCommon;
import com.sellenia.mobile.domain.interactor.GetCommon_Factory;
import com.sellenia.mobile.domain.interactor.GetEventList;
import com.sellenia.mobile.domain.interactor.GetEventList_Factory;
import com.sellenia.mobile.domain.interactor.GetSettings;
import com.sellenia.mobile.domain.interactor.GetSettings_Factory;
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
import com.sellenia.mobile.presenter.ActivityPresenter;
import com.sellenia.mobile.presenter.ActivityPresenter_Factory;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent by delegating each interface method to a provider field. The
 * constructor is private, so the only way to get an instance is builder(), then
 * applicationModule(...), then build().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Supplies the Context from ApplicationModule, cached by DoubleCheck. It is passed to every data
   * repository factory except the pooling one, and to the pooling cache and data store factory, so
   * all of them receive one Context object.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<FileManager> fileManagerProvider;

  private Provider<JsonSerializer> jsonSerializerProvider;

  private Provider<UserEntityJsonMapper> userEntityJsonMapperProvider;

  private Provider<UserEntityDataMapper> userEntityDataMapperProvider;

  private Provider<UserDataRepository> userDataRepositoryProvider;

  /**
   * Typed as CommonRepository but built from the user data repository, so baseRepository() hands
   * out the user repository under the broader interface.
   */
  private Provider<CommonRepository> provideUserRepositoryProvider;

  private Provider<NotificationEntityJsonMapper> notificationEntityJsonMapperProvider;

  private Provider<NotificationEntityDataMapper> notificationEntityDataMapperProvider;

  private Provider<NotificationDataRepository> notificationDataRepositoryProvider;

  private Provider<NotificationRepository> provideNotificationRepositoryProvider;

  private Provider<DialogEntityJsonMapper> dialogEntityJsonMapperProvider;

  private Provider<MessageEntityDataMapper> messageEntityDataMapperProvider;

  /**
   * Field injector that gives each DialogEntityDataMapper the shared MessageEntityDataMapper. It
   * is handed to the dialog mapper's factory, so the message mapper arrives through injected
   * members rather than through a constructor argument.
   */
  private MembersInjector<DialogEntityDataMapper> dialogEntityDataMapperMembersInjector;

  private Provider<DialogEntityDataMapper> dialogEntityDataMapperProvider;

  private Provider<DialogDataRepository> dialogDataRepositoryProvider;

  private Provider<DialogRepository> provideDialogRepositoryProvider;

  private Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider;

  private Provider<MessageDataRepository> messageDataRepositoryProvider;

  private Provider<MessageRepository> provideMessageRepositoryProvider;

  /**
   * Unscoped provider of the concrete cache. It is read only by providePoolingCacheProvider, which
   * caches the result, so this class builds the concrete cache just once, on the first request for
   * the pooling cache.
   */
  private Provider<PoolingCacheImpl> poolingCacheImplProvider;

  private Provider<IPoolingCache> providePoolingCacheProvider;

  private Provider<PoolingDataStoreFactory> poolingDataStoreFactoryProvider;

  /**
   * Works like the dialog injector: it places the same cached MessageEntityDataMapper into
   * PoolingEntityDataMapper. As a result the dialog mapper, the pooling mapper and the message
   * repository all share one message mapper object.
   */
  private MembersInjector<PoolingEntityDataMapper> poolingEntityDataMapperMembersInjector;

  private Provider<PoolingEntityDataMapper> poolingEntityDataMapperProvider;

  private Provider<PoolingDataRepository> poolingDataRepositoryProvider;

  private Provider<PoolingRepository> providePoolingRepositoryProvider;

  private Provider<PostEntityJsonMapper> postEntityJsonMapperProvider;

  private Provider<PostEntityDataMapper> postEntityDataMapperProvider;

  private Provider<PostDataRepository> postDataRepositoryProvider;

  private Provider<PostRepository> providePostRepositoryProvider;

  private Provider<ReviewEntityJsonMapper> reviewEntityJsonMapperProvider;

  private Provider<ReviewEntityDataMapper> reviewEntityDataMapperProvider;

  private Provider<ReviewDataRepository> reviewDataRepositoryProvider;

  private Provider<ReviewRepository> provideReviewRepositoryProvider;

  private Provider<FavoriteEntityJsonMapper> favoriteEntityJsonMapperProvider;

  private Provider<FavoriteEntityDataMapper> favoriteEntityDataMapperProvider;

  private Provider<FavoriteDataRepository> favoriteDataRepositoryProvider;

  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;

  private Provider<FilialEntityJsonMapper> filialEntityJsonMapperProvider;

  private Provider<FilialEntityDataMapper> filialEntityDataMapperProvider;

  private Provider<FilialDataRepository> filialDataRepositoryProvider;

  private Provider<FilialRepository> provideFilialRepositoryProvider;

  private Provider<PhotoEntityJsonMapper> photoEntityJsonMapperProvider;

  private Provider<PhotoEntityDataMapper> photoEntityDataMapperProvider;

  private Provider<PhotoDataRepository> photoDataRepositoryProvider;

  private Provider<PhotoRepository> providePhotoRepositoryProvider;

  private Provider<CommentEntityJsonMapper> commentEntityJsonMapperProvider;

  private Provider<CommentEntityDataMapper> commentEntityDataMapperProvider;

  private Provider<CommentDataRepository> commentDataRepositoryProvider;

  private Provider<CommentRepository> provideCommentRepositoryProvider;

  private Provider<ProjectEntityJsonMapper> projectEntityJsonMapperProvider;

  private Provider<ProjectEntityDataMapper> projectEntityDataMapperProvider;

  private Provider<ProjectDataRepository> projectDataRepositoryProvider;

  private Provider<ProjectRepository> provideProjectRepositoryProvider;

  private Provider<GetEntityJsonMapper> getEntityJsonMapperProvider;

  private Provider<GetEntityDataMapper> getEntityDataMapperProvider;

  private Provider<GetDataRepository> getDataRepositoryProvider;

  private Provider<GetRepository> provideGetRepositoryProvider;

  private Provider<SettingsEntityJsonMapper> settingsEntityJsonMapperProvider;

  private Provider<SettingsEntityDataMapper> settingsEntityDataMapperProvider;

  private Provider<SettingsDataRepository> settingsDataRepositoryProvider;

  private Provider<SettingsRepository> provideSettingsRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so this class does not cache the use case and each getSettings()
   * call goes back to the factory. The executor, post-execution thread and settings repository it
   * is built from are each cached.
   */
  private Provider<GetSettings> getSettingsProvider;

  private Provider<EventEntityJsonMapper> eventEntityJsonMapperProvider;

  private Provider<EventEntityDataMapper> eventEntityDataMapperProvider;

  private Provider<EventDataRepository> eventDataRepositoryProvider;

  private Provider<EventRepository> provideEventRepositoryProvider;

  private Provider<GetEventList> getEventListProvider;

  /**
   * The cached JobExecutor is reached only through threadExecutorProvider. That provider exposes
   * it as ThreadExecutor to the pooling cache, to the three use cases and to threadExecutor().
   */
  private Provider<JobExecutor> jobExecutorProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Follows the same pattern as the job executor: the cached UIThread is exposed as
   * PostExecutionThread to the three use cases and to postExecutionThread().
   */
  private Provider<UIThread> uIThreadProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetCommonEntityJsonMapper> getCommonEntityJsonMapperProvider;

  private Provider<GetCommonEntityDataMapper> getCommonEntityDataMapperProvider;

  private Provider<GetCommonDataRepository> getCommonDataRepositoryProvider;

  private Provider<GetCommonRepository> provideGetCommonRepositoryProvider;

  private Provider<GetCommon> getCommonUseCaseProvider;

  /**
   * Cached, so every BaseActivity injected by this component receives the same ActivityPresenter
   * object.
   */
  private Provider<ActivityPresenter> activityPresenterProvider;

  /**
   * Sets the injected members of a BaseActivity. It is built from activityPresenterProvider, so
   * that provider has to be assigned first.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Only Builder.build calls this constructor, and build has already rejected a missing module.
   * The assert is checked only when Java assertions are enabled, so on a normal run a null builder
   * would instead fail inside initialize.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Start of the only construction path. For example, builder().applicationModule(module).build()
   * yields a ready component, while builder().build() with no module throws IllegalStateException.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns every provider field exactly once. Order matters: each create call receives the
   * current value of the provider fields it depends on, so a field must be assigned before any
   * line that passes it. Moving the thread executor assignment below the pooling cache line, for
   * example, would pass null into PoolingCacheImpl_Factory.create.
   */
  private void initialize(final Builder builder) {  
    // The module's context is cached here first, because almost every later factory takes this
    // provider as an argument.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // FileManager and JsonSerializer are cached singletons. Their only consumer is the pooling
    // cache factory further down.
    this.fileManagerProvider = DoubleCheck.provider(FileManager_Factory.create());
    this.jsonSerializerProvider = DoubleCheck.provider(JsonSerializer_Factory.create());
    // JSON mappers have no injected fields, so their factories get a no-op members injector and
    // are not wrapped in DoubleCheck. Data mappers, by contrast, are cached, so one data mapper
    // instance is shared while this class keeps no JSON mapper instance.
    this.userEntityJsonMapperProvider = UserEntityJsonMapper_Factory.create(MembersInjectors.<UserEntityJsonMapper>noOp());
    this.userEntityDataMapperProvider = DoubleCheck.provider(UserEntityDataMapper_Factory.create());
    // Argument order must follow each factory's create signature. The user, post, review,
    // favorite, filial, photo, comment, project, get, settings, event and get-common repositories
    // take the data mapper before the JSON mapper, whereas the notification, dialog and message
    // repositories take the JSON mapper first.
    this.userDataRepositoryProvider = UserDataRepository_Factory.create(provideApplicationContextProvider, userEntityDataMapperProvider, userEntityJsonMapperProvider);
    // The module's binding is wrapped in DoubleCheck, so the module method runs once. On the first
    // baseRepository() call it receives a UserDataRepository built from the cached context, the
    // cached data mapper and a JSON mapper, and later calls return that same object.
    this.provideUserRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideUserRepositoryFactory.create(builder.applicationModule, userDataRepositoryProvider));
    // The executor chain is set up before the notification, dialog and message repositories. Those
    // repositories do not use it, but the pooling cache and the use cases assigned later do.
    this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());
    // The module adapts the cached JobExecutor to the ThreadExecutor interface. The result is
    // cached again, so a single ThreadExecutor object is shared.
    this.threadExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideThreadExecutorFactory.create(builder.applicationModule, jobExecutorProvider));
    this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());
    // The module adapts the cached UIThread to PostExecutionThread. The three use cases receive
    // this provider, so the same post-execution thread object is used by each of them.
    this.postExecutionThreadProvider = DoubleCheck.provider(ApplicationModule_ProvidePostExecutionThreadFactory.create(builder.applicationModule, uIThreadProvider));
    this.notificationEntityJsonMapperProvider = NotificationEntityJsonMapper_Factory.create(MembersInjectors.<NotificationEntityJsonMapper>noOp());
    this.notificationEntityDataMapperProvider = DoubleCheck.provider(NotificationEntityDataMapper_Factory.create());
    this.notificationDataRepositoryProvider = NotificationDataRepository_Factory.create(provideApplicationContextProvider, notificationEntityJsonMapperProvider, notificationEntityDataMapperProvider);
    this.provideNotificationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideNotificationRepositoryFactory.create(builder.applicationModule, notificationDataRepositoryProvider));
    this.dialogEntityJsonMapperProvider = DialogEntityJsonMapper_Factory.create(MembersInjectors.<DialogEntityJsonMapper>noOp());
    // The message data mapper is assigned before the dialog entries because the dialog mapper's
    // injector on the next line captures this provider.
    this.messageEntityDataMapperProvider = DoubleCheck.provider(MessageEntityDataMapper_Factory.create());
    this.dialogEntityDataMapperMembersInjector = DialogEntityDataMapper_MembersInjector.create(messageEntityDataMapperProvider);
    // The dialog mapper factory runs the injector above on the instance it builds. Because this
    // provider is cached, the injection happens only once per component.
    this.dialogEntityDataMapperProvider = DoubleCheck.provider(DialogEntityDataMapper_Factory.create(dialogEntityDataMapperMembersInjector));
    // The dialog repository takes the JSON mapper before the data mapper, unlike the user
    // repository. Keep this order if either factory signature changes.
    this.dialogDataRepositoryProvider = DialogDataRepository_Factory.create(provideApplicationContextProvider, dialogEntityJsonMapperProvider, dialogEntityDataMapperProvider);
    this.provideDialogRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDialogRepositoryFactory.create(builder.applicationModule, dialogDataRepositoryProvider));
    this.messageEntityJsonMapperProvider = MessageEntityJsonMapper_Factory.create(MembersInjectors.<MessageEntityJsonMapper>noOp());
    // Reuses the cached MessageEntityDataMapper, which is the same object injected into the dialog
    // and pooling mappers.
    this.messageDataRepositoryProvider = MessageDataRepository_Factory.create(provideApplicationContextProvider, messageEntityJsonMapperProvider, messageEntityDataMapperProvider);
    this.provideMessageRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideMessageRepositoryFactory.create(builder.applicationModule, messageDataRepositoryProvider));
    // The pooling cache is the deepest chain in the graph. It combines the context, serializer,
    // file manager and thread executor, so all four providers must already be assigned. The first
    // poolingRepository() call therefore builds, in order: the cache, the data store factory, the
    // pooling data repository, and finally the module's PoolingRepository.
    this.poolingCacheImplProvider = PoolingCacheImpl_Factory.create(provideApplicationContextProvider, jsonSerializerProvider, fileManagerProvider, threadExecutorProvider);
    // Exposes the concrete cache as IPoolingCache and caches it, so the data store factory always
    // gets the same cache object.
    this.providePoolingCacheProvider = DoubleCheck.provider(ApplicationModule_ProvidePoolingCacheFactory.create(builder.applicationModule, poolingCacheImplProvider));
    // This factory is unscoped. It is consumed only by the unscoped pooling data repository
    // factory, and that in turn only by the cached module binding on the next lines.
    this.poolingDataStoreFactoryProvider = PoolingDataStoreFactory_Factory.create(provideApplicationContextProvider, providePoolingCacheProvider);
    this.poolingEntityDataMapperMembersInjector = PoolingEntityDataMapper_MembersInjector.create(messageEntityDataMapperProvider);
    this.poolingEntityDataMapperProvider = DoubleCheck.provider(PoolingEntityDataMapper_Factory.create(poolingEntityDataMapperMembersInjector));
    // The pooling repository does not take a Context directly. It reaches the context and the
    // cache through the data store factory, and converts data with the pooling mapper that holds
    // the shared message mapper.
    this.poolingDataRepositoryProvider = PoolingDataRepository_Factory.create(poolingDataStoreFactoryProvider, poolingEntityDataMapperProvider);
    this.providePoolingRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePoolingRepositoryFactory.create(builder.applicationModule, poolingDataRepositoryProvider));
    this.postEntityJsonMapperProvider = PostEntityJsonMapper_Factory.create(MembersInjectors.<PostEntityJsonMapper>noOp());
    this.postEntityDataMapperProvider = DoubleCheck.provider(PostEntityDataMapper_Factory.create());
    this.postDataRepositoryProvider = PostDataRepository_Factory.create(provideApplicationContextProvider, postEntityDataMapperProvider, postEntityJsonMapperProvider);
    this.providePostRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePostRepositoryFactory.create(builder.applicationModule, postDataRepositoryProvider));
    this.reviewEntityJsonMapperProvider = ReviewEntityJsonMapper_Factory.create(MembersInjectors.<ReviewEntityJsonMapper>noOp());
    this.reviewEntityDataMapperProvider = DoubleCheck.provider(ReviewEntityDataMapper_Factory.create());
    this.reviewDataRepositoryProvider = ReviewDataRepository_Factory.create(provideApplicationContextProvider, reviewEntityDataMapperProvider, reviewEntityJsonMapperProvider);
    this.provideReviewRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideReviewRepositoryFactory.create(builder.applicationModule, reviewDataRepositoryProvider));
    // For favorite, filial, photo, comment, settings and event, the data mapper is assigned before
    // the JSON mapper. Neither depends on the other, so their relative order is free; only both
    // must precede the repository line.
    this.favoriteEntityDataMapperProvider = DoubleCheck.provider(FavoriteEntityDataMapper_Factory.create());
    this.favoriteEntityJsonMapperProvider = FavoriteEntityJsonMapper_Factory.create(MembersInjectors.<FavoriteEntityJsonMapper>noOp());
    this.favoriteDataRepositoryProvider = FavoriteDataRepository_Factory.create(provideApplicationContextProvider, favoriteEntityDataMapperProvider, favoriteEntityJsonMapperProvider);
    this.provideFavoriteRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFavoriteRepositoryFactory.create(builder.applicationModule, favoriteDataRepositoryProvider));
    this.filialEntityDataMapperProvider = DoubleCheck.provider(FilialEntityDataMapper_Factory.create());
    this.filialEntityJsonMapperProvider = FilialEntityJsonMapper_Factory.create(MembersInjectors.<FilialEntityJsonMapper>noOp());
    this.filialDataRepositoryProvider = FilialDataRepository_Factory.create(provideApplicationContextProvider, filialEntityDataMapperProvider, filialEntityJsonMapperProvider);
    this.provideFilialRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFilialRepositoryFactory.create(builder.applicationModule, filialDataRepositoryProvider));
    this.photoEntityDataMapperProvider = DoubleCheck.provider(PhotoEntityDataMapper_Factory.create());
    this.photoEntityJsonMapperProvider = PhotoEntityJsonMapper_Factory.create(MembersInjectors.<PhotoEntityJsonMapper>noOp());
    this.photoDataRepositoryProvider = PhotoDataRepository_Factory.create(provideApplicationContextProvider, photoEntityDataMapperProvider, photoEntityJsonMapperProvider);
    this.providePhotoRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePhotoRepositoryFactory.create(builder.applicationModule, photoDataRepositoryProvider));
    this.commentEntityDataMapperProvider = DoubleCheck.provider(CommentEntityDataMapper_Factory.create());
    this.commentEntityJsonMapperProvider = CommentEntityJsonMapper_Factory.create(MembersInjectors.<CommentEntityJsonMapper>noOp());
    this.commentDataRepositoryProvider = CommentDataRepository_Factory.create(provideApplicationContextProvider, commentEntityDataMapperProvider, commentEntityJsonMapperProvider);
    this.provideCommentRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCommentRepositoryFactory.create(builder.applicationModule, commentDataRepositoryProvider));
    this.projectEntityJsonMapperProvider = ProjectEntityJsonMapper_Factory.create(MembersInjectors.<ProjectEntityJsonMapper>noOp());
    this.projectEntityDataMapperProvider = DoubleCheck.provider(ProjectEntityDataMapper_Factory.create());
    this.projectDataRepositoryProvider = ProjectDataRepository_Factory.create(provideApplicationContextProvider, projectEntityDataMapperProvider, projectEntityJsonMapperProvider);
    this.provideProjectRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideProjectRepositoryFactory.create(builder.applicationModule, projectDataRepositoryProvider));
    this.getEntityJsonMapperProvider = GetEntityJsonMapper_Factory.create(MembersInjectors.<GetEntityJsonMapper>noOp());
    this.getEntityDataMapperProvider = DoubleCheck.provider(GetEntityDataMapper_Factory.create());
    this.getDataRepositoryProvider = GetDataRepository_Factory.create(provideApplicationContextProvider, getEntityDataMapperProvider, getEntityJsonMapperProvider);
    this.provideGetRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideGetRepositoryFactory.create(builder.applicationModule, getDataRepositoryProvider));
    this.settingsEntityDataMapperProvider = DoubleCheck.provider(SettingsEntityDataMapper_Factory.create());
    this.settingsEntityJsonMapperProvider = SettingsEntityJsonMapper_Factory.create(MembersInjectors.<SettingsEntityJsonMapper>noOp());
    this.settingsDataRepositoryProvider = SettingsDataRepository_Factory.create(provideApplicationContextProvider, settingsEntityDataMapperProvider, settingsEntityJsonMapperProvider);
    this.provideSettingsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSettingsRepositoryFactory.create(builder.applicationModule, settingsDataRepositoryProvider));
    // GetSettings_Factory takes the members injector, then the executor, then the post-execution
    // thread, and last the settings repository. It reads the cached module binding, not the data
    // repository directly.
    this.getSettingsProvider = GetSettings_Factory.create(MembersInjectors.<GetSettings>noOp(), threadExecutorProvider, postExecutionThreadProvider, provideSettingsRepositoryProvider);
    this.eventEntityDataMapperProvider = DoubleCheck.provider(EventEntityDataMapper_Factory.create());
    this.eventEntityJsonMapperProvider = EventEntityJsonMapper_Factory.create(MembersInjectors.<EventEntityJsonMapper>noOp());
    this.eventDataRepositoryProvider = EventDataRepository_Factory.create(provideApplicationContextProvider, eventEntityDataMapperProvider, eventEntityJsonMapperProvider);
    this.provideEventRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideEventRepositoryFactory.create(builder.applicationModule, eventDataRepositoryProvider));
    // GetEventList_Factory takes the event repository before the executor and the post-execution
    // thread, unlike the settings and common use cases. Arguments must follow this factory's own
    // signature.
    this.getEventListProvider = GetEventList_Factory.create(MembersInjectors.<GetEventList>noOp(), provideEventRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCommonEntityJsonMapperProvider = GetCommonEntityJsonMapper_Factory.create(MembersInjectors.<GetCommonEntityJsonMapper>noOp());
    this.getCommonEntityDataMapperProvider = DoubleCheck.provider(GetCommonEntityDataMapper_Factory.create());
    this.getCommonDataRepositoryProvider = GetCommonDataRepository_Factory.create(provideApplicationContextProvider, getCommonEntityDataMapperProvider, getCommonEntityJsonMapperProvider);
    this.provideGetCommonRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideGetCommonRepositoryFactory.create(builder.applicationModule, getCommonDataRepositoryProvider));
    // Built the same way as GetSettings: the executor and post thread come first, then the cached
    // get-common repository binding. The use case itself is not cached.
    this.getCommonUseCaseProvider = GetCommon_Factory.create(MembersInjectors.<GetCommon>noOp(), threadExecutorProvider, postExecutionThreadProvider, provideGetCommonRepositoryProvider);
    // The presenter factory takes no dependencies, so the presenter does not depend on any
    // repository or use case held by this component.
    this.activityPresenterProvider = DoubleCheck.provider(ActivityPresenter_Factory.create());
    // Assigned last because it captures activityPresenterProvider, which must already be set.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(activityPresenterProvider);
  }

  @Override
  public void inject(BaseActivity baseActivity) {  
    // Each call fills the activity's injected members from the cached presenter provider. Every
    // activity passed here, and any repeated call, gets the same ActivityPresenter.
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public Context context() {  
    // Returns the cached module context, the same object given to the repositories.
    return provideApplicationContextProvider.get();
  }

  @Override
  public CommonRepository baseRepository() {  
    // Returns the CommonRepository that the module built from UserDataRepository. It is the same
    // object on every call.
    return provideUserRepositoryProvider.get();
  }

  @Override
  public NotificationRepository notificationRepository() {  
    // Served from DoubleCheck, like all repository accessors here. The first call builds the
    // notification data repository and the module binding, and later calls return that instance.
    return provideNotificationRepositoryProvider.get();
  }

  @Override
  public DialogRepository dialogRepository() {  
    // The first call also triggers the dialog mapper injection, because the dialog mapper is built
    // as part of this chain.
    return provideDialogRepositoryProvider.get();
  }

  @Override
  public MessageRepository messageRepository() {  
    // The message repository shares its data mapper with the dialog and pooling chains, so any
    // state in that mapper is seen by all three.
    return provideMessageRepositoryProvider.get();
  }

  @Override
  public ThreadExecutor threadExecutor() {  
    // Returns the cached ThreadExecutor that is also held by the pooling cache and the use cases.
    return threadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {  
    // Returns the cached PostExecutionThread that is also used by the three use cases.
    return postExecutionThreadProvider.get();
  }

  @Override
  public PoolingRepository poolingRepository() {  
    // The first call runs the full pooling chain, creating the file manager, the serializer and
    // the pooling cache if nothing has requested them yet.
    return providePoolingRepositoryProvider.get();
  }

  @Override
  public PostRepository postRepository() {  
    return providePostRepositoryProvider.get();
  }

  @Override
  public ReviewRepository reviewRepository() {  
    return provideReviewRepositoryProvider.get();
  }

  @Override
  public FavoriteRepository favoriteRepository() {  
    return provideFavoriteRepositoryProvider.get();
  }

  @Override
  public FilialRepository filialRepository() {  
    return provideFilialRepositoryProvider.get();
  }

  @Override
  public PhotoRepository photoRepository() {  
    return providePhotoRepositoryProvider.get();
  }

  @Override
  public CommentRepository commentRepository() {  
    return provideCommentRepositoryProvider.get();
  }

  @Override
  public ProjectRepository projectRepository() {  
    return provideProjectRepositoryProvider.get();
  }

  @Override
  public GetRepository getRepository() {  
    // Returns the cached binding built from GetDataRepository, which is separate from the
    // get-common repository used by getCommonUseCase().
    return provideGetRepositoryProvider.get();
  }

  @Override
  public GetSettings getSettings() {  
    // Not cached here: each call asks GetSettings_Factory again, although the dependencies it
    // receives are the shared cached ones.
    return getSettingsProvider.get();
  }

  @Override
  public GetEventList getEventUseCase() {  
    // Each call asks GetEventList_Factory again. The event repository it receives is the cached
    // module binding.
    return getEventListProvider.get();
  }

  @Override
  public GetCommon getCommonUseCase() {  
    // Each call asks GetCommon_Factory again, with the cached executor, post-execution thread and
    // get-common repository.
    return getCommonUseCaseProvider.get();
  }

  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called. build() relies on this null to detect a
     * missing module.
     */
    private ApplicationModule applicationModule;

    private Builder() {  
    }

    /**
     * Fails fast with IllegalStateException naming the module class when no module was set.
     * Otherwise it returns a new component, so two build() calls yield two independent graphs with
     * separate cached instances.
     */
    public ApplicationComponent build() {  
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {  
      // A null argument is rejected by Preconditions.checkNotNull with a NullPointerException, so
      // a module once set can never be cleared back to null. Calling it twice keeps the last
      // module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder poolingModule(PoolingModule poolingModule) {  
      // Still rejects a null argument even though the module is otherwise ignored, so passing null
      // here throws.
      Preconditions.checkNotNull(poolingModule);
      return this;
    }
  }
}
