// Stand-in for the app's server (which can't be had here): the cities (projects): the list,
// by_ip=true (the server's default city, as a geo-IP lookup would give for a loopback client) and
// one project.
package com.sellenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.sellenia.server.Store.num;

public class ProjectRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "projects", request -> {
            Shapes shapes = new Shapes(store, request);
            JsonArray projects = new JsonArray();
            if ("true".equals(request.param("by_ip"))) {
                projects.add(shapes.projectById(num(store.settings(), "default_project")));
            } else {
                for (JsonObject p : store.all("projects")) {
                    projects.add(shapes.project(p));
                }
            }
            JsonObject body = new JsonObject();
            body.add("projects", projects);
            return body;
        });
        router.api("GET", "projects/{id}", request -> {
            JsonObject body = new JsonObject();
            body.add("project", new Shapes(store, request).project(project(store, request)));
            return body;
        });
    }

    static JsonObject project(Store store, Request request) throws ApiError {
        JsonObject p = store.find("projects", request.pathInt("id"));
        if (p == null) {
            throw ApiError.notFound("ERROR_PROJECT_NOT_FOUND", "Город не найден");
        }
        return p;
    }
}
