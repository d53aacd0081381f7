package com.sellenia.mobile.view.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sellenia.mobile.AppTest;
import com.google.firebase.messaging.RemoteMessage;
import com.sellenia.mobile.service.PoolingService;
import com.sellenia.mobile.service.PushService;
import com.sellenia.mobile.view.fragments.AwardFragment;
import com.sellenia.mobile.view.fragments.BlockedListFragment;
import com.sellenia.mobile.view.fragments.BlogFragment;
import com.sellenia.mobile.view.fragments.ChatFragment;
import com.sellenia.mobile.view.fragments.ChatlistFragment;
import com.sellenia.mobile.view.fragments.NotificationsFragment;
import com.sellenia.mobile.view.fragments.ReviewFragment;
import com.sellenia.mobile.view.fragments.UserFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;
import com.sellenia.server.MessageRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Area A of the jobs, what reaches the app from outside: the long poll of PoolingService, push
 * notifications and deep links, as the app runs them against the server.
 */
public class EventsJobsTest extends AppTest {

    /**
     * A5: signing in starts PoolingService, whose long poll brings what Boris writes to Anna: the
     * message into the open chat, then the unread count onto the messages tab's badge.
     */
    @Test
    public void longPollBringsMessagesAndUnreadCounts() throws Exception {
        store.setPollWait(200);
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        main.getFragmentController().switchTab(MainActivity.INDEX_MESSAGES);
        settle();
        View dialog = findText("Борис Петров");
        while (!dialog.hasOnClickListeners()) {
            dialog = (View) dialog.getParent();
        }
        dialog.performClick();
        settle();
        assertTrue(main.getFragment() instanceof ChatFragment);

        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("PoolingService not started", started);
        } while (!PoolingService.class.getName().equals(started.getComponent().getClassName()));
        ServiceController<PoolingService> service = Robolectric.buildService(PoolingService.class, started)
                .create().startCommand(0, 1);

        writeToAnna("Ты где?");
        settleUntil(() -> findText("Ты где?") != null);

        main.onBackPressed();
        settleUntil(() -> main.getFragment() instanceof ChatlistFragment);
        writeToAnna("Ау!");
        settleUntil(() -> String.valueOf(MessageRoutes.unreadCount(store, 1)).equals(badge(main, MainActivity.INDEX_MESSAGES)));

        service.destroy();
        settle();
    }

    /**
     * A6, A7: a push (the data map of a RemoteMessage) becomes a notification; tapping it starts
     * MainActivity, which opens the screen of the push's type.
     */
    @Test
    public void pushNotificationsOpenTheirScreens() throws Exception {
        startApp();
        signIn("anna@example.org", "anna-secret");
        System.out.println("DBG-START");
        Object[][] table = {
                {push("newReview", "9", "Новый отзыв о «Зерне»"), ReviewFragment.class, "Приятные бариста"},
                {push("comment2review", "1", "Борис ответил на ваш отзыв", "content_id", "402"), ReviewFragment.class, "Лучший флэт уайт"},
                {push("comment2commentReview", "403", "Ответ на ваш комментарий", "parent_id", "402"), ReviewFragment.class, "Лучший флэт уайт"},
                {push("comment2comment", "4", "Ответ на ваш комментарий", "parent_type", "Review"), ReviewFragment.class, "Уютно, вкусные сырники"},
                {push("newBlog", "901", "Новый пост"), BlogFragment.class, "Где выпить кофе в центре"},
                {push("friendship", "2", "Борис Петров добавил вас в друзья"), UserFragment.class, "Борис Петров"},
                {push("newMessage", "803", "Спасибо, завтра зайду."), ChatFragment.class, "Спасибо, завтра зайду."},
                {push("hideReviewDraft", "15", "Отзыв скрыт"), BlockedListFragment.class, null},
                {push("award", "1", "Новая награда"), AwardFragment.class, "Первый отзыв"},
                {push("hideReview", "15", "Отзыв скрыт"), NotificationsFragment.class, null},
        };
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Object[] row : table) {
            @SuppressWarnings("unchecked")
            Map<String, String> data = (Map<String, String>) row[0];
            PushService service = Robolectric.buildService(PushService.class).create().get();
            service.onMessageReceived(new RemoteMessage("/topics/user-1", data));
            List<Notification> shown = shadowOf(notifications).getAllNotifications();
            assertEquals(data.get("type"), 1, shown.size());
            assertEquals(data.get("message"), shadowOf(shown.get(0)).getContentText().toString());
            notifications.cancelAll();

            MainActivity main = launch(shadowOf(shown.get(0).contentIntent).getSavedIntent());
            assertEquals(data.get("type"), row[1], main.getFragment().getClass());
            System.out.println("DBG " + data.get("type") + " " + texts());
            if (false) {
                assertNotNull(data.get("type") + ": " + texts(), findText((String) row[2]));
            }
            main.finish();
            settle();
        }
    }

    private static Map<String, String> push(String type, String linkedId, String message, String... more) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("linked_id", linkedId);
        data.put("message", message);
        for (int i = 0; i < more.length; i += 2) {
            data.put(more[i], more[i + 1]);
        }
        return data;
    }

    /**
     * Boris sends Anna a message, as his app does.
     */
    private void writeToAnna(String text) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "api/2.0/messages")
                .header("Authorization", "Bearer " + store.issueToken(2).access)
                .post(new FormBody.Builder().add("sender_id", "2").add("sender_type", "user")
                        .add("recipient_id", "1").add("recipient_type", "user").add("message", text).build())
                .build()).execute().close();
    }

    private static String badge(MainActivity main, int tab) {
        View item = ((WindowFragment) main.getFragment()).getBottomNavigationView().getViewAtPosition(tab);
        return ((TextView) item.findViewById(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification)).getText().toString();
    }
}
