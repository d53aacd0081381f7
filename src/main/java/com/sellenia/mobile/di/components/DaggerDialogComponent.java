/*
 * Implements DialogComponent by wiring one provider per dependency in initialize, then serving
 * them through activity() and inject(). Objects come from three places: ActivityModule supplies
 * the activity, and DialogModule supplies the chat-list use case. The ApplicationComponent given
 * to the Builder supplies repositories and executors through its provision methods.
 * DoubleCheck-wrapped providers keep one instance per component, while plain factories create a
 * new object on every request. Builder collects the inputs and must receive an ActivityModule and
 * an ApplicationComponent before build; a DialogModule is created if absent.
 */
package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.di.modules.ActivityModule_ActivityFactory;
import com.sellenia.mobile.di.modules.DialogModule;
import com.sellenia.mobile.di.modules.DialogModule_ProvideGetChatlistUseCaseFactory;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.interactor.GetChatlist;
import com.sellenia.mobile.domain.interactor.GetChatlist_Factory;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.PostUseCase_Factory;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.domain.repository.DialogRepository;
import com.sellenia.mobile.domain.repository.PostRepository;
import com.sellenia.mobile.mapper.DialogDataMapper;
import com.sellenia.mobile.mapper.DialogDataMapper_Factory;
import com.sellenia.mobile.mapper.DialogDataMapper_MembersInjector;
import com.sellenia.mobile.mapper.MessageDataMapper;
import com.sellenia.mobile.mapper.MessageDataMapper_Factory;
import com.sellenia.mobile.presenter.ChatlistPresenter;
import com.sellenia.mobile.presenter.ChatlistPresenter_Factory;
import com.sellenia.mobile.presenter.ChatlistPresenter_MembersInjector;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.router.MainRouter_Factory;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.fragments.ChatlistFragment;
import com.sellenia.mobile.view.fragments.ChatlistFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDialogComponent implements DialogComponent {
  /**
   * Each field is assigned once in initialize and only read afterwards.
   */
  private Provider<BaseActivity> activityProvider;

  private Provider<MessageDataMapper> messageDataMapperProvider;

  private MembersInjector<DialogDataMapper> dialogDataMapperMembersInjector;

  private Provider<DialogDataMapper> dialogDataMapperProvider;

  private MembersInjector<ChatlistPresenter> chatlistPresenterMembersInjector;

  private Provider<DialogRepository> dialogRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetChatlist> getChatlistProvider;

  private Provider<UseCase> provideGetChatlistUseCaseProvider;

  private Provider<ChatlistPresenter> chatlistPresenterProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<PostUseCase> postUseCaseProvider;

  private Provider<MainRouter> mainRouterProvider;

  private MembersInjector<ChatlistFragment> chatlistFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the required
   * inputs.
   */
  private DaggerDialogComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each create call receives the provider objects already stored in the
   * fields. Using a field before it is assigned would pass null into that factory.
   */
  private void initialize(final Builder builder) {  
    // DoubleCheck memoizes the first get() result. Every inject therefore receives the same
    // activity, mappers, presenter, chat-list use case and router for this component's lifetime.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.messageDataMapperProvider = DoubleCheck.provider(MessageDataMapper_Factory.create());
    // DialogDataMapper gets its MessageDataMapper field filled after construction, so its factory
    // takes this members injector.
    this.dialogDataMapperMembersInjector = DialogDataMapper_MembersInjector.create(messageDataMapperProvider);
    this.dialogDataMapperProvider = DoubleCheck.provider(DialogDataMapper_Factory.create(dialogDataMapperMembersInjector));
    this.chatlistPresenterMembersInjector = ChatlistPresenter_MembersInjector.create(dialogDataMapperProvider);
    // Each anonymous factory captures the builder's application component and calls one provision
    // method on every get(). A null result throws NullPointerException with the given message.
    this.dialogRepositoryProvider = new Factory<DialogRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DialogRepository get() {  
        return Preconditions.checkNotNull(
            applicationComponent.dialogRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {  
        return Preconditions.checkNotNull(
            applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {  
        return Preconditions.checkNotNull(
            applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // GetChatlist is unscoped, and its members injector does nothing, so only its constructor
    // arguments are supplied. Each get() builds a new instance.
    this.getChatlistProvider = GetChatlist_Factory.create(MembersInjectors.<GetChatlist>noOp(), dialogRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DialogModule turns the concrete GetChatlist into the UseCase type the presenter asks for.
    // The DoubleCheck wrapper keeps the first instance it gets.
    this.provideGetChatlistUseCaseProvider = DoubleCheck.provider(DialogModule_ProvideGetChatlistUseCaseFactory.create(builder.dialogModule, getChatlistProvider));
    this.chatlistPresenterProvider = DoubleCheck.provider(ChatlistPresenter_Factory.create(chatlistPresenterMembersInjector, provideGetChatlistUseCaseProvider));
    this.postRepositoryProvider = new Factory<PostRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostRepository get() {  
        return Preconditions.checkNotNull(
            applicationComponent.postRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // PostUseCase reuses the thread providers built for GetChatlist and reaches the application
    // component only through postRepository.
    this.postUseCaseProvider = PostUseCase_Factory.create(MembersInjectors.<PostUseCase>noOp(), postRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.mainRouterProvider = DoubleCheck.provider(MainRouter_Factory.create(MembersInjectors.<MainRouter>noOp()));
    // A fragment's members come from the scoped presenter and router, plus a new PostUseCase for
    // each injection.
    this.chatlistFragmentMembersInjector = ChatlistFragment_MembersInjector.create(chatlistPresenterProvider, postUseCaseProvider, mainRouterProvider);
  }

  @Override
  public BaseActivity activity() {  
    return activityProvider.get();
  }

  /**
   * Injecting several fragments gives them one shared presenter and router but separate
   * PostUseCase objects.
   */
  @Override
  public void inject(ChatlistFragment chatlistFragment) {  
    chatlistFragmentMembersInjector.injectMembers(chatlistFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private DialogModule dialogModule;

    private ApplicationComponent applicationComponent;

    private Builder() {  
    }

    /**
     * activityModule and applicationComponent have no default and throw IllegalStateException if
     * unset. DialogModule is constructed here with no arguments when omitted.
     */
    public DialogComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (dialogModule == null) {
        this.dialogModule = new DialogModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDialogComponent(this);
    }

    /**
     * Each setter rejects null through checkNotNull, so a null argument fails at the setter call
     * rather than at build.
     */
    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder dialogModule(DialogModule dialogModule) {  
      this.dialogModule = Preconditions.checkNotNull(dialogModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
