/*
 * Runs as a started Android service that builds a dependency component from the application's
 * component and a new PoolingModule, injects a PoolingPresenter into itself and calls handle() on
 * it. On destroy the presenter is released through destroy(). START_STICKY asks the system to
 * recreate the service after it is killed, which repeats the injection and handle().
 */
package com.sellenia.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.sellenia.mobile.SelleniaApplication;
import com.sellenia.mobile.di.components.DaggerPoolingComponent;
import com.sellenia.mobile.di.components.PoolingComponent;
import com.sellenia.mobile.di.modules.PoolingModule;
import com.sellenia.mobile.presenter.PoolingPresenter;
import com.sellenia.mobile.util.Logger;

import javax.inject.Inject;

public class PoolingService extends Service {

    public final static String TAG = PoolingService.class.getSimpleName();

    @Inject
    PoolingPresenter poolingPresenter;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PoolingComponent poolingComponent = DaggerPoolingComponent.builder()
                .applicationComponent(((SelleniaApplication) getApplication()).getApplicationComponent())
                .poolingModule(new PoolingModule())
                .build();

        poolingComponent.inject(this);
        Logger.d(TAG, "onStartCommand() " + poolingPresenter);
        poolingPresenter.handle();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The field is set only in onStartCommand, so it is still null if the service is destroyed
        // before any start request.
        if (poolingPresenter != null){
            poolingPresenter.destroy();
        }
        super.onDestroy();
    }


}
