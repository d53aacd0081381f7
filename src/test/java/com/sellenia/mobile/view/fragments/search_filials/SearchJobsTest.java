/*
 * Drives the app through MainRouter calls and simulated taps, then reads the outcome back from the
 * screen and the server store. Helpers turn screens into plain values: results() gives the ids of
 * the listed filials, items() gives the dialog's history or suggestion rows, and map() or list()
 * fetch the child fragment in search_container. The map page is played by hand. showMap() clicks
 * map_trigger, pageLoaded() fires the WebViewClient's onPageFinished, drawn() lets the delayed
 * marker script run, and touchMarker() calls the page's callback by reflection. Map helpers assume
 * showMap() ran first.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.DatabaseHelper;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.model.FilialModel;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.adapters.FBaseAdapter;
import com.sellenia.mobile.view.fragments.ChatFragment;
import com.sellenia.mobile.view.fragments.FilialFragment;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.mobile.view.fragments.ProjectListFragment;
import com.sellenia.mobile.view.fragments.SearchFilterFragment;
import com.sellenia.mobile.view.fragments.SettingsFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.sellenia.server.Store.num;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search against the server: the search dialog with its history, suggestions and rubric
 * shortcuts; the city; the results list with its sorts, paging and quick filters; the extended
 * filters; the map page and its panel; a firm's other branches. The map page runs no script here,
 * so the tests play the page: they end its loading and call the app's android_callback.
 */
public class SearchJobsTest extends AppTest {

