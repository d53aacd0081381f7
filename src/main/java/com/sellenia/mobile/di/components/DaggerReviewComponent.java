/*
 * Builds and holds the object graph for the review screens. A Builder collects an ActivityModule,
 * an optional ReviewModule and an ApplicationComponent, and build() passes itself to the private
 * constructor, which runs initialize once to wire every Provider and MembersInjector in dependency
 * order. Repositories, thread executors and three ready-made use cases are fetched on each request
 * from the ApplicationComponent through small null-checking adapters. Interactors, presenters, the
 * router and the mapper are built from their factories, and providers wrapped in DoubleCheck hand
 * out one cached instance per component, so presenters built on the same cached provider share
 * that object. The inject methods then forward each fragment or dialog to its prepared injector.
 */
package com.sellenia.mobile.di.components;

import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.di.modules.ActivityModule_ActivityFactory;
import com.sellenia.mobile.di.modules.ReviewModule;
import com.sellenia.mobile.di.modules.ReviewModule_ProvideGetCommentCaseFactory;
import com.sellenia.mobile.di.modules.ReviewModule_ProvideGetFavoriteCaseFactory;
import com.sellenia.mobile.di.modules.ReviewModule_ProvideGetFilialCaseFactory;
import com.sellenia.mobile.di.modules.ReviewModule_ProvideGetPhotoCaseFactory;
import com.sellenia.mobile.di.modules.ReviewModule_ProvideGetReviewCaseFactory;
import com.sellenia.mobile.di.modules.ReviewModule_ProvideGetUserCaseFactory;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.interactor.GetCommentList;
import com.sellenia.mobile.domain.interactor.GetCommentList_Factory;
import com.sellenia.mobile.domain.interactor.GetCommon;
import com.sellenia.mobile.domain.interactor.GetEventList;
import com.sellenia.mobile.domain.interactor.GetFavoriteList;
import com.sellenia.mobile.domain.interactor.GetFavoriteList_Factory;
import com.sellenia.mobile.domain.interactor.GetFilialList;
import com.sellenia.mobile.domain.interactor.GetFilialList_Factory;
import com.sellenia.mobile.domain.interactor.GetPhotoList;
import com.sellenia.mobile.domain.interactor.GetPhotoList_Factory;
import com.sellenia.mobile.domain.interactor.GetProjectList;
import com.sellenia.mobile.domain.interactor.GetProjectList_Factory;
import com.sellenia.mobile.domain.interactor.GetRequestCase;
import com.sellenia.mobile.domain.interactor.GetRequestCase_Factory;
import com.sellenia.mobile.domain.interactor.GetReviewList;
import com.sellenia.mobile.domain.interactor.GetReviewList_Factory;
import com.sellenia.mobile.domain.interactor.GetSettings;
import com.sellenia.mobile.domain.interactor.GetUserList;
import com.sellenia.mobile.domain.interactor.GetUserList_Factory;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.PostUseCase_Factory;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.domain.repository.CommentRepository;
import com.sellenia.mobile.domain.repository.CommonRepository;
import com.sellenia.mobile.domain.repository.FavoriteRepository;
import com.sellenia.mobile.domain.repository.FilialRepository;
import com.sellenia.mobile.domain.repository.GetRepository;
import com.sellenia.mobile.domain.repository.PhotoRepository;
import com.sellenia.mobile.domain.repository.PostRepository;
import com.sellenia.mobile.domain.repository.ProjectRepository;
import com.sellenia.mobile.domain.repository.ReviewRepository;
import com.sellenia.mobile.mapper.ReviewDataMapper;
import com.sellenia.mobile.mapper.ReviewDataMapper_Factory;
import com.sellenia.mobile.presenter.FavoritePresenter;
import com.sellenia.mobile.presenter.FavoritePresenter_Factory;
import com.sellenia.mobile.presenter.FlamperSubsPresenter;
import com.sellenia.mobile.presenter.FlamperSubsPresenter_Factory;
import com.sellenia.mobile.presenter.MainPresenter;
import com.sellenia.mobile.presenter.MainPresenter_Factory;
import com.sellenia.mobile.presenter.MainPresenter_MembersInjector;
import com.sellenia.mobile.presenter.OverviewPresenter_Factory;
import com.sellenia.mobile.presenter.PhotoContainerPresenter;
import com.sellenia.mobile.presenter.PhotoContainerPresenter_Factory;
import com.sellenia.mobile.presenter.ReviewPresenter;
import com.sellenia.mobile.presenter.ReviewPresenter_Factory;
import com.sellenia.mobile.presenter.SettingsPresenter;
import com.sellenia.mobile.presenter.SettingsPresenter_Factory;
import com.sellenia.mobile.presenter.UserPresenter;
import com.sellenia.mobile.presenter.UserPresenter_Factory;
import com.sellenia.mobile.presenter.WrongInfoPresenter_Factory;
import com.sellenia.mobile.presenter.filial_presenters.FilialContactsPresenter_Factory;
import com.sellenia.mobile.presenter.filial_presenters.FilialInformationPresenter_Factory;
import com.sellenia.mobile.presenter.filial_presenters.FilialPresenter;
import com.sellenia.mobile.presenter.filial_presenters.FilialPresenter_Factory;
import com.sellenia.mobile.presenter.search_presenters.SearchPresenter;
import com.sellenia.mobile.presenter.search_presenters.SearchPresenter_Factory;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.router.MainRouter_Factory;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.dialogs.SearchDialog;
import com.sellenia.mobile.view.dialogs.SearchDialog_MembersInjector;
import com.sellenia.mobile.view.fragments.FavoritesFragment;
import com.sellenia.mobile.view.fragments.FavoritesFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.FilialContactsFragment;
import com.sellenia.mobile.view.fragments.FilialContactsFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.FilialFragment;
import com.sellenia.mobile.view.fragments.FilialFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.FilialInformationFragment;
import com.sellenia.mobile.view.fragments.FilialInformationFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.FlamperSubscriptionsFragment;
import com.sellenia.mobile.view.fragments.FlamperSubscriptionsFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.ListFragment;
import com.sellenia.mobile.view.fragments.ListFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.mobile.view.fragments.MainFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.OverviewFragment;
import com.sellenia.mobile.view.fragments.OverviewFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.ReviewFragment;
import com.sellenia.mobile.view.fragments.ReviewFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.SettingsFragment;
import com.sellenia.mobile.view.fragments.SettingsFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.SplashFragment;
import com.sellenia.mobile.view.fragments.SplashFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.UserFragment;
import com.sellenia.mobile.view.fragments.UserFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.WrongInfoFragment;
import com.sellenia.mobile.view.fragments.WrongInfoFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.photo.PhotoContainerFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoContainerFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.photo.PhotoGridFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoGridFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.photo.PhotoSliderFragment;
import com.sellenia.mobile.view.fragments.photo.PhotoSliderFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.search_filials.MapFragment;
import com.sellenia.mobile.view.fragments.search_filials.MapFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment_MembersInjector;
import com.sellenia.mobile.view.fragments.search_filials.SearchListFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every binding is a field assigned exactly once, inside initialize during construction, and never
 * reassigned afterwards, so activity() and the inject overloads always read the same fixed graph.
 */
