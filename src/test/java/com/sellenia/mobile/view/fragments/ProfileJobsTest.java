/*
 * Exercises user profiles end to end against the test server, on a 2000dp-high screen so that the
 * whole profile lays out at once. Each test seeds the store if needed, starts the app and signs
 * in, then opens a profile with openUser, which routes from whatever activity is on top. Views are
 * found by their text. views walks only visible views, and row climbs from a matching TextView up
 * to the RecyclerView item holding it. field reads private fragment or presenter state by
 * reflection. Server effects are checked by reading the store's user and review records after each
 * tap.
 */
package com.sellenia.mobile.view.fragments;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.model.UserModel;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.sellenia.server.Store.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Users against the server: a user's profile, following from it and from the lists, writing to
 * a user on one's own behalf or a business account's, followers and followings, one user's
 * reviews of one filial. A tall screen lays out the whole profile.
 */
@Config(qualifiers = "h2000dp")
public class ProfileJobsTest extends AppTest {

    @Test
    public void profileShowsHeaderPanelsAndPagedFilteredReviews() throws Exception {
        // Ten more reviews of Boris's take his list past a page (12).
        for (int i = 0; i < 10; i++) {
            // Each review gets the fields the stored reviews use, empty likes and shares arrays,
            // and a date on day i+1. For example, i=0 gives day 01, thanks to the %02d padding.
            JsonObject review = new JsonObject();
            review.addProperty("filial_id", 104);
            review.addProperty("user_id", 2);
            review.addProperty("rating", 4);
            review.addProperty("is_recommended", true);
            review.addProperty("date_created", String.format("2018-02-%02dT10:00:00+0300", i + 1));
            review.addProperty("text", "Старый отзыв номер " + i);
            review.add("likes", new JsonArray());
            review.add("shares", new JsonArray());
            store.insert("reviews", review);
        }
        startApp();
        signIn("anna@example.org", "anna-secret");
        openUser("2");

        assertEquals("Борис Петров", text(R.id.user_name_ftv));
        assertEquals("Москва", text(R.id.user_city_ftv));
        assertEquals("В друзьях", text(R.id.add_to_friends_ftv));
        assertEquals("1", text(R.id.followers_count));
        assertEquals("2", text(R.id.following_count_));
        assertEquals("Его читают", text(R.id.followers_title_ftv));
        // Rating bars: Boris's reviews by stars.
        assertEquals("0", text(R.id.ratingText1));
        assertEquals("11", text(R.id.ratingText4));
        assertEquals("Все отзывы 14", text(R.id.title));
        assertNotNull(findText("Награды"));
        // The first page (12) and, once the list is scrolled to its end, the next one.
        row("Лучшая паста на Арбате.").findViewById(R.id.text_like_ftv).performClick();
        settle();
        assertTrue(ids(store.find("reviews", 12), "likes").contains(1));
        RecyclerView list = top().findViewById(R.id.content_rv);
        // The item count is read again before the second scroll. The first scroll reaches the old
        // end and fetches the next page, and the second reaches the new end, so the oldest added
        // review, number 0, gets bound.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertNotNull(texts().toString(), findText("Старый отзыв номер 0"));

        // The filter's second entry: the reviews Boris reflamped.
        list.scrollToPosition(0);
        settle();
        click(R.id.filter);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.second, 0);
        settle();
        assertTrue(text(R.id.title).startsWith("Рефлампы"));
        assertNotNull(findText("Лучший флэт уайт в центре"));
        assertNull(findText("Лучшая паста на Арбате."));
    }

    @Test
    public void followAndUnfollowFromProfileAndList() throws Exception {
        MainActivity main = startApp();
        // A guest is sent to sign in.
        openUser("3");
        click(R.id.add_to_friends_ftv);
        assertTrue(top() instanceof AuthActivity);
        top().finish();
        settle();

        signIn("anna@example.org", "anna-secret");
        openUser("3");
        assertEquals("Добавить в друзья", text(R.id.add_to_friends_ftv));
        click(R.id.add_to_friends_ftv);
        assertEquals("В друзьях", text(R.id.add_to_friends_ftv));
        assertTrue(ids(store.find("users", 1), "followings").contains(3));
        // The profile's user now is a friend, as the button and the server say.
        assertTrue(((UserModel) field(((UserFragment) main.getFragment()).getPresenter(), "mUser")).is_friend());

        // From Anna's followings: unfollowing asks first.
        openUser("1");
        tap("Подписки");
        // In the followings list the checkbox asks for confirmation first. Until the positive
        // button is pressed, the store still lists user 3.
        row("Вера Иванова").findViewById(R.id.add_to_friends_cb).performClick();
        settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContentView().getText().toString().contains("отписаться"));
        assertTrue(ids(store.find("users", 1), "followings").contains(3));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertFalse(ids(store.find("users", 1), "followings").contains(3));
    }

    @Test
    public void writeToUserOnBehalfOfBusinessAccount() throws Exception {
        MainActivity main = startApp();
        signIn("gleb@example.org", "gleb-secret");
        openUser("1");
        click(R.id.messages_btn);
        // This account can write both as itself and as a business account, so the message button
        // shows a sender chooser instead of opening a chat.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        List<String> rows = texts(chooser.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.contains("Глеб Орлов") && rows.contains("Кофейня «Зерно»"));
        // The row is searched in the dialog's own window, because the chooser is not part of the
        // activity's view tree.
        View bac = row(chooser.getWindow().getDecorView(), "Кофейня «Зерно»");
        bac.performClick();
        settle();
        // Choosing the business account closes the chooser and opens a chat. Its router data names
        // owner type bac with id 301 and user 1 as the contact.
        assertFalse(chooser.isShowing());
        assertTrue(main.getFragment() instanceof ChatFragment);
        MessageRouterData data = (MessageRouterData) field(main.getFragment(), "mMessageRouterData");
        assertEquals("bac", data.getOwnerType());
        assertEquals("301", data.getOwnerId());
        assertEquals("1", data.getContactId());
    }

    @Test
    public void followersAndFollowingsOpenUsersAndFollow() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        openUser("2");
        tap("Подписки");
        assertTrue(main.getFragment() instanceof FlamperSubscriptionsFragment);
        assertNotNull(findText("Подписки: 2"));
        // Boris follows Anna and Vera; Anna follows Vera from the list.
        row("Вера Иванова").findViewById(R.id.add_to_friends_cb).performClick();
        settle();
        assertTrue(ids(store.find("users", 1), "followings").contains(3));
        row("Вера Иванова").performClick();
        settle();
        assertTrue(main.getFragment() instanceof UserFragment);
        assertEquals("Вера Иванова", text(R.id.user_name_ftv));
    }

    @Test
    public void oneUsersReviewsOfOneFilialWithLikeAndReflamp() throws Exception {
        // A second review by user 2 of place 101 gives the profile a link to that user's further
        // reviews of the same place. The store returns the id as a string, so it is parsed for
        // later lookups.
        JsonObject review = new JsonObject();
        review.addProperty("filial_id", 101);
        review.addProperty("user_id", 2);
        review.addProperty("rating", 4);
        review.addProperty("is_recommended", true);
        review.addProperty("date_created", "2018-02-10T10:00:00+0300");
        review.addProperty("text", "Зашёл второй раз, стало лучше.");
        review.add("likes", new JsonArray());
        review.add("shares", new JsonArray());
        int second = Integer.parseInt(store.insert("reviews", review).get("id").getAsString());
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        openUser("2");
        // The filtered list holds only user 2's reviews of place 101, both the new one and the
        // older one, and none about other places.
        tap("Ещё 1 отзыв");
        assertTrue(main.getFragment() instanceof FilterUserReviewListFragment);
        assertNotNull(findText("Зашёл второй раз"));
        assertNotNull(findText("Кофе хороший, но утром очередь"));
        assertNull(findText("Лучшая паста"));

        View row = row("Зашёл второй раз");
        row.findViewById(R.id.text_like_ftv).performClick();
        settle();
        assertTrue(ids(store.find("reviews", second), "likes").contains(1));
        // The reflamp tap opens a dialog. The test takes its negative action and expects the share
        // to be stored for user 1 and the row's counter to read 1.
        row.findViewById(R.id.text_reflamp_ftv).performClick();
        settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertTrue(ids(store.find("reviews", second), "shares").contains(1));
        assertEquals("1", ((TextView) row.findViewById(R.id.text_reflamp_ftv)).getText().toString());
    }

    // ---- helpers -------------------------------------------------------------------------------

    private void openUser(String id) throws Exception {
        // Only the id is filled in, and the router is taken from the top activity. settle lets the
        // profile load before any check.
        RouterData data = new RouterData();
        data.id = id;
        Router.getRouter(top()).navigateToUser(top(), data);
        settle();
    }

    private String text(int id) {
        // Reads the first view with this id in the top activity's tree.
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    private void tap(String text) throws Exception {
        TextView view = findText(text);
        // A missing label fails with every visible text listed, rather than with a bare null
        // pointer on the click.
        assertNotNull("no " + text + " in " + texts(), view);
        view.performClick();
        settle();
    }

    /**
     * The list row on screen that shows the text.
     */
    private View row(String text) {
        return row(top().getWindow().getDecorView(), text);
    }

    /**
     * Takes the first visible TextView, in depth-first order, whose text contains the string. It
     * then climbs until the parent is a RecyclerView, so the result is the list item's root view
     * and the text must sit inside a list row.
     */
    private static View row(View root, String text) {
        for (View view : views(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
                while (!(view.getParent() instanceof RecyclerView)) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root)) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static List<View> views(View root) {
        List<View> views = new ArrayList<>();
        // A view that is not VISIBLE is skipped along with its whole subtree, so hidden and gone
        // views never match. Parents come before their children, and children are visited in index
        // order.
        if (root.getVisibility() == View.VISIBLE) {
            views.add(root);
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    views.addAll(views(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return views;
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses, so
        // the field must be declared there. setAccessible allows private fields to be read.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }
}
