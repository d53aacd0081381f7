/*
 * Runs one social network login chosen by the caller (VK, Twitter or Facebook) and returns the
 * user id and credentials to the caller through setResult, then closes. onCreate reads the flags
 * and the provider code, creates the Facebook CallbackManager and starts that provider's flow.
 * Screens opened by the SDKs report back through onActivityResult, which passes the data only to
 * the SDK of the current provider. Every success path ends in sendResult; failures and cancels
 * call finish without setting a result, and an unknown provider code starts no flow at all.
 */
package com.sellenia.mobile.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Logger;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import org.json.JSONObject;

public class SocialActivity extends Activity {

    private static final String TAG = SocialActivity.class.getSimpleName();


    /**
     * PROVIDER_KEY carries an int provider code in the incoming intent but the provider name
     * string in the result, where PROVIDER_INT carries the code back.
     */
    public static final String PROVIDER_KEY = "provider_key";
    public static final String USER_ID_KEY = "user_id_key";
    public static final String ACCESS_TOKEN_KEY = "access_token_key";
    public static final String SECRET_KEY = "secret_key";
    public static final String IS_AUTORIZE = "is_autorize_key";
    public static final String IS_BIND = "is_bind_key";
    public static final String PROVIDER_INT = "provider_int_key";

    /**
     * EMAIL has no case in onCreate or onActivityResult, so launching with it starts no login.
     */
    public static final int VK = 109;
    public static final int TWITTER = 110;
    public static final int FB = 111;
    public static final int EMAIL = 112;

    public static final String FORMAT_REQUEST_KEY = "format_request_key";
    
    /**
     * Used as the result code instead of RESULT_OK, so the caller must compare against 244 to
     * detect a successful login.
     */
    public static final int SOCIAL_NETWORK_RESULT = 244;

    private int mCurrentProvider = -1;
    private String mProviderString;

    private boolean isAutorize = false;
    private boolean isBind = false;
    private CallbackManager mCallbackManager;
    private TwitterAuthClient mTwitterAuthClient;
    private TwitterSession mSession;
    private TwitterAuthToken mAuthToken;
    private VKAccessToken mAccessTokenVK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen is locked to portrait on every API level except Android 8.0 (API 26), where
        // the requested orientation is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_activity_layout);

        Intent intent = getIntent();
        // A missing IS_AUTORIZE extra counts as true and a missing IS_BIND as false; both are only
        // echoed back unchanged in the result.
        isAutorize = intent.getBooleanExtra(IS_AUTORIZE, true);
        isBind = intent.getBooleanExtra(IS_BIND, false);

        Logger.w(TAG, "SocialActivity isBind: " + isBind);

        // Must run before the provider switch, because prepareFacebook registers its login
        // callback on mCallbackManager.
        prepare();

