// Stand-in for Firebase Cloud Messaging's service base (com.google.firebase.messaging), which
// can't be had here: a plain android.app.Service whose subclass is handed each RemoteMessage
// through onMessageReceived. Nothing delivers pushes here; a caller or test hands messages in.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
