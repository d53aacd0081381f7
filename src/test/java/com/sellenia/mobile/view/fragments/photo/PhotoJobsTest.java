package com.sellenia.mobile.view.fragments.photo;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.fragments.FilialFragment;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.mobile.view.fragments.ReviewFragment;
import com.sellenia.mobile.view.fragments.UserFragment;

import org.junit.Test;

import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The photo viewer (PhotoContainerFragment, PhotoSliderFragment) and the photo grid
 * (PhotoGridFragment) against the server: opened from a feed card, a filial's or a user's photo
 * panel, paged by next_link as the user swipes or scrolls, the menu and the title of the viewer.
 * Filial 101 gets 14 more photos here, 16 in all (pages of 12): Борис's of review 5, the oldest
 * Вера's of review 9.
 */
public class PhotoJobsTest extends AppTest {

    @Test
    public void viewerOpensAtTheTappedPhotoAndPagesOnSwipe() throws Exception {
        MainActivity main = startApp();

        // A feed card's photo: Вера's review of Ромашка has two.
        cardPhoto((MainFragment) main.getFragment()).performClick();
        settle();
        assertTrue(main.getFragment() instanceof PhotoContainerFragment);
        assertEquals("[Ромашка, кафе, Арбат, 5, Вера Иванова, 8 марта 2018 16:45, 1 из 2]", texts().toString());
        main.onBackPressed();
        settle();

        // The third tile of the filial's panel: the first page of 12 came from the cache.
        addPhotos();
        openFilialViewer(main, 2);
        assertNotNull(findText("3 из 16"));
        assertNotNull(findText("Тверская, 12"));
        assertNotNull(findText(review(5)));
        assertNotNull(findText("Борис Петров"));

        // Swiping on: the photos past the twelfth come from the next page.
        ViewPager pager = main.findViewById(R.id.photo_pv);
        for (int i = 3; i < 16; i++) {
            pager.setCurrentItem(i);
            settle();
        }
        assertNotNull(findText("16 из 16"));
        assertNotNull(findText(review(9)));
        assertNotNull(findText("Вера Иванова"));
        assertEquals(1, texts().stream().filter("Зерно"::equals).count());
    }

    @Test
    public void viewerMenuAndTitleOpenTheAuthorTheReviewAndTheFilial() throws Exception {
        addPhotos();
        MainActivity main = startApp();
        openFilialViewer(main, 2);
        Menu menu = ((Toolbar) main.findViewById(R.id.top_panel_t)).getMenu();
        assertEquals("Борис Петров", menu.findItem(R.id.name_flamper).getTitle().toString());
        assertEquals("Зерно", menu.findItem(R.id.name_filial).getTitle().toString());

        menu.performIdentifierAction(R.id.name_flamper, 0);
        settle();
        assertTrue(main.getFragment() instanceof UserFragment);
        assertNotNull(findText("Борис Петров"));
        main.onBackPressed();
        settle();

        menu = ((Toolbar) main.findViewById(R.id.top_panel_t)).getMenu();
        menu.performIdentifierAction(R.id.open_review, 0);
        settle();
        assertTrue(main.getFragment() instanceof ReviewFragment);
        assertNotNull(findText(review(5)));
        main.onBackPressed();
        settle();

        menu = ((Toolbar) main.findViewById(R.id.top_panel_t)).getMenu();
        menu.performIdentifierAction(R.id.name_filial, 0);
        settle();
        assertTrue(main.getFragment() instanceof FilialFragment);
        main.onBackPressed();
        settle();

        // The title over the photo opens the filial too.
        assertTrue(main.getFragment() instanceof PhotoContainerFragment);
        main.findViewById(R.id.title_etv).performClick();
        settle();
        assertTrue(main.getFragment() instanceof FilialFragment);
    }

    @Test
    public void gridOfAFilialPagesAndATileOpensTheViewer() throws Exception {
        addPhotos();
        MainActivity main = startApp();
        filial(main);
        clickText("Все фото");
        assertTrue(main.getFragment() instanceof PhotoContainerFragment);
        assertNotNull(findText("Фото компании"));
        // The header and 16 tiles: 12 from the panel's cache, the rest from the next page.
        RecyclerView grid = main.findViewById(R.id.content_rv);
        assertEquals(1 + 16, grid.getAdapter().getItemCount());

        // The fifth tile (the header is the first child).
        grid.getChildAt(5).findViewById(R.id.image_iv).performClick();
        settle();
        assertNotNull(findText("5 из 16"));
        assertNotNull(findText(review(5)));

        // A user's grid, from the profile.
        main.onBackPressed();
        settle();
        main.onBackPressed();
        settle();
        RouterData data = new RouterData();
        data.id = "3";
        new MainRouter().navigateToUser(main, data);
        settle();
        clickText("Все фото");
        assertNotNull(findText("Фото пользователя"));
        grid = main.findViewById(R.id.content_rv);
        assertEquals(1 + 3, grid.getAdapter().getItemCount());
        grid.getChildAt(1).findViewById(R.id.image_iv).performClick();
        settle();
        assertNotNull(findText("1 из 3"));
        assertNull(findText("Борис Петров"));
    }

    private void addPhotos() {
        for (int i = 0; i < 14; i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("filial_id", 101);
            photo.addProperty("user_id", i == 0 ? 3 : 2);
            photo.addProperty("review_id", i == 0 ? 9 : 5);
            photo.addProperty("image", "static/photos/zerno-" + (10 + i) + ".jpg");
            photo.addProperty("comment", "");
            photo.addProperty("date_created", "2018-01-" + (10 + i) + "T10:00:00+0300");
            store.insert("photos", photo);
        }
    }

    private String review(int id) {
        return str(store.find("reviews", id), "text");
    }

    private void filial(MainActivity main) throws Exception {
        RouterData data = new RouterData();
        data.id = "101";
        new MainRouter().navigateToFilial(main, data);
        settle();
    }

    private void openFilialViewer(MainActivity main, int tile) throws Exception {
        filial(main);
        RecyclerView strip = main.findViewById(R.id.photo_container_crv);
        strip.getChildAt(tile).performClick();
        settle();
        assertTrue(main.getFragment() instanceof PhotoContainerFragment);
    }

    /**
     * The first photo of a feed card that has photos, scrolling down to it.
     */
    private View cardPhoto(MainFragment feed) throws Exception {
        RecyclerView list = feed.getContentRV();
        for (int i = 0; i < 40; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                View slider = list.getChildAt(c).findViewById(R.id.photo_container);
                if (slider != null && slider.getVisibility() == View.VISIBLE && slider.getBottom() > 0) {
                    return ((ViewGroup) ((ViewGroup) slider).getChildAt(0)).getChildAt(0);
                }
            }
            list.scrollBy(0, 300);
            settle();
        }
        throw new AssertionError("no card with photos");
    }

    private void clickText(String text) throws Exception {
        View view = findText(text);
        assertNotNull("no text " + text, view);
        view.performClick();
        settle();
    }
}
