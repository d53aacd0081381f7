/*
 * Builds the form bodies for token requests (guest, password, refresh and social) and manages the
 * signed-in session. The session lives in SessionCache, is copied into shared preferences, and
 * falls back to the stored Auth row. onAuth stores a new session and starts PoolingService once a
 * user id is known; logout undoes that, clears cookies and social sessions, and requests a fresh
 * guest token. When a response reports UNAUTHORIZED_ACCESS_TOKEN, checkAuthError sends a refresh
 * request whose RefreshRequestSubscriber replays the failed request, and a counter in default
 * preferences limits how many refreshes run in a row before a forced logout. Push registration
 * posts the token, device data and notification type, then records in preferences that it was
 * sent.
 */
package com.sellenia.mobile.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDoneException;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.crashlytics.android.Crashlytics;
import com.facebook.login.LoginManager;
import com.sellenia.mobile.SelleniaApplication;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.Auth;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.net.RequestData;
import com.sellenia.mobile.data.net.RequestUrlBuilder;
import com.sellenia.mobile.domain.dto.ResponseDTO;
import com.sellenia.mobile.domain.interactor.PostUseCase;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.presenter.RequestSubscriber;
import com.sellenia.mobile.service.PoolingService;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.twitter.sdk.android.Twitter;
import com.vk.sdk.VKSdk;

import java.util.List;

import rx.Subscriber;

public class AuthHelper {
  public static final String PROVIDER = "provider_key";
  public static final String SOCIAL_USER_ID = "user_id_key";
  public static final String TOKEN_PROVIDER = "token_provider_key";
  public static final String SECRET_PROVIDER = "secret_provider_key";
  /**
   * This and the next four constants are the form field names that sendRegistrationToServer posts.
   */
  public static final String REGISTRATION_TOKEN = "token";
  public static final String DEVICE_OS = "device_os";
  public static final String DEVICE_MODEL = "device_model";
  public static final String NOTICES_TYPE = "notices_types";
  public static final String APP_VERSION = "app_version";

  @NonNull
  public static String getNoAuthParams() {
    // Client-credentials body with no user fields; updateGuestToken posts it to obtain a guest
    // session.
    StringBuilder params = new StringBuilder();
    params.append("client_id=CLIENT_ID_PLACEHOLDER");
    params.append("&client_secret=CLIENT_SECRET_PLACEHOLDER");
    params.append("&grant_type=client_credentials");
    return params.toString();
  }
  @NonNull
  public static String getAuthParams(String email, String password) {
    StringBuilder params = new StringBuilder();
    params.append("client_id=CLIENT_ID_PLACEHOLDER");
    params.append("&client_secret=CLIENT_SECRET_PLACEHOLDER");
    params.append("&grant_type=client_credentials");
    params.append("&email=" + email);
    params.append("&password=" + password);
    params.append("&grant_type=password");
    return params.toString();
  }

  /**
   * Body that trades the stored refresh token for a new access token; sendRefreshRequest is its
   * caller here.
   */
  @NonNull
  public static String getRefreshTokenParams(String refresh_token) {
    StringBuilder params = new StringBuilder();
    params.append("client_id=CLIENT_ID_PLACEHOLDER");
    params.append("&client_secret=CLIENT_SECRET_PLACEHOLDER");
    params.append("&grant_type=" + "refresh_token");
    params.append("&" + "refresh_token" + "=" + refresh_token);
    return params.toString();
  }
  /**
   * The token field is appended only when it is non-empty, while secret_token is always sent, even
   * as an empty value; token must be non-null because length() is called on it.
   */
  @NonNull
  public static String getAuthParams(String type, String idKey, String token, String secretToken) {
    StringBuilder params = new StringBuilder();
    params.append("client_id=CLIENT_ID_PLACEHOLDER");
    params.append("&client_secret=CLIENT_SECRET_PLACEHOLDER");
    params.append("&" + "provider" + "=" + type);
    params.append("&" + "id" + "=" + idKey);
    if (token.length() > 0) {
      params.append("&" + "token" + "=" + token);
    }
    params.append("&" + "secret_token" + "=" + secretToken);
    params.append("&grant_type=socialnetwork");
    return params.toString();
  }

