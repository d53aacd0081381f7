/*
 * Runs the user and friends screens against the server on a 2000dp-tall screen, so more list rows
 * are bound at once and findText can reach them without scrolling. Tests start the app, sign in,
 * open a profile through the Router or from the find-friends screen, act by view id or text, and
 * then check the screen and the store's users and reviews tables.
 */
package com.sellenia.mobile.view.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Collections;

import static com.sellenia.server.Store.ids;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Users against the server: finding friends with a social network linked through
 * SocialActivity, friends from a linked network, hidden reviews and user search.
 */
@Config(qualifiers = "h2000dp")
public class FriendsJobsTest extends AppTest {

    @Test
    public void findFriendsShowsExpertsAndLinksSocialNetwork() throws Exception {
        MainActivity main = startApp();
        signIn("boris@example.org", "boris-secret");
        openFindFriends();
        // The city's users by reputation, Boris left out; no network linked yet.
        assertTrue(row("Анна Смирнова").getTop() < row("Вера Иванова").getTop());
        assertNotNull(findText("Глеб Орлов"));
        assertEquals(View.GONE, top().findViewById(R.id.vk_name_count).getVisibility());

        click(R.id.vk_field);
        // SocialActivity runs VK's own screen, where the user allows access.
        allowVk("100002");

        assertTrue(top() instanceof MainActivity);
        // Linking stores the network account as the first entry of the signed-in user's accounts;
        // that user is id 2 here.
        JsonObject account = store.find("users", 2).getAsJsonArray("accounts").get(0).getAsJsonObject();
        assertEquals("vkontakte", str(account, "provider"));
        assertEquals("100002", str(account, "id"));
        // Linked, with no friends here yet.
        assertEquals(View.VISIBLE, top().findViewById(R.id.vk_name_count).getVisibility());

        click(R.id.search_field);
        assertTrue(main.getFragment() instanceof UsersSearchFragment);
    }

    @Test
    public void friendsFromSocialNetworkFollowAndOpen() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        openFindFriends();
        // The signed-in user already has a linked account with two friends, so the count shows
        // before anything is tapped.
        assertNotNull(findText("2 друга"));
        click(R.id.vk_field);
        assertTrue(main.getFragment() instanceof FriendsFragment);
        assertNotNull(findText("Вера Иванова"));
        assertNotNull(findText("Дарья Ким"));
        FriendsFragment friends = (FriendsFragment) main.getFragment();

        // The follow checkbox is looked up inside that user's row. The follow is stored as the
        // followed user's id in followings.
        row("Вера Иванова").findViewById(R.id.add_to_friends_cb).performClick();
        settle();
        assertTrue(ids(store.find("users", 1), "followings").contains(3));
        findText("Дарья Ким").performClick();
        settle();
        assertTrue(main.getFragment() instanceof UserFragment);
        assertEquals("Дарья Ким", ((TextView) top().findViewById(R.id.user_name_ftv)).getText().toString());

        // Pulled down without the server: the spinner stops.
        main.onBackPressed();
        settle();
        assertSame(friends, main.getFragment());
        // With the server stopped, the refresh request fails. The assertion checks that the
        // spinner is turned off on failure rather than left running.
        server.stop();
        SwipeRefreshLayout swipe = friends.getView().findViewById(R.id.swipe_srl);
        pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void hiddenReviewsWithReasonEditAndDelete() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        // Id "1" is the signed-in user's own profile, which is the only profile the hidden-reviews
        // entry is checked on.
        openUser("1");
        assertNotNull(findText("Скрытые отзывы"));
        click(R.id.main_fl);
        assertTrue(main.getFragment() instanceof BlockedListFragment);
        assertNotNull(findText("Промокод на скидку 50%"));
        assertNotNull(findText("Реклама в отзыве запрещена правилами"));

        click(R.id.blocked_notice);
        assertTrue(top() instanceof OverviewActivity);
        // The notice opens the hidden review in OverviewActivity with its id as a string extra.
        assertEquals("15", top().getIntent().getStringExtra("review_id_key"));
        top().finish();
        settle();

        click(R.id.more_icon);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete_review, 0);
        settle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertNull(store.find("reviews", 15));
        assertNull(findText("Промокод на скидку 50%"));
    }

    @Test
    public void userSearchAsTypedAndPaged() throws Exception {
        // Sixteen users share the 'Тестов' prefix and project 32. The last of them is looked for
        // only after scrolling to the end of the results.
        for (int i = 1; i <= 16; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("name", "Тестов " + i);
            user.addProperty("alias", "test" + i);
            user.addProperty("project_id", 32);
            user.addProperty("reputation", 1.0);
            store.insert("users", user);
        }
        startApp();
        signIn("anna@example.org", "anna-secret");
        openFindFriends();
        click(R.id.search_field);
        EditText search = top().findViewById(R.id.search_field);
        // Letter by letter: from the third on, each text's results replace the last ones.
        search.setText("Тес");
        settle();
        search.append("т");
        settle();
        // frequency counts exact matches only, so one 'Тестов 1' shows that the results for 'Тест'
        // replaced those for 'Тес' rather than being added after them.
        assertEquals(1, Collections.frequency(texts(), "Тестов 1"));
        RecyclerView list = top().findViewById(R.id.content_fcv);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // Scrolls to the end a second time, using the item count read again, to reach rows the
        // first scroll added.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertNotNull(texts().toString(), findText("Тестов 16"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    private void openUser(String id) throws Exception {
        RouterData data = new RouterData();
        data.id = id;
        Router.getRouter(top()).navigateToUser(top(), data);
        settle();
    }

    /**
     * Find friends from one's own profile.
     */
    private void openFindFriends() throws Exception {
        // SessionCache.userID holds the signed-in user's id, so this opens one's own profile.
        openUser(SessionCache.userID);
        click(R.id.find_friends);
        assertTrue(((MainActivity) top()).getFragment() instanceof FindFriendsFragment);
    }

    private View row(String text) {
        View view = findText(text);
        assertNotNull("no row " + text, view);
        // Climbs from the text view to the list's direct child, so getTop compares whole rows and
        // findViewById searches within one row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
