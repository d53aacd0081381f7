/*
 * Holds preference key names and helpers over the default SharedPreferences: access to the
 * preferences and an editor, the last known location stored as strings, and a chat filter, a
 * string set of ids whose new-message notifications PushService suppresses. addMessageToFilter,
 * isFilteredMessage and clearFilter all work on the same CHAT_FILTER key, and getMessageToFilter
 * is the read path the first two build on.
 */
package com.sellenia.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;

import java.util.HashSet;
import java.util.Set;

public class PreferencesUtil {

    public static final String USER_ID = "pref_user_id";
    public static final String USER_NAME = "pref_user_name";
    public static final String USER_PROJECT_ID = "pref_user_project_id";
    public static final String USER_PROJECT_NAME = "pref_user_project_name";
    public static final String USER_AVATAR = "pref_user_avatar";
    public static final String USER_CURRENT_TOKEN = "pref_user_current_token";
    public static final String USER_GUEST_TOKEN = "pref_guest_token";
    public static final String USER_REFRESH_TOKEN = "pref_user_refresh_token";
    public static final String USER_EXPIRED_TIME = "pref_user_expired_time";
    public static final String SEARCH_PROJECT_LAT = "pref_search_project_lat";
    public static final String SEARCH_PROJECT_LON = "pref_search_project_lon";
    public static final String SEARCH_PROJECT_ZOOM = "pref_search_project_zoom";
    public static final String SEARCH_PROJECT_NAME = "pref_search_project_name";
    public static final String SEARCH_PROJECT_ID = "pref_search_project_id";

    public static final String LAST_LAT_TOKEN = "last_lat_token";
    public static final String LAST_LON_TOKEN = "last_lon_token";
    public static final String COUNT_REFRESH_TOKEN = "count_refresh_token";
    public static final String LAST_UPDATE_PROJECT = "last_update_project";

    public static final String IS_BOARD_SHOWING = "is_board_showing";
    public static final String IS_BOARD_LOGIN = "is_board_login";
    public static final String CHAT_FILTER = "chat_filter";

    /**
     * Returns null, after logging to Crashlytics, when the context is null, so callers must check
     * the result.
     */
    public static SharedPreferences getInstans(Context context) {
        if (context == null) {
            Crashlytics.logException(new NullPointerException("pref context is null"));
        } else {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
        return null;
    }

    /**
     * Unlike getInstans there is no null check here; the context goes straight to
     * PreferenceManager.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    public static void saveAvatartToCache(Context context){
    }

    public static void saveLocation(Context context, double lon, double lat){

        if (context == null) {
            return;
        } else {

            // Every position is stored, negative coordinates of the western and southern
            // hemispheres included.
            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            // Coordinates are stored as decimal strings rather than floats, keeping full double
            // precision; the getters parse them back.
            sharedPreference.edit().putString(LAST_LAT_TOKEN, String.valueOf(lat)).putString(LAST_LON_TOKEN, String.valueOf(lon)).apply();
        }
    }

    public static double getSaveLonLocation(Context context){
        if (context == null) {
            return -1;
        } else {
            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            // When nothing has been saved the default "-1f" is parsed; Double.parseDouble accepts
            // the trailing f suffix, so the result is -1.0, the same value returned for a null
            // context.
            return Double.parseDouble(sharedPreference.getString(LAST_LON_TOKEN, "-1f"));
        }
    }

    public static double getSaveLatLocation(Context context){
        if (context == null) {
            return -1;
        } else {
            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            return Double.parseDouble(sharedPreference.getString(LAST_LAT_TOKEN, "-1f"));
        }
    }

    public static void addMessageToFilter(Context context, String id) {
        // The stored set must not be modified in place, so it is copied before the id is added and
        // the copy is written back; adding an id already present leaves the set unchanged.
        Set<String> set = new HashSet<String>(getMessageToFilter(context));

        set.add(id);
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreference.edit().putStringSet(CHAT_FILTER, set).apply();
    }

    public static boolean isFilteredMessage(Context context, String id) {
        Set<String> set = getMessageToFilter(context);
        return set.contains(id);
    }

    public static Set<String> getMessageToFilter(Context context) {
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the instance held by SharedPreferences, or an empty set when the key is absent;
        // callers must treat it as read-only.
        return sharedPreference.getStringSet(CHAT_FILTER, new HashSet<String>());
    }

    public static void clearFilter(Context context) {
        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // Putting a null set removes the key, so afterwards getMessageToFilter returns an empty
        // set and nothing is filtered.
        sharedPreference.edit().putStringSet(CHAT_FILTER, null).apply();
    }
}
