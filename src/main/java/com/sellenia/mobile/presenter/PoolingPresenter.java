/*
 * Runs a long-polling loop for server messages and rebroadcasts each one inside the app. handle
 * sets the ApiConnection auth flag and starts the pooling_messages use case; each message reaches
 * LongPoolingSubscriber, which maps it to a PoolingDataModel, broadcasts it and starts the next
 * request. destroy clears the flag and unsubscribes. The mapper and context fields are filled by
 * field injection after the constructor, so they must be set before the first message arrives.
 */
package com.sellenia.mobile.presenter;

import android.content.Context;
import android.content.Intent;

import com.sellenia.mobile.data.net.ApiConnection;
import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.MessagePoolingDTO;
import com.sellenia.mobile.domain.interactor.DefaultSubscriber;
import com.sellenia.mobile.domain.interactor.UseCase;
import com.sellenia.mobile.mapper.PoolingDataMapper;
import com.sellenia.mobile.model.PoolingDataModel;
import com.sellenia.mobile.util.Logger;

import javax.inject.Inject;
import javax.inject.Named;

@PerActivity
public class PoolingPresenter {
    public static final String TAG = PoolingPresenter.class.getSimpleName();

    private UseCase getPoolingMessages;

    @Inject
    PoolingDataMapper mPoolingDataMapper;

    @Inject
    Context context;

    @Inject
    public PoolingPresenter(@Named("pooling_messages") UseCase getPoolingMessages) {
        this.getPoolingMessages = getPoolingMessages;
    }

    /**
     * The static isAuth flag is set before the first request starts and stays set until destroy
     * clears it.
     */
    public void handle() {
        ApiConnection.isAuth = true;
        getPoolingMessages.execute(new LongPoolingSubscriber(), null, "");
        Logger.d(TAG, "handle(): " + getPoolingMessages);
    }

    public void destroy() {
        Logger.d(TAG, "initPooling destroy");
        ApiConnection.isAuth = false;
        this.getPoolingMessages.unsubscribe();
    }

    private final class LongPoolingSubscriber extends DefaultSubscriber<MessagePoolingDTO> {

        @Override
        public void onCompleted() {
            Logger.d(TAG, "LongPoolingSubscriber:onCompleted() ");
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged: no new request is started here, so polling stops until
            // handle is called again.
            Logger.e(TAG, "LongPoolingSubscriber:onError() " + e.toString());
        }

        @Override
        public void onNext(MessagePoolingDTO messagePoolingDTO) {
            Logger.d(TAG, "LongPoolingSubscriber:onNext() ");
            PoolingDataModel poolingDataModel = mPoolingDataMapper.transform(messagePoolingDTO);

            Intent broadcastIntent = new Intent("com.sellenia.mobile.presenter.activitypresenter");
            // The receiver type appends the pooling type to messages_type_; if getPoolingType()
            // returns 5, the extra is messages_type_5.
            broadcastIntent.putExtra("reciever_type", "messages_type_" + poolingDataModel.getPoolingType());
            broadcastIntent.putExtra("pooling_data", poolingDataModel);
            Logger.d(TAG, "send broadcast: com.sellenia.mobile.presenter.activitypresenter");
            context.sendBroadcast(broadcastIntent);

            // poll again for the next message
            getPoolingMessages.execute(new LongPoolingSubscriber(), null, "");
        }
    }
}
