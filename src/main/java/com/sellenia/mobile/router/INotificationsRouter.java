package com.sellenia.mobile.router;

/**
 * A component for the notifications router of the application
 */

public interface INotificationsRouter extends IBaseRouter {

}
