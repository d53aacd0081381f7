/*
 * Builds a Filial from one API JSON object, copying flat fields with the lenient opt* getters of
 * org.json and handing nested objects and arrays to the singleton factories of their types through
 * optModel and optModelsList. Nearest stations and administrative divisions are read by two
 * private helpers instead. Several nested factories (notices, photos) parse filials of their own
 * through this class again, so one response can recurse through the factories as deep as its JSON
 * nests. fromJson keeps all its state in locals, so the one shared instance can serve every
 * caller.
 */
package com.sellenia.mobile.oldflamp.model.factory;

import android.util.Log;

import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.pojo.AdmDiv;
import com.sellenia.mobile.oldflamp.pojo.Filial;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilialFactory extends ApiModelFactory<Filial> {
    /**
     * Created eagerly when the class is loaded, so getInstance never sees null and needs no lazy
     * setup.
     */
    private static FilialFactory instance = new FilialFactory();

    public static synchronized FilialFactory getInstance() {
        return instance;
    }

    @Override
    public Filial fromJson(JSONObject filialJSON) throws ApiException {
        Filial filial = new Filial();

        // optString gives "" for an absent key, so string fields such as id and name are empty
        // rather than null when the API omits them.
        filial.id = filialJSON.optString("id");

        filial.name = filialJSON.optString("name");
        filial.name_primary = filialJSON.optString("name_primary");
        filial.name_extension = filialJSON.optString("name_extension");

        filial.city = filialJSON.optString("city");
        filial.address = filialJSON.optString("address");
        filial.publishment = filialJSON.optString("publishment");

        // A JSON null comes back from optString as the text "null"; only that case is mapped to a
        // real null here, while an absent key still leaves "". For example {"publishment": null}
        // gives null, and {} gives "".
        if ((filial.publishment == null) || (filial.publishment.equals("null"))) {
            filial.publishment = null;
        }

        filial.legal_information = filialJSON.optString("legal_information");

        // Same mapping as publishment: a JSON null becomes null, and a missing key stays "".
        if ((filial.legal_information == null) || (filial.legal_information.equals("null"))) {
            filial.legal_information = null;
        }

        // optInt yields 0 when the key is missing or can't be read as a number, so a zero
        // project_id or counter can't be told apart from an absent one.
        filial.project_id = filialJSON.optInt("project_id");

        filial.rubrics = optModelsList(filialJSON, "rubrics", RubricFactory.getInstance());
        filial.has_official_answers = filialJSON.optBoolean("has_official_answers");

        filial.reviews_count = filialJSON.optInt("reviews_count");
        filial.public_discussions_count = filialJSON.optInt("public_discussions_count");
        filial.private_discussions_count = filialJSON.optInt("private_discussions_count");
        filial.waiters_count = filialJSON.optInt("waiters_count");
        filial.notices_count = filialJSON.optInt("notices_count");
        filial.filials_count = filialJSON.optInt("filials_count");
        filial.firm_id = filialJSON.optString("firm_id");
        filial.photos_count = filialJSON.optInt("photos_count");
        filial.owner_photos_count = filialJSON.optInt("owner_photos_count");
        filial.recommendations_count = filialJSON.optInt("recommendations_count");
        filial.official_answers_reviews_count = filialJSON.optInt("official_answers_reviews_count");
        // lon and lat accept numbers and numeric strings. An absent key, a JSON null or an
        // unparseable value gives NaN.
        filial.lon = filialJSON.optDouble("lon");
        filial.lat = filialJSON.optDouble("lat");
        // rating here and rating_decimal below follow the same rule as lon and lat: NaN when
        // missing, so any comparison against them is false.
        filial.rating = filialJSON.optDouble("rating");

        filial.url = filialJSON.optString("url");

        filial.rating_decimal = filialJSON.optDouble("rating_decimal");

        filial.additional_data = optModel(filialJSON, "additional_data", FilialAdditionalDataFactory.getInstance());

        filial.contacts = optModel(filialJSON, "contacts", ContactsFactory.getInstance());

        filial.work_hours = optModel(filialJSON, "work_hours", WorkingHoursFactory.getInstance());

        filial.business_account = optModel(filialJSON, "business_account", BusinessAccountFactory.getInstance());

        filial.project = optModel(filialJSON, "project", ProjectFactory.getInstance());

        filial.reviews = optModelsList(filialJSON, "reviews", ReviewFactory.getInstance());

        filial.notices = optModelsList(filialJSON, "notices", NoticeFactory.getInstance());

        filial.photos = optModelsList(filialJSON, "photos", PhotoFactory.getInstance());

        filial.cover = optModel(filialJSON, "cover", CoverFactory.getInstance());

        filial.name_description = filialJSON.optString("name_description");
        // The explicit false fallback matches optBoolean's default, so a missing flag and a
        // non-boolean value both read as false.
        filial.is_blocked = filialJSON.optBoolean("is_blocked", false);
        filial.block_expires = filialJSON.optString("block_expires");
        filial.building_id = filialJSON.optString("building_id");
        filial.is_allowed_to_show_reviews = filialJSON.optBoolean("is_allowed_to_show_reviews", false);
        filial.is_discussion_allowed = filialJSON.optBoolean("is_discussion_allowed", false);
        filial.is_about_company_allowed = filialJSON.optBoolean("is_about_company_allowed");

        filial.aboutCompany = optModel(filialJSON, "about_company", AboutCompanyFactory.getInstance());

        filial.is_deleted = filialJSON.optBoolean("is_deleted");

        filial.additional_counters = optModelsList(filialJSON, "additional_counters", AdditionalCounterFactory.getInstance());

        filial.additional_attributes = optModelsList(filialJSON, "additional_attributes", AdditionalAttributesFactory.getInstance());

        filial.rating_history = optModelsList(filialJSON, "rating_history", RatingHistoryFactory.getInstance());

        filial.basic_attributes = optModel(filialJSON, "basic_attributes", BasicAttributesFactory.getInstance());

        filial.plusone = optModelsList(filialJSON, "plusone", PlusoneFactory.getInstance());

        // Stations are built by the helper below rather than by a factory; the Filial is passed in
        // because each station object is obtained from it.
        filial.nearest_stations = getNearestStations(filialJSON, filial);

        // Unlike nearest_stations, which is never null, adm_div may be left null, so readers of
        // filial.adm_div must check for it.
        filial.adm_div = getAdmDiv(filialJSON);

        return filial;
    }

    /**
     * Walks the nearest_stations array in order and returns one NearestStation per element, each
     * with its route_types copied into a fresh list. A missing or empty array yields an empty
     * list, not null. If a JSONException is thrown, it is logged and the stations finished before
     * it are returned, so the result can be shorter than the array.
     */
    private ArrayList<Filial.NearestStation> getNearestStations(JSONObject filialJSON, Filial filial) {
        ArrayList<Filial.NearestStation> nearestStationsList = new ArrayList<>();

        try {
            JSONArray stations = filialJSON.optJSONArray("nearest_stations");

            if ((stations != null) && (stations.length() > 0)) {
                for (int i = 0; i < stations.length(); i++) {
                    JSONObject stationsJSON = stations.optJSONObject(i);
                    Filial.NearestStation nearestStation = filial.getInstanceNearestStation();

                    nearestStation.id = stationsJSON.optString("id");

                    nearestStation.name = stationsJSON.optString("name");
                    nearestStation.distance = stationsJSON.optInt("distance");

                    JSONArray route_types = stationsJSON.optJSONArray("route_types");
                    ArrayList<String> routeTypes = new ArrayList<>();

                    // A station without route_types still gets an empty list, so route_types is
                    // never null on a parsed station.
                    if (route_types != null) {
                        for (int j = 0; j < route_types.length(); j++) {
                            // getString, unlike the opt* calls, can throw JSONException, which
                            // ends the whole loop through the catch below.
                            routeTypes.add(route_types.getString(j));
                        }
                    }

                    nearestStation.route_types = routeTypes;
                    nearestStation.color = stationsJSON.optString("color");

                    nearestStationsList.add(nearestStation);
                }
            }

        } catch (JSONException e) {
            Log.e(FilialFactory.class.getSimpleName(), "getNearestStations exception "+e);
        }

        return nearestStationsList;
    }

    /**
     * Reads adm_div into AdmDiv objects holding id, name and type strings. Returns null, not an
     * empty list, when the key is missing, the array is empty or any exception occurs while
     * reading; in the last case the divisions already built are discarded.
     */
    private ArrayList<AdmDiv> getAdmDiv(JSONObject filialJSON) {
        ArrayList<AdmDiv> admDivs = new ArrayList<>();

        try {
            JSONArray admDivJSON = filialJSON.optJSONArray("adm_div");

            if ((admDivJSON != null) && (admDivJSON.length() > 0)) {
                for (int i = 0; i < admDivJSON.length(); i++) {
                    JSONObject admDivJSONObject = admDivJSON.optJSONObject(i);
                    AdmDiv admDiv = new AdmDiv();

                    admDiv.setId(admDivJSONObject.optString("id"));
                    admDiv.setName(admDivJSONObject.optString("name"));
                    admDiv.setType(admDivJSONObject.optString("type"));

                    admDivs.add(admDiv);
                }

                return admDivs;
            }

        } catch (Exception e) {
            // The broad catch covers runtime failures inside the loop as well as JSONException,
            // turning each into a logged null result.
            Log.e(FilialFactory.class.getSimpleName(), "getNearestStations exception "+e);
        }

        // No administrative divisions present (or parsing failed)
        return null;
    }
}
