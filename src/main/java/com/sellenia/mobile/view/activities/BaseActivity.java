/*
 * Base class for the app's screens. It requests portrait orientation, injects an ActivityPresenter
 * and forwards each lifecycle step to it. It also copies every activity result into static fields
 * and sends back presses through one static IBackPressed listener. Subclasses say which fragment
 * is in their container and supply the container's id and view. The static fields belong to the
 * class, not to any one instance, so every subclass reads and overwrites the same listener and
 * result values.
 */
package com.sellenia.mobile.view.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.SelleniaApplication;
import com.sellenia.mobile.di.components.ApplicationComponent;
import com.sellenia.mobile.di.modules.ActivityModule;
import com.sellenia.mobile.helper.SnackbarHelper;
import com.sellenia.mobile.presenter.ActivityPresenter;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.view.fragments.BaseFragment;
import com.sellenia.mobile.view.fragments.IBackStackListener;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {

    public static final int CAMERA_REQUEST = 30092;
    public static final int SHOW_MESSAGE = 9999;
    public static final String PARAM_RESULT = "result_br";
    public static final String PARAM_STATUS = "status_br";
    public static final String NEED_REFRESH = "need_refresh";

    public static final int REQUEST_CODE_NEW_REVIEW = 4331;
    /**
     * Static, so only one listener exists across all activities; a new registration replaces the
     * old one, and it stays set until removeBackListener clears it.
     */
    private static IBackPressed sBackListener;
    /**
     * Set to true by every onActivityResult; only setResumeResult turns it back to false.
     */
    public static boolean isResumeResult = false;
    public static int sRequestCode;
    public static int sResultCode;
    public static Intent sResultData;

    @Inject
    ActivityPresenter activityPresenter;

    public String userProjectID = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is requested on every SDK level except 8.0 (O), where orientation is left as
        // declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // Injection must come before activityPresenter.onCreate, or the field is still null and
        // the call throws.
        getApplicationComponent().inject(this);
        activityPresenter.onCreate(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return ((SelleniaApplication) getApplication()).getApplicationComponent();
    }



    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }


    public void registedOBListener(IBackPressed listener) {
        sBackListener = listener;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is shared by all activities: it acts for the one that resumes, not the
        // one created last (an AuthActivity closed over MainActivity, say).
        activityPresenter.onCreate(this);
        activityPresenter.resume();
    }

    /**
     * Saves nothing and does not call super, so no view or fragment state is put in the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityPresenter.start();
    }

    @Override
    protected void onStop() {
        // The presenter is told to stop before the framework stops the activity; pause follows the
        // same order.
        activityPresenter.stop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        activityPresenter.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closing an AuthActivity leaves the presenter alive; every other subclass destroys it
        // here.
        if (!(this instanceof AuthActivity)) {
            activityPresenter.destroy();
        }
        super.onDestroy();
    }

    public abstract BaseFragment getFragment();


    public abstract int getContainerId();

    public abstract View getContainerView();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(BaseActivity.class.getSimpleName(), "result code = " + resultCode + " request code " + requestCode);
        // Stored for every result, including cancelled ones, before the RESULT_OK check, so
        // readers of the static fields also see failed results.
        sRequestCode = requestCode;
        sResultCode = resultCode;
        sResultData = data;
        isResumeResult = true;
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_NEW_REVIEW:
                    // Only a fragment implementing IBackStackListener is refreshed, with the
                    // "MESSAGE_KEY" extra; data is assumed non-null for a successful
                    // REQUEST_CODE_NEW_REVIEW result.
                    if (getFragment() instanceof IBackStackListener) {
                        ((IBackStackListener) getFragment()).refreshContent(sResultData.getStringExtra("MESSAGE_KEY"));
                    }
                    break;
            }
        }
    }

    public boolean isBackListener() {
        return sBackListener != null;
    }

    public void removeBackListener() {
        sBackListener = null;
    }

    public void setResumeResult(boolean resumeResult) {
        isResumeResult = resumeResult;
    }

    @Override
    public void onBackPressed() {
        // With no listener, the default back handling is posted to run later on this thread's
        // looper. An IllegalArgumentException or IllegalStateException thrown there is sent to
        // Crashlytics instead of crashing.
        if (sBackListener == null) {
            new Handler().post(() -> {
                try {
                    SnackbarHelper.close();
                    super.onBackPressed();
                } catch (IllegalArgumentException | IllegalStateException e) {
                    Crashlytics.logException(e);
                }
            });
        } else {
            // The listener handles back only while isShowing() is true; otherwise the default
            // handling is posted just as when no listener is set.
            if (sBackListener.isShowing()) {
                sBackListener.onBackPressed();
            } else {
                new Handler().post(() -> {
                    try {
                        SnackbarHelper.close();
                        super.onBackPressed();
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        Crashlytics.logException(e);
                    }
                });

            }

        }

    }
}
