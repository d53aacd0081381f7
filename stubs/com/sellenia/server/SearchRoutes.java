// Stand-in for the app's server (which can't be had here): finding filials. filials?... searches
// by what= (a filial's or its rubrics' name containing the text) or metarubric= (a rubric's alias
// or parent alias), project=, building_id=, lon/lat with radius= (metres), the quick filters
// (filters=now|alltime, filters[default_has_reviews_on_sellenia], filters[default_has_site],
// filters[general_payment_type_card]), sorted by sort=rating|distance|name (distance when a
// location comes without a sort), with the results' "markers" when with_markers=true. Also
// filials/markers (firm_id= or a search), firms/{id}/filials and projects/{id}/suggest.
package com.sellenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;

public class SearchRoutes {

    public static void register(Router router, Store store) {
        router.api("GET", "filials", request -> {
            List<JsonObject> found = search(store, request);
            Shapes shapes = new Shapes(store, request);
            JsonObject body = Paging.page(request, found, "filials", 12, f -> {
                JsonObject o = shapes.filial(f, false);
                if (located(request)) {
                    o.getAsJsonObject("additional_data").addProperty("distance", Math.round(distance(request, f)));
                }
                return o;
            });
            if ("true".equals(request.param("with_markers"))) {
                body.add("markers", markers(found));
            }
            return body;
        });
        router.api("GET", "filials/markers", request -> {
            String firm = request.param("firm_id", "");
            JsonObject body = new JsonObject();
            body.add("markers", markers(firm.isEmpty() ? search(store, request)
                    : store.where("filials", f -> str(f, "firm_id").equals(firm))));
            return body;
        });
        router.api("GET", "firms/{id}/filials", request -> {
            List<JsonObject> filials = store.where("filials", f -> str(f, "firm_id").equals(request.path("id")));
            if (filials.isEmpty()) {
                throw ApiError.notFound("ERROR_FIRM_NOT_FOUND", "Компания не найдена");
            }
            Shapes shapes = new Shapes(store, request);
            return Paging.page(request, filials, "filials", 12, f -> shapes.filial(f, false));
        });
        router.api("GET", "projects/{id}/suggest", request -> {
            int project = num(ProjectRoutes.project(store, request), "id");
            String what = request.param("what", "").toLowerCase(Locale.ROOT);
            Set<String> suggest = new LinkedHashSet<>();
            for (JsonObject f : store.where("filials", f -> num(f, "project_id") == project)) {
                for (String name : names(f)) {
                    if (!what.isEmpty() && name.toLowerCase(Locale.ROOT).contains(what)) {
                        suggest.add(name);
                    }
                }
            }
            JsonArray list = new JsonArray();
            suggest.stream().limit(request.intParam("limit", 12)).forEach(list::add);
            JsonObject body = new JsonObject();
            body.add("suggest", list);
            return body;
        });
    }

    /**
     * The filials that pass the request's search parameters, in its sort order.
     */
    static List<JsonObject> search(Store store, Request request) {
        String what = request.param("what", "").toLowerCase(Locale.ROOT);
        String metarubric = request.param("metarubric", "");
        String project = request.param("project", "");
        String building = request.param("building_id", "");
        int radius = request.intParam("radius", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : store.all("filials")) {
            boolean whatOk = what.isEmpty();
            for (String name : names(f)) {
                whatOk |= name.toLowerCase(Locale.ROOT).contains(what);
            }
            boolean rubricOk = metarubric.isEmpty();
            for (JsonElement rubric : f.getAsJsonArray("rubrics")) {
                rubricOk |= metarubric.equals(str(rubric.getAsJsonObject(), "alias"))
                        || metarubric.equals(str(rubric.getAsJsonObject(), "parent_alias"));
            }
            if (whatOk && rubricOk
                    && (project.isEmpty() || project.equals(str(f, "project_id")))
                    && (building.isEmpty() || building.equals(Shapes.building(f)))
                    && (radius <= 0 || !located(request) || distance(request, f) <= radius)
                    && passesFilters(store, request, f)) {
                found.add(f);
            }
        }
        String sort = request.param("sort", located(request) ? "distance" : "rating");
        Comparator<JsonObject> order = "name".equals(sort) ? Comparator.comparing(f -> str(f, "name"))
                : "distance".equals(sort) && located(request) ? Comparator.comparingDouble(f -> distance(request, f))
                : Comparator.comparingDouble(f -> -rating(store, f));
        found.sort(order);
        return found;
    }

    private static boolean passesFilters(Store store, Request request, JsonObject f) {
        List<String> filters = request.params("filters");
        JsonObject attributes = f.has("basic_attributes") ? f.getAsJsonObject("basic_attributes") : new JsonObject();
        return (!"true".equals(request.param("filters[default_has_reviews_on_sellenia]"))
                || store.count("reviews", r -> num(r, "filial_id") == num(f, "id") && !bool(r, "is_hidden")) > 0)
                && (!"true".equals(request.param("filters[default_has_site]")) || f.toString().contains("\"website\""))
                && (!"true".equals(request.param("filters[general_payment_type_card]"))
                || attributes.has("payment_type") && attributes.get("payment_type").toString().contains("\"card\""))
                && (!filters.contains("now") || openAt(store, f, false))
                && (!filters.contains("alltime") || openAt(store, f, true));
    }

    /**
     * Whether the filial is open now in its city's time zone (allDay: round the clock today).
     */
    private static boolean openAt(Store store, JsonObject f, boolean allDay) {
        JsonObject project = store.find("projects", num(f, "project_id"));
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of(project == null ? "Europe/Moscow" : str(project, "timezone")));
        String day = now.format(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH));
        String time = allDay ? null : now.format(DateTimeFormatter.ofPattern("HH:mm"));
        JsonObject hours = f.has("work_hours") ? f.getAsJsonObject("work_hours") : new JsonObject();
        if (hours.has(day)) {
            for (JsonElement interval : hours.getAsJsonArray(day)) {
                String from = interval.getAsJsonArray().get(0).getAsString();
                String to = interval.getAsJsonArray().get(1).getAsString();
                if (allDay ? from.equals("00:00") && to.equals("24:00") : from.compareTo(time) <= 0 && time.compareTo(to) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The filial's name, short name and rubric names: what a search text is matched against.
     */
    private static List<String> names(JsonObject f) {
        List<String> names = new ArrayList<>();
        names.add(str(f, "name"));
        names.add(str(f, "name_primary"));
        for (JsonElement rubric : f.getAsJsonArray("rubrics")) {
            names.add(str(rubric.getAsJsonObject(), "name"));
        }
        return names;
    }

    private static double rating(Store store, JsonObject f) {
        return store.where("reviews", r -> num(r, "filial_id") == num(f, "id") && !bool(r, "is_hidden"))
                .stream().mapToInt(r -> num(r, "rating")).average().orElse(0);
    }

    private static boolean located(Request request) {
        return request.param("lon") != null && request.param("lat") != null;
    }

    /**
     * Metres from the request's lon/lat to the filial (haversine).
     */
    static double distance(Request request, JsonObject f) {
        double lat1 = Math.toRadians(Double.parseDouble(request.param("lat")));
        double lat2 = Math.toRadians(Double.parseDouble(str(f, "lat")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(str(f, "lon")) - Double.parseDouble(request.param("lon")));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    private static JsonArray markers(List<JsonObject> filials) {
        JsonArray markers = new JsonArray();
        for (JsonObject f : filials) {
            markers.add(Shapes.marker(f));
        }
        return markers;
    }
}
