/*
 * Turns a raw JSON response string into a ResponseObject, choosing how to read it from an integer
 * request-format code. parse records the listener, raw text and format code in instance fields and
 * builds the shared Common info from the top-level object. It then switches on the code to one
 * private helper, or straight to fillResponse when the format has no payload to read. Each helper
 * turns one JSON key into a typed list through a singleton factory and hands it to fillResponse,
 * which adds the fields recorded by parse. JSONException and ApiException are caught in parse, so
 * a failed parse returns null.
 */
package com.sellenia.mobile.oldflamp.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sellenia.mobile.oldflamp.interfaces.IResponseListener;
import com.sellenia.mobile.oldflamp.model.ApiException;
import com.sellenia.mobile.oldflamp.model.api.ApiModel;
import com.sellenia.mobile.oldflamp.model.api.ApiModelFactory;
import com.sellenia.mobile.oldflamp.model.factory.AchievementFactory;
import com.sellenia.mobile.oldflamp.model.factory.CommentFactory;
import com.sellenia.mobile.oldflamp.model.factory.CommonFactory;
import com.sellenia.mobile.oldflamp.model.factory.DialogFactory;
import com.sellenia.mobile.oldflamp.model.factory.DialogMetaFactory;
import com.sellenia.mobile.oldflamp.model.factory.DiscussionFactory;
import com.sellenia.mobile.oldflamp.model.factory.EventFactory;
import com.sellenia.mobile.oldflamp.model.factory.FavoriteFactory;
import com.sellenia.mobile.oldflamp.model.factory.FilialFactory;
import com.sellenia.mobile.oldflamp.model.factory.FirmFactory;
import com.sellenia.mobile.oldflamp.model.factory.MarkerFactory;
import com.sellenia.mobile.oldflamp.model.factory.MessageFactory;
import com.sellenia.mobile.oldflamp.model.factory.MetarubricFactory;
import com.sellenia.mobile.oldflamp.model.factory.PhotoFactory;
import com.sellenia.mobile.oldflamp.model.factory.PoolingDataFactory;
import com.sellenia.mobile.oldflamp.model.factory.ProjectFactory;
import com.sellenia.mobile.oldflamp.model.factory.ReviewFactory;
import com.sellenia.mobile.oldflamp.model.factory.SettingsFactory;
import com.sellenia.mobile.oldflamp.model.factory.UserFactory;
import com.sellenia.mobile.oldflamp.model.factory.UserNotificationFactory;
import com.sellenia.mobile.oldflamp.pojo.Achievement;
import com.sellenia.mobile.oldflamp.pojo.Comment;
import com.sellenia.mobile.oldflamp.pojo.Common;
import com.sellenia.mobile.oldflamp.pojo.Dialog;
import com.sellenia.mobile.oldflamp.pojo.Discussion;
import com.sellenia.mobile.oldflamp.pojo.Event;
import com.sellenia.mobile.oldflamp.pojo.Favorite;
import com.sellenia.mobile.oldflamp.pojo.Filial;
import com.sellenia.mobile.oldflamp.pojo.Firm;
import com.sellenia.mobile.oldflamp.pojo.Marker;
import com.sellenia.mobile.oldflamp.pojo.Message;
import com.sellenia.mobile.oldflamp.pojo.Meta;
import com.sellenia.mobile.oldflamp.pojo.Metarubric;
import com.sellenia.mobile.oldflamp.pojo.Notification;
import com.sellenia.mobile.oldflamp.pojo.Photo;
import com.sellenia.mobile.oldflamp.pojo.PoolingData;
import com.sellenia.mobile.oldflamp.pojo.Project;
import com.sellenia.mobile.oldflamp.pojo.ResponseObject;
import com.sellenia.mobile.oldflamp.pojo.Review;
import com.sellenia.mobile.oldflamp.pojo.Settings;
import com.sellenia.mobile.oldflamp.pojo.SuggestContainer;
import com.sellenia.mobile.oldflamp.pojo.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseController {
    /**
     * Set at the start of every parse call and copied by fillResponse into each ResponseObject
     * built during that call. Two parse calls running at once on one instance would overwrite each
     * other's value.
     */
    private IResponseListener mResponseListener;
    private static final String TAG = ParseController.class.getSimpleName();

    /**
     * Raw response text of the parse call in progress. fillResponse attaches it to the result, so
     * the caller gets the original JSON back next to the parsed list.
     */
    private String mResponseRaw;
    /**
     * Format code of the parse call in progress, copied into the result by fillResponse so the
     * listener can tell which request the response belongs to.
     */
    private int mFormatRequest;
    private Context mContext;

    /**
     * Leaves mContext null. None of the parsing paths shown read it, so both constructors produce
     * a working parser.
     */
    public ParseController() {

    }


    public ParseController(Context context) {
        mContext = context;
    }

    /**
     * Parses a raw JSON response according to the request format.
     *
     * @param formatRequest    - request format code
     * @param responseRaw      - json raw response
     * @param responseListener - listener stored in the resulting object
     * @param requestUrl       - url of the request, stored in the common info
     * @return ResponseObject filled according to params, or null if parsing failed
     */
    public ResponseObject parse(final int formatRequest, String responseRaw,
                                final IResponseListener responseListener, String requestUrl) {
        // Stays null only when a JSONException or ApiException escapes a helper. Every path that
        // finishes the switch assigns a non-null ResponseObject, so callers must treat null as a
        // parse failure.
        ResponseObject resultResponse = null;
        Log.d(TAG, "parse " + formatRequest + " raw = " + responseRaw);
        // These three assignments must happen before the switch, because every helper ends in
        // fillResponse, and fillResponse reads these fields rather than taking them as parameters.
        mResponseListener = responseListener;
        mResponseRaw = responseRaw;
        mFormatRequest = formatRequest;
        try {
            // Raw text that is not a JSON object throws JSONException here, before any helper
            // runs, so parse returns null.
            JSONObject jsonObject = new JSONObject(responseRaw);
            // Common info is read from the top-level object for every format, including unknown
            // ones, so even empty results carry the server's common fields and the request URL.
            Common commonInfo = CommonFactory.getInstance().fromJson(jsonObject);
            commonInfo.requestUrl = requestUrl;
            // Each case either calls a helper or falls back to fillResponse(null, ...). A null
            // list means the format carried no payload or the expected key was absent or JSON
            // null.
            switch (formatRequest) {
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 46:
                case 50:
                case 51:
                case 52:
                case 62:
                case 63:
                case 64:
                case 66:
                case 83:
                    // These formats are treated as acknowledgements: the result has a null list
                    // and an empty link, and the caller relies on the common info and raw text
                    // alone.
                    resultResponse = fillResponse(null, commonInfo, "");
                    break;
                case 11:
                case 38:
                    // Same outcome as the group above, under its own labels.
                    resultResponse = fillResponse(null, commonInfo, "");
                    break;
                case 13:
                    // isNull is true both for a missing key and for an explicit JSON null, so
                    // either one gives the empty result instead of a JSONException from
                    // getJSONArray in the helper.
                    if (jsonObject.isNull("filials")) {
                        resultResponse = fillResponse(null, commonInfo, "");
                    } else {
                        resultResponse = parseSearchFilials(jsonObject, commonInfo);
                    }
                    break;
                case 14:
                    if (jsonObject.isNull("firm")) {
                        resultResponse = fillResponse(null, commonInfo, "");
                    } else {
                        resultResponse = parseFirm(jsonObject, commonInfo);
                    }
                    break;
                case 16:
                    if (jsonObject.isNull("filial")) {
                        resultResponse = fillResponse(null, commonInfo, "");
                    } else {
                        resultResponse = parseFilial(jsonObject, commonInfo);
                    }
                    break;
                case 19:
                case 20:
                case 21:
                    // There is no guard here; parsePhotos itself falls back from a "photos" array
                    // to a single "photo" object.
                    resultResponse = parsePhotos(jsonObject, commonInfo);
                    break;
                case 23:
                case 27:
                case 28:
                case 44:
                case 59:
                case 70:
                case 90:
                    // Reviews take precedence. A "reviews" array or a single "review" object goes
                    // to parseReviews, and "reflamps" is checked only when both are absent. For
                    // example, a body with both "review" and "reflamps" is parsed as one review.
                    if (jsonObject.isNull("reviews") && jsonObject.isNull("review")) {
                        if (jsonObject.isNull("reflamps")) {
                            resultResponse = fillResponse(null, commonInfo, "");
                        } else {
                            resultResponse = parseReflamps(jsonObject, commonInfo);
                        }
                    } else {
                        resultResponse = parseReviews(jsonObject, commonInfo);
                    }
                    break;
                case 29:
                case 42:
                case 43:
                    Log.d(TAG, "json isNull " + jsonObject.isNull("users") + " user "
                            + jsonObject.isNull("user"));
                    // The first branch covers the case where both keys are missing, so one of the
                    // two later branches always runs. "user" wins when both are present, for
                    // example {"user":{..},"users":[..]} yields a one-element list from parseUser.
                    if (jsonObject.isNull("users") && jsonObject.isNull("user")) {
                        resultResponse = fillResponse(null, commonInfo, "");
                    } else if (!jsonObject.isNull("user")) {
                        // Passing false only suppresses the debug log in parseUser; the parsed
                        // user is the same either way.
                        resultResponse = parseUser(jsonObject, commonInfo, false);
                    } else if (!jsonObject.isNull("users")) {
                        resultResponse = parseListUsers(jsonObject, commonInfo);
                    }
                    break;
                case 31:
                    // There is no null guard; parseMarkers reads "markers" with optJSONArray, so a
                    // missing key still yields one synthetic Filial whose marker list is empty.
                    resultResponse = parseMarkers(jsonObject, commonInfo);
                    break;
                case 32:
                case 34:
                case 35:
                case 37:
                case 58:
                    // parseComments prefers the "comments" array and otherwise reads the single
                    // "comment" object. This guard makes sure at least one of them exists.
                    if (jsonObject.isNull("comments") && jsonObject.isNull("comment")) {
                        resultResponse = fillResponse(null, commonInfo, "");
                    } else {
                        resultResponse = parseComments(jsonObject, commonInfo);
                    }
                    break;
                case 33:
                    resultResponse = parseFavorites(jsonObject, commonInfo, true);
                    break;
                case 40:
                    if (jsonObject.isNull("metarubrics")) {
                        resultResponse = fillResponse(null, commonInfo, "");
                    } else {
                        resultResponse = parseMetarubrics(jsonObject, commonInfo);
                    }
                    break;
                case 41:
                    if (jsonObject.isNull("users")) {
                        resultResponse = fillResponse(null, commonInfo, "");
                    } else {
                        resultResponse = parseListUsers(jsonObject, commonInfo);
                    }
                    break;
                case 45:
                    if (jsonObject.isNull("notifications"))
                        resultResponse = fillResponse(null, commonInfo, "");
                    else
                        resultResponse = parseNotifications(jsonObject, commonInfo);
                    break;
                case 47:
                    resultResponse = fillResponse(null, commonInfo, "");
                    break;
                case 48:
                    resultResponse = parseEventFollowing(jsonObject, commonInfo);
                    break;
                case 49:
                    if (jsonObject.isNull("settings")) {
                        resultResponse = fillResponse(null, commonInfo, "");
                    } else {
                        resultResponse = parseSettings(jsonObject, commonInfo);
                    }
                    break;
                case 53:
                    // parseSuggests catches its own JSONException. A missing "suggest" array
                    // therefore gives a ResponseObject with a null list rather than a null return
                    // from parse.
                    resultResponse = parseSuggests(jsonObject, commonInfo);
                    break;
                case 55:
                    resultResponse = parseDiscussions(jsonObject, commonInfo);
                    break;
                case 56:
                    // Format 56 guards against a missing "projects" key. Format 57 below calls
                    // parseProjects directly, so for 57 a missing key throws JSONException from
                    // getJSONArray and parse returns null.
                    if (jsonObject.isNull("projects")) {
                        resultResponse = fillResponse(null, commonInfo, "");
                    } else {
                        resultResponse = parseProjects(jsonObject, commonInfo);
                    }
                    break;
                case 57:
                    resultResponse = parseProjects(jsonObject, commonInfo);
                    break;
                case 67:
                    if (jsonObject.isNull("users")) {
                        resultResponse = fillResponse(null, commonInfo, "");
                    } else {
                        resultResponse = parseListUsers(jsonObject, commonInfo);
                    }
                    break;
                case 71:
                    if (jsonObject.isNull("achievements"))
                        resultResponse = fillResponse(null, commonInfo, "");
                    else
                        resultResponse = parseAchievements(jsonObject, commonInfo);
                    break;
                case 72:
                    resultResponse = parseDialogList(jsonObject, commonInfo);
                    break;
                case 75:
                    resultResponse = parseMessages(jsonObject, commonInfo);
                    break;
                case 76:
                    // The whole top-level object, not a sub-key, is handed to the pooling factory.
                    resultResponse = poolingData(jsonObject, commonInfo);
                    break;
                case 84:
                    resultResponse = parseBlogList(jsonObject, commonInfo);
                    break;
                case 85:
                    // Format 85 uses the same "blogs" array or "discussion" fallback as format 84.
                    resultResponse = parseBlog(jsonObject, commonInfo);
                    break;
                default:
                    Log.w(TAG, formatRequest + " is not exist ");
                    // Unknown codes still succeed, but with an empty non-null list, unlike the
                    // null list the no-payload formats above produce. The warning in the log is
                    // the only sign of the unknown code.
                    resultResponse = fillResponse(new ArrayList<ApiModel>(), commonInfo, "");
                    break;
            }
        } catch (JSONException e) {
            // Parse errors are only logged; resultResponse stays null and is returned as the
            // failure signal.
            Log.e(TAG, e.toString());
        } catch (ApiException e) {
            Log.e(TAG, "exception " + e.toString());
        }
        return resultResponse;
    }

    /**
     * Wraps every suggestion string in a single SuggestContainer, so on success the list always
     * has exactly one element. For example, ["caf","cafe"] gives one container holding those two
     * strings.
     */
    private ResponseObject parseSuggests(JSONObject jsonObject, Common commonInfo) {
        List<SuggestContainer> result = null;
        try {
            // getJSONArray throws when "suggest" is missing or not an array. The local catch
            // leaves result null, and fillResponse is still called with that null list.
            JSONArray suggests = jsonObject.getJSONArray("suggest");
            List<String> suggestsList = new ArrayList<String>();
            for (int i = 0; i < suggests.length(); i++) {
                suggestsList.add(suggests.optString(i));
            }
            result = new ArrayList<SuggestContainer>();
            SuggestContainer suggest = new SuggestContainer();
            suggest.suggests = suggestsList;
            result.add(suggest);            
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
        return fillResponse(result, commonInfo, "");
    }

    /**
     * A missing or non-array "favorites" gives an empty list rather than an error. The show
     * parameter does not affect the result.
     */
    private ResponseObject parseFavorites(JSONObject jsonObject, Common commonInfo, boolean show) throws JSONException, ApiException {
        JSONArray favorites = jsonObject.optJSONArray("favorites");
        List<Favorite> list = new ArrayList<Favorite>();
        if (favorites != null) {
            for (int i = 0; i < favorites.length(); i++) {
                JSONObject review = favorites.getJSONObject(i);
                FavoriteFactory favoriteFactory = FavoriteFactory.getInstance();
                Favorite result = favoriteFactory.fromJson(review);
                list.add(result);
            }
        }
        // optString returns an empty string when "next_link" is absent, so the link in the result
        // is never null.
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * The entire response object is one pooling record. When the factory returns null, the list is
     * left empty rather than holding a null element.
     */
    private ResponseObject poolingData(JSONObject jsonObject, Common commonInfo) throws JSONException, ApiException {
        List<PoolingData> list = new ArrayList<PoolingData>();
        ApiModelFactory factory = PoolingDataFactory.getInstance();
        PoolingData poolingData = (PoolingData) factory.fromJson(jsonObject);
        if (poolingData != null) {
            list.add(poolingData);
        }
        return fillResponse(list, commonInfo, "");
    }

    /**
     * Reads the shared "meta" object once and attaches it to every message. getJSONObject throws
     * when "meta" is missing, so such a response makes parse return null.
     */
    private ResponseObject parseMessages(JSONObject jsonObject, Common commonInfo) throws JSONException, ApiException {
        JSONObject metaJSON = jsonObject.getJSONObject("meta");
        Meta metaData = null;
        if (metaJSON != null) {
            ApiModelFactory factory = DialogMetaFactory.getInstance();
            if (metaJSON instanceof JSONObject) {
                metaData = (Meta) factory.fromJson(metaJSON);
            }
        }
        // A missing "messages" array gives an empty list, but the meta object is still required.
        JSONArray messages = jsonObject.optJSONArray("messages");
        List<Message> list = new ArrayList<Message>();
        String link = jsonObject.optString("next_link");
        if (messages != null) {
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                Message m;
                ApiModelFactory factory;
                m = null;
                factory = MessageFactory.getInstance();
                if (message instanceof JSONObject) {
                    m = (Message) factory.fromJson(message);
                }
                // Each message receives the same Meta instance, not a copy, so a change made
                // through one message is visible through all of them.
                m.meta = metaData;
                list.add(m);
            }
        }
        return fillResponse(list, commonInfo, link);
    }

    /**
     * Builds a marker list, fills in each marker's same-position filial ids, and returns the
     * markers hanging off one synthetic Filial in a one-element list.
     */
    private ResponseObject parseMarkers(JSONObject jsonObject, Common commonInfo) throws JSONException, ApiException {
        // for each marker collect the ids of all filials at the same position
        List<Marker> list = new ArrayList<Marker>();
        JSONArray markers = jsonObject.optJSONArray("markers");
        if (markers != null) {
            for (int i = 0; i < markers.length(); i++) {
                JSONObject marker = markers.getJSONObject(i);
                Marker resultMarker = null;
                ApiModelFactory factory = MarkerFactory.getInstance();
                if (marker instanceof JSONObject) {
                    resultMarker = (Marker) factory.fromJson(marker);
                }
                list.add(resultMarker);
            }
        }
        // Compares every marker with every other one, so the work grows with the square of the
        // marker count. Coordinates must match exactly as doubles. The marker's own id always
        // comes first, and entries with the same filial_id are skipped. For example,
        // A(1.0,2.0,"5"), B(1.0,2.0,"7") and C(3.0,4.0,"9") give A "[5,7]", B "[7,5]" and C "[9]".
        for (int i = 0; i < list.size(); i++) {
            double lat = list.get(i).lat;
            double lon = list.get(i).lon;
            ArrayList<String> sameSpotFilialIds = new ArrayList<String>();
            sameSpotFilialIds.add(list.get(i).filial_id);
            for (int j = 0; j < list.size(); j++) {
                if (lat == list.get(j).lat && lon == list.get(j).lon && !TextUtils.equals(list.get(i).filial_id, list.get(j).filial_id)) {
                    sameSpotFilialIds.add(list.get(j).filial_id);
                }
            }
            list.get(i).setFilialIDs(getFilialsIDs(sameSpotFilialIds));
        }
        String link = jsonObject.optString("next_link");
        // The markers are not returned as the list itself. They ride on one Filial with id "-1",
        // which is the only element of the result list, so callers read them from that Filial's
        // markers field.
        Filial filial = new Filial();
        filial.id = "-1";
        filial.markers = list;
        List<Filial> tempArr = new ArrayList<Filial>();
        tempArr.add(filial);
        return fillResponse(tempArr, commonInfo, link);
    }

    /**
     * A missing "events" array gives an empty list. Each element must be a JSON object, or
     * getJSONObject throws and parse returns null.
     */
    private ResponseObject parseEventFollowing(JSONObject jsonObject, Common commonInfo) throws JSONException, ApiException {
        JSONArray events = jsonObject.optJSONArray("events");
        List<Event> list = new ArrayList<Event>();
        if (events != null) {
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                EventFactory eventFactory = EventFactory.getInstance();
                Event result = eventFactory.fromJson(event);
                list.add(result);
            }
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * Reads a "photos" array when present, otherwise a single "photo" object. If neither key
     * exists, getJSONObject throws and parse returns null.
     */
    private ResponseObject parsePhotos(JSONObject jsonObject, Common commonInfo) throws JSONException,
            ApiException {
        JSONArray photos = jsonObject.optJSONArray("photos");
        ArrayList<Photo> list = new ArrayList<Photo>();
        if (photos != null) {
            for (int i = 0; i < photos.length(); i++) {
                JSONObject filial = photos.getJSONObject(i);
                Photo resultPhoto = null;
                ApiModelFactory photoFactory = PhotoFactory.getInstance();
                if (filial instanceof JSONObject) {
                    resultPhoto = (Photo) photoFactory.fromJson(filial);
                }
                list.add(resultPhoto);
            }
        } else {
            JSONObject photo = jsonObject.getJSONObject("photo");
            Photo result = null;
            ApiModelFactory photoFactory = PhotoFactory.getInstance();
            if (photo instanceof JSONObject) {
                result = (Photo) photoFactory.fromJson(photo);
            }
            list.add(result);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * Parses the firm but returns firm.filials as the result list, so callers receive the firm's
     * filials rather than the Firm object. Format 14 reaches this method only when "firm" is
     * present.
     */
    private ResponseObject parseFirm(JSONObject jsonObject, Common commonInfo) throws JSONException,
            ApiException {
        JSONObject firmJSON = jsonObject.getJSONObject("firm");
        List<Firm> list = new ArrayList<Firm>();
        FirmFactory factory = FirmFactory.getInstance();
        Firm firm = factory.fromJson(firmJSON);
        list.add(firm);
        List<Marker> markers = new ArrayList<>();
        Filial filial;
        // A Marker is built only for filials whose lat is not exactly 0. A filial at latitude 0
        // gets no marker whatever its longitude.
        for (int i = 0; i < firm.filials.size(); i++) {
            filial = firm.filials.get(i);
            if (filial.lat != 0) {
                ArrayList<String> filials = new ArrayList<>();
                filials.add(filial.id);
                Marker marker = new Marker();
                marker.lat = filial.lat;
                marker.lon = filial.lon;
                marker.filial_id = filial.id;
                marker.building_id = filial.building_id;
                markers.add(marker);
            }
        }
        Log.d(TAG, "markers size " + markers.size());
        return fillResponse(firm.filials, commonInfo, "");
    }

    /**
     * The caller has already checked that "achievements" is present. Any element that is not an
     * object makes getJSONObject throw, and the whole parse fails.
     */
    private ResponseObject parseAchievements(JSONObject jsonObject, Common commonInfo)
            throws JSONException, ApiException {
        List<Achievement> list = new ArrayList<Achievement>();
        JSONArray arrayJSON = jsonObject.getJSONArray("achievements");
        AchievementFactory factory = AchievementFactory.getInstance();
        for (int i = 0; i < arrayJSON.length(); i++) {
            Achievement achievement = factory.fromJson(arrayJSON.getJSONObject(i));
            list.add(achievement);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * Reached only after parse has checked that "notifications" is present. Items are converted in
     * array order, keeping the server's ordering.
     */
    private ResponseObject parseNotifications(JSONObject jsonObject, Common commonInfo) throws JSONException, ApiException {
        JSONArray notifications = jsonObject.getJSONArray("notifications");
        List<Notification> list = new ArrayList<Notification>();
        for (int i = 0; i < notifications.length(); i++) {
            JSONObject obj = notifications.getJSONObject(i);
            UserNotificationFactory apiFactory = UserNotificationFactory.getInstance();
            Notification resultFactory = apiFactory.fromJson(obj);
            list.add(resultFactory);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * Uses getJSONArray, so a missing "projects" key throws. Format 56 checks for it first; format
     * 57 does not.
     */
    private ResponseObject parseProjects(JSONObject jsonObject, Common commonInfo) throws JSONException,
            ApiException {
        JSONArray projects = jsonObject.getJSONArray("projects");
        List<Project> list = new ArrayList<Project>();
        for (int i = 0; i < projects.length(); i++) {
            JSONObject filial = projects.getJSONObject(i);
            Project result = null;
            ApiModelFactory projectFactory = ProjectFactory.getInstance();
            if (filial instanceof JSONObject) {
                result = (Project) projectFactory.fromJson(filial);
            }
            list.add(result);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * "dialogs" is required. Without it getJSONArray throws and parse returns null instead of an
     * empty result.
     */
    private ResponseObject parseDialogList(JSONObject jsonObject, Common commonInfo) throws JSONException, ApiException {
        List<Dialog> list = new ArrayList<Dialog>();
        JSONArray dialogs = jsonObject.getJSONArray("dialogs");
        for (int i = 0; i < dialogs.length(); i++) {
            JSONObject dialog = dialogs.getJSONObject(i);
            ApiModelFactory factory = DialogFactory.getInstance();
            Dialog result = null;
            if (dialog instanceof JSONObject) {
                result = (Dialog) factory.fromJson(dialog);
            }
            list.add(result);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * A single settings object becomes a one-element list. "next_link" is still read, giving an
     * empty string when absent.
     */
    private ResponseObject parseSettings(JSONObject jsonObject, Common commonInfo)
            throws JSONException, ApiException {
        JSONObject settingsJSON = jsonObject.getJSONObject("settings");
        SettingsFactory factory = SettingsFactory.getInstance();
        List<Settings> list = new ArrayList<Settings>();
        Settings settings = factory.fromJson(settingsJSON);
        list.add(settings);
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * Also reached from cases 29/42/43 when "user" is null and "users" is present, so here the
     * array is known to exist.
     */
    private ResponseObject parseListUsers(JSONObject jsonObject, Common commonInfo)
            throws JSONException, ApiException {
        JSONArray users = jsonObject.getJSONArray("users");
        List<User> list = new ArrayList<User>();
        for (int i = 0; i < users.length(); i++) {
            JSONObject jsonUser = users.getJSONObject(i);
            User user = UserFactory.getInstance().fromJson(jsonUser);
            list.add(user);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * Prefers the "comments" array and falls back to the single "comment" object. parse only calls
     * this when at least one of the two keys is non-null.
     */
    private ResponseObject parseComments(JSONObject jsonObject, Common commonInfo)
            throws JSONException, ApiException {
        Log.d(TAG, "parseComments");
        JSONArray comments = jsonObject.optJSONArray("comments");
        List<Comment> list = new ArrayList<Comment>();
        if (comments != null) {
            for (int i = 0; i < comments.length(); i++) {
                JSONObject jsonComment = comments.getJSONObject(i);
                CommentFactory factoryComments = CommentFactory.getInstance();
                Comment comment = factoryComments.fromJson(jsonComment);
                list.add(comment);
            }
        } else {
            JSONObject jsonComment = jsonObject.optJSONObject("comment");
            CommentFactory factoryComments = CommentFactory.getInstance();
            Comment comment = factoryComments.fromJson(jsonComment);
            list.add(comment);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * Prefers the "reviews" array and falls back to the single "review" object, so both list and
     * detail responses produce a List of Review.
     */
    private ResponseObject parseReviews(JSONObject jsonObject, Common commonInfo) throws JSONException,
            ApiException {
        JSONArray reviews = jsonObject.optJSONArray("reviews");
        List<Review> list = new ArrayList<Review>();
        if (reviews != null) {
            for (int i = 0; i < reviews.length(); i++) {
                JSONObject review = reviews.getJSONObject(i);
                ReviewFactory reviewFactory = ReviewFactory.getInstance();
                Review result = reviewFactory.fromJson(review);
                list.add(result);
            }
        } else {
            JSONObject review = jsonObject.getJSONObject("review");

            ReviewFactory reviewFactory = ReviewFactory.getInstance();
            Review result = reviewFactory.fromJson(review);
            list.add(result);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }
    
    
    /**
     * Each reflamp entry wraps the review under its "object" key, and only that inner object is
     * parsed, so the result is a plain Review list like parseReviews produces.
     */
    private ResponseObject parseReflamps(JSONObject jsonObject, Common commonInfo) throws JSONException,
    ApiException {
        JSONArray reflamps = jsonObject.optJSONArray("reflamps");
        List<Review> list = new ArrayList<Review>();
        for (int i = 0; i < reflamps.length(); i++) {
            JSONObject reflamp = reflamps.getJSONObject(i);
            ReviewFactory reviewFactory = ReviewFactory.getInstance();
            Review result = reviewFactory.fromJson(reflamp.getJSONObject("object"));
            list.add(result);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * Reached only after parse has checked that "metarubrics" is non-null. Each element is
     * converted in order through the metarubric factory.
     */
    private ResponseObject parseMetarubrics(JSONObject jsonObject, Common commonInfo)
            throws JSONException,
            ApiException {
        JSONArray reviews = jsonObject.getJSONArray("metarubrics");

        List<Metarubric> list = new ArrayList<Metarubric>();

        for (int i = 0; i < reviews.length(); i++) {
            JSONObject metarubric = reviews.getJSONObject(i);
            Metarubric resultMetarubric = null;
            ApiModelFactory metarubricFactory = MetarubricFactory.getInstance();
            if (metarubric instanceof JSONObject) {
                resultMetarubric = (Metarubric) metarubricFactory.fromJson(metarubric);
            }
            list.add(resultMetarubric);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * Reads a "blogs" array when present and otherwise a single "discussion" object, so both cases
     * produce a Discussion list. When both are missing, getJSONObject throws and parse returns
     * null.
     */
    private ResponseObject parseBlogList(JSONObject jsonObject, Common commonInfo)
            throws JSONException, ApiException {
        JSONArray discussions = jsonObject.optJSONArray("blogs");
        List<Discussion> list = new ArrayList<Discussion>();
        if (discussions != null) {
            for (int i = 0; i < discussions.length(); i++) {
                JSONObject discussion = discussions.getJSONObject(i);
                ApiModelFactory factoryDiscussion = DiscussionFactory.getInstance();
                Discussion result = (Discussion) factoryDiscussion.fromJson(discussion);
                list.add(result);
            }
        } else {
            JSONObject discussion = jsonObject.getJSONObject("discussion");
            DiscussionFactory discussionFactory = DiscussionFactory.getInstance();
            Discussion result = discussionFactory.fromJson(discussion);
            list.add(result);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }
    
    /**
     * Uses the same "blogs" array, or single "discussion" fallback, as parseBlogList, and it is
     * selected for format 85.
     */
    private ResponseObject parseBlog(JSONObject jsonObject, Common commonInfo) throws JSONException,
    ApiException {
        JSONArray discussions = jsonObject.optJSONArray("blogs");
        List<Discussion> list = new ArrayList<Discussion>();
        if (discussions != null) {
            for (int i = 0; i < discussions.length(); i++) {
                JSONObject discussion = discussions.getJSONObject(i);
                ApiModelFactory factoryDiscussion = DiscussionFactory.getInstance();
                Discussion result = (Discussion) factoryDiscussion.fromJson(discussion);
                list.add(result);
            }
        } else {
            JSONObject discussion = jsonObject.getJSONObject("discussion");
            DiscussionFactory discussionFactory = DiscussionFactory.getInstance();
            Discussion result = discussionFactory.fromJson(discussion);
            list.add(result);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }


    /**
     * Same array-or-single fallback as the blog methods, but the array key here is "discussions".
     */
    private ResponseObject parseDiscussions(JSONObject jsonObject, Common commonInfo)
            throws JSONException, ApiException {
        JSONArray discussions = jsonObject.optJSONArray("discussions");
        List<Discussion> list = new ArrayList<Discussion>();
        if (discussions != null) {
            for (int i = 0; i < discussions.length(); i++) {
                JSONObject discussion = discussions.getJSONObject(i);
                ApiModelFactory factoryDiscussion = DiscussionFactory.getInstance();
                Discussion result = (Discussion) factoryDiscussion.fromJson(discussion);
                list.add(result);
            }
        } else {
            JSONObject discussion = jsonObject.getJSONObject("discussion");
            DiscussionFactory discussionFactory = DiscussionFactory.getInstance();
            Discussion result = discussionFactory.fromJson(discussion);
            list.add(result);
        }
        String link = jsonObject.optString("next_link");
        return fillResponse(list, commonInfo, link);
    }

    /**
     * One filial becomes a one-element list with an empty link. parse has already checked that
     * "filial" is present.
     */
    private ResponseObject parseFilial(JSONObject jsonObject, Common commonInfo) throws JSONException,
            ApiException {
        List<Filial> list = new ArrayList<Filial>();
        JSONObject filialObj = jsonObject.getJSONObject("filial");
        Filial resultFilial = null;
        ApiModelFactory factoryFilial = FilialFactory.getInstance();
        resultFilial = (Filial) factoryFilial.fromJson(filialObj);
        list.add(resultFilial);
        return fillResponse(list, commonInfo, "");
    }

    /**
     * Parses the required "filials" array and, when "markers" is present, groups the markers by
     * position and attaches them to the first filial only. If the filial list is empty, the parsed
     * markers are dropped.
     */
    private ResponseObject parseSearchFilials(JSONObject jsonObject, Common commonInfo) throws JSONException,
            ApiException {
        JSONArray filials = jsonObject.getJSONArray("filials");
        List<Filial> list = new ArrayList<Filial>();
        for (int i = 0; i < filials.length(); i++) {
            JSONObject filial = filials.getJSONObject(i);
            Filial resultFilial = null;
            ApiModelFactory factoryFilial = FilialFactory.getInstance();
            if (filial instanceof JSONObject) {
                resultFilial = (Filial) factoryFilial.fromJson(filial);
            }
            list.add(resultFilial);
        }
        String link = jsonObject.optString("next_link");
        if (!jsonObject.isNull("markers")) {
            try {
                // The markers value is read back as a string and parsed again as an array. A value
                // that is not array text throws JSONException, which the local catch does not
                // handle, so it reaches parse and the result becomes null.
                JSONArray markersJSArray = new JSONArray(jsonObject.optString("markers"));
                ArrayList<Marker> markers = new ArrayList<>();
                for (int i = 0; i < markersJSArray.length(); i++) {
                    JSONObject markerJSObj = markersJSArray.getJSONObject(i);
                    Marker resultMarker = null;
                    ApiModelFactory markerFactory = MarkerFactory.getInstance();
                    if (markerJSObj instanceof JSONObject) {
                        resultMarker = (Marker) markerFactory.fromJson(markerJSObj);
                    }
                    markers.add(resultMarker);
                }
                // for each marker collect the ids of all filials at the same position
                for (int i = 0; i < markers.size(); i++) {
                    double lat = markers.get(i).lat;
                    double lon = markers.get(i).lon;
                    ArrayList<String> sameSpotFilialIds = new ArrayList<>();
                    sameSpotFilialIds.add(markers.get(i).filial_id);
                    for (int j = 0; j < markers.size(); j++) {
                        if (lat == markers.get(j).lat
                                && lon == markers.get(j).lon
                                && !TextUtils.equals(markers.get(i).filial_id, markers.get(j).filial_id)) {
                            sameSpotFilialIds.add(markers.get(j).filial_id);
                        }
                    }
                    markers.get(i).setFilialIDs(getFilialsIDs(sameSpotFilialIds));
                }
                if (list.size() > 0) {
                    list.get(0).markers = markers;
                }
            } catch (ApiException e) {
                Log.e(TAG, e.toString());
                // An ApiException while reading markers discards the filials already parsed and
                // returns null directly, without reaching fillResponse.
                return null;
            }
        }

        return fillResponse(list, commonInfo, link);
    }

    /**
     * Joins ids with commas inside square brackets, with no spaces or quotes. For example,
     * ["5","7"] gives "[5,7]" and an empty list gives "[]". A null id is appended as the text
     * "null".
     */
    private static String getFilialsIDs(ArrayList<String> filialIDs) {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < filialIDs.size(); i++) {
            builder.append(filialIDs.get(i));
            if (i < filialIDs.size() - 1) {
                builder.append(",");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Reads the single "user" object into a one-element list. The show flag only decides whether a
     * debug line is logged.
     */
    private ResponseObject parseUser(JSONObject jsonObject, Common info, boolean show) throws JSONException,
            ApiException {
        JSONObject userJSON = jsonObject.getJSONObject("user");
        UserFactory factory = UserFactory.getInstance();
        List<User> list = new ArrayList<User>();
        User user = factory.fromJson(userJSON);
        if (show) {
            Log.d(TAG, "user signIn add to preferences ");
        }
        list.add(user);
        String link = jsonObject.optString("next_link");
        return fillResponse(list, info, link);
    }

    /**
     * The single exit point for every successful parse path. It combines the given list, link and
     * common info with the listener, raw text and format code that parse stored in the fields, so
     * calling it outside parse would attach the previous call's values.
     */
    private ResponseObject fillResponse(List<? extends ApiModel> list, Common info, String link) {
        ResponseObject responseObject = new ResponseObject();
        responseObject.setList(list);
        responseObject.setLink(link);
        responseObject.setCommonInfo(info);
        responseObject.setListener(mResponseListener);
        responseObject.setResponse(mResponseRaw);
        responseObject.setFormatRequest(mFormatRequest);
        return responseObject;
    }

}
