package com.sellenia.mobile.view.provides;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sellenia.mobile.data.cache.db.Auth;

/**
 * Copies tokens from the "sellenia_internal" shared preferences into the Auth record with id 1.
 */
public class MigrationProvider {

    private static final String UNREAD_NOTIFICATIONS_COUNT = "unread_notifications_count";

    private static final String SHARED_APPKEY = "sellenia_internal";

    /**
     * Maps each constant to the string key stored in the preference file; getValues returns that
     * key.
     */
    private enum AUTH_PREFERENCES {
        NAME("sellenia_auth"),
        USER_TOKEN("user_access_token"),
        EXPIRES_TIME("expires_in"),
        TOKEN_TYPE("token_type"),
        USER_REFRESH_TOKEN("refresh_token"),
        USER_ID("user_id"),
        USER("user"),
        USER_FOLLOWERS_COUNT("followers_count"),
        USER_FOLLOWINGS_COUNT("followings_count"),
        GUEST_TOKEN("guest_token");

        private String value = "";
        AUTH_PREFERENCES(String str) {
            value = str;
        }

        public String getValues() {
            return value;
        }
    }

    /**
     * Returns true only when a non-empty user token was copied. A guest-only migration still saves
     * the Auth row but returns false, and with neither token nothing is saved.
     */
    public static boolean migrate(Context context) {
        boolean isAuth = false;
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_APPKEY, context.MODE_PRIVATE);
        String userToken = preferences.getString(AUTH_PREFERENCES.USER_TOKEN.getValues(), "");
        String guestToken = preferences.getString(AUTH_PREFERENCES.GUEST_TOKEN.getValues(), "");
        if (!TextUtils.isEmpty(userToken) || !TextUtils.isEmpty(guestToken)) {
            long expires_time = preferences.getLong(AUTH_PREFERENCES.EXPIRES_TIME.getValues(), 0);
            Auth auth = new Auth();
            // An expiry of 0, which is also the default when the key is missing, leaves the Auth
            // expiry unset; a stored 3600 would be saved as the string "3600".
            if (expires_time > 0) {
                auth.setExpired_time(String.valueOf(expires_time));
            }
            // Both branches write the same id 1, so each migration overwrites the single Auth row
            // rather than adding another.
            if (TextUtils.isEmpty(userToken)) {
                auth.setGuest_token(guestToken);
                auth.setId(1);
                auth.save();
            } else {
                auth.setId(1);
                auth.setUser_id("-1");
                auth.setGuest_token(guestToken);
                auth.setUser_token(userToken);
                auth.save();
                isAuth = true;
            }
        }

        return isAuth;
    }

    /**
     * Only the two token keys are emptied and the expiry stays; apply updates the in-memory values
     * at once and writes to disk in the background.
     */
    public static void clear(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(SHARED_APPKEY, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(AUTH_PREFERENCES.USER_TOKEN.getValues(), "");
        editor.putString(AUTH_PREFERENCES.GUEST_TOKEN.getValues(), "");
        editor.apply();
    }

}
