/*
 * A router with no navigation methods of its own, built by Dagger once per activity scope.
 */
package com.sellenia.mobile.router;

import com.sellenia.mobile.di.PerActivity;

import javax.inject.Inject;

@PerActivity
public class NotificationRouter extends BaseRouter implements INotificationsRouter {

    @Inject
    NotificationRouter() {
    }
}
