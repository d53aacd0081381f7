/*
 * Runs the app's network stack end to end against StubServer, with no mocks between the use cases
 * and HTTP. setUp points the stored server address at the stub and clears the static session. It
 * then wires three use cases by hand through their generated factories, sharing one JobExecutor
 * and one UIThread. Each test first gets a guest or password token through the token helper,
 * because RequestApiImpl stores the answer in SessionCache. The later requests then authenticate
 * with it. The execute helper blocks the test thread while it pumps the Robolectric main looper.
 * This is needed because results come back on the main thread.
 */
package com.sellenia.mobile.data.net;

import android.os.Looper;

import com.sellenia.mobile.UIThread;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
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
import com.sellenia.mobile.data.entity.mapper.message.PoolingEntityJsonMapper;
import com.sellenia.mobile.domain.dto.CommentDTO;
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
import com.sellenia.mobile.oldflamp.pojo.PoolingData;
import com.sellenia.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

    /**
     * One stub server per test; it is started in setUp and stopped in tearDown.
     */
    private StubServer mServer;
    /**
     * Sends form requests (token, create, patch, delete) through the post repository.
     */
    private PostUseCase mPost;
    private GetProjectList mProjects;
    private GetReviewList mReviews;

    @Before
    public void setUp() throws Exception {
        // A fresh stub per test, so state on the server side, such as deleted reviews or
        // blacklists, does not carry over between tests.
        mServer = new StubServer().start(0);
        // Points the app at this stub: URLs are later built from SessionCache.domen, as the feed
        // and postForList code rely on.
        ORMHelper.writeDomen(mServer.getBaseUrl());
        ORMHelper.getCommonCache();
        // SessionCache is static and outlives a test, so a token or user left by a previous test
        // would change what the next one sends and asserts.
        SessionCache.currentToken = null;
        SessionCache.userID = null;

        // The same executor and main-thread poster are shared by all three use cases, just as the
        // app's injection would share them.
        ThreadExecutor executor = new JobExecutor();
        PostExecutionThread uiThread = new UIThread();
        PostRepository posts = PostDataRepository_Factory.create(RuntimeEnvironment::getApplication,
                PostEntityDataMapper::new, PostEntityJsonMapper::new).get();
        ProjectRepository projects = ProjectDataRepository_Factory.create(RuntimeEnvironment::getApplication,
                ProjectEntityDataMapper::new, ProjectEntityJsonMapper::new).get();
        ReviewRepository reviews = ReviewDataRepository_Factory.create(RuntimeEnvironment::getApplication,
                ReviewEntityDataMapper::new, ReviewEntityJsonMapper::new).get();
        // The generated factories are called directly, with no-op member injectors and lambdas as
        // providers, instead of a Dagger component.
        mPost = PostUseCase_Factory.create(MembersInjectors.<PostUseCase>noOp(),
                () -> posts, () -> executor, () -> uiThread).get();
        mProjects = GetProjectList_Factory.create(MembersInjectors.<GetProjectList>noOp(),
                () -> projects, () -> executor, () -> uiThread).get();
        mReviews = GetReviewList_Factory.create(MembersInjectors.<GetReviewList>noOp(),
                () -> reviews, () -> executor, () -> uiThread).get();
    }

    @After
    public void tearDown() {
        // Frees the stub's port, since a new server starts for every test.
        mServer.stop();
    }

    @Test
    public void guestTokenOpensTheProjectListAndTheDefaultCity() throws Exception {
        // Type 10 sends the guest client grant; success stores a token but no user id.
        assertEquals("success", token(10, GUEST).getStatus());
        assertNotNull(SessionCache.currentToken);
        assertNull(SessionCache.userID);

        // An empty URL makes the stack build the URL from the type; type 56 lists all projects.
        ResponseDTO list = execute(mProjects, new RequestData(56), "");
        assertEquals("success", list.getCommonDTO().getStatus());
        assertEquals(8, list.getList().size());
        // The first project in the list is the default city, and its declensions must survive the
        // JSON mapping.
        ProjectDTO moscow = (ProjectDTO) list.getList().get(0);
        assertEquals(32, moscow.getId());
        assertEquals("Москва", moscow.getName());
        assertEquals(7, moscow.getFilials_count());
        assertFalse(moscow.getDeclensions().isEmpty());

        // Type 57 picks a single project by the client's address, and it is the same project, id
        // 32.
        ResponseDTO byIp = execute(mProjects, new RequestData(57), "");
        assertEquals(1, byIp.getList().size());
        assertEquals(32, ((ProjectDTO) byIp.getList().get(0)).getId());
    }

    @Test
    public void passwordGrantRefusesAWrongPasswordAndSignsInWithTheRightOne() throws Exception {
        // A wrong password gives an error status with a machine code and a readable message, not a
        // thrown exception.
        CommonDTO error = token(4, GUEST + "&email=anna@example.org&password=nope&grant_type=password");
        assertEquals("error", error.getStatus());
        assertEquals("ERROR_INVALID_PASSWORD", error.getError_code());
        assertFalse(error.getMessage().isEmpty());

        // A successful password grant fills the user fields of SessionCache, including the refresh
        // token.
        assertEquals("success", token(4, GUEST + "&email=anna@example.org&password=anna-secret&grant_type=password").getStatus());
        assertEquals("1", SessionCache.userID);
        assertEquals("Анна Смирнова", SessionCache.userName);
        assertEquals(32, SessionCache.userProjectID);
        assertFalse(SessionCache.refreshToken.isEmpty());
    }

    @Test
    public void unknownTokenIsRefusedWithTheCodeThatStartsARefresh() throws Exception {
        // A token the stub never issued is sent as is.
        SessionCache.currentToken = "not-issued";
        ResponseDTO answer = execute(mProjects, new RequestData(56), "");
        assertEquals("error", answer.getCommonDTO().getStatus());
        assertEquals("UNAUTHORIZED_ACCESS_TOKEN", answer.getCommonDTO().getError_code());
        // On an error the list is empty rather than null, so callers can iterate without a null
        // check.
        assertTrue(answer.getList().isEmpty());
    }

    @Test
    public void feedPagesFollowNextLinkToTheEnd() throws Exception {
        // The feed needs a token and a project; type 59 reads the project from searchProjectID.
        token(10, GUEST);
        SessionCache.searchProjectID = 32;
        // The feed's first page: RequestUrlBuilder's type 59 with RequestApiImpl's limit of 10.
        ResponseDTO first = execute(mReviews, new RequestData(59), "");
        // Page sizes 10 + 3 give 13 reviews; ids run from 13 on the first page down to 1 at the
        // end of the second, so the feed is newest first.
        assertEquals(10, first.getList().size());
        ReviewDTO newest = (ReviewDTO) first.getList().get(0);
        assertEquals("13", newest.getId());
        assertEquals("Глеб Орлов", newest.getUser().getName());
        assertEquals("Зерно", newest.getFilial().getName_primary());
        assertNotNull(newest.getDate_created());
        // The next link is absolute and built on the stored server address, so it can be fetched
        // as given.
        assertTrue(first.getNextLink().startsWith(SessionCache.domen));

        // Passing the next link as the URL fetches it verbatim; on the last page the next link is
        // an empty string, not null.
        ResponseDTO second = execute(mReviews, new RequestData(59), first.getNextLink());
        assertEquals(3, second.getList().size());
        assertEquals("1", ((ReviewDTO) second.getList().get(2)).getId());
        assertEquals("", second.getNextLink());
    }

    @Test
    public void reviewTextFollowsTheWritingScreensRuleAndADeletedReviewStaysDeleted() throws Exception {
        signIn("anna@example.org", "anna-secret");
        // 99 Cyrillic letters: with three encoded trailing spaces the text still counts as 99,
        // while appending one letter gives 100 and is accepted.
        String text = new String(new char[99]).replace('\0', 'а');
        // OverviewPresenter counts the text without its trailing spaces: 99 is one short.
        CommonDTO shortText = post(51, "reviews", "&text=" + text + "%20%20%20&rating=4&is_recommended=true&photos=false&filial_id=102");
        assertEquals("ERROR_REVIEW_TEXT_TOO_SHORT", shortText.getError_code());
        assertEquals("Напишите ещё 1 символ, чтобы отправить отзыв", shortText.getMessage());

        CommonDTO created = post(51, "reviews", "&text=" + text + "б&rating=4&is_recommended=true&photos=false&filial_id=102");
        assertEquals("success", created.getStatus());
        String id = new org.json.JSONObject(created.getLinkReview()).getString("id");
        // Format 5 sends a DELETE to the review's own path.
        assertEquals("success", post(11, "reviews/" + id, "", 5).getStatus());
        RequestData get = new RequestData(23);
        get.setEntityId(id);
        // Type 23 fetches one review by entity id; once deleted, it answers with a distinct error
        // code rather than not found.
        assertEquals("ERROR_REVIEW_DELETED", execute(mReviews, get, "").getCommonDTO().getError_code());
        // A new review gets a new id, not the deleted one's.
        CommonDTO next = post(51, "reviews", "&text=" + text + "б&rating=5&is_recommended=true&photos=false&filial_id=103");
        // Ids are compared as numbers, so an id of 10 after 9 is still greater.
        assertTrue(new org.json.JSONObject(next.getLinkReview()).getInt("id") > Integer.parseInt(id));
    }

    @Test
    public void aMessageReachesTheRecipientsLongPollAndABlockedSenderIsRefused() throws Exception {
        signIn("boris@example.org", "boris-secret");
        // Boris, user 2, writes to Anna, user 1.
        assertEquals("success", post(77, "messages", "sender_id=2&sender_type=user&recipient_id=1&recipient_type=user&message=Привет").getStatus());

        // The poll runs under Anna's token, so it receives the message addressed to her.
        signIn("anna@example.org", "anna-secret");
        // The poll's one answer, then its end.
        PoolingData event = new RequestApiImpl(RuntimeEnvironment.getApplication(), new PoolingEntityJsonMapper())
                .poolingData().timeout(10, TimeUnit.SECONDS).toBlocking().single();
        assertEquals("messages_new_message", event.type);
        assertEquals("Привет", event.message.message);
        assertEquals("2", event.message.sender_id);
        // Anna blacklists Boris's user account through a form POST.
        assertEquals("success", post(74, "messages/blacklist", "contact_id=2&contact_type=user").getStatus());

        signIn("boris@example.org", "boris-secret");
        // The same send from Boris is now refused; the HTTP status is kept on the CommonDTO.
        CommonDTO refused = post(77, "messages", "sender_id=2&sender_type=user&recipient_id=1&recipient_type=user&message=Ау");
        // ChatProvider shows the message of a 400 or 403 answer.
        assertEquals(403, refused.getCode());
        assertFalse(refused.getMessage().isEmpty());
    }

    @Test
    public void aReviewHasOneOfficialAnswerThatOnlyTheFilialsOwnerSets() throws Exception {
        // Gleb runs the business account of filial 101, which review 9 is about.
        signIn("gleb@example.org", "gleb-secret");
        // Two official answers in a row from the owner: the second replaces the first as the
        // review's official answer.
        ResponseDTO first = postForList(58, "reviews/9/comments", "id=9&text=Спасибо&is_official_answer=true");
        ResponseDTO second = postForList(58, "reviews/9/comments", "id=9&text=Ждём снова&is_official_answer=true");
        String firstId = ((CommentDTO) first.getList().get(0)).getId();
        String secondId = ((CommentDTO) second.getList().get(0)).getId();
        RequestData get = new RequestData(23);
        get.setEntityId("9");
        // Reading the review back shows which comment is now the official answer.
        assertEquals(secondId, ((ReviewDTO) execute(mReviews, get, "").getList().get(0)).getOfficial_answer().getId());

        signIn("anna@example.org", "anna-secret");
        // Format 4 PATCHes the older comment; Anna does not own the filial, so she cannot make it
        // official again, and the answer stays unchanged.
        assertEquals("error", post(37, "comments/" + firstId, "id=" + firstId + "&is_official_answer=true", 4).getStatus());
        assertEquals(secondId, ((ReviewDTO) execute(mReviews, get, "").getList().get(0)).getOfficial_answer().getId());
    }

    /**
     * Replaces whatever session is current, so a test can switch users mid-way.
     */
    private void signIn(String email, String password) throws InterruptedException {
        assertEquals("success", token(4, GUEST + "&email=" + email + "&password=" + password + "&grant_type=password").getStatus());
    }

    private CommonDTO post(int type, String path, String params) throws InterruptedException {
        // Format 2 is a POST, the default for these helpers.
        return post(type, path, params, 2);
    }

    private CommonDTO post(int type, String path, String params, int format) throws InterruptedException {
        return postForList(type, path, params, format).getCommonDTO();
    }

    private ResponseDTO postForList(int type, String path, String params) throws InterruptedException {
        return postForList(type, path, params, 2);
    }

    /**
     * A request as the app's presenters send one through PostUseCase: form body, method by format
     * (2 POST, 4 PATCH, 5 DELETE).
     */
    private ResponseDTO postForList(int type, String path, String params, int format) throws InterruptedException {
        RequestData data = new RequestData(type);
        // The full URL is set on the data and also passed as the use case URL, so the type's own
        // URL building is bypassed.
        data.setRequestUrl(SessionCache.domen + "api/2.0/" + path);
        data.setPostParams(params);
        data.setFormatRequest(format);
        return execute(mPost, data, data.getRequestUrl());
    }

    /**
     * A POST to the token endpoint as SplashFragment (type 10) and AuthPresenter (type 4) send it.
     */
    private CommonDTO token(int type, String params) throws InterruptedException {
        RequestData data = new RequestData(type);
        data.setPostParams(params);
        data.setFormatRequest(2);
        // The empty URL leaves the token path to the type, which gives the token endpoint for
        // types 4 and 10.
        return execute(mPost, data, "").getCommonDTO();
    }

    /**
     * Runs the use case and returns its answer once it completes (RequestApiImpl stores a token
     * answer between onNext and onCompleted).
     */
    private static ResponseDTO execute(UseCase useCase, RequestData data, String url) throws InterruptedException {
        // Collected in a list and a one-element array because the anonymous subscriber can only
        // capture effectively final locals.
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
                // An error also ends the wait; since onNext then never ran, the assertion below
                // fails with no answer.
                done[0] = true;
            }
        }, data, url);
        // UIThread posts results to the main looper, which Robolectric only runs when idled, so
        // the loop pumps it every 10 ms until completion or a ten-second limit.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Only the first answer counts; waiting for onCompleted ensures any token has been stored
        // before the next request.
        assertNotNull("no answer", results.isEmpty() ? null : results.get(0));
        return results.get(0);
    }
}