@SuppressWarnings("unchecked")
public final class DaggerReviewComponent implements ReviewComponent {
  /**
   * One injector field per view type; 19 of the 20 inject overloads use one of these, while
   * SearchListFragment has no field and gets a no-op injector instead.
   */
  private MembersInjector<FavoritesFragment> favoritesFragmentMembersInjector;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private MembersInjector<FilialFragment> filialFragmentMembersInjector;

  private MembersInjector<ReviewFragment> reviewFragmentMembersInjector;

  private MembersInjector<UserFragment> userFragmentMembersInjector;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private MembersInjector<MapFragment> mapFragmentMembersInjector;

  private MembersInjector<SplashFragment> splashFragmentMembersInjector;

  private MembersInjector<SearchDialog> searchDialogMembersInjector;

  private MembersInjector<OverviewFragment> overviewFragmentMembersInjector;

  private MembersInjector<WrongInfoFragment> wrongInfoFragmentMembersInjector;

  private MembersInjector<PhotoSliderFragment> photoSliderFragmentMembersInjector;

  private MembersInjector<PhotoGridFragment> photoGridFragmentMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<FilialInformationFragment> filialInformationFragmentMembersInjector;

  private MembersInjector<FilialContactsFragment> filialContactsFragmentMembersInjector;

  private MembersInjector<ListFragment> listFragmentMembersInjector;

