/*
 * Drives the splash screen's startup sequence. onCreate starts a chain that first gets a guest
 * token through postUseCase, then makes sure a local project list exists and is under a week old,
 * then makes sure a search project is selected, and only then routes to the main screen and
 * finishes the host SplashActivity. A step returns false when it has launched a network request,
 * and that request's callback re-enters the chain, so the remaining checks run again in the same
 * order. The shared state is SessionCache, the default SharedPreferences keys count_refresh_token
 * and last_update_project, and the Project table. ProjectSubscriber handles both project requests,
 * and when the server returns nothing it falls back to stored or bundled projects.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.SelleniaApplication;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.SelleniaDatabase;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Project;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.di.components.DaggerReviewComponent;
import com.sellenia.mobile.di.components.ReviewComponent;
import com.sellenia.mobile.domain.dto.BaseDTO;
import com.sellenia.mobile.domain.dto.ProjectDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.GetProjectList;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.ProjectHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.mapper.ProjectDataMapper;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class SplashFragment extends BaseFragment
{
    private static final String TAG = SplashFragment.class.getSimpleName();

    /**
     * Captured in onAttach. Navigation code casts it to SplashActivity, so the fragment must be
     * hosted by that activity; onDestroy clears it.
     */
    private Context mContext;

    /**
     * The use cases and router are filled by component.inject in initializeInjector, so they are
     * null until that has run.
     */
    @Inject
    PostUseCase postUseCase;
    @Inject
    GetProjectList projectUseCase;

    @Inject
    public MainRouter router;


    public static SplashFragment newInstance()
    {
        SplashFragment fragment = new SplashFragment();
        return fragment;
    }

    @Override
    public void onAttach( Context context )
    {
        super.onAttach( context );
        this.mContext = context;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        prepareFirstStart();
    }

    /**
     * This is the entry of the chain, and the auth callback runs it again. When checkGuestToken
     * starts an auth request, the persisted counter is bumped. For example, with the counter at 2
     * and no token, a request is sent and the counter becomes 3, so the next pass skips auth and
     * goes on to the project list even if the token is still empty.
     */
    private void prepareFirstStart()
    {
        if ( checkGuestToken() )
            initProjectList();
        else
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            int countRefresh = prefs.getInt("count_refresh_token", 0);
            prefs.edit().putInt("count_refresh_token", countRefresh + 1).apply();
        }
    }

    // проверка и загрузка ProjectList
    private void initProjectList()
    {
        if ( checkProjectList() )
            init();
    }

    // основная проверка
    private void init()
    {
        if ( checkProjectID() )
        {
            // Finishing the host keeps the splash screen out of the back stack.
            router.navigateToMain( mContext );
            ((SplashActivity)mContext).finish();

            // This is the only place the counter is reset, so attempts keep counting across
            // launches until a startup reaches this point.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                    .putInt("count_refresh_token", 0).apply();
        }
    }

    // проверка веритификации гостя (проверяем на отсутствие токена при входе)
    private boolean checkGuestToken()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        int countRefresh = prefs.getInt("count_refresh_token", 0);
        // Auth is attempted only while fewer than three attempts are counted and the cached token
        // is null or empty; otherwise the chain proceeds without a token.
        if ( countRefresh < 3 && (SessionCache.currentToken == null || SessionCache.currentToken.length() == 0) )
        {
            initAuth();
            return false;
        }
        else
            return true;
    }

    // получение информации по проекту
    private boolean checkProjectID()
    {
        Logger.d(TAG,"checkProjectID() " + SessionCache.searchProjectID + "  " + (SessionCache.searchProjectID == -1));
        // если проект не выбран - определяем его по IP
        if ( SessionCache.searchProjectID == -1 )
        {
            // The by-IP response is handled by ProjectSubscriber; returning false stops init from
            // navigating before a project is chosen.
            getProjectByIP();
            return false;
        }
        else
            return true;
    }

    @Override
    public void onDestroy() {
        // Both use cases are unsubscribed before the fields are nulled. The pending callbacks use
        // mContext and router, which are cleared next.
        postUseCase.unsubscribe();
        projectUseCase.unsubscribe();
        postUseCase = null;
        projectUseCase = null;
        mContext = null;
        router = null;
        super.onDestroy();
    }

    // Сверка текущей даты с тем что хранится в настройках (last_update_project)
    private boolean checkProjectList()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( mContext );
        // 0 is the default when the key was never written, so it marks the first launch.
        long lastProjectUpdate = prefs.getLong( "last_update_project", 0 );

        // первый запуск - если в базе не больше одного проекта, загружаем список
        if ( lastProjectUpdate == 0 )
        {
            // The timestamp is stored before the request is sent, so after a failed download the
            // list is not fetched again until a week has passed.
            prefs.edit().putLong( "last_update_project", System.currentTimeMillis() ).apply();
            List<Project> projects = new Select().from( Project.class ).queryList();
            if ( projects.size() <= 1 )
            {
                getProjectList();
                return false;
            }
            else
                return true;
        }
        // вычисляем разницу - более недели - перезаписываем проекты в базу
        else if ( (System.currentTimeMillis() - lastProjectUpdate) > (7 * 24 * 60 * 60 * 1000) )
        {
            // This runs when more than 604,800,000 ms (7 × 24 × 60 × 60 × 1000, which fits in an
            // int) have passed. As on first launch, the new timestamp is stored before fetching.
            prefs.edit().putLong( "last_update_project", System.currentTimeMillis() ).apply();
            getProjectList();
            return false;
        }
        // Returns true when the list is younger than a week, or on first launch when the table
        // already holds at least two projects.
        return true;

    }

    // загружаем из вне список проектов
    private void getProjectList()
    {
        // Both project requests use the same projectUseCase and ProjectSubscriber and differ only
        // in the RequestData code.
        RequestData requestData = new RequestData(56);
        projectUseCase.execute( new ProjectSubscriber( projectUseCase ), requestData, "");
    }


    private void getProjectByIP()
    {
        RequestData requestData = new RequestData(57);
        projectUseCase.execute( new ProjectSubscriber( projectUseCase ), requestData, "");
    }

    private void initAuth()
    {
        RequestData requestData = new RequestData(10);
        // Only completion moves the flow on; the emitted value is ignored.
        requestData.setPostParams( AuthHelper.getNoAuthParams() );
        requestData.setFormatRequest( 2 );

        postUseCase.execute( new Subscriber()
        {
            @Override
            public void onCompleted()
            {
                // This runs before prepareFirstStart, so the guest-token check repeats after the
                // auth data has been updated.
                SelleniaApplication.updateAuthData(getContext());
                prepareFirstStart();
            }

            @Override
            public void onError(Throwable e)
            {
                Logger.e(TAG, "PostSubscriber:onError() " + e.toString());
                // On failure the chain stops here: nothing calls prepareFirstStart again, and the
                // screen stays as it is.
                SnackbarHelper.showError(getView(), "Ошибка соединения");
            }

            @Override
            public void onNext(Object integer)
            {
                Logger.e(TAG, "PostSubscriber:onNext() ");
            }
        }, requestData, "");
    }

    /**
     * Handles both the project list and the by-IP responses. An empty list goes to the local
     * fallback. A first element that is not a ProjectDTO leaves the screen as it is.
     */
    final class ProjectSubscriber extends RequestSubscriber
    {
        public ProjectSubscriber(UseCase useCase)
        {
            super(useCase);
        }

        @Override
        public void handleRequest(ResponseDTO responseDTO)
        {
            // A null list is treated like an empty one and goes to onErrorRefresh with no request.
            if (responseDTO.getList() != null && responseDTO.getList().size()!=0)
            {
                final BaseDTO dto = (BaseDTO) responseDTO.getList().get(0);
                if (dto instanceof ProjectDTO)
                {
                    if (responseDTO.getList().size() > 0 )
                    {
                        // если пришло меньше пяти проектов - выбираем первый и переходим на главный экран
                        if (responseDTO.getList().size() < 5)
                        {
                            // The first project's id becomes the search project, whether the
                            // response came from the list request or the by-IP request.
                            int searchProjectId = ((ProjectDTO)responseDTO.getList().get(0)).getId();
                            ProjectHelper.changeSearchProject(getContext(), searchProjectId);
                            router.navigateToMain( mContext );
                            ((SplashActivity)mContext).finish();
                        }
                        else
                        {
                            Logger.d(TAG,"getProjectList " + responseDTO.getList().size());
                            // With five or more items, the list is saved in one transaction. A
                            // DBFlow save updates rows that already exist and inserts the rest.
                            FlowManager.getDatabase(SelleniaDatabase.class).executeTransaction(databaseWrapper ->
                            {
                                List<Project> projectDB = ProjectDataMapper.getInstance().transformToProjectDB((List<ProjectDTO>) responseDTO.getList());
                                FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Project.class))
                                        .addAll(projectDB)
                                        .build()
                                        .execute(databaseWrapper);
                            });

                            // Re-enters the chain. last_update_project already holds a recent
                            // value, so checkProjectList returns true and init goes on to
                            // checkProjectID.
                            initProjectList();
                        }
                    }
                }
            }
            else
                onErrorRefresh(null, projectUseCase);
        }

        @Override
        public void onErrorRefresh(RequestData request, UseCase useCase)
        {
            // request is null when this is called from handleRequest, and then no URL is logged.
            if ( request != null && !TextUtils.isEmpty( request.getRequestUrl() ) )
                Crashlytics.log(request.getRequestUrl());
            // A synthetic exception is reported on every call, whatever the cause.
            Crashlytics.logException( new NullPointerException( "SplashFragment onErrorRefresh" ) );

            List<Project> projectList = ORMHelper.getProjectList();
            // A null result skips the asset fallback, and a non-empty table is kept as it is.
            if (projectList != null)
            {
                // т.к. с сервером проблемы - попробуем загрузить проекты из локального списка и запишем в базу
                if (projectList.size() == 0)
                {
                    // The bundled projects.json asset is parsed with Gson into ProjectDTOs and
                    // saved through the same mapper and transaction as the server list.
                    String jsonFrom = Util.loadProjectsFromAsset(getContext(), "projects.json");
                    Gson gson = new Gson();
                    List<ProjectDTO> result = gson.fromJson(jsonFrom, new TypeToken<List<ProjectDTO>>() {}.getType());

                    FlowManager.getDatabase(SelleniaDatabase.class).executeTransaction(databaseWrapper ->
                    {
                        List<Project> projectDB = ProjectDataMapper.getInstance().transformToProjectDB(result);
                        FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Project.class))
                                .addAll(projectDB)
                                .build()
                                .execute(databaseWrapper);
                    });
                }
            }

            // If no project has been chosen yet, the fallback selects id 1.
            if (SessionCache.searchProjectID == -1)
                ProjectHelper.changeSearchProject(getContext(), 1);

            // This path navigates whatever the fallback did, and it does not reset
            // count_refresh_token.
            router.navigateToMain(mContext);
            ((SplashActivity)mContext).finish();
        }

        @Override
        public void onError(ResponseDTO responseDTO, Object o, String requestUrl)
        {
            // The response goes to AuthHelper.checkAuthError together with both use cases and a
            // new ProjectSubscriber.
            AuthHelper.checkAuthError( mContext, responseDTO, postUseCase, projectUseCase, new ProjectSubscriber( projectUseCase ));
        }
    }

    @Override
    protected void initializeInjector( Context activityContext )
    {
        // The component is built from the host SplashActivity's application component and activity
        // module, so activityContext must be that activity.
        ReviewComponent component = DaggerReviewComponent.builder()
                .applicationComponent( ((SplashActivity) activityContext).getApplicationComponent() )
                .activityModule( ((SplashActivity) activityContext).getActivityModule() )
                .build();
        // Fills the @Inject fields that onDestroy later unsubscribes and clears.
        component.inject( this );
    }

}
