/*
 * Drives the filial screens end to end under Robolectric, against the server whose data lives in
 * the store inherited from AppTest. Each test seeds or reads store rows, starts the app, may sign
 * in, and opens the filial by tapping its name in the feed. It then acts on views and compares the
 * screen or the store afterwards, calling settle after actions so that requests and main-looper
 * work finish first. The private helpers scroll a RecyclerView one position at a time so that rows
 * get bound and later pages load, and collect texts or find views along the way. Outgoing intents
 * are read from the inherited external list, with the newest last.
 */
package com.sellenia.mobile.view.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.domain.dto.MessageRouterData;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;
import com.sellenia.mobile.view.fragments.search_filials.SearchFragment;
import com.sellenia.server.ReviewRoutes;
import com.sellenia.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The filial page as the user has it, against the stand-in server: opened from the feed,
 * its header, rows and reviews, the information and contacts screens, favorites, calls, messages
 * to the business account, sharing, complaints, writing a review and the actions on review rows.
 */
public class FilialJobsTest extends AppTest {

    /** The page of a filial opened from the feed, its reviews paged by next_link. */
    @Test
    public void openFilialFromTheFeed() throws Exception {
        // These reviews only appear if the list follows next_link past its first page. The date
        // string is built from a single-digit day, so it is valid only while i stays below 10.
        for (int i = 1; i <= 8; i++) {
            review(101, 5, 4, "2018-01-0" + i + "T10:00:00+0300", "Старый отзыв номер " + i);
        }
        startApp();
        FilialFragment filial = openFilial("Зерно");

        assertEquals("Зерно", filial.getFilialNameFTV().getText().toString());
        assertEquals("Кофейня", filial.getFilialDescrFTV().getText().toString());
        assertEquals("4.08", filial.getFilialRatingFTV().getText().toString());
        assertEquals(app.getString(R.string.there_is_bac_text), filial.getBacFTV().getText().toString());
        assertTrue(filial.getScheduleFTV().getText().length() > 0);
        // listTexts scrolls through the whole list, so texts from rows below the screen and from
        // later review pages are all included.
        Set<String> seen = listTexts(filial.getContentRV());
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("Все фото", "Москва, Тверская, 12",
                "Тверская 250 м", "Оплата наличными • Wi-Fi • Средний чек 350 р.", "Написать отзыв")));
        // Each review of filial 101 in the store must have shown up somewhere during the scroll,
        // whether it was seeded or added above.
        for (JsonObject review : store.where("reviews", r -> num(r, "filial_id") == 101)) {
            assertTrue(str(review, "text") + " in " + seen, seen.contains(str(review, "text")));
        }
    }

    /** A filial the server doesn't have: the toast, and back to the screen before. */
    @Test
    public void unknownFilialShowsToastAndGoesBack() throws Exception {
        MainActivity main = startApp();
        // Navigates straight through the Router with an id the server has no filial for, because
        // openFilial needs a name in the feed to tap.
        RouterData data = new RouterData();
        data.id = "999";
        Router.getRouter(main).navigateToFilial(main, data);
        settle();
        assertEquals(app.getString(R.string.filial_not_found), ShadowToast.getTextOfLatestToast());
        // The fragment that was showing before the failed navigation must be on top again.
        assertTrue(main.getFragment() instanceof MainFragment);
    }

    /** The filter row asks the server for the good, bad, answered, friends' and recommended reviews. */
    @Test
    public void filterTheReviews() throws Exception {
        // Rating 1, so it falls outside the good filter (rating 4 and up) and is the only text the
        // bad filter is expected to return.
        JsonObject bad = review(101, 3, 1, "2018-03-10T10:00:00+0300", "Остыл кофе, пока несли.");
        startApp();
        signIn("anna@example.org", "anna-secret");
        FilialFragment filial = openFilial("Зерно");
        RecyclerView list = filial.getContentRV();

        tap(row(list, R.id.emo_good));
        // reviewsWhere builds the expected texts from the store in newest-first order.
        // reviewsShown keeps only the list texts that belong to reviews, so the two lists can be
        // compared with equals.
        assertEquals(reviewsWhere(r -> num(r, "rating") >= 4), reviewsShown(list));
        tap(row(list, R.id.emo_bad));
        assertEquals(java.util.Collections.singletonList(str(bad, "text")), reviewsShown(list));
        // The chips toggle, so each one is tapped again to clear it before the next one is tried.
        // That way each assertion sees a single filter alone.
        tap(row(list, R.id.emo_bad));
        tap(row(list, R.id.emo_answers));
        assertEquals(reviewsWhere(r -> num(r, "id") == 5), reviewsShown(list));
        tap(row(list, R.id.emo_answers));
        tap(row(list, R.id.emo_friend));
        assertEquals(reviewsWhere(r -> num(r, "user_id") == 2), reviewsShown(list));
        tap(row(list, R.id.emo_friend));
        // The filter icon opens a popup menu instead of toggling a filter. Its item R.id.second is
        // expected to return the recommended reviews.
        tap(row(list, R.id.filter));
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(R.id.second, 0);
        // performIdentifierAction only runs the handler, so settle is needed before the request
        // finishes and the list refreshes.
        settle();
        assertEquals(reviewsWhere(r -> Store.bool(r, "is_recommended")), reviewsShown(list));
    }

    /** The heart and the menu item add and remove the favorite; a guest is sent to sign in. */
    @Test
    public void addAndRemoveFavorite() throws Exception {
        MainActivity main = startApp();
        FilialFragment filial = openFilial("Зерно");
        // A guest's tap does not touch favorites and puts AuthActivity on top instead.
        filial.getFavoriteCb().performClick();
        settle();
        assertTrue(top() instanceof AuthActivity);
        // Closing the auth screen and pressing back returns to the feed, where signIn and
        // openFilial can start again.
        top().finish();
        settle();
        main.onBackPressed();
        settle();

        signIn("anna@example.org", "anna-secret");
        filial = openFilial("Зерно");
        // The store already holds a favorite for user 1 and filial 101, so the page opens with the
        // heart selected and the menu offering removal.
        assertTrue(filial.getFavoriteCb().isSelected());
        assertEquals("Удалить из избранного", filial.getMenu().findItem(R.id.add_favorite).getTitle().toString());
        filial.getFavoriteCb().performClick();
        settle();
        // The count is checked against the store, so the removal has to reach the server and not
        // only change the view.
        assertEquals(0, store.count("favorites", f -> num(f, "user_id") == 1 && num(f, "filial_id") == 101));
        assertFalse(filial.getFavoriteCb().isSelected());
        assertEquals("Добавить в избранное", filial.getMenu().findItem(R.id.add_favorite).getTitle().toString());

        // The heart and the menu item share one state: adding from the menu must select the heart
        // and switch the title back.
        filial.getMenu().performIdentifierAction(R.id.add_favorite, 0);
        settle();
        assertEquals(1, store.count("favorites", f -> num(f, "user_id") == 1 && num(f, "filial_id") == 101));
        assertTrue(filial.getFavoriteCb().isSelected());
        assertEquals("Удалить из избранного", filial.getMenu().findItem(R.id.add_favorite).getTitle().toString());
    }

    /** The phone button lists the filial's phones; a phone calls its number. */
    @Test
    public void callTheFilial() throws Exception {
        // ACTION_CALL requires CALL_PHONE on Android, so the permission is granted before the app
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        startApp();
        FilialFragment filial = openFilial("Зерно");
        filial.getCallCb().performClick();
        settle();
        tap(findText("+7 495 100-00-01"));
        Intent call = external.get(external.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The header's phone list dials digits only: '+7 495 100-00-01' loses its plus, spaces and
        // dashes and becomes tel:74951000001.
        assertEquals("tel:74951000001", call.getDataString());
    }

    /** The message button opens the chat of the signed-in user with the business account. */
    @Test
    public void writeToTheBusinessAccount() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        FilialFragment filial = openFilial("Зерно");
        // performClick runs the listener even on a disabled view, so the enabled state is checked
        // on its own.
        assertTrue(filial.getMessagesCb().isEnabled());
        filial.getMessagesCb().performClick();
        settle();
        // The owner is the signed-in user (id 1, type user). The contact is the filial's business
        // account (id 301, type bac), named after the filial.
        MessageRouterData chat = ((ChatFragment) main.getFragment()).getMessageRouterData();
        assertEquals("1", chat.getOwnerId());
        assertEquals("user", chat.getOwnerType());
        assertEquals("301", chat.getContactId());
        assertEquals("bac", chat.getContactType());
        assertEquals("Зерно", chat.getContactName());
    }

    /** The information row opens the schedule, attributes and about text the page stored. */
    @Test
    public void informationScreen() throws Exception {
        MainActivity main = startApp();
        FilialFragment filial = openFilial("Зерно");
        // row scrolls the list until the information view is bound, and tap then climbs to its
        // nearest clickable parent.
        tap(row(filial.getContentRV(), R.id.information_ftv));
        assertTrue(main.getFragment() instanceof FilialInformationFragment);
        RecyclerView list = ((FilialInformationFragment) main.getFragment()).getContentRV();
        Set<String> seen = listTexts(list);
        for (String text : new String[]{"Информация", "Кофейня с обжаркой зерна на месте.", "без выходных",
                "Особенности", "Летняя веранда", "Еда навынос"}) {
            assertTrue(text + " in " + seen, seen.contains(text));
        }
        // The weekday comes from the device's default zone. The seeded hours close at 20:00 on
        // Sunday and at 22:00 on the other days.
        boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        assertTrue(seen.toString(), seen.contains("Работает до " + (sunday ? "20:00" : "22:00")));
        // The Sunday row of the weekly table shows its own hours whatever day today is.
        View sundayRow = row(list, R.id.sunday_sv);
        assertEquals("10:00", ((TextView) sundayRow.findViewById(R.id.from_ftv)).getText().toString());
        assertEquals("20:00", ((TextView) sundayRow.findViewById(R.id.to_ftv)).getText().toString());
    }

    /**
     * The contacts row opens the address, phones, site and social links with their intents,
     * the map page with the filial's marker, and the firm's other branches.
     */
    @Test
    public void contactsScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = startApp();
        FilialFragment filial = openFilial("Зерно");
        // The address row opens the contacts fragment, not a map intent.
        tap(row(filial.getContentRV(), R.id.address_ftv));
        FilialContactsFragment contacts = (FilialContactsFragment) main.getFragment();
        // texts() reads only the current screen. Here the distance appears as two separate texts,
        // while the filial page shows it as one.
        assertTrue(texts().toString(), texts().containsAll(java.util.Arrays.asList(
                "Контакты", "Москва, Тверская, 12", "Тверская", "250 м", "+7 495 100-00-01", "zerno.example.org",
                "zerno_coffee", "Ещё филиалы (1)")));

        tap(findText("Москва, Тверская, 12"));
        // The address intent is a geo URI built from the filial's lat and lon, with the address as
        // its query.
        assertEquals("geo:55.7648,37.6055?q=Москва, Тверская, 12", last(Intent.ACTION_VIEW).getData().toString());
        tap(findText("+7 495 100-00-01"));
        // Unlike the header's phone list, the contacts screen dials the number exactly as it is
        // formatted.
        assertEquals("tel:+7 495 100-00-01", last(Intent.ACTION_CALL).getData().toString());
        tap(findText("zerno.example.org"));
        assertEquals("http://zerno.example.org", last(Intent.ACTION_VIEW).getDataString());
        tap(findText("zerno_coffee"));
        // The stored social handle is turned into a full profile URL.
        assertEquals("https://vk.com/zerno_coffee", last(Intent.ACTION_VIEW).getDataString());

        // The map: the page, then (once loaded) its script calls, and the page's callback.
        ShadowWebView map = shadowOf(contacts.getxWalkView());
        assertEquals("file:///android_asset/gis_map.html", map.getLastLoadedUrl());
        // Reads the whole asset (the \A delimiter) to check that it defines the two functions the
        // app calls, so a renamed script function fails here.
        String page = new java.util.Scanner(app.getAssets().open("gis_map.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("function initMap(lat, lon, zoom)") && page.contains("function setMarkers(list, lat, lon, avatar)"));
        // The shadow WebView does not finish page loads by itself, so onPageFinished is called by
        // hand, which makes the fragment send initMap.
        map.getWebViewClient().onPageFinished(contacts.getxWalkView(), map.getLastLoadedUrl());
        // initMap receives the filial's coordinates and the zoom held in SessionCache.
        assertEquals("initMap(55.7648,37.6055," + SessionCache.searchProjectZoom + ");", map.getLastEvaluatedJavascript());
        // The marker script is sent later, so the main looper is advanced 600 ms before the last
        // evaluated script is read.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        settle();
        String markers = map.getLastEvaluatedJavascript();
        // One marker at the filial's coordinates, tagged with id 101. The trailing -1.0, -1.0 and
        // empty string fill setMarkers' lat, lon and avatar parameters.
        assertTrue(markers, markers.startsWith("var markers = new Array(1);")
                && markers.contains("markers[0][0] = 55.7648;markers[0][1] = 37.6055;markers[0][2] = ['101'];")
                && markers.endsWith("setMarkers(markers,-1.0,-1.0,'');"));
        // Fetches the bridge object by the name it was registered under and calls its method the
        // way the page's script would.
        Object callback = map.getJavascriptInterface("android_callback");
        // setAccessible lets the reflective call through even if the bridge class is not public.
        java.lang.reflect.Method copyright = callback.getClass().getMethod("clickCopyright", String.class);
        copyright.setAccessible(true);
        copyright.invoke(callback, "https://sellenia.ru/");
        settle();
        assertEquals("https://sellenia.ru/", last(Intent.ACTION_VIEW).getDataString());

        // The entry counts one other branch. It opens search with that branch listed.
        tap(findText("Ещё филиалы (1)"));
        assertTrue(main.getFragment() instanceof SearchFragment);
        assertNotNull(findText("Зерно, кофейня"));
    }

    /** The menu shares the filial's link. */
    @Test
    public void shareTheFilial() throws Exception {
        startApp();
        FilialFragment filial = openFilial("Зерно");
        filial.getMenu().performIdentifierAction(R.id.share, 0);
        settle();
        // The shared text is the server's base URL followed by firm/filial- and the filial id.
        assertEquals(server.getBaseUrl() + "firm/filial-101", last(Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Wrong information is reported to the server; an empty report shows the server's error. */
    @Test
    public void reportWrongInformation() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        FilialFragment filial = openFilial("Зерно");
        filial.getMenu().performIdentifierAction(R.id.wrong_info, 0);
        settle();
        WrongInfoFragment wrong = (WrongInfoFragment) main.getFragment();
        // Type 1 marks a complaint about the filial. The review complaint in actOnAReviewRow uses
        // 2.
        assertEquals(1, wrong.getTypeAbuse());
        wrong.getToolbar().getMenu().performIdentifierAction(R.id.send, 0);
        settle();
        assertNotNull(findText("Опишите, что не так"));
        // Counts the whole table, so the empty send must leave no complaint row at all.
        assertEquals(0, store.count("complaints", c -> true));

        // The text contains & and +, and the stored copy must keep them unchanged, so the request
        // has to encode them correctly.
        wrong.getContentET().setText("Открылись ещё и по воскресеньям до 22:00 & +7 495 100-00-01");
        wrong.getToolbar().getMenu().performIdentifierAction(R.id.send, 0);
        settle();
        assertEquals(app.getString(R.string.abuse_toast_success), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getFragment() instanceof FilialFragment);
        // The table was empty before, so its first row is this complaint.
        JsonObject complaint = store.where("complaints", c -> true).get(0);
        assertEquals(101, num(complaint, "filial_id"));
        assertEquals(1, num(complaint, "user_id"));
        assertEquals("Открылись ещё и по воскресеньям до 22:00 & +7 495 100-00-01", str(complaint, "text"));
    }

    /** The write-review button opens the review screen; a blocked filial offers none. */
    @Test
    public void writeAReviewFromTheFilial() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        FilialFragment filial = openFilial("Зерно");
        assertTrue(filial.getMenu().findItem(R.id.write_review).isVisible());
        tap(row(filial.getContentRV(), R.id.write_review_btn));
        assertTrue(top() instanceof OverviewActivity);
        // OverviewActivity receives the filial's id and name as string extras.
        assertEquals("101", top().getIntent().getStringExtra("filial_id"));
        assertEquals("Зерно", top().getIntent().getStringExtra("filial_name"));
        top().finish();
        settle();

        RouterData blocked = new RouterData();
        blocked.id = "108";
        Router.getRouter(main).navigateToFilial(main, blocked);
        settle();
        // The page is read from the activity again because a new FilialFragment replaces the one
        // held above.
        filial = (FilialFragment) main.getFragment();
        assertFalse(filial.getMenu().findItem(R.id.write_review).isVisible());
        // The button row is still bound, but it shows the block text.
        View button = row(filial.getContentRV(), R.id.write_review_btn);
        assertTrue(texts().toString(), findText(app.getString(R.string.write_review_block)) != null);
        button.performClick();
        settle();
        // Clicking it must not start OverviewActivity, so MainActivity stays on top.
        assertTrue(top() instanceof MainActivity);
    }

    /**
     * On another user's review: like, reflamp (after its question), share, complain, and
     * open the review, its author and the author's other reviews of the filial.
     */
    @Test
    public void actOnAReviewRow() throws Exception {
        // The store gives this review id 9, which the lines below look up. Its author, user 3, is
        // not the signed-in user, so the row offers like, reflamp and complaint but not delete.
        review(101, 3, 5, "2018-02-01T10:00:00+0300", "Первый визит: капучино без пенки.");
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        FilialFragment filial = openFilial("Зерно");
        RecyclerView list = filial.getContentRV();
        String text = str(store.find("reviews", 9), "text");

        TextView likes = reviewRow(list, text).findViewById(R.id.text_like_ftv);
        tap(likes);
        // A like is stored as the liking user's id in the review's likes array.
        assertTrue(Store.ids(store.find("reviews", 9), "likes").contains(1));
        assertEquals("1", likes.getText().toString());

        // Rows are rebound as the list changes and scrolls, so reviewRow finds the row again
        // before each action instead of reusing an old view.
        tap(reviewRow(list, text).findViewById(R.id.text_reflamp_ftv));
        MaterialDialog question = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.do_reflamp_dialog_text), question.getContentView().getText().toString());
        // The count rises and the share is stored only after the dialog's Ок button is pressed.
        tap(findDialogButton(question, "Ок"));
        assertTrue(Store.ids(store.find("reviews", 9), "shares").contains(1));
        assertEquals("1", ((TextView) reviewRow(list, text).findViewById(R.id.text_reflamp_ftv)).getText().toString());

        tap(reviewRow(list, text).findViewById(R.id.share_icon));
        // A review's link is the filial's link followed by /review- and the review id.
        assertEquals(server.getBaseUrl() + "firm/filial-101/review-9", last(Intent.ACTION_SEND).getStringExtra(Intent.EXTRA_TEXT));

        tap(reviewRow(list, text).findViewById(R.id.more_icon));
        Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        // The signed-in user is not the author, so the delete item is hidden.
        assertFalse(menu.findItem(R.id.delete_review).isVisible());
        menu.performIdentifierAction(R.id.abuse_review, 0);
        settle();
        WrongInfoFragment complaint = (WrongInfoFragment) main.getFragment();
        // Type 2 is a review complaint, so the stored row carries review_id.
        assertEquals(2, complaint.getTypeAbuse());
        complaint.getContentET().setText("Реклама соседней пекарни");
        complaint.getToolbar().getMenu().performIdentifierAction(R.id.send, 0);
        settle();
        assertEquals(9, num(store.where("complaints", c -> true).get(0), "review_id"));
        assertTrue(main.getFragment() instanceof FilialFragment);

        tap(reviewRow(list, text).findViewById(R.id.content_ft));
        assertTrue(main.getFragment() instanceof ReviewFragment);
        main.onBackPressed();
        settle();
        tap(reviewRow(list, text).findViewById(R.id.more_review_ftv));
        assertTrue(main.getFragment() instanceof FilterUserReviewListFragment);
    }

    /** The author edits and deletes their review from its menu; the delete asks first. */
    @Test
    public void editAndDeleteOwnReview() throws Exception {
        startApp();
        signIn("anna@example.org", "anna-secret");
        FilialFragment filial = openFilial("Зерно");
        RecyclerView list = filial.getContentRV();
        // Review 1 belongs to the signed-in user, so its menu offers edit and delete.
        String text = str(store.find("reviews", 1), "text");

        tap(reviewRow(list, text).findViewById(R.id.more_icon));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.edit_review, 0);
        settle();
        assertTrue(top() instanceof OverviewActivity);
        // Editing passes is_edit and the review id as a string extra.
        assertTrue(top().getIntent().getBooleanExtra("is_edit", false));
        assertEquals("1", top().getIntent().getStringExtra("review_id_key"));
        top().finish();
        settle();

        tap(reviewRow(list, text).findViewById(R.id.more_icon));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.delete_review, 0);
        settle();
        MaterialDialog question = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.remove_review_confirm), question.getContentView().getText().toString());
        // The review leaves the store, the toast appears and the row disappears from the list only
        // after the dialog's Ок button is pressed.
        tap(findDialogButton(question, "Ок"));
        assertNull(store.find("reviews", 1));
        assertEquals(app.getString(R.string.review_deleted), ShadowToast.getTextOfLatestToast());
        assertFalse(listTexts(list).contains(text));
    }

    /**
     * The header's open status reads the hours of today (the city's day): a filial open around
     * the clock on this weekday only.
     */
    @Test
    public void scheduleStatusIsTodays() throws Exception {
        // Takes the weekday at UTC+3, the city's offset, and not in the device's zone, so near
        // midnight the test still picks the city's day.
        Calendar moscow = Calendar.getInstance(TimeZone.getTimeZone("GMT+03:00"));
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one indexes the Sun-first array.
        // For example, Wednesday is 4, which gives index 3, "Wed".
        String today = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"}[moscow.get(Calendar.DAY_OF_WEEK) - 1];
        // Only today's key has hours (00:00 to 24:00), so 'круглосуточно' can appear only if the
        // header reads today's entry.
        JsonObject filial = store.insert("filials", new com.google.gson.JsonParser().parse(
                "{name: 'Сутки, копицентр', name_primary: 'Сутки', address: 'Тверская, 20', project_id: 32,"
                + " firm_id: 509, lat: '55.7650', lon: '37.6040', work_hours: {" + today + ": [['00:00', '24:00']]}}")
                .getAsJsonObject());
        MainActivity main = startApp();
        RouterData data = new RouterData();
        data.id = str(filial, "id");
        Router.getRouter(main).navigateToFilial(main, data);
        settle();
        assertEquals("круглосуточно", ((FilialFragment) main.getFragment()).getScheduleFTV().getText().toString());
    }

    /**
     * Checks the label of each DialogAction's button and returns the first one that matches. If
     * none matches, the test fails with the label it was looking for.
     */
    private static View findDialogButton(MaterialDialog dialog, String text) {
        for (DialogAction action : DialogAction.values()) {
            if (dialog.getActionButton(action).getText().toString().equals(text)) {
                return dialog.getActionButton(action);
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** The row of the review with this text, scrolled to. */
    private View reviewRow(RecyclerView list, String text) throws Exception {
        // Only bound rows exist as children, so the list is scrolled one position at a time. The
        // item count is read again on each pass.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            // After a scroll, the children are the rows currently bound, and all of them are
            // checked against the content text.
            for (int j = 0; j < list.getChildCount(); j++) {
                TextView content = list.getChildAt(j).findViewById(R.id.content_ft);
                if (content != null && content.getText().toString().equals(text)) {
                    return list.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no review row " + text);
    }

    private Intent last(String action) {
        // Fails unless the latest outgoing intent has this action. An intent that never fired is
        // caught this way instead of an older one being matched.
        Intent intent = external.get(external.size() - 1);
        assertEquals(action, intent.getAction());
        return intent;
    }

    private FilialFragment openFilial(String name) throws Exception {
        // Expects a view with this text on screen. The cast throws if navigation did not end on a
        // FilialFragment in MainActivity.
        findText(name).performClick();
        settle();
        return (FilialFragment) ((MainActivity) top()).getFragment();
    }

    /**
     * The texts of every row of the list, scrolled from top to bottom (pages load on the way).
     */
    private Set<String> listTexts(RecyclerView list) throws Exception {
        // LinkedHashSet keeps the order in which texts were first seen, which reviewsShown relies
        // on, and drops texts that repeat across consecutive scrolls.
        Set<String> seen = new LinkedHashSet<>();
        // getItemCount is read on every pass, so pages that load during the scroll extend the
        // loop.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            seen.addAll(texts());
        }
        return seen;
    }

    private JsonObject review(int filial, int user, int rating, String date, String text) {
        JsonObject review = new JsonObject();
        review.addProperty("filial_id", filial);
        review.addProperty("user_id", user);
        review.addProperty("rating", rating);
        review.addProperty("date_created", date);
        review.addProperty("text", text);
        // Likes and shares start as empty arrays, which the like and reflamp actions append user
        // ids to.
        review.add("likes", new JsonArray());
        review.add("shares", new JsonArray());
        return store.insert("reviews", review);
    }

    /** The texts of Зерно's (101) reviews that pass, newest first. */
    private List<String> reviewsWhere(Predicate<JsonObject> filter) {
        List<String> texts = new ArrayList<>();
        // ReviewRoutes.newestFirst sorts the filial's reviews newest first before filtering, so
        // the expected list has the order the screen is compared in.
        for (JsonObject review : ReviewRoutes.newestFirst(store.where("reviews", r -> num(r, "filial_id") == 101))) {
            if (filter.test(review)) {
                texts.add(str(review, "text"));
            }
        }
        return texts;
    }

    /** The review texts the list holds, in its order. */
    private List<String> reviewsShown(RecyclerView list) throws Exception {
        List<String> texts = new ArrayList<>();
        for (String text : listTexts(list)) {
            // A list text counts as a review when some stored review has exactly that text, so
            // header texts drop out. Because the source is a set, two reviews with the same text
            // show up once.
            if (store.count("reviews", r -> text.equals(str(r, "text"))) > 0) {
                texts.add(text);
            }
        }
        return texts;
    }

    /** The view of this id in the list's rows, scrolled to. */
    private View row(RecyclerView list, int id) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            // Searches the subtrees of the bound rows and returns the first match found after each
            // scroll step.
            View view = list.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no row with " + app.getResources().getResourceEntryName(id));
    }

    /** Taps a view as a finger does: the nearest view that takes clicks gets it. */
    private void tap(View view) throws Exception {
        // Climbs the parents until one has a click listener. If none has one, the climb leaves the
        // view tree and ends in an exception instead of an assertion message.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }
}