  private MembersInjector<FlamperSubscriptionsFragment>
      flamperSubscriptionsFragmentMembersInjector;

  private MembersInjector<PhotoContainerFragment> photoContainerFragmentMembersInjector;

  /**
   * Wrapped in DoubleCheck, so the BaseActivity from ActivityModule is obtained once and the same
   * object is returned by every activity() call on this component.
   */
  private Provider<BaseActivity> activityProvider;

  /**
   * Cached per component, so every view injector that asks for a router receives the same
   * MainRouter within this component.
   */
  private Provider<MainRouter> mainRouterProvider;

  /**
   * This and the other anonymous adapter providers keep no cache: each get() asks the
   * ApplicationComponent again and returns whatever it hands back.
   */
  private Provider<FavoriteRepository> favoriteRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetFavoriteList> getFavoriteListProvider;

  /**
   * The UseCase-typed providers are DoubleCheck-cached ReviewModule wrappers around the matching
   * interactor provider; they need separate fields because they all share the UseCase type and
   * differ only by which interactor they wrap.
   */
  private Provider<UseCase> provideGetFavoriteCaseProvider;

  private Provider<FavoritePresenter> favoritePresenterProvider;

  private Provider<PostRepository> postRepositoryProvider;

  private Provider<PostUseCase> postUseCaseProvider;

  /**
   * Despite the field name, this supplies a CommonRepository, and its only consumer here is
   * GetUserList.
   */
  private Provider<CommonRepository> baseRepositoryProvider;

  private Provider<GetUserList> getUserListProvider;

  private Provider<ReviewDataMapper> reviewDataMapperProvider;

  /**
   * Carries the cached ReviewDataMapper into MainPresenter after construction; it must be assigned
   * before mainPresenterProvider, which receives it.
   */
  private MembersInjector<MainPresenter> mainPresenterMembersInjector;

  private Provider<ReviewRepository> reviewRepositoryProvider;

  private Provider<GetReviewList> getReviewListProvider;

  private Provider<UseCase> provideGetReviewCaseProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Not built in this component: the GetEventList instance is taken ready-made from the
   * ApplicationComponent on every request.
   */
  private Provider<GetEventList> getEventUseCaseProvider;

  private Provider<ProjectRepository> projectRepositoryProvider;

  private Provider<GetProjectList> getProjectListProvider;

  private Provider<FilialRepository> filialRepositoryProvider;

  private Provider<GetFilialList> getFilialListProvider;

  private Provider<GetCommon> getCommonUseCaseProvider;

  private Provider<UseCase> provideGetFilialCaseProvider;

  private Provider<PhotoRepository> photoRepositoryProvider;

  private Provider<GetPhotoList> getPhotoListProvider;

  private Provider<UseCase> provideGetPhotoCaseProvider;

  private Provider<FilialPresenter> filialPresenterProvider;

  private Provider<CommentRepository> commentRepositoryProvider;

  private Provider<GetCommentList> getCommentListProvider;

  private Provider<UseCase> provideGetCommentCaseProvider;

