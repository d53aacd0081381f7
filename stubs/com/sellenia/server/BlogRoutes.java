// Stand-in for the app's server (which can't be had here): a city's blog. projects/{id}/blogs
// lists its posts newest first (a project with is_blog_enabled false has none), in pages of
// two; blogs/{id} one post with its HTML, styles and authors; blogs/{id}/comments lists its
// comments oldest first and POST adds one (text, parent_id for a reply; the authors and the
// parent comment's author are notified); POST blogs/{id}/likes likes it once per user; POST /
// DELETE blogs/subscription (project=) subscribes the user to the city's blog.
package com.sellenia.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.ids;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class BlogRoutes {

    /** The data holds a few posts; pages of two let them span pages. */
    static final int PAGE = 2;

    public static void register(Router router, Store store) {
        router.api("GET", "projects/{id}/blogs", request -> {
            JsonObject project = ProjectRoutes.project(store, request);
            List<JsonObject> blogs = store.where("blogs", b -> bool(project, "is_blog_enabled")
                    && num(b, "project_id") == num(project, "id"));
            blogs.sort(Store.byDate("publicate_date").reversed());
            return Paging.page(request, blogs, "blogs", PAGE, new Shapes(store, request)::blog);
        });
        router.api("GET", "blogs/{id}", request -> {
            JsonObject body = new JsonObject();
            body.add("blog", new Shapes(store, request).blog(blog(store, request)));
            return body;
        });
        router.api("GET", "blogs/{id}/comments", request -> {
            int blog = num(blog(store, request), "id");
            return Paging.page(request, CommentRoutes.oldestFirst(store.where("comments",
                    c -> num(c, "blog_id") == blog && !bool(c, "is_hidden"))),
                    "comments", 10, new Shapes(store, request)::comment);
        });
        router.api("POST", "blogs/{id}/comments", request -> {
            JsonObject user = request.requireUser();
            JsonObject blog = blog(store, request);
            JsonObject comment = store.insert("comments", CommentRoutes.create(store, request, "blog_id", num(blog, "id")));
            String id = str(blog, "id");
            for (int author : ids(blog, "author_ids")) {
                NotificationRoutes.notifyBy(store, author, user, "comment2blog", str(comment, "text"), id);
            }
            JsonObject parent = store.find("comments", num(comment, "parent_id"));
            if (parent != null) {
                NotificationRoutes.notifyBy(store, num(CommentRoutes.actor(store, parent), "id"), user,
                        "comment2commentBlog", str(comment, "text"), id);
            }
            return new JsonObject();
        });
        router.api("POST", "blogs/{id}/likes", request -> {
            JsonObject user = request.requireUser();
            Store.set(blog(store, request), "likes", new JsonPrimitive(num(user, "id")), true);
            return new JsonObject();
        });
        router.api("POST", "blogs/subscription", request -> subscribe(store, request, true));
        router.api("DELETE", "blogs/subscription", request -> subscribe(store, request, false));
    }

    private static JsonObject blog(Store store, Request request) throws ApiError {
        JsonObject blog = store.find("blogs", request.pathInt("id"));
        if (blog == null) {
            throw ApiError.notFound("ERROR_BLOG_NOT_FOUND", "Запись не найдена");
        }
        return blog;
    }

    private static JsonObject subscribe(Store store, Request request, boolean on) throws ApiError {
        JsonObject user = request.requireUser();
        JsonObject project = store.find("projects", request.intParam("project", 0));
        if (project == null || !bool(project, "is_blog_enabled")) {
            throw ApiError.notFound("ERROR_BLOG_NOT_FOUND", "В этом городе нет блога");
        }
        Store.set(user, "blog_subscriptions", new JsonPrimitive(num(project, "id")), on);
        return new JsonObject();
    }
}
