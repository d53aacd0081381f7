package com.sellenia.mobile.router;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sellenia.mobile.domain.dto.MessageRouterData;

/**
 * A component for the messages router of the application
 */

public interface IMessagesRouter extends IBaseRouter {

    /**
     * Only messaging is added on top of the base routes.
     */
    void navigateToMessage(@NonNull Context context, MessageRouterData data);

}
