/*
 * Assembles the objects AuthFragment needs, borrowing the repository, executor and post-execution
 * thread from an ApplicationComponent. The Builder collects an ActivityModule and an
 * ApplicationComponent, and build() refuses to proceed without either one. The private constructor
 * then runs initialize() once to wire every provider. After that, activity() and inject() only
 * read the stored providers.
 */
package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.di.modules.ActivityModule_ActivityFactory;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.PostUseCase_Factory;
import com.sellenia.mobile.domain.repository.PostRepository;
import com.sellenia.mobile.presenter.AuthPresenter;
import com.sellenia.mobile.presenter.AuthPresenter_Factory;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.AuthFragment;
import com.sellenia.mobile.view.fragments.AuthFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommonFragmentComponent implements CommonFragmentComponent {
  private Provider<BaseActivity> activityProvider;

  private Provider<AuthPresenter> authPresenterProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<PostUseCase> postUseCaseProvider;

  private MembersInjector<AuthFragment> authFragmentMembersInjector;

  /**
   * Reachable only through Builder.build(), which has already checked both required inputs.
   */
  private DaggerCommonFragmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory stores the providers passed to it when it is created, so a
   * provider must be assigned before any line that uses it, or the factory would keep null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the result: the module's activity() is called on the first get(), and
    // that same activity is returned from then on.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Also memoized, so every AuthFragment injected through this component receives the same
    // AuthPresenter.
    this.authPresenterProvider = DoubleCheck.provider(AuthPresenter_Factory.create());
    // Asks the application component on every get(). A null result throws NullPointerException
    // with the message below instead of being injected, and the executor and thread providers that
    // follow behave the same way.
    this.postRepositoryProvider =
        new Factory<PostRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.postRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Not memoized: each get() builds a new PostUseCase, so each injected fragment gets its own
    // use case over whatever the application component returns.
    this.postUseCaseProvider =
        PostUseCase_Factory.create(
            MembersInjectors.<PostUseCase>noOp(),
            postRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Sets the presenter and use-case fields of the fragment passed to inject().
    this.authFragmentMembersInjector =
        AuthFragment_MembersInjector.create(authPresenterProvider, postUseCaseProvider);
  }

  @Override
  public BaseActivity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(AuthFragment authFragment) {
    authFragmentMembersInjector.injectMembers(authFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing ActivityModule or ApplicationComponent throws IllegalStateException naming the
     * missing type; neither one has a default.
     */
    public CommonFragmentComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommonFragmentComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build() only sees null when this setter
     * was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
