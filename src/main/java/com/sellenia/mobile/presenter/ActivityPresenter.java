/*
 * Coordinates work at the activity level for every screen except sign-in. On resume it starts the
 * background polling service when a user token exists and the service is not running. It also
 * registers an in-app broadcast receiver and replays the last activity result that BaseActivity
 * keeps in static fields. A successful result feeds a new photo to the settings or overview
 * screen, and a social login result becomes either an auth request or a type-12 broadcast. That
 * broadcast and the polling service's broadcasts come back through BaseReciever, which routes them
 * to the chat, chat list, settings or find-friends fragment. onCreate must run first; pause and
 * destroy unregister the receiver.
 */
package com.sellenia.mobile.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.model.PoolingDataModel;
import com.sellenia.mobile.service.PoolingService;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.Util;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.BaseActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.activities.SocialActivity;
import com.sellenia.mobile.view.fragments.AuthFragment;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.ChatFragment;
import com.sellenia.mobile.view.fragments.ChatlistFragment;
import com.sellenia.mobile.view.fragments.FindFriendsFragment;
import com.sellenia.mobile.view.fragments.OverviewFragment;
import com.sellenia.mobile.view.fragments.SettingsFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityPresenter implements IPresenter{

    /**
     * Static, so it outlives the activity that sets it; an empty string means there is nothing to
     * show.
     */
    public static String toastMessage = "";

    /**
     * Holds the same object as context after onCreate; resume recasts it from context.
     */
    private BaseActivity mActivity;

    /**
     * May be replaced by BaseReciever.onReceive with the context that delivered a broadcast.
     */
    private Context context;

    public final static String TAG = ActivityPresenter.class.getSimpleName();

    @Inject
    public ActivityPresenter(){

    }

    /**
     * Must run before resume, pause or destroy, which all use these fields; the cast throws
     * ClassCastException unless the context is a BaseActivity.
     */
    public void onCreate(Context contextActivity){

        this.context = contextActivity;
        mActivity = (BaseActivity) contextActivity;

    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // Re-derives the activity from context, which onReceive may have overwritten since
        // onCreate.
        mActivity = (BaseActivity) context;
        // Both checks are needed: the service is started only when Util reports it is not running
        // and AuthHelper reports a stored user token, so a signed-out user never starts polling.
        if (!Util.isServiceRunning(context, PoolingService.class) && AuthHelper.isUserToken(context)) {
            context.startService(new Intent(context, PoolingService.class));
        }
        // The sign-in screen gets neither the broadcast receiver nor the pending toast.
        if (!(mActivity instanceof AuthActivity)) {
            initBroadcastReciever();
            // A message left by the sign-in screen (the registration's letter) shows once here.
            if (!TextUtils.isEmpty(toastMessage)) {
                Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
                toastMessage = "";
            }
        }
        Logger.d(TAG, "onResume(): " + BaseActivity.sResultCode + " " + BaseActivity.isResumeResult + " " + BaseActivity.sRequestCode);
        // The flag is cleared before the result is handled, so a later resume without a new result
        // does not replay the same result.
        if (BaseActivity.isResumeResult) {
            BaseActivity.isResumeResult = false;
            // Result codes other than these three are ignored.
            switch (BaseActivity.sResultCode) {
                case Activity.RESULT_CANCELED:
                    Logger.d(TAG, "result canceled");
                    break;

                case Activity.RESULT_OK:
                    handleSuccessResult();
                    break;

                // result of a social network login
                case SocialActivity.SOCIAL_NETWORK_RESULT:

                    BaseFragment fragment = mActivity.getFragment();

                    String provider = BaseActivity.sResultData.getStringExtra("provider_key");
                    BaseActivity.sResultData.getIntExtra("provider_int_key", -1);
                    BaseActivity.sResultData.getBooleanExtra("is_autorize_key", true);
                    boolean isBind = BaseActivity.sResultData.getBooleanExtra("is_bind_key", false);
                    String socialId = BaseActivity.sResultData.getStringExtra("user_id_key");
                    String tokenProvider = BaseActivity.sResultData.getStringExtra("access_token_key");
                    String secret = BaseActivity.sResultData.getStringExtra("secret_key");

                    Logger.d(TAG,"bind data: isBind: "+isBind+" instanceOf: "+(mActivity.getFragment() instanceof SettingsFragment));
                    // On the auth screen the credentials become a login request; on MainActivity
                    // with is_bind_key true they are re-sent as a type-12 broadcast for the
                    // visible fragment; in any other case the result is dropped.
                    if (mActivity.getFragment() instanceof AuthFragment) {
                        ((AuthFragment) fragment).getPresenter().sendAuthRequest(AuthHelper.getAuthParams(provider, socialId, tokenProvider, secret));
                    } else if (isBind && mActivity instanceof MainActivity) {
                        // The action matches the IntentFilter in initBroadcastReciever, and
                        // setPackage limits delivery to this app's own package.
                        Intent intentReciever = new Intent("com.sellenia.mobile.presenter.activitypresenter");
                        // Type 12 is handled in BaseReciever only when a SettingsFragment or
                        // FindFriendsFragment is current.
                        intentReciever.putExtra("base_action_type", 12);
                        intentReciever.putExtra("social_provider", provider);
                        intentReciever.putExtra("social_user_id", socialId);
                        intentReciever.putExtra("token_provider_key", tokenProvider);
                        intentReciever.putExtra("secret_key", secret);
                        intentReciever.setPackage(mActivity.getPackageName());

                        mActivity.sendBroadcast(intentReciever);
                    }
                    break;
            }
        }
    }

    /**
     * Routes a RESULT_OK by the stored request code; any other request code does nothing.
     */
    private void handleSuccessResult() {

        String imageurl = "";
        // The gallery case has no break, so its imageurl carries into the camera case, which
        // overrides it with the presenter's photo path only for IMAGE_CAMERA.
        switch (BaseActivity.sRequestCode) {

            // photo picked from the gallery, then handled like a camera photo
            case SettingsPresenter.IMAGE_GALLERY:
                Uri selectedImageUri = BaseActivity.sResultData.getData();

                // When Util.getPath returns null, the image is decoded and copied into the cache
                // so a file path still exists.
                imageurl = Util.getPath(mActivity.getApplicationContext(), selectedImageUri);
                if (imageurl == null) {
                    imageurl = getImageUrlWithAuthority(mActivity.getApplicationContext(), selectedImageUri);
                }
            case SettingsPresenter.IMAGE_CAMERA:
                try {
                    // Finding another fragment type in R.id.container throws ClassCastException,
                    // which is logged below and skips the update; a null fragment skips it
                    // silently.
                    SettingsFragment settingsFragment = (SettingsFragment) ((BaseActivity) context)
                            .getSupportFragmentManager()
                            .findFragmentById(R.id.container);
                    if (settingsFragment != null) {
                        if (BaseActivity.sRequestCode == SettingsPresenter.IMAGE_CAMERA) {
                            imageurl = settingsFragment.getSettingsPresenter().getPhotoPath();
                        }

                        if (!TextUtils.isEmpty(imageurl)) {
                            settingsFragment.getSettingsPresenter().updateSettings(1, imageurl);
                        } else {
                            // An empty path is reported as a non-fatal exception and the user sees
                            // nothing.
                            Crashlytics.logException(new NullPointerException("image url is null"));
                        }

                    }
                } catch (ClassCastException ex) {
                    Logger.e(TAG, ex.toString());
                }
                break;
            // Expects the current fragment to be an OverviewFragment holding the camera output
            // path.
            case BaseActivity.CAMERA_REQUEST:
                final OverviewFragment fragment = (OverviewFragment) mActivity.getFragment();
                if (fragment.getCameraPath() != null) {
                    fragment.newPhoto(Uri.parse(fragment.getCameraPath()));
                } else {
                    Crashlytics.logException(new NullPointerException("fragment.getCameraPath is null"));
                    // Without a path the failure is reported and an error message is shown in the
                    // activity's container view.
                    SnackbarHelper.showError(
                            mActivity.getContainerView(),
                            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043d\u0430\u0439\u0442\u0438 \u0438\u0437\u043e\u0431\u0440\u0430\u0436\u0435\u043d\u0438\u0435. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0435 \u0440\u0430\u0437."
                    );
                }
                break;


        }
    }

    /**
     * Returns a file URI string for a copy of the image, or null when the URI has no authority,
     * the bytes do not decode to a Bitmap, or reading or writing throws IOException. For example,
     * a content URI whose stream decodes is re-saved as a JPEG in the cache directory and that
     * file's URI is returned.
     */
    public static String getImageUrlWithAuthority(Context context, Uri uri) {
        InputStream is = null;
        if (uri.getAuthority() != null) {
            try {
                is = context.getContentResolver().openInputStream(uri);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                if (bmp == null) {
                    return null;
                }
                // An IOException while writing falls to the catch below and ends in the final
                // null.
                return writeToTempImageAndGetPathUri(context, bmp).toString();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed on every path, including the early null return.
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * The image goes to a temporary file in the app's cache, not to the user's gallery.
     */
    public static Uri writeToTempImageAndGetPathUri(Context inContext, Bitmap inImage) throws IOException {
        // The whole JPEG is built in memory at quality 100 before any byte reaches disk.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // createTempFile adds a unique part between prefix and suffix, so repeated calls never
        // overwrite earlier files; nothing here deletes them.
        File file = File.createTempFile("image", ".jpg", inContext.getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            // The file stream closes even when writing fails, and the failure still propagates to
            // the caller.
            out.close();
        }
        return Uri.fromFile(file);
    }

    /**
     * Builds the receiver the first time; an existing receiver is registered again unless
     * isOrderedBroadcast reports true, in which case it is unregistered and left unregistered.
     */
    private void initBroadcastReciever() {
        if (broadcastReceiver == null) {
            broadcastReceiver = new BaseReciever();
        } else if (broadcastReceiver.isOrderedBroadcast()) {
            mActivity.unregisterReceiver(broadcastReceiver);
            return;
        }
        IntentFilter intentFilter = new IntentFilter("com.sellenia.mobile.presenter.activitypresenter");
        // Only senders holding this permission can deliver to the receiver.
        mActivity.registerReceiver(broadcastReceiver, intentFilter, "com.sellenia.mobile.permission.BROADCAST", null);
    }

    @Override
    public void create() {

    }

    @Override
    public void createView() {

    }

    @Override
    public void viewCreated(Bundle saveInstance, BaseFragment fragment) {

    }

    @Override
    public void pause() {
        // Together with the registration in resume, this keeps broadcasts from being handled while
        // the activity is paused.
        unregisterReciever(broadcastReceiver);
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // Polling stops only when the activity is really finished, its back stack is empty and the
        // service is running, so a configuration change or a screen with back-stack entries keeps
        // it alive.
        FragmentManager fm = mActivity.getSupportFragmentManager();
        if (mActivity.isDestroyed() && fm.getBackStackEntryCount() == 0 && Util.isServiceRunning(context, PoolingService.class)) {
            Logger.d(TAG, "pooling stop: " + fm.getBackStackEntryCount());
            mActivity.stopService(new Intent(mActivity, PoolingService.class));
        }
        unregisterReciever(broadcastReceiver);

    }

    /**
     * Nulls the shared field after unregistering so the next initBroadcastReciever builds a fresh
     * receiver; a null argument does nothing.
     */
    private void unregisterReciever(BroadcastReceiver reciever) {
        if (reciever != null) {
            context.unregisterReceiver(reciever);
            broadcastReceiver = null;
        }
    }

    /**
     * Passes a polled message to the open chat; any other fragment, or none, leaves it unhandled.
     */
    private void updateChat(PoolingDataModel pData) {
        WindowFragment wf = (WindowFragment) ((BaseActivity) context).getFragment();
        if (wf instanceof ChatFragment) {
            ((ChatFragment) wf).getChatPresenter().addNewMessage(pData);
        }
    }

    /**
     * Static, so one receiver is shared by all instances, and as an inner-class object it keeps a
     * reference to the presenter that created it.
     */
    private static BaseReciever broadcastReceiver;

    /**
     * Dispatches on the base_action_type extra: 0 is polling data, 11 shows the msg_key text in a
     * snackbar, and 12 hands social-binding credentials to the current fragment.
     */
    private class BaseReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // From here on, the presenter's own methods use the context that delivered this
            // broadcast.
            ActivityPresenter.this.context = context;

            String action = intent.getAction();

            Bundle bundle = intent.getExtras();

            if (action.equals("com.sellenia.mobile.presenter.activitypresenter")) {
                // Read for every type but used only for type 0.
                PoolingDataModel pData = bundle.getParcelable("pooling_data");

                int type = bundle.getInt("base_action_type");

                // Bundle.getInt returns 0 for a missing key, so a broadcast without
                // base_action_type is treated as polling data.
                if (type == 0) {

                    // Pooling type 1 carries a chat message and 2 an unread count; other values
                    // are ignored.
                    switch (pData.getPoolingType()) {
                        case 1:
                            updateChat(pData);
                            break;
                        case 2:
                            // The count is stored globally before the screens refresh, so a
                            // fragment that reads SessionCache sees the new value.
                            SessionCache.unreadMessagesCount = pData.getCount();
                            // A chat list also reloads its dialogs; every current fragment is then
                            // cast to WindowFragment to refresh its notification.
                            if (((BaseActivity) context).getFragment() != null) {
                                if (((BaseActivity) context).getFragment() instanceof ChatlistFragment) {
                                    ((ChatlistFragment) ((BaseActivity) context).getFragment()).refreshDialogList();
                                }
                                ((WindowFragment) ((BaseActivity) context).getFragment()).updateNotification();
                            }
                            break;
                        default:
                            break;
                    }
                } else if (type == 11) {
                    // A missing msg_key shows an empty message.
                    SnackbarHelper.showMessage
                            (mActivity.getContainerView(), bundle.getString("msg_key", ""));
                }else if(type == 12 && (mActivity.getFragment() instanceof SettingsFragment)){
                    String provider = bundle.getString("social_provider");
                    String socialId = bundle.getString("social_user_id");
                    String tokenProvider = bundle.getString("token_provider_key");
                    String secret = bundle.getString("secret_key");

                    ((SettingsFragment)mActivity.getFragment()).getSettingsPresenter().bindSocial(provider,socialId,tokenProvider,secret);
                }else if(type == 12 && (mActivity.getFragment() instanceof FindFriendsFragment)){
                    String provider = bundle.getString("social_provider");
                    String socialId = bundle.getString("social_user_id");
                    String tokenProvider = bundle.getString("token_provider_key");
                    String secret = bundle.getString("secret_key");

                    ((FindFriendsFragment)mActivity.getFragment()).bindSocial(provider,socialId,tokenProvider,secret);
                }
            }
        }
    }


}