  private Provider<ReviewPresenter> reviewPresenterProvider;

  private Provider<UseCase> provideGetUserCaseProvider;

  private Provider<UserPresenter> userPresenterProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  /**
   * Used only by GetRequestCase, which in turn is injected only into SearchDialog.
   */
  private Provider<GetRepository> getRepositoryProvider;

  private Provider<GetRequestCase> getRequestCaseProvider;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private Provider<GetSettings> getSettingsProvider;

  private Provider<FlamperSubsPresenter> flamperSubsPresenterProvider;

  private Provider<PhotoContainerPresenter> photoContainerPresenterProvider;

  /**
   * Reachable only through Builder.build, which has already rejected a missing ActivityModule or
   * ApplicationComponent; the assert itself runs only when JVM assertions are enabled.
   */
  private DaggerReviewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder, so separate components never share module instances unless
   * the caller passes the same ones in.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory receives provider objects at the moment it is created, so any
   * field used as an argument must already be assigned above it, otherwise null would be captured.
   * Builder fields are read only during this call, so changing the builder after build() does not
   * affect this component.
   */
  private void initialize(final Builder builder) {
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The router has no members to inject, hence the no-op injector; DoubleCheck makes it a single
    // shared router for all screens of this component.
    this.mainRouterProvider =
        DoubleCheck.provider(MainRouter_Factory.create(MembersInjectors.<MainRouter>noOp()));
    // The adapter copies the ApplicationComponent into a final field when it is created, then on
    // each get() calls favoriteRepository(); a null result fails with the given message instead of
    // being injected. Every anonymous Factory below follows this same pattern with a different
    // component method.
    this.favoriteRepositoryProvider =
        new Factory<FavoriteRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FavoriteRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.favoriteRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The thread executor and the post-execution thread are passed to every interactor factory
    // below, so all interactors run on the executors the ApplicationComponent supplies.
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
    // Not cached; this one provider feeds both the ReviewModule favorite wrapper and
    // FavoritesFragment directly.
    this.getFavoriteListProvider =
        GetFavoriteList_Factory.create(
            MembersInjectors.<GetFavoriteList>noOp(),
            favoriteRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // DoubleCheck means the ReviewModule method runs at most once per component, so every
    // FavoritePresenter built here receives the same UseCase object.
    this.provideGetFavoriteCaseProvider =
        DoubleCheck.provider(
            ReviewModule_ProvideGetFavoriteCaseFactory.create(
                builder.reviewModule, getFavoriteListProvider));
    // No DoubleCheck, so this component keeps no single FavoritePresenter; each request goes
    // through the factory again.
    this.favoritePresenterProvider =
        FavoritePresenter_Factory.create(provideGetFavoriteCaseProvider);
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
    // PostUseCase is handed to 13 of the 19 view injectors, which is why it is built early, before
    // the first of them.
    this.postUseCaseProvider =
        PostUseCase_Factory.create(
            MembersInjectors.<PostUseCase>noOp(),
            postRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.baseRepositoryProvider =
        new Factory<CommonRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CommonRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.baseRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // GetUserList depends on the CommonRepository adapter above, so that adapter must be assigned
    // first.
    this.getUserListProvider =
        GetUserList_Factory.create(
            MembersInjectors.<GetUserList>noOp(),
            baseRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // The fragment receives the raw GetFavoriteList provider alongside a presenter that uses the
    // cached ReviewModule UseCase, so the fragment and its presenter obtain their favorite
    // interactors through different providers.
    this.favoritesFragmentMembersInjector =
        FavoritesFragment_MembersInjector.create(
            mainRouterProvider,
            favoritePresenterProvider,
            getFavoriteListProvider,
            postUseCaseProvider,
            getUserListProvider);
    // A single ReviewDataMapper per component, shared by every MainPresenter through the members
    // injector below.
    this.reviewDataMapperProvider =
        DoubleCheck.provider(ReviewDataMapper_Factory.create());
    this.mainPresenterMembersInjector =
        MainPresenter_MembersInjector.create(reviewDataMapperProvider);
    this.reviewRepositoryProvider =
        new Factory<ReviewRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ReviewRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.reviewRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Not cached; feeds the ReviewModule review wrapper and is also passed directly to
    // MainFragment, UserFragment and OverviewFragment.
    this.getReviewListProvider =
        GetReviewList_Factory.create(
            MembersInjectors.<GetReviewList>noOp(),
            reviewRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // This cached review UseCase is shared by MainPresenter, FilialPresenter and ReviewPresenter,
    // so all three work on the same object within one component.
    this.provideGetReviewCaseProvider =
        DoubleCheck.provider(
            ReviewModule_ProvideGetReviewCaseFactory.create(
                builder.reviewModule, getReviewListProvider));
    // The factory receives the members injector so the mapper is set on the presenter it creates;
    // DoubleCheck then keeps that one MainPresenter for the component's lifetime.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPresenter_Factory.create(
                mainPresenterMembersInjector, provideGetReviewCaseProvider));
    this.getEventUseCaseProvider =
        new Factory<GetEventList>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GetEventList get() {
            return Preconditions.checkNotNull(
                applicationComponent.getEventUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.projectRepositoryProvider =
        new Factory<ProjectRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ProjectRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.projectRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getProjectListProvider =
        GetProjectList_Factory.create(
            MembersInjectors.<GetProjectList>noOp(),
            projectRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.filialRepositoryProvider =
        new Factory<FilialRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FilialRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.filialRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getFilialListProvider =
        GetFilialList_Factory.create(
            MembersInjectors.<GetFilialList>noOp(),
            filialRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getCommonUseCaseProvider =
        new Factory<GetCommon>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GetCommon get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommonUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // MainFragment has the widest set of dependencies, nine providers, so this assignment has to
    // come after all of them, including the two ApplicationComponent use cases just above.
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(
            mainRouterProvider,
            mainPresenterProvider,
            getReviewListProvider,
            getEventUseCaseProvider,
            postUseCaseProvider,
            getProjectListProvider,
            getFilialListProvider,
            getUserListProvider,
            getCommonUseCaseProvider);
    // Cached filial UseCase, shared by FilialPresenter and SearchPresenter.
    this.provideGetFilialCaseProvider =
        DoubleCheck.provider(
            ReviewModule_ProvideGetFilialCaseFactory.create(
                builder.reviewModule, getFilialListProvider));
    this.photoRepositoryProvider =
        new Factory<PhotoRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PhotoRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.photoRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.getPhotoListProvider =
        GetPhotoList_Factory.create(
            MembersInjectors.<GetPhotoList>noOp(),
            photoRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Cached photo UseCase, shared by FilialPresenter and UserPresenter, so both see the same
    // object.
    this.provideGetPhotoCaseProvider =
        DoubleCheck.provider(
            ReviewModule_ProvideGetPhotoCaseFactory.create(
                builder.reviewModule, getPhotoListProvider));
    // All three arguments have the UseCase type, so the compiler cannot catch a swap; they must
    // stay in the review, filial, photo order that the factory expects.
    this.filialPresenterProvider =
        DoubleCheck.provider(
            FilialPresenter_Factory.create(
                provideGetReviewCaseProvider, provideGetFilialCaseProvider, provideGetPhotoCaseProvider));
    // FilialFragment gets the cached FilialPresenter, so every FilialFragment injected by this
    // component holds the same presenter.
    this.filialFragmentMembersInjector =
        FilialFragment_MembersInjector.create(
            filialPresenterProvider, mainRouterProvider, postUseCaseProvider, getUserListProvider);
    this.commentRepositoryProvider =
        new Factory<CommentRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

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
    // Cached comment UseCase; its only consumer is ReviewPresenter.
    this.provideGetCommentCaseProvider =
        DoubleCheck.provider(
            ReviewModule_ProvideGetCommentCaseFactory.create(
                builder.reviewModule, getCommentListProvider));
    // Not cached, unlike most presenters here; its two UseCase arguments share a type, so their
    // order, review then comment, must match the factory.
    this.reviewPresenterProvider =
        ReviewPresenter_Factory.create(provideGetReviewCaseProvider, provideGetCommentCaseProvider);
    // ReviewFragment also gets the uncached GetCommentList provider directly, separate from the
    // cached comment UseCase its presenter holds.
    this.reviewFragmentMembersInjector =
        ReviewFragment_MembersInjector.create(
            mainRouterProvider, reviewPresenterProvider, postUseCaseProvider, getCommentListProvider);
    this.provideGetUserCaseProvider =
        DoubleCheck.provider(
            ReviewModule_ProvideGetUserCaseFactory.create(
                builder.reviewModule, getUserListProvider));
    // Cached; the user UseCase comes first and the shared photo UseCase second, and since both are
    // UseCase a swap would still compile.
    this.userPresenterProvider =
        DoubleCheck.provider(
            UserPresenter_Factory.create(provideGetUserCaseProvider, provideGetPhotoCaseProvider));
    this.userFragmentMembersInjector =
        UserFragment_MembersInjector.create(
            userPresenterProvider,
            getReviewListProvider,
            postUseCaseProvider,
            mainRouterProvider);
    // Cached; built only on the filial UseCase shared with FilialPresenter.
    this.searchPresenterProvider =
        DoubleCheck.provider(SearchPresenter_Factory.create(provideGetFilialCaseProvider));
    this.searchFragmentMembersInjector =
        SearchFragment_MembersInjector.create(
            searchPresenterProvider, postUseCaseProvider, getUserListProvider, mainRouterProvider);
    // MapFragment's only injected dependency is PostUseCase.
    this.mapFragmentMembersInjector =
        MapFragment_MembersInjector.create(postUseCaseProvider);
    this.splashFragmentMembersInjector =
        SplashFragment_MembersInjector.create(
            mainRouterProvider, postUseCaseProvider, getProjectListProvider);
    this.getRepositoryProvider =
        new Factory<GetRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GetRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unlike the other interactor factories, this one takes the executors first and the repository
    // last.
    this.getRequestCaseProvider =
        GetRequestCase_Factory.create(
            MembersInjectors.<GetRequestCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            getRepositoryProvider);
    this.searchDialogMembersInjector =
        SearchDialog_MembersInjector.create(getRequestCaseProvider, postUseCaseProvider);
    // The OverviewPresenter factory is created inline, neither stored in a field nor wrapped in
    // DoubleCheck.
    this.overviewFragmentMembersInjector =
        OverviewFragment_MembersInjector.create(
            OverviewPresenter_Factory.create(), postUseCaseProvider, getReviewListProvider);
    // The WrongInfoPresenter factory is likewise created inline and left uncached.
    this.wrongInfoFragmentMembersInjector =
        WrongInfoFragment_MembersInjector.create(
            WrongInfoPresenter_Factory.create(), postUseCaseProvider);
    // Both photo fragments share the uncached GetPhotoList provider and the cached router.
    this.photoSliderFragmentMembersInjector =
        PhotoSliderFragment_MembersInjector.create(getPhotoListProvider, mainRouterProvider);
    this.photoGridFragmentMembersInjector =
        PhotoGridFragment_MembersInjector.create(getPhotoListProvider, mainRouterProvider);
    // Cached and built with no dependencies, so one SettingsPresenter exists per component.
    this.settingsPresenterProvider =
        DoubleCheck.provider(SettingsPresenter_Factory.create());
    // GetSettings comes ready-made from the ApplicationComponent on each request.
    this.getSettingsProvider =
        new Factory<GetSettings>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GetSettings get() {
            return Preconditions.checkNotNull(
                applicationComponent.getSettings(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            mainRouterProvider,
            settingsPresenterProvider,
            getSettingsProvider,
            postUseCaseProvider);
    // The FilialInformation and FilialContacts presenter factories are also created inline,
    // without caching.
    this.filialInformationFragmentMembersInjector =
        FilialInformationFragment_MembersInjector.create(FilialInformationPresenter_Factory.create());
    this.filialContactsFragmentMembersInjector =
        FilialContactsFragment_MembersInjector.create(
            FilialContactsPresenter_Factory.create(), mainRouterProvider);
    this.listFragmentMembersInjector =
        ListFragment_MembersInjector.create(
            mainRouterProvider, getUserListProvider, postUseCaseProvider);
    // Cached, dependency-free presenter; the same holds for PhotoContainerPresenter below.
    this.flamperSubsPresenterProvider =
        DoubleCheck.provider(FlamperSubsPresenter_Factory.create());
    this.flamperSubscriptionsFragmentMembersInjector =
        FlamperSubscriptionsFragment_MembersInjector.create(
            flamperSubsPresenterProvider, mainRouterProvider);
    this.photoContainerPresenterProvider =
        DoubleCheck.provider(PhotoContainerPresenter_Factory.create());
    this.photoContainerFragmentMembersInjector =
        PhotoContainerFragment_MembersInjector.create(
            photoContainerPresenterProvider, mainRouterProvider);
  }

  /**
   * Always the same BaseActivity for this component, since activityProvider is DoubleCheck-cached.
   */
  @Override
  public BaseActivity activity() {
    return activityProvider.get();
  }

  /**
   * Each inject overload just forwards to its injector; the overload is chosen by the argument's
   * static type, so the matching injector sets the members declared for that type.
   */
  @Override
  public void inject(FavoritesFragment fragment) {
    favoritesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MainFragment fragment) {
    mainFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FilialFragment fragment) {
    filialFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ReviewFragment fragment) {
    reviewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UserFragment fragment) {
    userFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchFragment fragment) {
    searchFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Uses a no-op injector, so this call sets nothing on the SearchListFragment.
   */
  @Override
  public void inject(SearchListFragment searchListFragment) {
    MembersInjectors.<SearchListFragment>noOp().injectMembers(searchListFragment);
  }

  @Override
  public void inject(MapFragment fragment) {
    mapFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SplashFragment fragment) {
    splashFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchDialog searchDialog) {
    searchDialogMembersInjector.injectMembers(searchDialog);
  }

  @Override
  public void inject(OverviewFragment fragment) {
    overviewFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WrongInfoFragment fragment) {
    wrongInfoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PhotoSliderFragment fragment) {
    photoSliderFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PhotoGridFragment fragment) {
    photoGridFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FilialInformationFragment fragment) {
    filialInformationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FilialContactsFragment fragment) {
    filialContactsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ListFragment fragment) {
    listFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FlamperSubscriptionsFragment fragment) {
    flamperSubscriptionsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PhotoContainerFragment fragment) {
    photoContainerFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the three parts the component needs; only the ActivityModule and ApplicationComponent
   * are mandatory.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ReviewModule reviewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule is checked first, so builder().applicationComponent(c).build() throws
     * IllegalStateException naming ActivityModule. A missing ReviewModule is replaced by a new
     * one, and each call creates a new component with its own cached instances.
     */
    public ReviewComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (reviewModule == null) {
        this.reviewModule = new ReviewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReviewComponent(this);
    }

    /**
     * Rejects null immediately rather than at build(); calling it again replaces the earlier
     * module, and it returns this for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional; without it build() creates a default ReviewModule, and a null argument fails here.
     */
    public Builder reviewModule(ReviewModule reviewModule) {
      this.reviewModule = Preconditions.checkNotNull(reviewModule);
      return this;
    }

    /**
     * Required; every adapter provider captures this component, and a null argument fails
     * immediately.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
