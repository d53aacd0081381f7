package com.sellenia.mobile.data.net;

import android.os.Looper;

import com.sellenia.mobile.UIThread;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityJsonMapper;
import com.sellenia.mobile.data.executor.JobExecutor;
import com.sellenia.mobile.data.repository.PostDataRepository_Factory;
import com.sellenia.mobile.data.repository.ProjectDataRepository_Factory;
import com.sellenia.mobile.data.repository.ReviewDataRepository_Factory;
import com.sellenia.mobile.domain.dto.CommonDTO;
import com.sellenia.mobile.domain.dto.ProjectDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.interactor.DefaultSubscriber;
import com.sellenia.mobile.domain.interactor.GetProjectList;
import com.sellenia.mobile.domain.interactor.GetProjectList_Factory;
import com.sellenia.mobile.domain.interactor.GetReviewList;
import com.sellenia.mobile.domain.interactor.GetReviewList_Factory;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.PostUseCase_Factory;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.domain.repository.PostRepository;
import com.sellenia.mobile.domain.repository.ProjectRepository;
import com.sellenia.mobile.domain.repository.ReviewRepository;
import com.sellenia.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dagger.internal.MembersInjectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app against the stand-in server: its use cases, repositories, RequestApiImpl and
 * ApiConnection build and send the requests (URLs from SessionCache.domen), RequestApiImpl stores
 * the token answers (ORMHelper.writeAuthData), and the mappers read the real answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    // As AuthHelper.getNoAuthParams / getAuthParams build them (the password grant repeats
    // grant_type).
    private static final String GUEST = "client_id=CLIENT_ID_PLACEHOLDER"
            + "&client_secret=CLIENT_SECRET_PLACEHOLDER&grant_type=client_credentials";

    private StubServer mServer;
    private PostUseCase mPost;
    private GetProjectList mProjects;
    private GetReviewList mReviews;

    @Before
    public void setUp() throws Exception {
        mServer = new StubServer().start(0);
        SessionCache.domen = mServer.getBaseUrl();
        SessionCache.currentToken = null;
        SessionCache.userID = null;

        ThreadExecutor executor = new JobExecutor();
        PostExecutionThread uiThread = new UIThread();
        PostRepository posts = PostDataRepository_Factory.create(RuntimeEnvironment::getApplication,
                PostEntityDataMapper::new, PostEntityJsonMapper::new).get();
        ProjectRepository projects = ProjectDataRepository_Factory.create(RuntimeEnvironment::getApplication,
                ProjectEntityDataMapper::new, ProjectEntityJsonMapper::new).get();
        ReviewRepository reviews = ReviewDataRepository_Factory.create(RuntimeEnvironment::getApplication,
                ReviewEntityDataMapper::new, ReviewEntityJsonMapper::new).get();
        mPost = PostUseCase_Factory.create(MembersInjectors.<PostUseCase>noOp(),
                () -> posts, () -> executor, () -> uiThread).get();
        mProjects = GetProjectList_Factory.create(MembersInjectors.<GetProjectList>noOp(),
                () -> projects, () -> executor, () -> uiThread).get();
        mReviews = GetReviewList_Factory.create(MembersInjectors.<GetReviewList>noOp(),
                () -> reviews, () -> executor, () -> uiThread).get();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void guestTokenOpensTheProjectListAndTheDefaultCity() throws Exception {
        assertEquals("success", token(10, GUEST).getStatus());
        assertNotNull(SessionCache.currentToken);
        assertNull(SessionCache.userID);

        ResponseDTO list = execute(mProjects, new RequestData(56), "");
        assertEquals("success", list.getCommonDTO().getStatus());
        assertEquals(8, list.getList().size());
        ProjectDTO moscow = (ProjectDTO) list.getList().get(0);
        assertEquals(32, moscow.getId());
        assertEquals("Москва", moscow.getName());
        assertEquals(4, moscow.getFilials_count());
        assertFalse(moscow.getDeclensions().isEmpty());

        ResponseDTO byIp = execute(mProjects, new RequestData(57), "");
        assertEquals(1, byIp.getList().size());
        assertEquals(32, ((ProjectDTO) byIp.getList().get(0)).getId());
    }

    @Test
    public void passwordGrantRefusesAWrongPasswordAndSignsInWithTheRightOne() throws Exception {
        CommonDTO error = token(4, GUEST + "&email=anna@example.org&password=nope&grant_type=password");
        assertEquals("error", error.getStatus());
        assertEquals("ERROR_INVALID_PASSWORD", error.getError_code());
        assertFalse(error.getMessage().isEmpty());

        assertEquals("success", token(4, GUEST + "&email=anna@example.org&password=anna-secret&grant_type=password").getStatus());
        assertEquals("1", SessionCache.userID);
        assertEquals("Анна Смирнова", SessionCache.userName);
        assertEquals(32, SessionCache.userProjectID);
        assertFalse(SessionCache.refreshToken.isEmpty());
    }

    @Test
    public void unknownTokenIsRefusedWithTheCodeThatStartsARefresh() throws Exception {
        SessionCache.currentToken = "not-issued";
        ResponseDTO answer = execute(mProjects, new RequestData(56), "");
        assertEquals("error", answer.getCommonDTO().getStatus());
        assertEquals("UNAUTHORIZED_ACCESS_TOKEN", answer.getCommonDTO().getError_code());
        assertTrue(answer.getList().isEmpty());
    }

    @Test
    public void feedPagesFollowNextLinkToTheEnd() throws Exception {
        token(10, GUEST);
        SessionCache.searchProjectID = 32;
        // The feed's first page: RequestUrlBuilder's type 59 with RequestApiImpl's limit of 10.
        ResponseDTO first = execute(mReviews, new RequestData(59), "");
        assertEquals(10, first.getList().size());
        ReviewDTO newest = (ReviewDTO) first.getList().get(0);
        assertEquals("13", newest.getId());
        assertEquals("Глеб Орлов", newest.getUser().getName());
        assertEquals("Зерно", newest.getFilial().getName_primary());
        assertNotNull(newest.getDate_created());
        assertTrue(first.getNextLink().startsWith(SessionCache.domen));

        ResponseDTO second = execute(mReviews, new RequestData(59), first.getNextLink());
        assertEquals(3, second.getList().size());
        assertEquals("1", ((ReviewDTO) second.getList().get(2)).getId());
        assertEquals("", second.getNextLink());
    }

    /**
     * A POST to the token endpoint as SplashFragment (type 10) and AuthPresenter (type 4) send it.
     */
    private CommonDTO token(int type, String params) throws InterruptedException {
        RequestData data = new RequestData(type);
        data.setPostParams(params);
        data.setFormatRequest(2);
        return execute(mPost, data, "").getCommonDTO();
    }

    /**
     * Runs the use case and returns its answer once it completes (RequestApiImpl stores a token
     * answer between onNext and onCompleted).
     */
    private static ResponseDTO execute(UseCase useCase, RequestData data, String url) throws InterruptedException {
        final List<ResponseDTO> results = new ArrayList<>();
        final boolean[] done = new boolean[1];
        useCase.execute(new DefaultSubscriber<ResponseDTO>() {
            @Override
            public void onNext(ResponseDTO responseDTO) {
                results.add(responseDTO);
            }

            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                done[0] = true;
            }
        }, data, url);
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", results.isEmpty() ? null : results.get(0));
        return results.get(0);
    }
}