        // A missing extra gives -1, which falls into the default branch.
        mCurrentProvider = intent.getIntExtra(PROVIDER_KEY, -1);
        switch (mCurrentProvider) {
            case VK:
                mProviderString = "vkontakte";
                // VK login opens its own screen; the outcome arrives later in the VK branch of
                // onActivityResult.
                VKSdk.login(SocialActivity.this, "");
                break;
            case TWITTER:
                mProviderString = "twitter";
                prepareTwitter();
                break;
            case FB:
                mProviderString = "facebook";
                prepareFacebook();
                break;
            default:
                break;
        }
    }

    /**
     * The client is kept in a field because onActivityResult forwards Twitter results to it; the
     * success callback ignores the result object and reads the active session instead.
     */
    private void prepareTwitter(){
        mTwitterAuthClient = new TwitterAuthClient();
        mTwitterAuthClient.authorize(SocialActivity.this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {

                autorizeTwitter();
            }

            @Override
            public void failure(TwitterException e) {
                Logger.e(TAG, "twitter callback failure() " + e.getMessage());
                finish();
            }

        });
    }

    /**
     * Session and token are fetched only while their fields are null, so a repeated call reuses
     * the first values. The numeric user id is sent as a string, with the OAuth token and secret
     * in their own slots.
     */
    private void autorizeTwitter() {
        if (mSession == null) {
            mSession = Twitter.getSessionManager().getActiveSession();
        }

        if (mAuthToken == null) {
            mAuthToken = mSession.getAuthToken();
        }

        String userID = "";
        String token = mAuthToken.token;
        String secret = mAuthToken.secret;

        userID = String.valueOf(mSession.getUserId());

        sendResult(userID, token, secret);
    }

    /**
     * With a cached access token the login screen is skipped and the profile request runs at once.
     * Otherwise the callback registered here fires only because the Facebook branch of
     * onActivityResult forwards results to mCallbackManager.
     */
    private void prepareFacebook(){
        final AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null && token.getToken() != null){
            getRequest(token).executeAsync();
        }else {
            LoginManager.getInstance().registerCallback(mCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {

                            Logger.d(SocialActivity.TAG, "facebook onSuccess() " + loginResult.getAccessToken());

                            getRequest(loginResult.getAccessToken()).executeAsync();
                        }

                        @Override
                        public void onCancel() {
                            Logger.d(TAG, "facebook onCancel() ");
                            finish();
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Logger.e(TAG, "facebook onError() " + exception.toString());
                            finish();
                        }
                    });
            LoginManager.getInstance().logInWithPublishPermissions(this, null);
        }
    }

    /**
     * Builds an asynchronous Graph "me" request; callers start it with executeAsync. A null JSON
     * body or a response error closes the activity without a result.
     */
    private GraphRequest getRequest(final AccessToken token){
        return GraphRequest.newMeRequest(token,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject jsonObject , GraphResponse response) {
                            if (jsonObject == null || (response != null && response.getError() != null)) {
                                Logger.e(TAG, "facebook request error " + (response != null ? response.getError() : null));
                                finish();
                                return;
                            }
                            if(token != null) {
                                String userID = jsonObject.optString("id");
                                String accessToken = token.getToken();
                                Logger.d(TAG, "facebook expires " + token.getExpires());
                                Logger.d(TAG, "facebook userID = " + jsonObject.optString("id"));
                                // The user id comes from the "id" field (optString gives "" when
                                // it is absent); the token slot is left empty and the Facebook
                                // access token goes into the secret slot.
                                sendResult(userID, "", accessToken);
                            }
                        }
                    });
    }

    private void prepare() {
        mCallbackManager = CallbackManager.Factory.create();
    }

    /**
     * Packs the provider name, user id, token, secret, both incoming flags and the provider code
     * into the result. For Twitter the token and secret fill their own slots; for VK and Facebook
     * the token slot is "" and the access token sits in SECRET_KEY.
     */
    private void sendResult(String userID, String token, String secret){
        Intent data = new Intent();
        data.putExtra(PROVIDER_KEY, mProviderString);
        data.putExtra(USER_ID_KEY, userID);
        data.putExtra(ACCESS_TOKEN_KEY, token);
        data.putExtra(SECRET_KEY, secret);
        data.putExtra(IS_AUTORIZE, isAutorize);
        data.putExtra(PROVIDER_INT, mCurrentProvider);
        data.putExtra(IS_BIND,isBind);
        setResult(SOCIAL_NETWORK_RESULT, data);
        finish();
    }

    /**
     * The body is empty and super is not called, so the base class saves no view or fragment state
     * for this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Routing by mCurrentProvider means only the SDK that started the login receives the result
     * data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (mCurrentProvider) {
            case VK:
                if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {

                    @Override
                    public void onResult(VKAccessToken res) {
                        // As with Facebook, the VK access token goes into the secret slot and the
                        // token slot is empty.
                        Logger.d(TAG, "onResultVK userID == " + res.userId);
                        // Пользователь успешно авторизовался
                        sendResult(res.userId, "",res.accessToken);
                    }

                    @Override
                    public void onError(VKError error) {
                        Logger.e(TAG, "vk autorize error! " + error.toString());
                        finish();
                        // Произошла ошибка авторизации (например, пользователь запретил авторизацию)
                    }
                })) {
                }
                break;
            case TWITTER:
                mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
                break;
            case FB:
                mCallbackManager.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }

    }


}
