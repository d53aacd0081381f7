/*
 * Runs the messages, favorites and notifications tabs against the test server. The store is seeded
 * before startApp, either through as(...) requests made in another user's name or by inserting
 * rows directly. The app is then signed in and the tab is walked. Rows are reached through row,
 * which scrolls the RecyclerView and settles so the holder exists before its view is read. Each
 * check compares what the rows show with what the store holds afterwards, such as unread counts,
 * favorites and subscriptions.
 */
package com.sellenia.mobile.view.fragments;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.server.Store;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tab 3, the notifications, and tab 2, the favorite places against the server,
 * Anna signed in; other users' actions on the server make her notifications.
 */
public class NotificationsFavoritesJobsTest extends AppTest {

    @Test
    public void guestsGetTheSignInButtonsOnTheMessagesFavoritesAndNotificationsTabs() throws Exception {
        startApp();
        // For a guest, tabs 1 to 3 each show a sign-in button. Each tap must open the auth screen,
        // which is then finished so the loop returns to the main screen.
        for (int tab : new int[]{1, 2, 3}) {
            tab(tab);
            findText("Войти").performClick();
            settle();
            assertTrue("tab " + tab, top() instanceof AuthActivity);
            top().finish();
            settle();
        }

        // Signed in from the last: each tab built for the guest shows the user's own.
        findText("Войти").performClick();
        settle();
        // Signing in through the auth form, rather than through signIn, shows that tabs first
        // built for the guest switch to the user's data. After settling, the still-selected tab 3
        // must list the follow notification.
        AuthFragment auth = (AuthFragment) ((AuthActivity) top()).getFragment();
        auth.getLoginET().setText("anna@example.org");
        auth.getPasswordET().setText("anna-secret");
        auth.getAuthBtn().performClick();
        settle();
        assertNotNull(texts().toString(), findText("Подписался на ваши отзывы"));
        tab(1);
        assertNotNull(findText("Спасибо, завтра зайду."));
        tab(2);
        assertNotNull(findText("Улыбка"));
    }

    @Test
    public void myNotificationsArePagedRefreshedAndMarkedRead() throws Exception {
        // Boris comments Anna's review ten times: with her three, 13 notifications.
        for (int i = 1; i <= 10; i++) {
            // Each request posts one comment as user 2 on review 1, whose author is user 1.
            as(2, "POST", "reviews/1/comments", "id=1&text=Комментарий+" + i);
        }
        startApp();
        signIn("anna@example.org", "anna-secret");
        tab(3);
        NotificationsFragment notifications = (NotificationsFragment) ((MainActivity) top()).getFragment();
        RecyclerView list = notifications.getContentRV();
        // The first page holds 12 rows, so the oldest of the 13 is not loaded yet. Opening the tab
        // also leaves user 1 with no unread notification in the store.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Оставил комментарий к отзыву", text(row(list, 0), R.id.type_notif_tv));
        assertEquals(0, unread());
        // Scrolling to index 11, the last loaded row, fetches the next page. That brings the count
        // to 13, with the oldest row, a follow notification, at index 12.
        list.scrollToPosition(11);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("Подписался на ваши отзывы", text(row(list, 12), R.id.type_notif_tv));

        // The comment from user 3 is made after the list has loaded. Only the pull-to-refresh
        // brings it in, as the newest row at index 0, and it too ends up marked read.
        as(3, "POST", "reviews/1/comments", "id=1&text=Согласна");
        pullToRefresh(notifications.getSwipeSRL());
        assertEquals("Вера Иванова", text(row(list, 0), R.id.title_notif_tv));
        assertEquals(0, unread());
    }

    @Test
    public void aNotificationOpensWhatItIsAbout() throws Exception {
        // Boris writes about a place Anna follows; the editors publish a blog; the moderators
        // send her hidden review back for editing.
        as(2, "POST", "reviews", "filial_id=101&rating=4&is_recommended=true"
                + "&text=Новое+меню+завтраков+удачное%3A+сырники%2C+гранола+и+омлет+с+травами%2C+порции+большие%2C+"
                + "подают+быстро+даже+в+выходные.");
        // These two are inserted straight into the store instead of going through a request. The
        // last argument is the id of the blog entry or review they point to.
        notification("newBlog", "Где выпить кофе в центре", "901");
        notification("hideReviewDraft", "Реклама в отзыве запрещена правилами", "15");
        startApp();
        signIn("anna@example.org", "anna-secret");
        tab(3);
        RecyclerView list = ((NotificationsFragment) ((MainActivity) top()).getFragment()).getContentRV();

        // open scans rows from the top and taps the first whose type text starts with the given
        // words. A new-review notification leads to that review, and a comment one to the review
        // it was left on. A blog one leads to the blog entry, a follow one to the follower's
        // profile, a hidden-review one to the blocked list, and an award one to the award.
        assertEquals(ReviewFragment.class, open(list, "Получен новый отзыв о Зерно"));
        assertNotNull(findText("Новое меню завтраков удачное"));
        back();
        // Through comments/402: the review it is on.
        assertEquals(ReviewFragment.class, open(list, "Оставил комментарий к отзыву"));
        assertNotNull(findText("Лучший флэт уайт в центре"));
        back();
        assertEquals(BlogFragment.class, open(list, "Новая запись в блоге Где выпить кофе в центре"));
        back();
        assertEquals(UserFragment.class, open(list, "Подписался на ваши отзывы"));
        assertNotNull(findText("Борис Петров"));
        back();
        assertEquals(BlockedListFragment.class, open(list, "Ваш отзыв нуждается в редактировании"));
        back();
        assertEquals(AwardFragment.class, open(list, "Поздравляем! У вас новая награда Первый отзыв"));
        assertNotNull(findText("За первый опубликованный отзыв"));
    }

