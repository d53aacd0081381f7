/*
 * Robolectric tests that drive the app against the test server from AppTest and check what each
 * outside event source produces on screen. Each test calls startApp(), signs in and then feeds in
 * events: the long poll of PoolingService, PushService.onMessageReceived producing notifications
 * whose tap intents are relaunched, and VIEW intents resolved through the package manager. The
 * push and link tests are table-driven. Each row holds an input, the expected screen class and a
 * value to check on that screen. After each row, leaveFor(home) finishes every activity above the
 * first MainActivity so the rows don't stack screens on one another.
 */
package com.sellenia.mobile.view.activities;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.service.PoolingService;
import com.sellenia.mobile.service.PushService;
import com.sellenia.mobile.view.fragments.AwardFragment;
import com.sellenia.mobile.view.fragments.AwardsListFragment;
import com.sellenia.mobile.view.fragments.BlockedListFragment;
import com.sellenia.mobile.view.fragments.BlogFragment;
import com.sellenia.mobile.view.fragments.BlogListFragment;
import com.sellenia.mobile.view.fragments.ChatFragment;
import com.sellenia.mobile.view.fragments.ChatlistFragment;
import com.sellenia.mobile.view.fragments.FavoritesFragment;
import com.sellenia.mobile.view.fragments.FilialFragment;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.mobile.view.fragments.NotificationsFragment;
import com.sellenia.mobile.view.fragments.ReviewFragment;
import com.sellenia.mobile.view.fragments.SettingsFragment;
import com.sellenia.mobile.view.fragments.UserFragment;
import com.sellenia.mobile.view.fragments.WindowFragment;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment;
import com.sellenia.server.MessageRoutes;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What reaches the app from outside: the long poll of PoolingService, push notifications and
 * deep links, as the app runs them against the server.
 */
public class EventsJobsTest extends AppTest {

    /**
     * Signing in starts PoolingService, whose long poll brings what Boris writes to Anna: the
     * message into the open chat, then the unread count onto the messages tab's badge; the poll
     * goes on after each answer (poll() runs it until the server has nothing left to send).
     */
    @Test
    public void longPollBringsMessagesAndUnreadCounts() throws Exception {
        // The returned MainActivity stays on screen for the whole test, so its fragment and badge
        // can be read after each step.
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        Intent started;
        // Other services may be queued before PoolingService, so the queue is drained until it
        // appears; assertNotNull makes an empty queue fail the test instead of throwing on
        // started.getComponent().
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("PoolingService not started", started);
        } while (!PoolingService.class.getName().equals(started.getComponent().getClassName()));
        tab(MainActivity.INDEX_MESSAGES);
        // findText gives the text view of the dialog row; the clickable element is one of its
        // ancestors, so the loop climbs parents until it finds a view with a click listener.
        View dialog = findText("Борис Петров");
        while (!dialog.hasOnClickListeners()) {
            dialog = (View) dialog.getParent();
        }
        dialog.performClick();
        // settle lets the fragment transaction and the chat's loading requests finish before the
        // fragment is checked.
        settle();
        assertTrue(main.getFragment() instanceof ChatFragment);

        // The message is created on the server as user 2, not through the UI, so only the long
        // poll can bring it to this screen.
        writeToAnna("Ты где?");
        poll();
        assertNotNull(findText("Ты где?"));

