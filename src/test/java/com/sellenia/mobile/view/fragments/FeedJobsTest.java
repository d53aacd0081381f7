package com.sellenia.mobile.view.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;
import com.sellenia.mobile.view.dialogs.SearchDialog;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment;
import com.sellenia.server.MessageRoutes;
import com.sellenia.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static com.sellenia.server.Store.ids;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feed tab (MainFragment, MainPresenter) against the server: the three feeds, the filter
 * row, the nearby strip, the search from the toolbar, the actions on a card, the way back to the
 * top and the unread counters.
 */
public class FeedJobsTest extends AppTest {

    @Test
    public void feedsNewAndBestPagedAndRefreshed() throws Exception {
        MainFragment feed = (MainFragment) startApp().getFragment();
        assertNotNull(findText(text(13)));

        // The second page comes when the list nears its end: the oldest review of the city.
        scrollToEnd(feed);
        assertNotNull(findText(text(1)));
        assertEquals(2 + 13, feed.getContentRV().getAdapter().getItemCount());

        // Best: the most liked first (reviews 1 and 6 have two likes; 6 is the newer).
        feed.getContentRV().scrollToPosition(0);
        settle();
        click(R.id.best_rb);
        assertNotNull(findText(text(6)));
        assertNull(findText(text(13)));

        // Pull to refresh shows what the server has now.
        click(R.id.new_rb);
        JsonObject review = new JsonObject();
        review.addProperty("filial_id", 103);
        review.addProperty("user_id", 2);
        review.addProperty("rating", 5);
        review.addProperty("text", "Только что: приняли без записи, всё быстро и аккуратно.");
        review.addProperty("date_created", Store.now());
        review.add("likes", new JsonArray());
        review.add("shares", new JsonArray());
        store.insert("reviews", review);
        refresh(feed);
        assertNotNull(findText("Только что: приняли без записи"));
        assertFalse(feed.getSwipeSRL().isRefreshing());
    }

    @Test
    public void friendsFeedForGuestsUsersWithAndWithoutFriends() throws Exception {
        MainFragment feed = (MainFragment) startApp().getFragment();
        click(R.id.friends_rb);
        assertNotNull(findText("Войти"));
        assertNull(findText(text(13)));

        // Anna follows Boris: his reviews, newest first.
        signIn("anna@example.org", "anna-secret");
        click(R.id.friends_rb);
        assertNotNull(findText(text(12)));
        assertNull(findText(text(13)));

        // Without friends: one find-friends row, and no filter row.
        store.find("users", 1).add("followings", new JsonArray());
        refresh(feed);
        assertEquals(1, Collections.frequency(texts(), "Найти друзей"));
        assertNull(findText("Хорошие"));

        // She follows Boris again: after a refresh his cards show.
        as(1, "POST", "users/2/follow", "");
        refresh(feed);
        assertNotNull(findText(text(12)));
    }

    @Test
    public void filterRowNarrowsTheFeed() throws Exception {
        startApp();
        // Bad ones: the newest is review 11 (two stars).
        clickText("Плохие");
        assertNotNull(findText(text(11)));
        assertNull(findText(text(13)));
        // Bad off, with an official answer: review 5 alone.
        clickText("Плохие");
        clickText("С ответом");
        assertNotNull(findText(text(5)));
        assertNull(findText(text(13)));
        assertNull(findText(text(11)));
    }

    @Test
    public void nearbyStripOpensAFilial() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(37.6050);
        here.setLatitude(55.7650);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = startApp();
        assertEquals(37.6050, SessionCache.location[0], 1e-9);

        // Within a kilometre there is one filial: Зерно on Тверская.
        TextView count = main.findViewById(R.id.near_count_ftv);
        assertEquals("1", count.getText().toString());
        View strip = main.findViewById(R.id.filials_container_crv);
        View filial = ((ViewGroup) strip).getChildAt(0);
        filial.performClick();
        settle();
        assertTrue(main.getFragment() instanceof FilialFragment);
        assertNotNull(findText("Зерно"));