    @Test
    public void myFavoritePlacesArePagedAndEachRowCallsMessagesUnfollowsSubscribesAndOpens() throws Exception {
        // Eleven more places in Anna's favorites: with her two, 13, two pages.
        for (int i = 0; i < 11; i++) {
            // Each added place is a deep copy of place 102, inserted under a fresh id and then
            // favored by user 1 without subscribing to its reviews.
            JsonObject filial = store.find("filials", 102).deepCopy();
            int id = num(store.insert("filials", filial), "id");
            as(1, "POST", "filials/" + id + "/favorite?subscribe=false", "");
        }
        startApp();
        signIn("anna@example.org", "anna-secret");
        tab(2);
        FavoritesFragment favorites = (FavoritesFragment) ((MainActivity) top()).getFragment();
        RecyclerView list = favorites.getContentRV();
        assertEquals(12, list.getAdapter().getItemCount());
        List<String> changes = new ArrayList<>();
        // The observer logs every range notice the adapter sends while the second page loads, so
        // the exact insert and remove sequence can be compared.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                changes.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                changes.add("removed " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                changes.add("changed " + start + "+" + count);
            }
        });
        list.scrollToPosition(11);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
        // The list is told of each row: the loader shown, then dropped for the second page.
        assertEquals("[inserted 12+1, removed 12+1, inserted 12+1]", changes.toString());
        // The oldest: Zerno, whose business account takes messages.
        View zerno = row(list, 12);
        assertEquals("Зерно", text(zerno, R.id.name_filial_ftv));

        // Calling needs CALL_PHONE granted. The number is picked from the list the call icon
        // shows, by clicking the number label's parent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        zerno.findViewById(R.id.call_iv).performClick();
        settle();
        ((View) findText("+7 495 100-00-01").getParent()).performClick();
        settle();
        Intent call = external.get(external.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed URI keeps only the digits of the shown number; the plus, spaces and dashes
        // are dropped.
        assertEquals("tel:74951000001", call.getDataString());

        zerno.findViewById(R.id.subscribe_reviews_fl).performClick();
        settle();
        // The subscribe toggle on the oldest row removes place 101 from user 1's
        // filial_subscriptions on the server.
        assertFalse(store.find("users", 1).getAsJsonArray("filial_subscriptions").toString().contains("101"));

        zerno.findViewById(R.id.messages_iv).performClick();
        settle();
        assertTrue(((MainActivity) top()).getFragment() instanceof ChatFragment);
        assertEquals("Зерно", ((ChatFragment) ((MainActivity) top()).getFragment()).getToolbar().getTitle());
        back();

        // row returns the view of the holder bound now, so the row is looked up again after the
        // chat instead of reusing the earlier view.
        zerno = row(list, 12);
        zerno.findViewById(R.id.favorite_iv).performClick();
        settle();
        // Unfavoriting deletes the row linking user 1 to place 101. After a refresh and a scroll
        // to the end, only the 12 remaining places are listed.
        assertEquals(0, store.count("favorites", f -> num(f, "user_id") == 1 && num(f, "filial_id") == 101));
        pullToRefresh(favorites.getSwipeSRL());
        list.scrollToPosition(11);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());

        row(list, 11).findViewById(R.id.main_cl).performClick();
        settle();
        assertTrue(((MainActivity) top()).getFragment() instanceof FilialFragment);
        assertNotNull(findText("Профсоюзная, 40"));
    }

    /**
     * A notification for Anna as the server's editors and moderators make them.
     */
    private void notification(String type, String content, String contentId) {
        // content is also used as source, while source_id and image stay empty. Status unread and
        // the store's current time make it look like a fresh notification for user 1.
        JsonObject n = new JsonObject();
        n.addProperty("user_id", 1);
        n.addProperty("type", type);
        n.addProperty("status", "unread");
        n.addProperty("source", content);
        n.addProperty("source_id", "");
        n.addProperty("image", "");
        n.addProperty("content", content);
        n.addProperty("content_id", contentId);
        n.addProperty("date", Store.now());
        store.insert("notifications", n);
    }

    /**
     * Counts user 1's notifications still marked unread in the store itself, not in the app's
     * list.
     */
    private long unread() {
        return store.count("notifications", n -> num(n, "user_id") == 1 && "unread".equals(str(n, "status")));
    }

    /**
     * Taps the notification whose text starts so; the screen it opens.
     */
    private Class<? extends Fragment> open(RecyclerView list, String text) throws Exception {
        // Each row is scrolled into view in turn, and the first match wins. If none matches, an
        // AssertionError names the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (text(row, R.id.type_notif_tv).startsWith(text)) {
                row.findViewById(R.id.main_cl).performClick();
                settle();
                return ((MainActivity) top()).getFragment().getClass();
            }
        }
        throw new AssertionError("no notification " + text);
    }

    private void back() throws Exception {
        top().onBackPressed();
        settle();
    }

    /**
     * Scrolling and settling first makes a holder exist at that position. Without it,
     * findViewHolderForAdapterPosition returns null for a row that is not laid out.
     */
    private View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The id must name a TextView inside the row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
