/*
 * Drives GetEventList through EventDataRepository and RequestApiImpl against a local HttpServer.
 * The server records each request's URI and headers, then answers from the query: a first page
 * with a next link, or a 401 error body for page 2. setUp stores the server's address as the app's
 * server setting and sets a token. The execute helper runs the use case, pumps the main looper
 * until a result arrives, and checks that it arrived on the main thread. A last test stops the
 * server before the request to see how a connection failure is reported.
 */
package com.sellenia.mobile.domain.interactor;

import android.os.Looper;

import com.sellenia.mobile.UIThread;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.entity.mapper.event.EventEntityDataMapper;
import com.sellenia.mobile.data.entity.mapper.event.EventEntityJsonMapper;
import com.sellenia.mobile.data.executor.JobExecutor;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.repository.EventDataRepository_Factory;
import com.sellenia.mobile.domain.dto.EventDTO;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.executor.PostExecutionThread;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.domain.repository.EventRepository;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import dagger.internal.MembersInjectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends' feed as MainFragment loads it: GetEventList through EventDataRepository,
 * RequestApiImpl and ApiConnection against a local HTTP answer, ending in the ResponseDTO the
 * presenters' subscribers get on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class GetEventListTest {

    /**
     * The format slot receives SessionCache.domen, so the next link leads back to this server; the
     * second event has no date_created, which the mapping must tolerate.
     */
    private static final String PAGE_ONE = "{\"code\":200,\"status\":\"success\",\"events\":["
            + "{\"id\":\"11\",\"action\":\"review\",\"date_created\":\"2017-03-05T14:20:00+0300\","
            + "\"user\":{\"id\":\"7\",\"name\":\"Ольга\",\"url\":\"http://h/u/7\"}},"
            + "{\"id\":\"12\",\"action\":\"review\",\"user\":{\"id\":\"8\",\"name\":\"Пётр\",\"url\":\"http://h/u/8\"}}],"
            + "\"next_link\":\"%sapi/2.0/users/5/followings/events?limit=10&page=2\"}";

    /**
     * Sent with HTTP 401, so that the error body, not just the status, is shown to reach the
     * subscriber.
     */
    private static final String EXPIRED_TOKEN = "{\"code\":401,\"status\":\"error\","
            + "\"error_code\":\"UNAUTHORIZED_ACCESS_TOKEN\",\"message\":\"Токен устарел\"}";

    private HttpServer mServer;
    /**
     * Filled on the server's thread in arrival order; index 0 is the first execute, index 1 the
     * second.
     */
    private final List<String> mRequests = new ArrayList<>();
    /**
     * Each entry is the Authorization and X-Application headers joined by a space; a missing
     * header would appear as the text null.
     */
    private final List<String> mAuthorizations = new ArrayList<>();
    private GetEventList mGetEventList;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building the server
        // setting.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            mRequests.add(uri);
            mAuthorizations.add(exchange.getRequestHeaders().getFirst("Authorization")
                    + " " + exchange.getRequestHeaders().getFirst("X-Application"));
            // Any URI without page=2 gets the first page, so the first request matches whatever
            // path the app builds.
            boolean firstPage = !uri.contains("page=2");
            byte[] body = (firstPage ? String.format(PAGE_ONE, SessionCache.domen) : EXPIRED_TOKEN)
                    .getBytes(StandardCharsets.UTF_8);
            // The exact body length is declared before the body is written; the try block closes
            // the stream, which ends the exchange.
            exchange.sendResponseHeaders(firstPage ? 200 : 401, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mServer.start();
        // The trailing slash matters, because the app appends api/2.0/ directly to this value.
        ORMHelper.writeDomen("http://127.0.0.1:" + mServer.getAddress().getPort() + "/");
        ORMHelper.getCommonCache();
        // Set directly instead of through a token request, so the Authorization check below can
        // expect Bearer token-5.
        SessionCache.currentToken = "token-5";

        ThreadExecutor executor = new JobExecutor();
        PostExecutionThread uiThread = new UIThread();
        EventRepository repository = EventDataRepository_Factory.create(
                RuntimeEnvironment::getApplication, EventEntityDataMapper::new,
                EventEntityJsonMapper::new).get();
        mGetEventList = GetEventList_Factory.create(MembersInjectors.<GetEventList>noOp(),
                () -> repository, () -> executor, () -> uiThread).get();
    }

    @After
    public void tearDown() {
        // The connection-failure test stops the server itself and sets the field to null, so it is
        // not stopped twice.
        if (mServer != null) {
            mServer.stop(0);
        }
    }

    @Test
    public void pageComesWithItsNextLinkAndTheNextLinkIsFetchedAsGiven() throws Exception {
        RequestData data = new RequestData(48);
        data.setEntityId("5");
        ResponseDTO page = execute(data, "");

        // Type 48 with entity 5 gives the followings events path with limit 10, the id repeated in
        // the query, and types=review.
        assertEquals("/api/2.0/users/5/followings/events?limit=10&id=5&types=review", mRequests.get(0));
        assertEquals("Bearer token-5 AndroidSellenia", mAuthorizations.get(0));
        assertFalse(page.isInternetConnectionError());
        assertEquals("success", page.getCommonDTO().getStatus());
        assertEquals(2, page.getList().size());
        EventDTO first = (EventDTO) page.getList().get(0);
        assertEquals("Ольга", first.getUser().getName());
        // The next link comes through exactly as the server wrote it.
        assertEquals(SessionCache.domen + "api/2.0/users/5/followings/events?limit=10&page=2",
                page.getNextLink());

        // The next page is asked for with the link itself; here the server answers with an error
        // body, which reaches the subscriber as the status the presenters test.
        ResponseDTO error = execute(data, page.getNextLink());
        // The second request goes out with the link's path and query unchanged, without the id and
        // types the builder added to the first.
        assertEquals("/api/2.0/users/5/followings/events?limit=10&page=2", mRequests.get(1));
        assertFalse(error.isInternetConnectionError());
        assertEquals("error", error.getCommonDTO().getStatus());
        assertEquals("UNAUTHORIZED_ACCESS_TOKEN", error.getCommonDTO().getError_code());
        assertEquals("Токен устарел", error.getCommonDTO().getMessage());
        assertTrue(error.getList().isEmpty());
    }

    @Test
    public void unreachableServerGivesAConnectionErrorCarryingTheRequest() throws Exception {
        // With the server stopped, the connection is refused and no HTTP answer comes at all.
        mServer.stop(0);
        mServer = null;
        RequestData data = new RequestData(48);
        data.setEntityId("5");

        ResponseDTO response = execute(data, "");

        assertTrue(response.isInternetConnectionError());
        // The response holds the very RequestData instance that was sent, not a copy.
        assertSame(data, response.getData());
    }

    private ResponseDTO execute(RequestData data, String url) throws InterruptedException {
        final List<ResponseDTO> results = new ArrayList<>();
        // Records the delivery thread so the result can be checked to arrive on the main thread.
        final List<Thread> threads = new ArrayList<>();
        mGetEventList.execute(new DefaultSubscriber<ResponseDTO>() {
            @Override
            public void onNext(ResponseDTO responseDTO) {
                threads.add(Thread.currentThread());
                results.add(responseDTO);
            }
        }, data, url);
        long end = System.currentTimeMillis() + 10000;
        // Stops at the first onNext, since the subscriber here does not track completion; the main
        // looper is pumped so the posted result can run.
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer", results.isEmpty() ? null : results.get(0));
        // UIThread must deliver on the main looper's thread, where the presenters' subscribers
        // touch views.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        return results.get(0);
    }
}
