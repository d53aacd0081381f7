/*
 * Static helpers around the app's DBFlow database and the default SharedPreferences that back
 * SessionCache. writeAuthData parses a JSON sign-in answer into SessionCache fields and mirrors
 * them into preferences. The other methods read cached tables with select queries, or rewrite them
 * by saving through FastStoreModelTransaction. Favorites are rewritten by deleting the old rows
 * and then saving the new list. A stored settings row is replaced by saving the new one inside the
 * callback of its async delete. clearSettingsCache queues async deletes of accounts, auth and
 * settings, and deletes subscriptions once the settings delete has finished.
 */
package com.sellenia.mobile.data.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDoneException;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.data.cache.SessionCache;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ORMHelper {

    /**
     * toString is the raw JSON text of the answer.
     */
    public static void writeAuthData(Context context, String toString) {
        Log.d(ORMHelper.class.getSimpleName(), "writeAuthData()");
        try {
            JSONObject json = new JSONObject(toString);
            // An error answer (a refused sign-in or refresh) holds no session: the kept one stays.
            if ("error".equals(json.optString("status"))) {
                return;
            }
            String userID = json.optString("user_id");
            // optString turns a JSON null into the text "null". Then only the access token is
            // updated and stored, the kept user id and refresh data stay, and the exception is
            // reported without being thrown.
            if ("null".equals(userID)) {
                RuntimeException e = new NullPointerException("user_id is null");
                Crashlytics.logException(e);
                SessionCache.currentToken = json.optString("access_token");
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("pref_user_current_token", SessionCache.currentToken).apply();
            } else {
                // A missing user_id gives an empty string and still takes this branch.
                SessionCache.userID = userID;
                SessionCache.currentToken = json.optString("access_token");
                SessionCache.refreshToken = json.optString("refresh_token");
                SessionCache.expireIn = json.optString("expires_in");

                // apply() writes the preferences in the background and does not wait.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("pref_user_id", SessionCache.userID)
                        .putString("pref_user_current_token", SessionCache.currentToken)
                        .putString("pref_user_refresh_token", SessionCache.refreshToken)
                        .putString("pref_user_expired_time", SessionCache.expireIn).apply();
            }

            // The "user" object is optional. When it is absent, name, avatar and project stay as
            // they were.
            JSONObject userJson = json.optJSONObject("user");
            if (userJson != null) {
                SessionCache.userName = userJson.optString("name");
                SessionCache.avatar = userJson.optString("image");
                // project_id must be a decimal integer string. Otherwise the previous project id is
                // kept and the rest of the profile is still saved.
                try {
                    SessionCache.userProjectID = Integer.valueOf(userJson.optString("project_id"));
                } catch (NumberFormatException e) {
                    Crashlytics.logException(e);
                    Log.e(ORMHelper.class.getSimpleName(), "writeAuthData(): " + e.toString());
                }
                SessionCache.userProjectName = userJson.optString("project_name");
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("pref_user_name", SessionCache.userName)
                        .putString("pref_user_avatar", SessionCache.avatar)
                        .putString("pref_user_project_id", String.valueOf(SessionCache.userProjectID))
                        .putString("pref_user_project_name", SessionCache.userProjectName).apply();
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor here throws JSONException, since the opt calls
            // return defaults. So on malformed text no session field or preference changes.
            Crashlytics.logException(e);
            Log.e(ORMHelper.class.getSimpleName(), "writeAuthData(): " + e.toString());
        }
    }

    /**
     * Returns the first Auth row, or null after reporting an exception when the table is empty.
     */
    @Nullable
    public static Auth getAuth() {
        List<Auth> list = new Select().from(Auth.class).queryList();

        if (list.size() > 0) {
            return list.get(0);
        } else {
            RuntimeException e = new NullPointerException("getAuth is null");
            Crashlytics.logException(e);
            return null;
        }
    }

    public static Project getProject(int project) {
        // querySingle gives null when no project has that id.
        return SQLite.select().from(Project.class).where(Project_Table.project_id.eq(Integer.valueOf(project))).querySingle();
    }

    public static List<Project> getProjectList() {
        return new Select().from(Project.class).queryList();
    }

    /**
     * Returns the first project flagged as the search project, or null.
     */
    public static Project getSearchProject() {
        return SQLite.select().from(Project.class).where(Project_Table.is_search_project.eq(true)).querySingle();
    }

    public static void writeDomen(String domen) {
        // Every call saves under id 1, so repeated calls target the same id.
        CommonCache commonCache = new CommonCache();
        commonCache.id = 1;
        commonCache.domen = domen;
        commonCache.save();
    }

    /**
     * Reports whether a cached row exists, and as a side effect copies the first row's domain into
     * SessionCache.domen.
     */
    public static boolean getCommonCache() {
        List<CommonCache> cacheList = new Select().from(CommonCache.class).queryList();
        if(cacheList.size()>0) {
            SessionCache.domen = cacheList.get(0).domen;
            return true;
        }
        return false;
    }

    public static List<Favorite> getFavoriteList() {
        List<Favorite> favorites = new Select().from(Favorite.class).queryList();
        return favorites;
    }

    public static void writeFavoritesList(final List<Favorite> favorites) {
        // Old rows are deleted one at a time; a SQLiteDoneException on one delete is logged and
        // the loop goes on. An empty list therefore just clears the table.
        List<Favorite> favoriteList = new Select().from(Favorite.class).queryList();
        for (int i = 0; i < favoriteList.size(); i++) {
            try {
                favoriteList.get(i).delete();
            } catch (SQLiteDoneException e) {
                Log.w("TAG", "delete exception " + e.toString());
            }
        }
        DatabaseDefinition database = FlowManager.getDatabase(SelleniaDatabase.class);
        // All new favorites are saved in one database transaction.
        database.executeTransaction(databaseWrapper ->
                FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Favorite.class))
                        .addAll(favorites).build().execute(databaseWrapper));
    }

    public static void writeSettings(final Settings settings) {
        // The current settings decide between replacing the stored row and a plain save.
        Settings oldSettings = getSettings();
        if(oldSettings != null) {
            try {
                // The save runs in the delete's completion callback, so the new row is written
                // after the old one is removed. The catch only covers exceptions raised while the
                // delete is queued.
                SQLite.delete(Settings.class).async()
                        .querySingleResultCallback((transaction, tResult) ->
                                FlowManager.getDatabase(SelleniaDatabase.class).executeTransaction(databaseWrapper ->
                                        FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Settings.class))
                                                .add(settings).build().execute(databaseWrapper))).execute();
            } catch (SQLiteDoneException e) {
                Log.e(ORMHelper.class.getSimpleName(), e.toString());
            }
        } else{
            // No stored settings, so the row is saved at once.
            DatabaseDefinition database = FlowManager.getDatabase(SelleniaDatabase.class);
            database.executeTransaction(databaseWrapper ->
                    FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Settings.class))
                            .add(settings).build().execute(databaseWrapper));
        }

    }

    public static void clearSettingsCache() {
        Settings setting = getSettings();
        // Accounts are deleted only when the stored settings hold a non-empty account list.
        if (setting != null && setting.getAccounts() != null) {
            if (setting.getAccounts().size() > 0)
                SQLite.delete(Account.class).async().execute();

        }
        Auth auth = getAuth();
        if (auth != null)
            SQLite.delete(Auth.class).async().execute();
        if (setting != null) {
            try {
                SQLite.delete(Settings.class)
                        .async()
                        .querySingleResultCallback((transaction, tResult) -> {
                            // Subscriptions are deleted only after the settings delete completes,
                            // so with no settings row they are kept.
                            SQLite.delete(Subscription.class).async().execute();
                        })
                        .execute();
            } catch (SQLiteDoneException e) {
                Crashlytics.logException(e);
            }
        }
    }

    public static Settings getSettings() {
        // First settings row, or null when the table is empty.
        return SQLite.select().from(Settings.class).querySingle();
    }

    public static void writeFilial(Filial filial) {
        // Saves one branch in its own transaction.
        FlowManager.getDatabase(SelleniaDatabase.class).executeTransaction(databaseWrapper ->
                FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(Filial.class))
                        .add(filial).build().execute(databaseWrapper));

    }

    public static Filial getFilialById(String filialId) {
        // Null when no branch has that id.
        return SQLite.select().from(Filial.class).where(Filial_Table.filial_id.eq(filialId)).querySingle();
    }

    public static List<Filial> getFilialList() {
        List<Filial> filials = new Select().from(Filial.class).queryList();
        return filials;
    }
}
