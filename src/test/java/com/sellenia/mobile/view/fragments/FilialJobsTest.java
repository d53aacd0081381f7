package com.sellenia.mobile.view.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.util.Router;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.server.ReviewRoutes;
import com.sellenia.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The filial page (area D) as the user has it, against the stand-in server: opened from the feed,
 * its header, rows and reviews, the information and contacts screens, favorites, calls, messages
 * to the business account, sharing, complaints, writing a review and the actions on review rows.
 */
public class FilialJobsTest extends AppTest {

    /** D1: the page of a filial opened from the feed, its reviews paged by next_link. */
    @Test
    public void openFilialFromTheFeed() throws Exception {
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
        Set<String> seen = listTexts(filial.getContentRV());
        assertTrue(seen.toString(), seen.contains("Москва, Тверская, 12"));
        assertTrue(seen.toString(), seen.contains("Оплата наличными • Wi-Fi • Средний чек 350 р."));
        for (JsonObject review : store.where("reviews", r -> num(r, "filial_id") == 101)) {
            assertTrue(str(review, "text") + " in " + seen, seen.contains(str(review, "text")));
        }
    }

    /** D1: a filial the server doesn't have: the toast, and back to the screen before. */
    @Test
    public void unknownFilialShowsToastAndGoesBack() throws Exception {
        MainActivity main = startApp();
        RouterData data = new RouterData();
        data.id = "999";
        Router.getRouter(main).navigateToFilial(main, data);
        settle();
        assertEquals(app.getString(R.string.filial_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getFragment() instanceof MainFragment);
    }

    /** D2: the filter row asks the server for the good, bad, answered, friends' and recommended reviews. */
    @Test
    public void filterTheReviews() throws Exception {
        JsonObject bad = review(101, 3, 1, "2018-03-10T10:00:00+0300", "Остыл кофе, пока несли.");
        startApp();
        signIn("anna@example.org", "anna-secret");
        FilialFragment filial = openFilial("Зерно");
        RecyclerView list = filial.getContentRV();

        tap(row(list, R.id.emo_good));
        assertEquals(reviewsWhere(r -> num(r, "rating") >= 4), reviewsShown(list));
        tap(row(list, R.id.emo_bad));
        assertEquals(java.util.Collections.singletonList(str(bad, "text")), reviewsShown(list));
        tap(row(list, R.id.emo_bad));
        tap(row(list, R.id.emo_answers));
        assertEquals(reviewsWhere(r -> num(r, "id") == 5), reviewsShown(list));
        tap(row(list, R.id.emo_answers));
        tap(row(list, R.id.emo_friend));
        assertEquals(reviewsWhere(r -> num(r, "user_id") == 2), reviewsShown(list));
        tap(row(list, R.id.emo_friend));
        tap(row(list, R.id.filter));
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        popup.getMenu().performIdentifierAction(R.id.second, 0);
        settle();
        assertEquals(reviewsWhere(r -> Store.bool(r, "is_recommended")), reviewsShown(list));
    }

    private FilialFragment openFilial(String name) throws Exception {
        findText(name).performClick();
        settle();
        return (FilialFragment) ((MainActivity) top()).getFragment();
    }

    /**
     * The texts of every row of the list, scrolled from top to bottom (pages load on the way).
     */
    private Set<String> listTexts(RecyclerView list) throws Exception {
        Set<String> seen = new LinkedHashSet<>();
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
        review.add("likes", new JsonArray());
        review.add("shares", new JsonArray());
        return store.insert("reviews", review);
    }

    /** The texts of Зерно's (101) reviews that pass, newest first. */
    private List<String> reviewsWhere(Predicate<JsonObject> filter) {
        List<String> texts = new ArrayList<>();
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
            View view = list.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no row with " + app.getResources().getResourceEntryName(id));
    }

    /** Taps a view as a finger does: the nearest view that takes clicks gets it. */
    private void tap(View view) throws Exception {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }
}
