/*
 * Declares the application-wide injection graph, built from ApplicationModule and PoolingModule.
 * It is marked @Singleton, so scoped bindings in it exist once per component instance. It injects
 * BaseActivity fields and exposes context, executors, repositories and use cases as provision
 * methods. Dependent components such as DaggerDialogComponent reach these objects by calling these
 * methods, not through the modules. Removing a method here breaks any dependent component that
 * needs that type.
 */
package com.sellenia.mobile.di.components;

import android.content.Context;

import com.sellenia.mobile.di.modules.ApplicationModule;
import com.sellenia.mobile.di.modules.PoolingModule;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.interactor.GetCommon;
import com.sellenia.mobile.domain.interactor.GetEventList;
import com.sellenia.mobile.domain.interactor.GetSettings;
import com.sellenia.mobile.domain.repository.CommentRepository;
import com.sellenia.mobile.domain.repository.CommonRepository;
import com.sellenia.mobile.domain.repository.DialogRepository;
import com.sellenia.mobile.domain.repository.FavoriteRepository;
import com.sellenia.mobile.domain.repository.FilialRepository;
import com.sellenia.mobile.domain.repository.GetRepository;
import com.sellenia.mobile.domain.repository.MessageRepository;
import com.sellenia.mobile.domain.repository.NotificationRepository;
import com.sellenia.mobile.domain.repository.PhotoRepository;
import com.sellenia.mobile.domain.repository.PoolingRepository;
import com.sellenia.mobile.domain.repository.PostRepository;
import com.sellenia.mobile.domain.repository.ProjectRepository;
import com.sellenia.mobile.domain.repository.ReviewRepository;
import com.sellenia.mobile.view.activities.BaseActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton //Constraints this component to one-per-application or unscoped bindings.
@Component(modules = {
        ApplicationModule.class,
        PoolingModule.class
})
public interface ApplicationComponent {
    // Fills the injectable fields declared on BaseActivity; members declared only on a subclass
    // are not injected through this method.
    void inject(BaseActivity appActivity);

    //Exposed to sub-graphs.
    Context context();
    // The dialog component wraps threadExecutor, postExecutionThread, postRepository and
    // dialogRepository in providers that reject null. The bindings behind these methods must
    // therefore never yield null.
    ThreadExecutor threadExecutor();
    PostExecutionThread postExecutionThread();
    PostRepository postRepository();

    PoolingRepository poolingRepository();
    GetEventList getEventUseCase();

    CommentRepository commentRepository();
    FavoriteRepository favoriteRepository();
    NotificationRepository notificationRepository();
    FilialRepository filialRepository();
    ProjectRepository projectRepository();
    DialogRepository dialogRepository();
    MessageRepository messageRepository();
    PhotoRepository photoRepository();
    ReviewRepository reviewRepository();
    GetRepository getRepository();
    CommonRepository baseRepository();

    GetCommon getCommonUseCase();
    GetSettings getSettings();

}
