package com.sellenia.mobile.view.fragments;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;

import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Awards against the server: a user's list (AwardsListFragment) from the profile's panel or a
 * link, and an award's page (AwardFragment) with the award in hand or by its id. Анна has four
 * reviews (Критик's first level is five) and "Первый отзыв" granted on 01.03.2018.
 */
public class AwardJobsTest extends AppTest {

    @Test
    public void awardsListFromTheProfileRefreshes() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        ((WindowFragment) main.getFragment()).getBottomNavigationView().setCurrentItem(4);
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(R.id.username_menu));
        settle();
        assertTrue(main.getFragment() instanceof UserFragment);

        click(R.id.open_award_ftv);
        assertTrue(main.getFragment() instanceof AwardsListFragment);
        assertNotNull(findText("Награда получена 01.03.2018"));
        assertNotNull(findText("Критик"));
        assertNotNull(findText("Народный любимец"));
        assertNull(findText("получен 1 уровень"));

        // A fifth review reaches Критик's first level; pulling the list down shows it.
        JsonObject review = new JsonObject();
        review.addProperty("filial_id", 102);
        review.addProperty("user_id", 1);
        review.addProperty("rating", 4);
        review.addProperty("text", "Быстро поменяли колодки.");
        review.addProperty("date_created", "2018-03-20T10:00:00+0300");
        store.insert("reviews", review);
        JsonObject grant = new JsonObject();
        grant.addProperty("user_id", 1);
        grant.addProperty("award_id", 2);
        grant.addProperty("level", 1);
        grant.addProperty("date", "2018-03-20T10:00:00+0300");
        store.insert("grants", grant);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_srl);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle();
        assertNotNull(findText("20.03.2018 получен 1 уровень"));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.content_fcv)).getAdapter().getItemCount());
        assertTrue(!swipe.isRefreshing());
    }

    @Test
    public void awardPageWithTheAwardOrByItsId() throws Exception {
        MainActivity main = startApp();
        // A link to Бориса's awards: his list, then Критик's row.
        main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sellenia.ru/2/awards"), app, MainActivity.class));
        assertTrue(main.getFragment() instanceof AwardsListFragment);
        RecyclerView list = main.findViewById(R.id.content_fcv);
        list.getChildAt(1).findViewById(R.id.main_cl).performClick();
        settle();
        assertTrue(main.getFragment() instanceof AwardFragment);
        assertNotNull(findText("Критик"));
        assertNotNull(findText("Публикуйте отзывы: 5, 10, 25 и 50"));
        // Борис has four reviews: one short of the first level; all four levels listed.
        assertNotNull(findText("5 отзывов (осталось 1)"));
        assertNotNull(findText("50 отзывов"));

        // By its id: a link to Бориса's Народный любимец (three likes of five).
        main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sellenia.ru/2/awards/3"), app, MainActivity.class));
        assertTrue(main.getFragment() instanceof AwardFragment);
        assertNotNull(findText("Народный любимец"));
        assertNotNull(findText("Соберите 5, 20, 50 и 100 отметок"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.level_4_layout).getVisibility());

        // Left before the answer comes: an unknown award's error answer finds the page gone.
        RouterData unknown = new RouterData();
        unknown.id = "99";
        new MainRouter().navigateToAward(main, unknown);
        main.getSupportFragmentManager().executePendingTransactions();
        AwardFragment left = (AwardFragment) main.getFragment();
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        settle();
        assertNull(left.getContext());
    }
}
