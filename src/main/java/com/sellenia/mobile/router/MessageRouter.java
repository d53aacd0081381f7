/*
 * Routes to the chat screen. Its single method casts the context to MainActivity and hands a
 * ChatFragment built from MessageRouterData to the fragment controller's push method, with no
 * analytics event.
 */
package com.sellenia.mobile.router;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sellenia.mobile.di.PerActivity;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.fragments.ChatFragment;

import javax.inject.Inject;

@PerActivity
public class MessageRouter extends BaseRouter implements IMessagesRouter {

    /**
     * The constructor is package-private, so only code in this package, such as
     * MessageRouter_Factory, can create the router.
     */
    @Inject
    MessageRouter() {
    }

    @Override
    public void navigateToMessage(@NonNull Context context, MessageRouterData data) {
        ((MainActivity) context).getFragmentController().push(ChatFragment.newInstance(data));
    }
}