        main.onBackPressed();
        settle();
        assertTrue(main.getFragment() instanceof ChatlistFragment);
        // An empty badge means the earlier message counted as read, because it arrived while the
        // chat was open.
        assertEquals("", badge(main, MainActivity.INDEX_MESSAGES));
        writeToAnna("Ау!");
        poll();
        // The expected count is computed from the server's store for user 1 rather than
        // hard-coded, so it matches whatever unread messages the fixture data already holds plus
        // the new one.
        assertEquals(String.valueOf(MessageRoutes.unreadCount(store, 1)), badge(main, MainActivity.INDEX_MESSAGES));
    }

    /**
     * A push (the data map of a RemoteMessage) becomes a notification; tapping it starts
     * MainActivity, which opens the screen of the push's type.
     */
    @Test
    public void pushNotificationsOpenTheirScreens() throws Exception {
        // home is the bottom MainActivity that leaveFor returns to after each row.
        MainActivity home = startApp();
        signIn("anna@example.org", "anna-secret");
        // Each row holds the push data from push(), the fragment class the tap must open, and a
        // text that screen must show.
        Object[][] table = {
                {push("newReview", "9", "Новый отзыв о «Зерне»"), ReviewFragment.class, "Зерно, кофейня"},
                {push("comment2review", "1", "Борис ответил на ваш отзыв", "content_id", "402"), ReviewFragment.class, "Зерно, кофейня"},
                // The review of a reply is looked up from the reply's id (its toolbar shows the
                // review's filial).
                {push("comment2commentReview", "403", "Ответ на ваш комментарий", "parent_id", "402"), ReviewFragment.class, "Зерно, кофейня"},
                {push("comment2comment", "4", "Ответ на ваш комментарий", "parent_type", "Review"), ReviewFragment.class, "Ромашка, кафе"},
                {push("newBlog", "901", "Новый пост в блоге"), BlogFragment.class, "Где выпить кофе в центре"},
                {push("friendship", "2", "Борис Петров добавил вас в друзья"), UserFragment.class, "Борис Петров"},
                {push("newMessage", "803", "Спасибо, завтра зайду."), ChatFragment.class, "В «Зерне» на Тверской."},
                {push("hideReviewDraft", "15", "Отзыв скрыт"), BlockedListFragment.class, "Промокод на скидку"},
                {push("award", "1", "Новая награда"), AwardFragment.class, "За первый опубликованный отзыв"},
                {push("hideReview", "15", "Отзыв скрыт"), NotificationsFragment.class, "Поздравляем! У вас новая награда"},
        };
        // The manager is shadowed so the notifications the service posts can be read back and
        // cleared between rows.
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Object[] row : table) {
            @SuppressWarnings("unchecked")
            Map<String, String> data = (Map<String, String>) row[0];
            // The push type serves as the assertion message so a failure names its row.
            String type = data.get("type");
            // A fresh service is built and created for each row, and onMessageReceived is called
            // directly, as Firebase would call it on delivery.
            Robolectric.buildService(PushService.class).create().get()
                    .onMessageReceived(new RemoteMessage("/topics/user-1", data));
            List<Notification> shown = shadowOf(notifications).getAllNotifications();
            // Exactly one notification per push; cancelAll below resets the list so the next row's
            // count starts from zero.
            assertEquals(type, 1, shown.size());
            assertEquals(type, data.get("message"), shadowOf(shown.get(0)).getContentText().toString());
            notifications.cancelAll();

            // The PendingIntent's saved intent is launched as a tap on the notification would
            // launch it.
            MainActivity main = launch(shadowOf(shown.get(0).contentIntent).getSavedIntent());
            assertEquals(type, row[1], main.getFragment().getClass());
            // texts() puts the visible texts into the failure message.
            assertNotNull(type + ": " + texts(), findText((String) row[2]));
            leaveFor(home);
        }
    }

    /**
     * A link to the site, which the manifest gives MainActivity, opens its screen; a link the
     * app has no screen for goes to a chooser of other apps.
     */
    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        MainActivity home = startApp();
        signIn("anna@example.org", "anna-secret");
        // Rows hold the path after the site root, the expected class (an activity or a fragment),
        // and a check value: a String to find, an Integer radio button id that must be checked, or
        // null.
        Object[][] table = {
                {"addreview/104", OverviewActivity.class, "Ромашка, кафе"},
                {"hiddenreviews", BlockedListFragment.class, "Промокод на скидку"},
                {"firm/zerno-kofejnya-101/luchshij-flet-uajt-1/edit", OverviewActivity.class, "Лучший флэт уайт"},
                {"r/x/priyatnye-barista-9", ReviewFragment.class, "Зерно, кофейня"},
                {"firm/zerno-kofejnya-101", FilialFragment.class, null},
                {"blog", BlogListFragment.class, "Пять кофеен, которые хвалят наши авторы."},
                {"blog/902", BlogFragment.class, "Как выбрать автосервис"},
                {"feed/best", MainFragment.class, R.id.best_rb},
                {"feed/friends", MainFragment.class, R.id.friends_rb},
                {"messages", ChatlistFragment.class, "Спасибо, завтра зайду."},
                {"favorites", FavoritesFragment.class, "Улыбка"},
                {"profile", UserFragment.class, "Анна Смирнова"},
                {"settings", SettingsFragment.class, "14 мая 1990"},
                {"2/awards", AwardsListFragment.class, "Критик"},
                {"2/awards/1", AwardFragment.class, "За первый опубликованный отзыв"},
                {"user2", UserFragment.class, "Борис Петров"},
                {"search/кофе", SearchFragment.class, "Зерно"},
        };
        // A user's address on the site is the form the user link takes.
        assertEquals("/user2", Uri.parse(str(as(1, "GET", "users/2", null).getAsJsonObject("user"), "url")).getPath());
        // Each row opens as a fresh activity over home and is closed again before the next row.
        for (Object[] row : table) {
            Activity screen = open("https://sellenia.ru/" + row[0]);
            // Screens hosted in MainActivity are compared by their fragment; others, such as
            // OverviewActivity, by the activity itself.
            Object shown = screen instanceof MainActivity ? ((MainActivity) screen).getFragment() : screen;
            assertEquals((String) row[0], row[1], shown.getClass());
            // For example, "feed/best" carries R.id.best_rb and takes the second branch, while the
            // "firm/zerno-kofejnya-101" row carries null and takes the third, checking the filial
            // name field instead of a text.
            if (row[2] instanceof String) {
                assertNotNull(row[0] + ": " + texts(), findText((String) row[2]));
            } else if (row[2] != null) {
                assertTrue((String) row[0], ((RadioButton) screen.findViewById((Integer) row[2])).isChecked());
            } else if (shown instanceof FilialFragment) {
                assertEquals("Зерно", ((FilialFragment) shown).getFilialNameFTV().getText().toString());
            }
            leaveFor(home);
        }

        // The list is cleared so only the intents sent for the next link are counted.
        external.clear();
        open("https://sellenia.ru/about/contacts");
        assertEquals(1, external.size());
        // The unhandled link leaves the app as one chooser whose wrapped EXTRA_INTENT carries the
        // same URI.
        assertEquals(Intent.ACTION_CHOOSER, external.get(0).getAction());
        assertEquals(Uri.parse("https://sellenia.ru/about/contacts"),
                ((Intent) external.get(0).getParcelableExtra(Intent.EXTRA_INTENT)).getData());
    }

    /**
     * Opens a link as the system does: its VIEW intent goes to the activity the manifest names.
     */
    private Activity open(String url) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity picks the activity from the manifest's intent filters; the assertion
        // requires MainActivity to be the handler for every URL passed here.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(url, MainActivity.class.getName(), handler.activityInfo.name);
        // setClassName makes the intent explicit so launch starts the resolved activity directly.
        return launch(link.setClassName(app, handler.activityInfo.name));
    }

    /**
     * Closes what the push or link opened, back to the main screen below.
     */
    private void leaveFor(MainActivity home) throws Exception {
        // top() is compared by identity; settle after each finish lets the activity below become
        // the top before the next check.
        while (top() != home) {
            top().finish();
            settle();
        }
    }

    /**
     * Extra pairs follow the three fixed entries as key, value; push("comment2review", "1", msg,
     * "content_id", "402") yields type, linked_id, message and content_id=402.
     */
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
        // The request goes to the server as user 2; the text is URI-encoded so Cyrillic letters
        // and spaces survive in the form body.
        as(2, "POST", "messages", "sender_id=2&sender_type=user&recipient_id=1&recipient_type=user&message="
                + Uri.encode(text));
    }

    private static String badge(MainActivity main, int tab) {
        // The current fragment must be a WindowFragment to reach the bottom navigation, and tab is
        // the item's position in it.
        View item = ((WindowFragment) main.getFragment()).getBottomNavigationView().getViewAtPosition(tab);
        // The notification view of the item holds the badge text; an empty string means no badge.
        return ((TextView) item.findViewById(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification)).getText().toString();
    }
}
