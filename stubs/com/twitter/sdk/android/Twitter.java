// Stand-in for Twitter Kit's entry point (com.twitter.sdk.android), which no registry here
// serves and whose service can't be reached: no one is ever signed in, so signing out does nothing.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;

public class Twitter {

    private static final SessionManager sSessionManager = new SessionManager();

    public static SessionManager getSessionManager() {
        return sSessionManager;
    }

    public static void logOut() {
    }
}
