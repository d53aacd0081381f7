/*
 * Keeps the user's project and the search project in the static SessionCache fields and mirrors
 * them in SharedPreferences. changeUserProject and changeSearchProject look the project up through
 * ORMHelper, copy its fields into SessionCache and write them out. updateSessionCache works in the
 * other direction: it refills SessionCache from preferences, or from the database when no search
 * project was stored. Every value is stored in preferences as a string, so ids and zoom are
 * converted with String.valueOf on save and Integer.parseInt on load.
 */
package com.sellenia.mobile.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.Auth;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Project;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.PreferencesUtil;

public abstract class ProjectHelper {

    /**
     * An unknown id only logs an error and leaves SessionCache and preferences untouched. Only the
     * id and name are kept for the user project.
     */
    public static void changeUserProject(Context context, int idProject) {
        Project newProject = ORMHelper.getProject(idProject);
        if (newProject == null) {
            Logger.e(ProjectHelper.class.getSimpleName(), "user project " + idProject + " missed in db!");
        } else {
            SessionCache.userProjectID = newProject.getProject_id();
            SessionCache.userProjectName = newProject.getName();
            PreferencesUtil.getEditor(context)
                    .putString("pref_user_project_id", String.valueOf(SessionCache.userProjectID))
                    .putString("pref_user_project_name", SessionCache.userProjectName)
                    .apply();
        }
    }

    public static void changeSearchProject(Context context, int idSearchProject) {
        // The method returns early when the id already matches, so a repeated call with the
        // current project causes no database lookup or preference write.
        if (SessionCache.searchProjectID != idSearchProject) {
            Project newSearchProject = ORMHelper.getProject(idSearchProject);
            if (newSearchProject == null) {
                Crashlytics.logException(new NullPointerException("newSearchProject is null"));
            } else {
                SessionCache.searchProjectID = newSearchProject.getProject_id();
                SessionCache.searchProjectName = newSearchProject.getName();
                SessionCache.searchProjectLon = newSearchProject.getLon();
                SessionCache.searchProjectLat = newSearchProject.getLat();
                SessionCache.searchProjectZoom = newSearchProject.getZoom();

                saveCacheToPref(context);
            }
        }
    }

    /**
     * Writes whatever SessionCache holds now. Code that changes the search fields directly must
     * call this afterwards, or updateSessionCache will not find the new values later.
     */
    public static void saveCacheToPref(Context context) {
        PreferencesUtil.getEditor(context)
                .putString("pref_search_project_id", String.valueOf(SessionCache.searchProjectID))
                .putString("pref_search_project_name", SessionCache.searchProjectName)
                .putString("pref_search_project_lon", SessionCache.searchProjectLon)
                .putString("pref_search_project_lat", SessionCache.searchProjectLat)
                .putString("pref_search_project_zoom", String.valueOf(SessionCache.searchProjectZoom))
                .apply();
    }

    public static void updateSessionCache(Context context) {
        SharedPreferences prefs = PreferencesUtil.getInstans(context);
        if (prefs != null) {
            // A non-empty stored id means a search project was saved before, so all five fields
            // are read from preferences. A zoom that was never saved falls back to 13, and a
            // missing name, lon or lat falls back to an empty string. Integer.parseInt throws if a
            // stored id or zoom is not a number.
            if (!TextUtils.isEmpty(prefs.getString("pref_search_project_id", ""))) {
                SessionCache.searchProjectID = Integer.parseInt(prefs.getString("pref_search_project_id", "-1"));
                SessionCache.searchProjectName = prefs.getString("pref_search_project_name", "");
                SessionCache.searchProjectLon = prefs.getString("pref_search_project_lon", "");
                SessionCache.searchProjectLat = prefs.getString("pref_search_project_lat", "");
                SessionCache.searchProjectZoom = Integer.parseInt(prefs.getString("pref_search_project_zoom", "13"));
                // Since this branch is only entered with a non-empty stored id, -1 appears here
                // only when -1 itself was stored.
                if (SessionCache.searchProjectID == -1) {
                    Crashlytics.logException(new NullPointerException("SearchProjectId is null"));
                }
            } else {
                // Without a stored id, the project ORMHelper returns as the search project is
                // copied in and persisted, so the next call takes the preference branch.
                Project searchProject = ORMHelper.getSearchProject();
                if (searchProject != null) {
                    SessionCache.searchProjectID = searchProject.getProject_id();
                    SessionCache.searchProjectName = searchProject.getName();
                    SessionCache.searchProjectLon = searchProject.getLon();
                    SessionCache.searchProjectLat = searchProject.getLat();
                    SessionCache.searchProjectZoom = searchProject.getZoom();

                    saveCacheToPref(context);
                } else {
                    Crashlytics.logException(new NullPointerException("SearchProject is null"));
                }
            }

            // The user project is restored only when AuthHelper reports a user token; otherwise
            // userProjectID keeps its current value. userProjectName is not read back here, and an
            // id taken from Auth is not written to preferences.
            if (AuthHelper.isUserToken(context)) {
                if (!TextUtils.isEmpty(prefs.getString("pref_user_project_id", ""))) {
                    SessionCache.userProjectID = Integer.parseInt(prefs.getString("pref_user_project_id", "-1"));
                } else {
                    Auth auth = ORMHelper.getAuth();
                    if (auth != null) {
                        // A null project id on the Auth record becomes -1. With no Auth record at
                        // all, the field is left unchanged.
                        SessionCache.userProjectID = auth.getProject_id() != null ? Integer.valueOf(auth.getProject_id()) : -1;
                    }
                }
            }
        }
    }
}
