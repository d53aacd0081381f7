/*
 * Wires the object graph for the notifications screen. The Builder collects an activity module, an
 * optional notifications module and the application component, and the private constructor then
 * runs initialize once to chain the providers together. Repository and executor providers defer
 * each get() to the application component and reject null results, and use-case factories are
 * built on top of them. The activity, the notifications use case, the presenter and the router are
 * wrapped in DoubleCheck, so each is created at most once per component instance. inject hands a
 * fragment to a members injector that draws a presenter, a router, a comment-list use case and a
 * post use case from these providers.
 */
package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.di.modules.ActivityModule_ActivityFactory;
import com.sellenia.mobile.di.modules.NotificationsModule;
import com.sellenia.mobile.di.modules.NotificationsModule_ProvideGetNotificationsUseCaseFactory;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.interactor.GetCommentList;
import com.sellenia.mobile.domain.interactor.GetCommentList_Factory;
import com.sellenia.mobile.domain.interactor.GetNotifications;
import com.sellenia.mobile.domain.interactor.GetNotifications_Factory;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.PostUseCase_Factory;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.domain.repository.CommentRepository;
import com.sellenia.mobile.domain.repository.NotificationRepository;
import com.sellenia.mobile.domain.repository.PostRepository;
import com.sellenia.mobile.presenter.NotificationsPresenter;
import com.sellenia.mobile.presenter.NotificationsPresenter_Factory;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.router.MainRouter_Factory;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.NotificationsFragment;
import com.sellenia.mobile.view.fragments.NotificationsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationComponent implements NotificationComponent {
  private Provider<BaseActivity> activityProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Not wrapped in DoubleCheck, unlike the module-provided UseCase built from it below, so no
   * caching is added at this level.
   */
  private Provider<GetNotifications> getNotificationsProvider;

  private Provider<UseCase> provideGetNotificationsUseCaseProvider;

  private Provider<NotificationsPresenter> notificationsPresenterProvider;

  private Provider<MainRouter> mainRouterProvider;

  private Provider<CommentRepository> commentRepositoryProvider;

  private Provider<GetCommentList> getCommentListProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<PostUseCase> postUseCaseProvider;

  private MembersInjector<NotificationsFragment> notificationsFragmentMembersInjector;

  /**
   * The constructor is private and is reached only from Builder.build, which passes itself, so the
   * assert only guards against misuse when assertions are enabled.
   */
  private DaggerNotificationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each provider is assigned before any create call that takes it as an
   * argument. For example, the three repository and executor providers come before
   * getNotificationsProvider, and moving one of them later would pass a still-null field into the
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous Factory copies builder.applicationComponent into a final field, so the lookup
    // is delayed until get() and the Builder is not consulted afterwards. checkNotNull throws
    // NullPointerException with the given message if the component returns null.
    this.notificationRepositoryProvider =
        new Factory<NotificationRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public NotificationRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.notificationRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The thread-executor and post-execution-thread providers are shared by all three use-case
    // factories in this method.
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getNotificationsProvider =
        GetNotifications_Factory.create(
            MembersInjectors.<GetNotifications>noOp(),
            notificationRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // DoubleCheck keeps the first UseCase that the notifications module returns, so the presenter
    // and any later get() on this component share that one instance.
    this.provideGetNotificationsUseCaseProvider =
        DoubleCheck.provider(
            NotificationsModule_ProvideGetNotificationsUseCaseFactory.create(
                builder.notificationsModule, getNotificationsProvider));
    this.notificationsPresenterProvider =
        DoubleCheck.provider(
            NotificationsPresenter_Factory.create(provideGetNotificationsUseCaseProvider));
    // The no-op members injector means no field injection is done on MainRouter after
    // construction, and DoubleCheck makes the router a single instance for this component.
    this.mainRouterProvider =
        DoubleCheck.provider(MainRouter_Factory.create(MembersInjectors.<MainRouter>noOp()));
    this.commentRepositoryProvider =
        new Factory<CommentRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CommentRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.commentRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getCommentListProvider =
        GetCommentList_Factory.create(
            MembersInjectors.<GetCommentList>noOp(),
            commentRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.postRepositoryProvider =
        new Factory<PostRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PostRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.postRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postUseCaseProvider =
        PostUseCase_Factory.create(
            MembersInjectors.<PostUseCase>noOp(),
            postRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Assigned last because it needs the presenter, router, comment-list and post-use-case
    // providers to exist already.
    this.notificationsFragmentMembersInjector =
        NotificationsFragment_MembersInjector.create(
            notificationsPresenterProvider,
            mainRouterProvider,
            getCommentListProvider,
            postUseCaseProvider);
  }

  /**
   * Returns the same BaseActivity on every call, because activityProvider is DoubleCheck-wrapped
   * over the module's activity method.
   */
  @Override
  public BaseActivity activity() {
    return activityProvider.get();
  }

  /**
   * On each call the fragment gets the same presenter and router instances, while the comment-list
   * and post use cases come from factories that are not wrapped in DoubleCheck.
   */
  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    notificationsFragmentMembersInjector.injectMembers(notificationsFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private NotificationsModule notificationsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * activityModule and applicationComponent are required, and a missing one fails with
     * IllegalStateException naming its class, e.g. "com.sellenia.mobile.di.modules.ActivityModule
     * must be set". notificationsModule falls back to a new NotificationsModule when it was not
     * set.
     */
    public NotificationComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (notificationsModule == null) {
        this.notificationsModule = new NotificationsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    /**
     * Each setter rejects null immediately through checkNotNull and returns this for chaining.
     * Calling a setter again replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder notificationsModule(NotificationsModule notificationsModule) {
      this.notificationsModule = Preconditions.checkNotNull(notificationsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