  /**
   * Looks the id up in three tiers and stops at the first non-empty one: the in-memory
   * SessionCache, then the pref_user_id preference, then the stored Auth row. It returns an empty
   * string, never null, when none of them has an id.
   */
  public static String getUserID(Context context) {
    String id;
    final Auth mAuth;
    if ((id = SessionCache.userID) != null && id.length() > 0) {
      return id;
    }
    SharedPreferences preferences = null;
    if (context != null) {
      preferences = PreferencesUtil.getInstans(context);
      id = preferences.getString("pref_user_id", "");
    }
    // A null context skips the preference tier and is only reported to Crashlytics, not thrown.
    if (context == null) {
      Crashlytics.logException(new NullPointerException("getUserId context is null"));
    }

    if (TextUtils.isEmpty(id)) {
      mAuth = ORMHelper.getAuth();
      if (mAuth != null) {
        id = mAuth.getUser_id() == null ? "" : mAuth.getUser_id();
      } else
        id = "";
    }
    return id;
  }

  /**
   * Empty token, refresh-token or expiry strings keep the previous in-memory values, yet the
   * preferences below are overwritten with them exactly as passed. User id, name and project id
   * always replace the cached ones. These string arguments must be non-null.
   */
  public static void onAuth(Context context,
                            String currentToken, String refresh_token,
                            String expired_time, String userID,
                            String userName, int userProjectID, String userAvatar) {
    if (currentToken.length() > 0) {
      SessionCache.currentToken = currentToken;
    }
    if (refresh_token.length() > 0) {
      SessionCache.refreshToken = refresh_token;
    }
    if (expired_time.length() > 0) {
      SessionCache.expireIn = expired_time;
    }
    SessionCache.userID = userID;
    SessionCache.userName = userName;
    SessionCache.userProjectID = userProjectID;

    if (!TextUtils.isEmpty(userAvatar)) {
      SessionCache.avatar = userAvatar;
    }
    PreferencesUtil.getEditor(context).putString("pref_user_id", userID)
        .putString("pref_user_name", userName)
        .putString("pref_user_avatar", userAvatar)
        .putString("pref_user_current_token", currentToken)
        .putString("pref_user_refresh_token", refresh_token)
        .putString("pref_user_expired_time", expired_time)
        .putString("pref_user_project_id", String.valueOf(userProjectID))
        .apply();

    // Since userID was just cached, isUserToken is true for any non-empty id other than -1, so
    // only a guest-like id leaves the service stopped.
    if (!Util.isServiceRunning(context, PoolingService.class)) {
      if (isUserToken(context)) {
        context.startService(new Intent(context, PoolingService.class));
      }
    }
  }

  public static boolean isEmptyToken() {
    return SessionCache.currentToken == null || SessionCache.currentToken.length() == 0;
  }

  public static String getToket() {
    return "Bearer " + SessionCache.currentToken;
  }

  /**
   * Returns true as soon as SessionCache holds a real id (non-empty and not -1) or pref_user_id is
   * non-empty. Only when both fail does it read the first Auth row, rejecting null, the text null,
   * empty and -1. Example: userID = -1 with pref_user_id = 42 gives true without a database query.
   */
  public static boolean isUserToken(Context context) {
    if ((SessionCache.userID == null || SessionCache.userID.length() <= 0 || SessionCache.userID.equals("-1"))
        && (context == null || TextUtils.isEmpty(PreferencesUtil.getInstans(context).getString("pref_user_id", "")))) {
      if (context == null) {
        Crashlytics.logException(new NullPointerException("isUserToken context is null"));
      }
      List<Auth> auths = new Select().from(Auth.class).queryList();
      if (auths.size() == 0) {
        return false;
      }
      if (auths.get(0).getUser_id() == null || auths.get(0).getUser_id().equals("null")
          || auths.get(0).getUser_id().length() <= 0 || auths.get(0).getUser_id().equals("-1")) {
        return false;
      }
    }
    return true;
  }

  /**
   * Posts client credentials through the given use case. Only onCompleted acts, calling
   * SelleniaApplication.updateAuthData; errors and emitted values are ignored.
   */
  public static void updateGuestToken(UseCase mUseCase, Context context) {
    RequestData requestData = new RequestData(10);
    requestData.setPostParams(AuthHelper.getNoAuthParams());
    requestData.setFormatRequest(2);
    mUseCase.execute(new Subscriber() {
      @Override
      public void onCompleted() {
        SelleniaApplication.updateAuthData(context);
      }

      @Override
      public void onError(Throwable e) {
      }

      @Override
      public void onNext(Object o) {
      }
    }, requestData, "");
  }