        // Back on the feed, a position in the western and southern hemispheres is remembered too.
        main.onBackPressed();
        settle();
        Location south = new Location(LocationManager.GPS_PROVIDER);
        south.setLongitude(-58.3816);
        south.setLatitude(-34.6037);
        south.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(south);
        settle();
        assertEquals(-58.3816, PreferencesUtil.getSaveLonLocation(app), 1e-9);
        assertEquals(-34.6037, PreferencesUtil.getSaveLatLocation(app), 1e-9);
    }

    @Test
    public void categoryTilesOfTheSearchDialogSearch() throws Exception {
        MainActivity main = startApp();
        click(R.id.editText2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SearchDialog);
        RecyclerView tiles = dialog.findViewById(R.id.metarubrick_rv);
        tiles.getChildAt(2).findViewById(R.id.imageView2).performClick();
        settle();
        assertTrue(main.getFragment() instanceof SearchFragment);
        // The third tile, cafés: Ромашка.
        assertNotNull(findText("Ромашка"));
    }

    @Test
    public void searchFromTheToolbarKeepsItsTextAcrossACityChange() throws Exception {
        MainActivity main = startApp();
        click(R.id.editText2);
        SearchDialog dialog = (SearchDialog) ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.search_et);
        field.setText("Ул");
        // The city of the search: the city list, and the dialog back with its text after it.
        clickRow(dialog.findViewById(R.id.project_ftv));
        clickRow(findText("Новосибирск"));
        assertEquals(1, SessionCache.searchProjectID);
        assertTrue(main.getFragment() instanceof MainFragment);
        assertNotNull(findText(text(14)));
        dialog = (SearchDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        field = dialog.findViewById(R.id.search_et);
        assertEquals("Ул", field.getText().toString());

        field.setText("Колос");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertTrue(main.getFragment() instanceof SearchFragment);
        assertNotNull(findText("Красный проспект"));
    }

    @Test
    public void cardActionsLikeReflampDeleteAndOpen() throws Exception {
        // An older review of Глеб's about the same filial, for the card's "more reviews by".
        JsonObject older = store.find("reviews", 13).deepCopy();
        older.addProperty("date_created", "2017-01-10T12:00:00+0300");
        store.insert("reviews", older);
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        // Review 13 (Глеб's), the first card.
        click(R.id.text_like_ftv);
        assertTrue(ids(store.find("reviews", 13), "likes").contains(1));
        assertEquals("1", ((TextView) main.findViewById(R.id.text_like_ftv)).getText().toString());

        click(R.id.text_reflamp_ftv);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertTrue(ids(store.find("reviews", 13), "shares").contains(1));
        assertEquals("1", ((TextView) main.findViewById(R.id.text_reflamp_ftv)).getText().toString());

        // The card's filial, author, comments and "more reviews by" open their screens.
        Object[][] opens = {{R.id.filial_name_ftv, FilialFragment.class}, {R.id.user_name_ftv, UserFragment.class},
                {R.id.text_comment_ftv, ReviewFragment.class}, {R.id.more_review_ftv, FilterUserReviewListFragment.class}};
        for (Object[] row : opens) {
            click((Integer) row[0]);
            assertEquals(row[1], main.getFragment().getClass());
            main.onBackPressed();
            settle();
        }
        click(R.id.share_icon);
        assertTrue(external.get(external.size() - 1).getStringExtra(Intent.EXTRA_TEXT).endsWith("firm/filial-101/review-13"));
        // A complaint about another's review; then editing one's own.
        chooseFromCardMenu(R.id.abuse_review);
        assertTrue(main.getFragment() instanceof WrongInfoFragment);
        main.onBackPressed();
        settle();

        // Anna's own review 11 first (the bad ones), deleted through the card's menu.
        clickText("Плохие");
        String own = text(11);
        assertNotNull(findText(own));
        chooseFromCardMenu(R.id.edit_review);
        assertTrue(top() instanceof OverviewActivity);
        top().finish();
        settle();
        chooseFromCardMenu(R.id.delete_review);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertNull(store.find("reviews", 11));
        assertEquals(app.getString(R.string.review_deleted), ShadowToast.getTextOfLatestToast());
        assertNull(findText(own));
        assertNotNull(findText(text(6)));

        // The card's text opens the review.
        clickText(text(6));
        assertTrue(main.getFragment() instanceof ReviewFragment);
    }

    @Test
    public void reTappingTheTabScrollsUpAndUnreadCountersShowOnBadges() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        MainFragment feed = (MainFragment) main.getFragment();
        scrollToEnd(feed);
        LinearLayoutManager layout = (LinearLayoutManager) feed.getContentRV().getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 2);

        feed.getBottomNavigation().getViewAtPosition(0).performClick();
        for (int i = 0; i < 100 && layout.findFirstVisibleItemPosition() != 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            settle();
        }
        assertEquals(0, layout.findFirstVisibleItemPosition());

        // The counters, as WindowFragment asks for them when the feed's tab is chosen.
        feed.getPresenter().getUnreadMessages();
        settle();
        int messages = MessageRoutes.unreadCount(store, 1);
        assertTrue(messages > 0);
        assertEquals(String.valueOf(messages), badge(feed, 1));
        assertEquals("1", badge(feed, 3));
    }

    /**
     * Taps the first card's overflow icon and chooses the item, which must be offered.
     */
    private void chooseFromCardMenu(int item) throws Exception {
        click(R.id.more_icon);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(menu.getMenu().findItem(item).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        settle();
    }

    private String text(int review) {
        return str(store.find("reviews", review), "text");
    }

    private String badge(MainFragment feed, int tab) {
        return ((TextView) feed.getBottomNavigation().getViewAtPosition(tab)
                .findViewById(R.id.bottom_navigation_notification)).getText().toString();
    }

    private void scrollToEnd(MainFragment feed) throws Exception {
        for (int i = 0; i < 40; i++) {
            feed.getContentRV().scrollBy(0, 500);
            settle();
        }
    }

    private void refresh(MainFragment feed) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.getSwipeSRL())).onRefresh();
        settle();
    }

    private void clickText(String text) throws Exception {
        TextView view = findText(text);
        assertNotNull("no text " + text, view);
        view.performClick();
        settle();
    }

    /**
     * Clicks the view, or the nearest of its parents that listens to clicks.
     */
    private void clickRow(View view) throws Exception {
        assertNotNull(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }
}
