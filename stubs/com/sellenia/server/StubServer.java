// Stand-in for the app's server (which can't be had here): a small working replacement on the
// loopback address, over the JDK's com.sun.net.httpserver. Its state is in memory (Store, loaded
// from data.json); each area's routes register themselves in the Router (AuthRoutes,
// ProjectRoutes...); image paths answer the uploaded bytes kept for them, else generated PNGs. The app reaches it through its own server
// setting, SessionCache.domen = getBaseUrl().
// Run alone: java com.sellenia.server.StubServer [port] (default 8080).
package com.sellenia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    public static final String DATA = "/com/sellenia/server/data.json";
    /** Keeps JSON nulls: a guest's token answer has "user_id": null. */
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Store mStore;
    private final Router mRouter;
    private HttpServer mServer;
    private ExecutorService mExecutor;

    public StubServer() {
        this(Store.load(DATA));
    }

    public StubServer(Store store) {
        mStore = store;
        mRouter = new Router(store);
        AuthRoutes.register(mRouter, store);
        ProjectRoutes.register(mRouter, store);
        UserRoutes.register(mRouter, store);
        ReviewRoutes.register(mRouter, store);
        FavoriteRoutes.register(mRouter, store);
        NotificationRoutes.register(mRouter, store);
        MessageRoutes.register(mRouter, store);
        PollRoutes.register(mRouter, store);
        FilialRoutes.register(mRouter, store);
        SearchRoutes.register(mRouter, store);
        CommentRoutes.register(mRouter, store);
        PhotoRoutes.register(mRouter, store);
        SocialRoutes.register(mRouter, store);
        AwardRoutes.register(mRouter, store);
        BlogRoutes.register(mRouter, store);
        SettingsRoutes.register(mRouter, store);
    }

    /**
     * Starts listening on 127.0.0.1; port 0 takes a free port.
     */
    public StubServer start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
        mServer.start();
        return this;
    }

    public void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mExecutor.shutdownNow();
            mServer = null;
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /**
     * "http://127.0.0.1:port/", the form of SessionCache.domen.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public Store getStore() {
        return mStore;
    }

    public Router getRouter() {
        return mRouter;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && Png.isImagePath(path)) {
                byte[] upload = mStore.upload(path);
                send(exchange, 200, upload == null ? "image/png" : "image/jpeg", upload == null ? Png.forPath(path) : upload);
                return;
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/";
            Request request = new Request(mStore, method, path, exchange.getRequestURI().getRawQuery(),
                    read(exchange.getRequestBody()), exchange.getRequestHeaders().getFirst("Content-Type"), base,
                    exchange.getRequestHeaders().getFirst("Authorization"));
            Router.Reply reply = mRouter.dispatch(request);
            send(exchange, reply.status, "application/json; charset=utf-8",
                    GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            Router.Reply reply = Router.error(new ApiError(500, "ERROR_INTERNAL", String.valueOf(e)));
            send(exchange, 500, "application/json; charset=utf-8",
                    GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer().start(port);
        System.out.println("stub server at " + server.getBaseUrl() + " (Ctrl-C stops it)");
    }
}