  /**
   * From API 22 the asynchronous removeAllCookies plus flush is used. Older versions need
   * CookieSyncManager created before CookieManager is touched, and a final sync to persist the
   * removal.
   */
  public static void clearCookies(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
      CookieManager.getInstance().removeAllCookies(null);
      CookieManager.getInstance().flush();
    } else {
      CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
      cookieSyncMngr.startSync();
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.removeAllCookie();
      cookieManager.removeSessionCookie();
      cookieSyncMngr.stopSync();
      cookieSyncMngr.sync();
    }
  }

  /**
   * The current user id from getUserID goes into both the built URL and the request data; the
   * notification type comes from a string resource.
   */
  public static void sendRegistrationToServer(final Context context, final PostUseCase mUseCase, final String token) {
    String userID = AuthHelper.getUserID(context);
    String type = context.getResources().getString(R.string.type_notifications);
    String requestUrl = new RequestUrlBuilder().setTypeRequest(2).setEntityId(userID).build();
    String params = REGISTRATION_TOKEN + "=" + token + "&" + NOTICES_TYPE + "=" + type + "&" + DEVICE_OS
        + "=" + "Android" + "&" + DEVICE_MODEL + "=" + Build.MODEL + "&" + APP_VERSION + "=" + "4.7.3";
    RequestData data = new RequestData(2);
    data.setFormatRequest(2);
    data.setPostParams(params);
    data.setEntityId(userID);
    data.setRequestUrl(requestUrl);
    mUseCase.execute(getRequestSubscriber(context, token, mUseCase), data, "");
  }

  /**
   * On success it stores the token under gcm_registration_token and sets gcm_sentTokenToServer. If
   * SessionCache.isDeprecatedUserData is set it only clears that flag; otherwise it presses back
   * on the activity. The context must be a BaseActivity for the casts.
   */
  public static RequestSubscriber getRequestSubscriber(final Context context, final String token, final UseCase useCase) {
    return new RequestSubscriber(useCase) {
      @Override
      public void handleRequest(ResponseDTO result) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        sharedPreferences.edit().putBoolean("gcm_sentTokenToServer", true)
          .putString("gcm_registration_token", token).apply();
        if (SessionCache.isDeprecatedUserData) SessionCache.isDeprecatedUserData = false;
        else
          ((BaseActivity)context).onBackPressed();
      }
      @Override
      public void onErrorRefresh(RequestData data, UseCase useCase) {
      }
      @Override
      public void onError(ResponseDTO dto, Object data, String url) {
        // Any failure other than an expired access token closes the screen via back.
        // checkAuthError then handles the token case, getting a fresh subscriber of this same kind
        // so the replayed registration is handled identically; the one use case serves as both
        // refresh and main use case.
        if (dto == null || dto.getCommonDTO() == null
            || !"UNAUTHORIZED_ACCESS_TOKEN".equals(dto.getCommonDTO().getError_code()))
          ((BaseActivity)context).onBackPressed();
        checkAuthError(context, dto, useCase, useCase, getRequestSubscriber(context, token, useCase));
      }
    };
  }

  /**
   * Refreshes only when every argument is present and the error code is UNAUTHORIZED_ACCESS_TOKEN;
   * anything else is just reported to Crashlytics. count_refresh_token is read before it is
   * incremented, so stored values 0 and 1 send a refresh, while 2 resets it to 0 and logs out. A
   * successful refresh resets the counter in RefreshRequestSubscriber, so the limit counts
   * consecutive failures only.
   */
  public static void checkAuthError(Context context, ResponseDTO responseDTO, UseCase refreshUseCase, UseCase mUseCase, Subscriber subscriber) {
    if (refreshUseCase != null && mUseCase != null && context != null && responseDTO != null && responseDTO.getCommonDTO() != null
        && "UNAUTHORIZED_ACCESS_TOKEN".equals(responseDTO.getCommonDTO().getError_code())) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      int numberOfRequestRefreshToken = sharedPreferences.getInt("count_refresh_token", 0);
      sharedPreferences.edit().putInt("count_refresh_token", numberOfRequestRefreshToken + 1).apply();
      String mRefreshToken = SessionCache.refreshToken;
      // A missing refresh token goes straight to logout whatever the count.
      if (numberOfRequestRefreshToken < 2 && !TextUtils.isEmpty(mRefreshToken)) {
        Crashlytics.logException(new NullPointerException("sendRefreshRequest true"));
        RefreshRequestSubscriber refreshRequestSubscriber = new RefreshRequestSubscriber(context, responseDTO, mUseCase, subscriber);
        sendRefreshRequest(refreshRequestSubscriber, refreshUseCase, mRefreshToken);
      } else {
        Crashlytics.logException(new NullPointerException("sendRefreshRequest logout"));
        sharedPreferences.edit().putInt("count_refresh_token", 0).apply();
        logout(context, refreshUseCase);
      }
    } else {
      if (context != null && refreshUseCase != null) {
        String error = responseDTO != null && responseDTO.getCommonDTO() != null
            ? responseDTO.getCommonDTO().getError_code() : "null";
        Crashlytics.log(responseDTO != null && responseDTO.getCommonDTO() != null
            ? responseDTO.getCommonDTO().getRequestUrl() : "null");
        Crashlytics.logException(new NullPointerException("check errorCode: " + error));
      } else {
        Crashlytics.logException(new NullPointerException("checkAuthError context == null || refreshUseCase == null"));
      }
    }
  }

  /**
   * Posts the refresh body on refreshUseCase; the given subscriber replays the original request
   * once it succeeds.
   */
  public static void sendRefreshRequest(RefreshRequestSubscriber subscriber, UseCase refreshUseCase, String refreshToken) {
    RequestData data = new RequestData(4);
    data.setPostParams(AuthHelper.getRefreshTokenParams(refreshToken));
    data.setFormatRequest(2);
    refreshUseCase.execute(subscriber, data, "");
  }

  /**
   * Clears cookies, social logins and the polling service first, then wipes the session. The push
   * token is reread into SessionCache so it outlives the cleared session. A guest token is
   * requested only when a use case is given. The context must be a MainActivity, because the
   * fragment stack is reset to the first tab.
   */
  public static void logout(Context context, UseCase mUseCase) {
    //clear cookies
    clearCookies(context);
    //logout from social networks
    Twitter.getSessionManager().clearActiveSession();
    Twitter.logOut();
    VKSdk.logout();
    if (Util.isServiceRunning(context, PoolingService.class))
      context.stopService(new Intent(context, PoolingService.class));

    LoginManager.getInstance().logOut();

    // Only the first Auth row is deleted; a SQLiteDoneException from the delete is logged and
    // otherwise ignored.
    List<Auth> auths = new Select().from(Auth.class).queryList();
    if (auths != null) {
      try {
        if (auths.size() > 0)
          auths.get(0).delete();
      } catch (SQLiteDoneException e) {
        Logger.w(AuthHelper.class.getSimpleName(), e.toString());
      }
    }
    // Resets the in-memory session to the guest state: empty strings, zero unread counters,
    // project id -1 and the guest avatar.
    SessionCache.currentToken = "";
    SessionCache.refreshToken = "";
    SessionCache.expireIn = "";
    SessionCache.userID = "";
    SessionCache.unreadMessagesCount = 0;
    SessionCache.unreadEventFriends = 0;
    SessionCache.userName = "";
    SessionCache.avatar = "https://avatars.example/static/assets/brand-avatar/svg/guest.svg";
    SessionCache.userProjectID = -1;

    // Blanks the same keys that onAuth writes, so that with the Auth row also gone getUserID
    // returns an empty string.
    PreferencesUtil.getEditor(context).putString("pref_user_id", "")
        .putString("pref_user_name", "")
        .putString("pref_user_avatar", "")
        .putString("pref_user_current_token", "")
        .putString("pref_user_refresh_token", "")
        .putString("pref_user_expired_time", "")
        .putString("pref_user_project_id", "")
        .apply();

    ORMHelper.clearSettingsCache();
    SharedPreferences tokenPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    SessionCache.gcmTokenID = tokenPreferences.getString("gcm_registration_token", "");
    String gcm_urban_token = "";
    if (SessionCache.gcmTokenID.length() > 0) {
      gcm_urban_token = "urban_airship_token" + "=" + SessionCache.gcmTokenID;
    }
    if (mUseCase != null) {
      updateGuestToken(mUseCase, context);
    }
    ((MainActivity) context).getFragmentController().clearStack();
    ((MainActivity) context).getFragmentController().switchTab(0);
  }

  /**
   * Keeps the failed response together with the original use case and subscriber, so the request
   * can be replayed after a successful refresh.
   */
  public static class RefreshRequestSubscriber extends RequestSubscriber {
    Context context;
    ResponseDTO responseDTO;
    UseCase mUseCase;
    Subscriber subscriber;

    public RefreshRequestSubscriber(Context context, ResponseDTO responseDTO, UseCase mUseCase, Subscriber subscriber) {
      super(mUseCase);
      this.context = context;
      this.responseDTO = responseDTO;
      this.mUseCase = mUseCase;
      this.subscriber = subscriber;
    }

    @Override
    public void handleRequest(ResponseDTO result) {
      if (context != null)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("count_refresh_token", 0).apply();

      // Replays with the payload and URL carried by the failed response; responseDTO and its
      // common DTO are non-null because checkAuthError checked them before building this.
      mUseCase.execute(subscriber, responseDTO.getData(), responseDTO.getCommonDTO().getRequestUrl());
    }
    /**
     * Failures of the refresh call itself are ignored here, so this subscriber starts no further
     * retry or logout.
     */
    @Override
    public void onErrorRefresh(RequestData data, UseCase useCase) {
    }
    @Override
    public void onError(ResponseDTO dto, Object data, String url) {
    }
  }
}
