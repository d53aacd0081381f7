// Stand-in for the app's server (which can't be had here): the route table. A route is a method
// and a path pattern whose {name} segments capture; api() routes live under "api/2.0/" and need a
// live bearer token (else UNAUTHORIZED_ACCESS_TOKEN). Handlers run under the store's lock, except
// long-poll ones, which wait outside it.
package com.sellenia.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class Router {

    public interface Handler {
        /**
         * The answer's payload; "code" and "status" are added when it lacks them.
         */
        JsonObject handle(Request request) throws ApiError;
    }

    public static final String API = "api/2.0/";

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final boolean auth;
        final boolean locked;

        Route(String method, String pattern, Handler handler, boolean auth, boolean locked) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
            this.auth = auth;
            this.locked = locked;
        }
    }

    /** The answer to one request: HTTP status and JSON body. */
    public static class Reply {
        public final int status;
        public final JsonObject body;

        Reply(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private final List<Route> mRoutes = new ArrayList<>();
    private final Store mStore;

    public Router(Store store) {
        mStore = store;
    }

    /**
     * A route under "api/2.0/" that needs a live token (a guest's will do).
     */
    public void api(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(method, API + pattern, handler, true, true));
    }

    /**
     * A route outside "api/2.0/" that checks no token.
     */
    public void open(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(method, pattern, handler, false, true));
    }

    /**
     * A route that may wait (long poll): no token check, not run under the store's lock.
     */
    public void waiting(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(method, pattern, handler, false, false));
    }

    public Reply dispatch(Request request) {
        String[] path = request.path.split("/");
        boolean pathKnown = false;
        Route best = null;
        // A literal segment beats a capture: "filials/markers" wins over "filials/{id}".
        for (Route route : mRoutes) {
            if (matches(route, path)) {
                pathKnown = true;
                if (route.method.equals(request.method)
                        && (best == null || captures(route) < captures(best))) {
                    best = route;
                }
            }
        }
        if (best == null) {
            System.err.println("stub server: no route for " + request.method + " /" + request.path);
            return pathKnown
                    ? error(new ApiError(405, "ERROR_METHOD_NOT_ALLOWED", request.method + " не поддерживается"))
                    : error(ApiError.notFound("ERROR_NOT_FOUND", "Нет такого адреса: /" + request.path));
        }
        for (int i = 0; i < path.length; i++) {
            String segment = best.segments[i];
            if (segment.startsWith("{")) {
                request.mPathParams.put(segment.substring(1, segment.length() - 1), path[i]);
            }
        }
        try {
            if (best.auth) {
                authenticate(request);
            }
            JsonObject body;
            if (best.locked) {
                synchronized (mStore) {
                    body = best.handler.handle(request);
                }
            } else {
                body = best.handler.handle(request);
            }
            if (!body.has("code")) {
                body.addProperty("code", 200);
            }
            if (!body.has("status")) {
                body.addProperty("status", "success");
            }
            return new Reply(200, body);
        } catch (ApiError e) {
            return error(e);
        }
    }

    private void authenticate(Request request) throws ApiError {
        Store.Token token = mStore.token(request.token);
        if (token == null) {
            throw new ApiError(401, "UNAUTHORIZED_ACCESS_TOKEN", "Токен доступа недействителен");
        }
        request.mAuth = token;
        request.mUser = token.userId == null ? null : mStore.find("users", token.userId);
    }

    private static boolean matches(Route route, String[] path) {
        if (route.segments.length != path.length) {
            return false;
        }
        for (int i = 0; i < path.length; i++) {
            if (!(route.segments[i].startsWith("{") || route.segments[i].equals(path[i]))) {
                return false;
            }
        }
        return true;
    }

    private static int captures(Route route) {
        int n = 0;
        for (String segment : route.segments) {
            n += segment.startsWith("{") ? 1 : 0;
        }
        return n;
    }

    public static Reply error(ApiError e) {
        JsonObject body = new JsonObject();
        body.addProperty("code", e.code);
        body.addProperty("status", "error");
        body.addProperty("error_code", e.errorCode);
        body.addProperty("message", e.getMessage());
        return new Reply(e.code, body);
    }
}
