package com.sellenia.mobile.router;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * A component for the base router of the application
 */
public interface IBaseRouter {

    /**
     * Every method needs a non-null Context to navigate from.
     */
    void navigateToMain(@NonNull Context context);
    void navigateToMessages(@NonNull Context context);
    void navigateToFavorites(@NonNull Context context);
    void navigateToNotifications(@NonNull Context context);
    void navigateToMore(@NonNull Context context);
}