    @Test
    public void searchDialogSuggestsAndOpensTheResults() throws Exception {
        MainActivity main = startApp();
        ((MainFragment) main.getFragment()).getSearchFieldET().performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Москва", text(dialog, R.id.project_ftv));
        // A fresh start shows 12 rubric tiles and no history rows.
        assertEquals(12, ((RecyclerView) dialog.findViewById(R.id.metarubrick_rv)).getAdapter().getItemCount());
        assertEquals(0, items(dialog).size());

        EditText field = (EditText) dialog.findViewById(R.id.search_et);
        // With two characters the dialog stays empty; at three characters it lists the rows
        // asserted below, in that order.
        field.setText("ко");
        settle();
        assertEquals("no suggestions under three characters", 0, items(dialog).size());
        field.setText("коф");
        settle();
        assertEquals(Arrays.asList("Зерно, кофейня", "Кофейни"), items(dialog));

        ((ViewGroup) dialog.findViewById(R.id.search_history_container)).getChildAt(1).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Кофейни"), DatabaseHelper.getInstance(app).getHistoryListFromDB(0));
        assertEquals(Arrays.asList("101", "106"), results());
        assertNotNull(findText("Тверская, 12"));

        // The results' toolbar opens the dialog again on the same screen: the history is there,
        // and a rubric shortcut searches its name.
        ((SearchFragment) main.getFragment()).getToolbar().performClick();
        settle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Кофейни"), items(dialog));
        RecyclerView rubrics = (RecyclerView) dialog.findViewById(R.id.metarubrick_rv);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on tile 2 being bound after settle().
        rubrics.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageView2).performClick();
        settle();
        // A rubric tile searches its name, and the results toolbar takes that name as its title.
        assertEquals("Кафе", ((SearchFragment) main.getFragment()).getToolbar().getTitle().toString());
        assertEquals(Arrays.asList("104"), results());
    }

    @Test
    public void chooseTheSearchCityAndTheProfileCity() throws Exception {
        MainActivity main = startApp();
        ((MainFragment) main.getFragment()).getSearchFieldET().performClick();
        settle();
        // The city label in the dialog opens the city list; a guest gets no "Мой город" entry
        // there.
        ShadowDialog.getLatestDialog().findViewById(R.id.project_ftv).performClick();
        settle();
        assertTrue(main.getFragment() instanceof ProjectListFragment);
        assertNull("a guest has no city of his own", findText("Мой город"));
        tap("Новосибирск");
        assertTrue(main.getFragment() instanceof MainFragment);
        // Choosing a city returns to the feed and sets the search city to id 1.
        assertEquals(1, SessionCache.searchProjectID);
        assertNotNull("the feed of the city", findText("Свежий хлеб каждое утро."));

        signIn("anna@example.org", "anna-secret");
        new MainRouter().navigateToSettings(main);
        settle();
        // In settings the city row opens the same list, now with "Мой город" just after the
        // profile city.
        tap("Москва");
        assertTrue(main.getFragment() instanceof ProjectListFragment);
        assertEquals("Москва", texts().get(texts().indexOf("Мой город") - 1));
        tap("Санкт-Петербург");
        assertTrue(main.getFragment() instanceof SettingsFragment);
        assertNotNull(findText("Санкт-Петербург"));
        // The profile city is saved on the server as project_id 38, while the session's search
        // city keeps its earlier value, so the two are independent.
        assertEquals(38, num(store.find("users", 1), "project_id"));
        assertEquals("the search city stays", 1, SessionCache.searchProjectID);
    }

    @Test
    public void resultsSortedPagedAndOpened() throws Exception {
        for (int i = 0; i < 12; i++) {
            // With these 12 copies, the kafe rubric finds 15 filials, up from the 3 that
            // quickFilters() sees: a first page of 12 and a second page of 3.
            store.insert("filials", copy(104, "Ясень, кафе"));
        }
        // The user lets the app know where he is.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = searchRubric();
        assertEquals(12, results().size());
        assertEquals(Arrays.asList("104", "101"), results().subList(0, 2));
        assertNotNull(findText("4.67"));

        // A scroll far past the end reaches the last row, which loads the next page.
        list().getContentRV().scrollBy(0, 100000);
        settle();
        assertEquals("the next page", 15, results().size());
        list().getContentRV().scrollToPosition(0);
        settle();

        sortBy(R.id.coincidence);
        assertEquals(Arrays.asList("101", "106", "104", "109"), results().subList(0, 4));

        // The results screen listens to the location; sorted by distance from near Pokrovka, 17.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Location takes longitude and latitude separately; setTime gives the fix a current
        // timestamp.
        here.setLongitude(37.6463);
        here.setLatitude(55.7596);
        here.setTime(System.currentTimeMillis());
        // The shadow LocationManager delivers this fix to the listeners registered on it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        settle();
        sortBy(R.id.near);
        assertEquals(Arrays.asList("106", "101", "104"), results().subList(0, 3));

        // The filial "Зерно" is listed by name; tapping its row opens the filial screen.
        tap("Зерно");
        assertTrue(main.getFragment() instanceof FilialFragment);
        assertNotNull(findText("Покровка, 17"));
    }

    @Test
    public void quickFilters() throws Exception {
        MainActivity main = searchRubric();
        assertEquals(Arrays.asList("104", "101", "106"), results());
        // 104 takes cash only and keeps no hours; 101 is open round the clock, as 106 is.
        JsonObject cashOnly = store.find("filials", 104);
        // The store objects are edited before any filter is clicked, so the filtered requests
        // below see the changed data.
        cashOnly.getAsJsonObject("basic_attributes").getAsJsonArray("payment_type").remove(1);
        cashOnly.remove("work_hours");
        store.find("filials", 101).add("work_hours", store.find("filials", 106).get("work_hours"));
        main.findViewById(R.id.web_iv).performClick();
        settle();
        assertEquals(Arrays.asList("101", "106"), results());
        // Each filter is clicked off again before the next one is clicked on, so each assertion
        // checks exactly one filter.
        main.findViewById(R.id.web_iv).performClick();
        settle();
        main.findViewById(R.id.recall_iv).performClick();
        settle();
        assertEquals(Arrays.asList("104", "101"), results());
        main.findViewById(R.id.recall_iv).performClick();
        settle();
        main.findViewById(R.id.card_iv).performClick();
        settle();
        assertEquals(Arrays.asList("101", "106"), results());
        main.findViewById(R.id.card_iv).performClick();
        settle();
        main.findViewById(R.id.schedule_iv).performClick();
        settle();
        assertEquals(Arrays.asList("101", "106"), results());
    }

    @Test
    public void aQueryThatFindsNothing() throws Exception {
        MainActivity main = startApp();
        // Enter in the dialog searches free text rather than a rubric.
        search("Суши");
        assertTrue(main.getFragment() instanceof SearchFragment);
        assertNotNull(findText("По запросу «Суши» в проекте Москва ничего не найдено."));
        // With no filter on, the empty message has no reset button, but the query still goes into
        // the history.
        assertNull("no filter to reset", findText("Сбросить фильтры"));
        assertEquals(Arrays.asList("Суши"), DatabaseHelper.getInstance(app).getHistoryListFromDB(0));
    }

    @Test
    public void filtersThatLeaveNothingOnTheListAndOnTheMap() throws Exception {
        MainActivity main = startApp();
        search("Ромашка");
        assertEquals(Arrays.asList("104"), results());
        // The web_iv filter leaves no results, so the message gains the reset hint and a reset
        // button.
        main.findViewById(R.id.web_iv).performClick();
        settle();
        assertNotNull(findText("По запросу «Ромашка» в проекте Москва ничего не найдено. Попробуйте сбросить фильтры."));
        tap("Сбросить фильтры");
        assertEquals(Arrays.asList("104"), results());
        // Resetting brings back the result and unchecks the quick filter.
        assertFalse(((CheckBox) main.findViewById(R.id.web_iv)).isChecked());

        WebView page = showMap();
        assertMarkers(shadowOf(page).getLastEvaluatedJavascript(), "'104'");
        // The map has its own copy of the quick filters. When a filter empties the results, the
        // last script only removes the markers.
        map().getView().findViewById(R.id.web_iv).performClick();
        drawn();
        assertEquals("the markers go when nothing is found", "removeMarkers();", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void extendedFiltersApplyToTheListAndTheMap() throws Exception {
        MainActivity main = searchRubric();
        main.findViewById(R.id.settings_iv).performClick();
        settle();
        // The extended filters open as a dialog fragment; two options are toggled, and Apply
        // closes it and searches again.
        View dialog = filtersDialog();
        dialog.findViewById(R.id.with_reviews_fl).performClick();
        dialog.findViewById(R.id.name_fl).performClick();
        dialog.findViewById(R.id.apply_ib).performClick();
        settle();
        assertEquals(Arrays.asList("101", "104"), results());
        // The reviews option of the dialog shows up as the checked recall_iv quick filter.
        assertTrue(((CheckBox) main.findViewById(R.id.recall_iv)).isChecked());

        WebView page = showMap();
        MapFragment map = map();
        // The map's quick filter keeps the state set on the list.
        assertTrue(((CheckBox) map.getView().findViewById(R.id.recall_iv)).isChecked());
        assertMarkers(shadowOf(page).getLastEvaluatedJavascript(), "'101'", "'104'");
        map.getView().findViewById(R.id.settings_iv).performClick();
        settle();
        // filtersDialog() looks the fragment up again on each call, so it always finds the dialog
        // open now.
        filtersDialog().findViewById(R.id.web_fl).performClick();
        filtersDialog().findViewById(R.id.apply_ib).performClick();
        drawn();
        assertTrue(((CheckBox) map.getView().findViewById(R.id.web_iv)).isChecked());
        assertMarkers(shadowOf(page).getLastEvaluatedJavascript(), "'101'");
    }

    @Test
    public void mapMarkersAndThePanelOfFilials() throws Exception {
        // A copy of 104 shares its building, so the map draws the two filials as one marker with
        // both ids.
        JsonObject neighbour = store.insert("filials", copy(104, "Пион, кафе"));
        String pion = String.valueOf(num(neighbour, "id"));
        // User 1 changes favorite state for the new filial on the server before the app starts;
        // the panel later expects it to be a favorite already.
        as(1, "POST", "filials/" + pion + "/favorite?subscribe=false", "");
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        searchRubric();
        WebView page = showMap();
        assertEquals("file:///android_asset/gis_map.html", shadowOf(page).getLastLoadedUrl());
        assertMarkers(shadowOf(page).getLastEvaluatedJavascript(), "'104','" + pion + "'", "'101'", "'106'");
        // Marker 0 carries building 7001, taken from the copied data.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("markers[0][3] = '7001';"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().endsWith("setMarkers(markers,-1.0,-1.0,'"
                + SessionCache.avatar + "');"));

        // Two filials of one building: the panel lists both; the first becomes a favorite, the
        // second, a favorite already, stops being one.
        touchMarker(page, "104," + pion, "55.7519", "37.599", "7001");
        RecyclerView panel = (RecyclerView) map().getMapPanelView().findViewById(R.id.list_lrv);
        assertEquals(2, panel.getAdapter().getItemCount());
        assertNotNull(findText("Ромашка"));
        row(0).findViewById(R.id.favorite_iv).performClick();
        settle();
        // The first row's star makes filial 104 a favorite of user 1 in the store.
        assertEquals(1, store.count("favorites", f -> num(f, "user_id") == 1 && num(f, "filial_id") == 104));
        // Row 1 must be laid out before row() can return its holder.
        panel.scrollToPosition(1);
        settle();
        row(1).findViewById(R.id.favorite_iv).performClick();
        settle();
        assertEquals(0, store.count("favorites", f -> num(f, "user_id") == 1 && num(f, "filial_id") == num(neighbour, "id")));

        touchMarker(page, "101", "55.7648", "37.6055", "101");
        assertNotNull(findText("Тверская, 12"));
        // The call permission is granted before the phone number is chosen, so the app can dial
        // directly with ACTION_CALL.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        row(0).findViewById(R.id.call_iv).performClick();
        settle();
        tap("+7 495 100-00-01");
        // external records the intents the app sends outside itself; the last one is the call, and
        // the number keeps only its digits.
        Intent call = external.get(external.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:74951000001", call.getDataString());
        row(0).findViewById(R.id.messages_iv).performClick();
        settle();
        assertTrue(main.getFragment() instanceof ChatFragment);
        assertNotNull(findText("Зерно"));

        // Back on the map the page loads again with the markers; a filial of the panel opens.
        main.onBackPressed();
        settle();
        page = pageLoaded();
        assertMarkers(shadowOf(page).getLastEvaluatedJavascript(), "'104','" + pion + "'", "'101'", "'106'");
        touchMarker(page, "101", "55.7648", "37.6055", "101");
        // A row of the panel, found by its address, opens the filial screen.
        tap("Тверская, 12");
        assertTrue(main.getFragment() instanceof FilialFragment);
        assertNotNull(findText("Компания отвечает на отзывы"));
    }

    @Test
    public void aFirmsOtherBranchesAsAListAndAsMarkers() throws Exception {
        MainActivity main = startApp();
        RouterData filial = new RouterData();
        filial.id = "101";
        new MainRouter().navigateToFilial(main, filial);
        settle();
        // The address row of the filial lists the firm's other branches, and that entry opens the
        // search results for them.
        tap("Тверская, 12");
        tap("Ещё филиалы (1)");
        assertTrue(main.getFragment() instanceof SearchFragment);
        assertEquals(Arrays.asList("101", "106"), results());

        WebView page = showMap();
        assertMarkers(shadowOf(page).getLastEvaluatedJavascript(), "'101'", "'106'");
    }

    /**
     * Opens the results of the "kafe" rubric as its tile on the main screen does.
     */
    private MainActivity searchRubric() throws Exception {
        // An activity already on top is reused, so a user signed in earlier stays signed in.
        MainActivity main = top() instanceof MainActivity ? (MainActivity) top() : startApp();
        RouterData rubric = new RouterData();
        rubric.metarubrickAlias = "kafe";
        rubric.searchText = "Кафе";
        rubric.type = 1;
        new MainRouter().navigateSuccessSearch(main, rubric);
        settle();
        return main;
    }

    /**
     * Types the query into the search dialog of the main screen and presses Enter.
     */
    private void search(String query) throws Exception {
        ((MainFragment) ((MainActivity) top()).getFragment()).getSearchFieldET().performClick();
        settle();
        EditText field = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.search_et);
        field.setText(query);
        // Only the key-down event is sent, and that is enough to start the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
    }

    private JsonObject copy(int id, String name) {
        // deepCopy keeps the stored filial 104 unchanged when the copy is renamed.
        JsonObject copy = store.find("filials", id).deepCopy();
        copy.addProperty("name", name);
        return copy;
    }

    private void sortBy(int item) throws Exception {
        top().findViewById(R.id.sort_iv).performClick();
        settle();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup is not clicked; its listener is called directly with the chosen item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        settle();
    }

    /**
     * Switches the results to the map and plays the page's loading; returns once the markers are
     * drawn.
     */
    private WebView showMap() throws Exception {
        shadowOf((Activity) top()).clickMenuItem(R.id.map_trigger);
        settle();
        return pageLoaded();
    }

    /**
     * Plays the end of the map page's loading; returns once the markers are drawn.
     */
    private WebView pageLoaded() throws Exception {
        WebView page = map().getxWalkView();
        // onPageFinished receives the URL the page last loaded. The app answers with initMap only,
        // which is asserted exactly, and the marker script follows after a delay.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals("initMap(55.755814,37.617635,12);", shadowOf(page).getLastEvaluatedJavascript());
        drawn();
        return page;
    }

    /**
     * Waits out the delay before the app draws the markers.
     */
    private void drawn() throws Exception {
        settle();
        // idleFor moves the main looper clock on by one second, so posts delayed up to then run;
        // the settle() calls let work started by them finish.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        settle();
    }

    /**
     * Plays the page's marker touch: it calls the app's android_callback.touchMarker.
     */
    private void touchMarker(WebView page, String ids, String lat, String lon, String building) throws Exception {
        // The callback is the object the app registered under "android_callback"; its class is not
        // visible here, so the method is found and called by reflection.
        Object callback = shadowOf(page).getJavascriptInterface("android_callback");
        Method touch = callback.getClass().getMethod("touchMarker", String.class, String.class, String.class,
                boolean.class, String.class);
        touch.setAccessible(true);
        // The arguments are the comma-joined ids, latitude, longitude, true and the building id,
        // in the order of the method's signature.
        touch.invoke(callback, ids, lat, lon, true, building);
        settle();
    }

    /**
     * The script that draws the markers: one marker per given id list, each with a building.
     */
    private static void assertMarkers(String script, String... ids) {
        // The script must size its array to the number of id groups, and marker i must hold group
        // i at index 2, followed by its building at index 3.
        assertTrue(script, script.startsWith("var markers = new Array(" + ids.length + ");"));
        for (int i = 0; i < ids.length; i++) {
            assertTrue(script, script.contains("markers[" + i + "][2] = [" + ids[i] + "];markers[" + i + "][3] = "));
        }
        // The pattern catches an assignment with nothing on its right side, such as a marker with
        // an empty building.
        assertFalse("a marker without a building", script.matches(".*= *;.*"));
    }

    /**
     * A row of the map's panel of filials.
     */
    private View row(int position) {
        RecyclerView panel = (RecyclerView) map().getMapPanelView().findViewById(R.id.list_lrv);
        // The holder is null for a row that is not laid out, so scroll to it first.
        return panel.findViewHolderForAdapterPosition(position).itemView;
    }

    private MapFragment map() {
        SearchFragment search = (SearchFragment) ((MainActivity) top()).getFragment();
        // The map and the list take turns in search_container, so only the one that is showing is
        // returned; the cast fails for the other.
        return (MapFragment) search.getChildFragmentManager().findFragmentById(R.id.search_container);
    }

    private SearchListFragment list() {
        SearchFragment search = (SearchFragment) ((MainActivity) top()).getFragment();
        return (SearchListFragment) search.getChildFragmentManager().findFragmentById(R.id.search_container);
    }

    private View filtersDialog() {
        SearchFilterFragment filters = (SearchFilterFragment) ((MainActivity) top()).getSupportFragmentManager()
                .findFragmentByTag(SearchFilterFragment.TAG);
        // The decor view covers the dialog's whole window, so findViewById reaches all its
        // options.
        return filters.getDialog().getWindow().getDecorView();
    }

    /**
     * The ids of the filials in the results list.
     */
    private List<String> results() {
        List<String> ids = new ArrayList<>();
        // The adapter may hold items other than filials; only FilialModel items are counted.
        for (Object filial : ((FBaseAdapter) list().getContentRV().getAdapter()).getItems()) {
            if (filial instanceof FilialModel) {
                ids.add(((FilialModel) filial).getId());
            }
        }
        return ids;
    }

    /**
     * Taps the row on screen that shows this text.
     */
    private void tap(String text) throws Exception {
        View view = findText(text);
        assertNotNull("not on screen: " + text + " in " + texts(), view);
        // The text view itself may have no click listener, so the walk climbs to the nearest
        // parent that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The history or suggestion rows of the search dialog.
     */
    private static List<String> items(Dialog dialog) {
        ViewGroup container = (ViewGroup) dialog.findViewById(R.id.search_history_container);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            // Each row of the container shows its text in a view with the id title.
            items.add(((TextView) container.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return items;
    }
}
