/*
 * Keeps per-id drafts (a name, a text and a star count) in the default SharedPreferences, under
 * keys made by appending the id to a fixed prefix. Two string sets track the drafts:
 * DRAFT_ALL_SET_TOKEN lists every saved id, and DRAFT_NOT_SHOW_TOKEN lists ids saved but not yet
 * dismissed through notShowSaveDraft. saveDraft adds an id to both sets, removeSaveDraft deletes
 * its values and takes it out of both, and the getters and isShowDraft read them back. Each method
 * logs a NullPointerException to Crashlytics and writes nothing, or returns a default, when the
 * context is null.
 */
package com.sellenia.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import java.util.HashSet;
import java.util.Set;

public class DraftUtil {

    public static final String DRAFT_NAME_TOKEN = "draft_name_token";
    public static final String DRAFT_TEXT_TOKEN = "draft_text_token";
    public static final String DRAFT_STARS_TOKEN = "draft_stars_token";
    public static final String DRAFT_ALL_SET_TOKEN = "draft_all_set_token";
    public static final String DRAFT_NOT_SHOW_TOKEN = "draft_not_show_token";

    public static void saveDraft(Context context, String name, String id, int stars, String text){
        if (context == null) {
            Crashlytics.logException(new NullPointerException("saveDraft context is null"));
        } else {

            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            // The set returned by getStringSet must not be modified, so each is copied into a new
            // HashSet; both copies are then written in the same apply as the draft values, keeping
            // sets and values in step.
            Set<String> set = new HashSet<String>(sharedPreference.getStringSet(DRAFT_ALL_SET_TOKEN, new HashSet<String>()));
            Set<String> show = new HashSet<String>(sharedPreference.getStringSet(DRAFT_NOT_SHOW_TOKEN, new HashSet<String>()));

            // With an empty or null id nothing is written, not even the sets read above.
            if(!TextUtils.isEmpty(id)) {
                set.add(id);
                show.add(id);
                sharedPreference.edit().putString(DRAFT_NAME_TOKEN + id, name).putString(DRAFT_TEXT_TOKEN + id, text)
                        .putInt(DRAFT_STARS_TOKEN + id, stars).
                        putStringSet(DRAFT_ALL_SET_TOKEN, set).putStringSet(DRAFT_NOT_SHOW_TOKEN, show).apply();
            }
        }
    }

    public static void saveDraftStars(Context context, String id, int stars){
        if (context == null) {
            Crashlytics.logException(new NullPointerException("saveDraft context is null"));
        } else {

            if(!TextUtils.isEmpty(id)) {
                SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
                // Only the star value is written; the id is added to neither set, so saved stars
                // alone never make isShowDraft(context, id) return true.
                sharedPreference.edit().putInt(DRAFT_STARS_TOKEN + id, stars).apply();
            }
        }
    }

    public static void removeSaveDraft(Context context, String id){
        if (context == null) {
            Crashlytics.logException(new NullPointerException("removeSaveDraft context is null"));
        } else {

            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            Set<String> set = new HashSet<String>(sharedPreference.getStringSet(DRAFT_ALL_SET_TOKEN, new HashSet<String>()));
            Set<String> show = new HashSet<String>(sharedPreference.getStringSet(DRAFT_NOT_SHOW_TOKEN, new HashSet<String>()));
            if(!TextUtils.isEmpty(id)) {
                set.remove(id);
                show.remove(id);
                sharedPreference.edit().remove(DRAFT_NAME_TOKEN + id).remove(DRAFT_TEXT_TOKEN + id)
                        .remove(DRAFT_STARS_TOKEN + id).putStringSet(DRAFT_ALL_SET_TOKEN, set).
                        putStringSet(DRAFT_NOT_SHOW_TOKEN, show).
                        apply();
            }
        }
    }

    public static void notShowSaveDraft(Context context, String id){
        if (context == null) {
            Crashlytics.logException(new NullPointerException("notShowSaveDraft context is null"));
        } else {

            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            Set<String> show = new HashSet<String>(sharedPreference.getStringSet(DRAFT_NOT_SHOW_TOKEN, new HashSet<String>()));
            if(!TextUtils.isEmpty(id)) {
                // The id leaves only the pending set; its values and its entry in
                // DRAFT_ALL_SET_TOKEN stay, so the draft can still be read and
                // isShowDraft(context, id) is unaffected.
                show.remove(id);
                sharedPreference.edit().putStringSet(DRAFT_NOT_SHOW_TOKEN, show).apply();
            }
        }
    }

    public static int getSaveStarsDraft(Context context, String id){
        if (context == null) {
            Crashlytics.logException(new NullPointerException("getSaveStarsDraft context is null"));
        } else {

            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            // Returns 0 when no stars were saved for the id; a null id is looked up under the
            // prefix followed by "null".
            return sharedPreference.getInt(DRAFT_STARS_TOKEN+id, 0);
        }
        return 0;
    }

    public static String getSaveNameDraft(Context context, String id){
        if (context == null) {
            Crashlytics.logException(new NullPointerException("getSaveNameDraft context is null"));
        } else {
            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            // An empty string is returned both when nothing is saved and when an empty name was
            // saved.
            return sharedPreference.getString(DRAFT_NAME_TOKEN+id, "");
        }
        return "";
    }

    public static String getSaveTextDraft(Context context, String id){
        if (context == null) {
            Crashlytics.logException(new NullPointerException("getSaveTextDraft context is null"));
        } else {
            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPreference.getString(DRAFT_TEXT_TOKEN+id, "");
        }

        return "";
    }

    public static String isShowDraft(Context context){
        if (context == null) {
            Crashlytics.logException(new NullPointerException("isShowDraft context is null"));
        } else {

            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            // Returns one id from the pending set, or "" when it is empty or the context is null;
            // the set has no defined order, so which id comes first when several are pending is
            // not fixed.
            Set<String> show = sharedPreference.getStringSet(DRAFT_NOT_SHOW_TOKEN, new HashSet<String>());
            if(show.size()>0) {
                return show.iterator().next();
            }else {
                return "";
            }
        }
        return "";
    }

    public static boolean isShowDraft(Context context, String id){
        if (context == null) {
            Crashlytics.logException(new NullPointerException("isShowDraft context is null"));
        } else {

            SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
            // Checks the set of all saved ids, not the pending set, and also requires a non-empty
            // saved text, so a draft with only a name or stars counts as not shown.
            Set<String> show = sharedPreference.getStringSet(DRAFT_ALL_SET_TOKEN, new HashSet<String>());
            if(show.contains(id) && !TextUtils.isEmpty(getSaveTextDraft(context, id))) {
                return true;
            }else {
                return false;
            }
        }
        return false;
    }

}
