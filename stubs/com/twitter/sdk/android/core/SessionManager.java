// Stand-in for Twitter Kit's session manager (com.twitter.sdk.android.core): the stand-in signs
// no one in, so there is never an active session.
package com.twitter.sdk.android.core;

public class SessionManager {

    public TwitterSession getActiveSession() {
        return null;
    }

    public void clearActiveSession() {
    }
}
