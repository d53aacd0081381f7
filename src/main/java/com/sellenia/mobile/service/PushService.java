/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a system notification
 * that opens MainActivity. onMessageReceived logs the sender and payload and passes the "message"
 * text and the whole data map to sendNotification. sendNotification copies selected keys into the
 * launch intent's extras through fillBundle, drops chat messages whose linked id is in the filter
 * kept by PreferencesUtil, and posts the notification. getIntentHashCode derives one number from
 * message, type and linked_id that serves both as the intent's data URI and as the notification
 * id.
 */
package com.sellenia.mobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.sellenia.mobile.R;
import com.sellenia.mobile.util.Logger;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.view.activities.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class PushService extends FirebaseMessagingService {

    private static final String TAG = PushService.class.getSimpleName();


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Logger.d(TAG, "From: " + remoteMessage.getFrom());
        Logger.d(TAG, "Message: " + remoteMessage.getData());

        if (remoteMessage.getFrom().startsWith("/topics/")) {
            Logger.d(TAG, "new notification: " + remoteMessage.getFrom());
        } else {
            Logger.d(TAG, "new notification: " + remoteMessage.getFrom());
        }

        // Only type is logged; the message text is passed on and is null when the payload has no
        // "message" key.
        String type = remoteMessage.getData().get("type");
        String message = remoteMessage.getData().get("message");

        Logger.d(TAG, "type_notification: " + type);

        sendNotification(message, remoteMessage.getData());
    }

    private void sendNotification(String messageBody, Map<String, String> data) {

        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = fillBundle(data);
        intent.putExtras(bundle);
        // A data URI built from the payload hash makes intents for different payloads unequal, so
        // PendingIntent.getActivity with request code 0 yields a separate PendingIntent per
        // payload rather than one shared instance whose extras FLAG_UPDATE_CURRENT would
        // overwrite.
        intent.setData(Uri.parse(String.valueOf(getIntentHashCode(data))));

        if (intent == null) {
            Logger.e(this.getBaseContext().toString(), "Cannot get proper intent for received notification. Skipping...");
            return;
        }
        // Create the pending intent and add it to the notification
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // String.valueOf turns a missing key into the string "null", which passes the isEmpty
        // checks: a payload without type skips the filter and is shown, and one without linked_id
        // is checked against the filter as "null".
        String notificationType = String.valueOf(data.get("type"));

        // Chat messages whose linked id is filtered are not shown
        if (!TextUtils.isEmpty(notificationType))
            if ("newMessage".equals(notificationType)) {

                String linkedId = String.valueOf(data.get("linked_id"));

                if (!TextUtils.isEmpty(linkedId)) {
                    if (PreferencesUtil.isFilteredMessage(getApplicationContext(), linkedId)) {
                        return;
                    }
                }
            }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String channelId = getApplicationContext().getString(R.string.default_notification_channel_id); // The id of the channel.

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notif_launcher)
                        .setLargeIcon(bm)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pIntent);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            // DEFAULT_ALL adds the system default sound, vibration and lights to what the builder
            // already sets.
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+
                CharSequence name = "Main notification";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                // On API 26+ a notification whose channel does not exist is not shown; creating a
                // channel with an id that already exists does not reset the user's settings for
                // it.
                notificationManager.createNotificationChannel(mChannel);
            }

            // Using the payload hash as id means a repeat of the same message, type and linked_id
            // replaces the earlier notification instead of adding a second one.
            notificationManager.notify(getIntentHashCode(data), notificationBuilder.build());
        }
    }

    private Bundle fillBundle(Map<String, String> data) {
        Bundle b = new Bundle();
        // The notification_key flag lets the opened activity tell a launch from a notification
        // apart from a normal start; the following keys are copied even when absent, as null
        // strings.
        b.putBoolean("notification_key", true);
        b.putString("linked_id", data.get("linked_id"));
        b.putString("id", data.get("id"));
        b.putString("type", data.get("type"));
        b.putString("content_id", data.get("content_id"));
        if (data.get("parent_type") != null) {
            b.putString("parent_type", data.get("parent_type"));
        }
        if (data.get("parent_id") != null) {
            b.putString("parent_id", data.get("parent_id"));
        }

        b.putString("message", data.get("message"));

        return b;
    }

    private int getIntentHashCode(Map data) {
        // Concatenating onto "" turns null values into "null"; for message "Hi", type "newMessage"
        // and linked_id "7" the hashed string is "HinewMessage7".
        return ("" + data.get("message") + data.get("type") + data.get("linked_id")).hashCode();
    }

}
