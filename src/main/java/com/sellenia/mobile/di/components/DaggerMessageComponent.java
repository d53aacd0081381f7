/*
 * Wires ChatFragment to a ChatPresenter built from a message-loading use case and a posting use
 * case, with the data reached through an ApplicationComponent. The Builder takes an ActivityModule
 * and an ApplicationComponent, both required, and a MessageModule that defaults to a new instance.
 * initialize() runs once from the constructor and links the providers into a chain from the
 * repositories, through the use cases and ChatProvider, up to ChatPresenter. Some providers are
 * memoized per component and others build new objects on each request, and that split decides what
 * separate ChatFragments share.
 */
package com.sellenia.mobile.di.components;

import android.content.Context;

import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.di.modules.ActivityModule_ActivityFactory;
import com.sellenia.mobile.di.modules.MessageModule;
import com.sellenia.mobile.di.modules.MessageModule_ProvideGetUseCaseFactory;
import com.sellenia.mobile.di.modules.MessageModule_ProvidepostUseCaseFactory;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.interactor.GetMessages;
import com.sellenia.mobile.domain.interactor.GetMessages_Factory;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.PostUseCase_Factory;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.domain.repository.MessageRepository;
import com.sellenia.mobile.domain.repository.PostRepository;
import com.sellenia.mobile.mapper.MessageDataMapper;
import com.sellenia.mobile.mapper.MessageDataMapper_Factory;
import com.sellenia.mobile.presenter.ChatPresenter;
import com.sellenia.mobile.presenter.ChatPresenter_Factory;
import com.sellenia.mobile.presenter.ChatPresenter_MembersInjector;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.ChatFragment;
import com.sellenia.mobile.view.fragments.ChatFragment_MembersInjector;
import com.sellenia.mobile.view.provides.ChatProvider;
import com.sellenia.mobile.view.provides.ChatProvider_Factory;
import com.sellenia.mobile.view.provides.ChatProvider_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageComponent implements MessageComponent {
  private Provider<BaseActivity> activityProvider;

  private Provider<MessageDataMapper> messageDataMapperProvider;

  private MembersInjector<ChatProvider> chatProviderMembersInjector;

  private Provider<Context> contextProvider;

  private Provider<ChatProvider> chatProvider;

  private MembersInjector<ChatPresenter> chatPresenterMembersInjector;

  private Provider<MessageRepository> messageRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetMessages> getMessagesProvider;

  private Provider<UseCase> provideGetUseCaseProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<PostUseCase> postUseCaseProvider;

  private Provider<UseCase> providepostUseCaseProvider;

  private Provider<ChatPresenter> chatPresenterProvider;

  private MembersInjector<ChatFragment> chatFragmentMembersInjector;

  /**
   * Only build() calls this, after it has filled in or checked every Builder field.
   */
  private DaggerMessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order. Each factory captures the providers handed to it,
   * so moving a line above the providers it uses would wire in null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Memoized: the module's activity() runs once, on the first get().
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // One MessageDataMapper for the lifetime of this component, shared by every ChatProvider it
    // creates.
    this.messageDataMapperProvider = DoubleCheck.provider(MessageDataMapper_Factory.create());
    this.chatProviderMembersInjector =
        ChatProvider_MembersInjector.create(messageDataMapperProvider);
    // Delegates to the application component on every call and throws NullPointerException with
    // this message if that returns null. The repository, executor and thread providers below
    // behave the same way.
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
    // Unscoped: every get() makes a new ChatProvider from the context and then lets the members
    // injector fill in its mapper.
    this.chatProvider = ChatProvider_Factory.create(chatProviderMembersInjector, contextProvider);
    this.chatPresenterMembersInjector = ChatPresenter_MembersInjector.create(chatProvider);
    this.messageRepositoryProvider =
        new Factory<MessageRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public MessageRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.messageRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This single executor provider, together with the post-execution thread provider, is passed
    // to both the GetMessages factory and the PostUseCase factory.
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
    // Builds a new GetMessages on each get(); in this component its only consumer is the memoized
    // module provider below.
    this.getMessagesProvider =
        GetMessages_Factory.create(
            MembersInjectors.<GetMessages>noOp(),
            messageRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // DoubleCheck keeps the first UseCase that MessageModule returns, so all ChatPresenters from
    // this component share one message-loading use case.
    this.provideGetUseCaseProvider =
        DoubleCheck.provider(
            MessageModule_ProvideGetUseCaseFactory.create(
                builder.messageModule, getMessagesProvider));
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
    this.postUseCaseProvider =
        PostUseCase_Factory.create(
            MembersInjectors.<PostUseCase>noOp(),
            postRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Same pattern for posting: one memoized UseCase per component, built from the unscoped
    // PostUseCase factory above.
    this.providepostUseCaseProvider =
        DoubleCheck.provider(
            MessageModule_ProvidepostUseCaseFactory.create(
                builder.messageModule, postUseCaseProvider));
    // Unscoped: each request creates a new ChatPresenter. The two use cases it receives are the
    // shared memoized ones, and its members injector supplies it with a new ChatProvider.
    this.chatPresenterProvider =
        ChatPresenter_Factory.create(
            chatPresenterMembersInjector, provideGetUseCaseProvider, providepostUseCaseProvider);
    // As a result, each ChatFragment passed to inject() gets its own presenter.
    this.chatFragmentMembersInjector = ChatFragment_MembersInjector.create(chatPresenterProvider);
  }

  /**
   * Returns the memoized activity, the same object on every call.
   */
  @Override
  public BaseActivity activity() {
    return activityProvider.get();
  }

  /**
   * Fills ChatFragment's presenter field; calling it twice on one fragment replaces that presenter
   * with a fresh one.
   */
  @Override
  public void inject(ChatFragment chatFragment) {
    chatFragmentMembersInjector.injectMembers(chatFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private MessageModule messageModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent must be set, or IllegalStateException follows.
     * MessageModule is optional because a fresh one is created when none was given.
     */
    public MessageComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (messageModule == null) {
        this.messageModule = new MessageModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Supply a MessageModule only to replace the default; null is refused with
     * NullPointerException.
     */
    public Builder messageModule(MessageModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
