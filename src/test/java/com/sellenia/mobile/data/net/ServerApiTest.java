package com.sellenia.mobile.data.net;

import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.post.PostEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.project.ProjectEntityJsonMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.review.ReviewEntityJsonMapper;
import com.sellenia.mobile.domain.dto.CommonDTO;
import com.sellenia.mobile.domain.dto.ProjectDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.dto.ReviewDTO;
import com.sellenia.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app against the stand-in server: answers fetched the way ApiConnection sends its requests
 * (form body, Bearer token, URLs from SessionCache.domen), read by the app's own mappers as the
 * repositories chain them, and the token answer stored by ORMHelper.writeAuthData.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    private static final String CLIENT = "client_id=CLIENT_ID_PLACEHOLDER&client_secret=CLIENT_SECRET_PLACEHOLDER";

    private StubServer mServer;

    @Before
    public void setUp() throws IOException {
        mServer = new StubServer().start(0);
        SessionCache.domen = mServer.getBaseUrl();
        SessionCache.currentToken = null;
        SessionCache.userID = null;
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void guestTokenOpensTheProjectListAndTheDefaultCity() throws IOException {
        String answer = post(SessionCache.domen + "api/authorization/token", CLIENT + "&grant_type=client_credentials");
        assertEquals("success", postStatus(10, answer).getStatus());
        ORMHelper.writeAuthData(RuntimeEnvironment.getApplication(), answer);
        assertNotNull(SessionCache.currentToken);
        assertEquals(null, SessionCache.userID);

        ResponseDTO list = projects(56, SessionCache.domen + "api/2.0/projects");
        assertEquals("success", list.getCommonDTO().getStatus());
        assertEquals(8, list.getList().size());
        ProjectDTO moscow = (ProjectDTO) list.getList().get(0);
        assertEquals(32, moscow.getId());
        assertEquals("Москва", moscow.getName());
        assertEquals(4, moscow.getFilials_count());
        assertFalse(moscow.getDeclensions().isEmpty());

        ResponseDTO byIp = projects(57, SessionCache.domen + "api/2.0/projects?by_ip=true");
        assertEquals(1, byIp.getList().size());
        assertEquals(32, ((ProjectDTO) byIp.getList().get(0)).getId());
    }

    @Test
    public void passwordGrantRefusesAWrongPasswordAndSignsInWithTheRightOne() throws IOException {
        // As AuthHelper.getAuthParams builds it: grant_type twice, the password encoded.
        String wrong = post(SessionCache.domen + "api/authorization/token", CLIENT
                + "&grant_type=client_credentials&email=anna@example.org&password=nope&grant_type=password");
        CommonDTO error = postStatus(4, wrong);
        assertEquals("error", error.getStatus());
        assertEquals("ERROR_INVALID_PASSWORD", error.getError_code());
        assertFalse(error.getMessage().isEmpty());

        String right = post(SessionCache.domen + "api/authorization/token", CLIENT
                + "&grant_type=client_credentials&email=anna@example.org&password=anna-secret&grant_type=password");
        assertEquals("success", postStatus(4, right).getStatus());
        ORMHelper.writeAuthData(RuntimeEnvironment.getApplication(), right);
        assertEquals("1", SessionCache.userID);
        assertEquals("Анна Смирнова", SessionCache.userName);
        assertEquals(32, SessionCache.userProjectID);
        assertFalse(SessionCache.refreshToken.isEmpty());
    }

    @Test
    public void unknownTokenIsRefusedWithTheCodeThatStartsARefresh() throws IOException {
        SessionCache.currentToken = "not-issued";
        ResponseDTO answer = projects(56, SessionCache.domen + "api/2.0/projects");
        assertEquals("error", answer.getCommonDTO().getStatus());
        assertEquals("UNAUTHORIZED_ACCESS_TOKEN", answer.getCommonDTO().getError_code());
        assertTrue(answer.getList().isEmpty());
    }

    @Test
    public void feedPagesFollowNextLinkToTheEnd() throws IOException {
        ORMHelper.writeAuthData(RuntimeEnvironment.getApplication(),
                post(SessionCache.domen + "api/authorization/token", CLIENT + "&grant_type=client_credentials"));
        // RequestUrlBuilder's feed URL (type 59) with the first page's limit of 10.
        ResponseDTO first = reviews(SessionCache.domen + "api/2.0/projects/32/reviews?limit=10");
        assertEquals(10, first.getList().size());
        ReviewDTO newest = (ReviewDTO) first.getList().get(0);
        assertEquals("13", newest.getId());
        assertEquals("Глеб Орлов", newest.getUser().getName());
        assertEquals("Зерно", newest.getFilial().getName_primary());
        assertNotNull(newest.getDate_created());
        assertTrue(first.getNextLink().startsWith(SessionCache.domen));

        ResponseDTO second = reviews(first.getNextLink());
        assertEquals(3, second.getList().size());
        assertEquals("1", ((ReviewDTO) second.getList().get(2)).getId());
        assertEquals("", second.getNextLink());
    }

    private ResponseDTO projects(int type, String url) throws IOException {
        return new ProjectEntityDataMapper().transform(
                new ProjectEntityJsonMapper().transformResponse(type, get(url), url));
    }

    private ResponseDTO reviews(String url) throws IOException {
        return new ReviewEntityDataMapper().transform(
                new ReviewEntityJsonMapper().transformResponse(59, get(url), url));
    }

    private static CommonDTO postStatus(int type, String answer) {
        return new PostEntityDataMapper().transform(
                new PostEntityJsonMapper().transformPostEntityCollection(type, answer, "")).getCommonDTO();
    }

    private static String get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url)
                .header("Authorization", "Bearer " + SessionCache.currentToken)
                .header("X-Application", "AndroidSellenia").get().build()).execute().body().string();
    }

    private static String post(String url, String form) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url)
                .header("X-Application", "AndroidSellenia")
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form))
                .build()).execute().body().string();
    }
}
