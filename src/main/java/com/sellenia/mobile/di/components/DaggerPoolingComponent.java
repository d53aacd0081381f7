/*
 * Wires PoolingService to a PoolingPresenter that runs the pooling-messages use case, reaching the
 * repository, context, executor and post-execution thread through an ApplicationComponent. The
 * Builder needs only the ApplicationComponent, and PoolingModule defaults to a new instance.
 * initialize() runs once and builds a chain from the mappers and the use case up to the presenter.
 * inject() then only hands the memoized presenter to each service.
 */
package com.sellenia.mobile.di.components;

import android.content.Context;

import com.sellenia.mobile.di.modules.PoolingModule;
import com.sellenia.mobile.di.modules.PoolingModule_ProvideGetPollingUserCaseFactory;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.interactor.GetPoolingMessages;
import com.sellenia.mobile.domain.interactor.GetPoolingMessages_Factory;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.domain.repository.PoolingRepository;
import com.sellenia.mobile.mapper.MessageDataMapper;
import com.sellenia.mobile.mapper.MessageDataMapper_Factory;
import com.sellenia.mobile.mapper.PoolingDataMapper;
import com.sellenia.mobile.mapper.PoolingDataMapper_Factory;
import com.sellenia.mobile.mapper.PoolingDataMapper_MembersInjector;
import com.sellenia.mobile.presenter.PoolingPresenter;
import com.sellenia.mobile.presenter.PoolingPresenter_Factory;
import com.sellenia.mobile.presenter.PoolingPresenter_MembersInjector;
import com.sellenia.mobile.service.PoolingService;
import com.sellenia.mobile.service.PoolingService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPoolingComponent implements PoolingComponent {
  private Provider<MessageDataMapper> messageDataMapperProvider;

  private MembersInjector<PoolingDataMapper> poolingDataMapperMembersInjector;

  private Provider<PoolingDataMapper> poolingDataMapperProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<PoolingPresenter> poolingPresenterMembersInjector;

  private Provider<PoolingRepository> poolingRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetPoolingMessages> getPoolingMessagesProvider;

  private Provider<UseCase> provideGetPollingUserCaseProvider;

  private Provider<PoolingPresenter> poolingPresenterProvider;

  private MembersInjector<PoolingService> poolingServiceMembersInjector;

  /**
   * Reached only from build(), after the ApplicationComponent check has passed.
   */
  private DaggerPoolingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Lines run in dependency order, since every factory captures the providers passed to it at
   * creation; a provider used before its assignment would be captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // One MessageDataMapper per component, handed to the PoolingDataMapper through its members
    // injector.
    this.messageDataMapperProvider = DoubleCheck.provider(MessageDataMapper_Factory.create());
    this.poolingDataMapperMembersInjector =
        PoolingDataMapper_MembersInjector.create(messageDataMapperProvider);
    // Memoized: the first get() constructs the PoolingDataMapper and injects its MessageDataMapper
    // field, and later calls return that same object.
    this.poolingDataMapperProvider =
        DoubleCheck.provider(PoolingDataMapper_Factory.create(poolingDataMapperMembersInjector));
    // Fetches from the application component on each call and throws NullPointerException with
    // this message on a null result. The three providers below follow the same rule.
    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Sets the presenter's data mapper and context fields after it has been constructed.
    this.poolingPresenterMembersInjector =
        PoolingPresenter_MembersInjector.create(poolingDataMapperProvider, contextProvider);
    this.poolingRepositoryProvider =
        new Factory<PoolingRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PoolingRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.poolingRepository(),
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
    // Builds a new GetPoolingMessages on each get(); here its only consumer is the memoized module
    // provider below.
    this.getPoolingMessagesProvider =
        GetPoolingMessages_Factory.create(
            MembersInjectors.<GetPoolingMessages>noOp(),
            poolingRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // DoubleCheck keeps the first UseCase that PoolingModule returns, for the life of this
    // component.
    this.provideGetPollingUserCaseProvider =
        DoubleCheck.provider(
            PoolingModule_ProvideGetPollingUserCaseFactory.create(
                builder.poolingModule, getPoolingMessagesProvider));
    // Unlike ChatPresenter in the message component, this presenter is memoized, so every
    // PoolingService injected through one component shares a single PoolingPresenter.
    this.poolingPresenterProvider =
        DoubleCheck.provider(
            PoolingPresenter_Factory.create(
                poolingPresenterMembersInjector, provideGetPollingUserCaseProvider));
    this.poolingServiceMembersInjector =
        PoolingService_MembersInjector.create(poolingPresenterProvider);
  }

  /**
   * Sets the service's presenter field to the shared presenter; repeated calls hand over the same
   * object.
   */
  @Override
  public void inject(PoolingService poolingService) {
    poolingServiceMembersInjector.injectMembers(poolingService);
  }

  /**
   * Collects the inputs that build() checks; its constructor is private, so it is obtained through
   * builder().
   */
  public static final class Builder {
    private PoolingModule poolingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Only a missing ApplicationComponent throws IllegalStateException; the module is filled in
     * with a default.
     */
    public PoolingComponent build() {
      if (poolingModule == null) {
        this.poolingModule = new PoolingModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPoolingComponent(this);
    }

    /**
     * Optional override of the default module; null is rejected with NullPointerException.
     */
    public Builder poolingModule(PoolingModule poolingModule) {
      this.poolingModule = Preconditions.checkNotNull(poolingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
