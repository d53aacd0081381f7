package com.sellenia.mobile;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.anupcowkur.reservoir.Reservoir;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.Tracker;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.di.components.ApplicationComponent;
import com.sellenia.mobile.di.components.DaggerApplicationComponent;
import com.sellenia.mobile.di.modules.ApplicationModule;
import com.sellenia.mobile.helper.ProjectHelper;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.view.provides.MigrationProvider;
import com.vk.sdk.VKSdk;

import java.io.IOException;

/**
 * The application: it opens the database and the caches the app uses, builds the application
 * component, and restores the server setting and the session saved by the last run.
 */
public class SelleniaApplication extends Application {

    public static final String TAG = SelleniaApplication.class.getSimpleName();
    /**
     * Size of the Reservoir disk cache that keeps the photo lists.
     */
    private static final long RESERVOIR_SIZE = 2 * 1024 * 1024;

    private ApplicationComponent mApplicationComponent;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        FlowManager.init(this);
        VKSdk.initialize(this);
        try {
            Reservoir.init(this, RESERVOIR_SIZE);
        } catch (IOException e) {
            Crashlytics.logException(e);
            Logger.e(TAG, "Reservoir.init() " + e.toString());
        }

        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        // Tokens left by older versions go into the Auth table once; clear blanks them after.
        MigrationProvider.migrate(this);
        MigrationProvider.clear(this);

        ORMHelper.getCommonCache();
        updateAuthData(this);
        ProjectHelper.updateSessionCache(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    /**
     * Reads back into SessionCache the session that AuthHelper.onAuth and ORMHelper.writeAuthData
     * save in preferences. As in onAuth, an empty avatar keeps the cached one.
     */
    public static void updateAuthData(Context context) {
        SharedPreferences prefs = PreferencesUtil.getInstans(context);
        if (prefs == null) {
            return;
        }
        SessionCache.userID = prefs.getString(PreferencesUtil.USER_ID, "");
        SessionCache.userName = prefs.getString(PreferencesUtil.USER_NAME, "");
        SessionCache.currentToken = prefs.getString(PreferencesUtil.USER_CURRENT_TOKEN, "");
        SessionCache.refreshToken = prefs.getString(PreferencesUtil.USER_REFRESH_TOKEN, "");
        SessionCache.expireIn = prefs.getString(PreferencesUtil.USER_EXPIRED_TIME, "");
        SessionCache.userProjectName = prefs.getString(PreferencesUtil.USER_PROJECT_NAME, "");

        String avatar = prefs.getString(PreferencesUtil.USER_AVATAR, "");
        if (!TextUtils.isEmpty(avatar)) {
            SessionCache.avatar = avatar;
        }
        String userProjectID = prefs.getString(PreferencesUtil.USER_PROJECT_ID, "");
        if (!TextUtils.isEmpty(userProjectID)) {
            SessionCache.userProjectID = Integer.parseInt(userProjectID);
        }
    }

    /**
     * One tracker for the whole app, so a screen name set on it stays for the hits sent after.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
