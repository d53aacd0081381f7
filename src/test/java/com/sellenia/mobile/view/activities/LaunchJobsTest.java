package com.sellenia.mobile.view.activities;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.util.DraftUtil;
import com.sellenia.mobile.util.PreferencesUtil;
import com.sellenia.mobile.view.fragments.AwardFragment;
import com.sellenia.mobile.view.fragments.OverviewFragment;
import com.sellenia.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The start: the onboarding, the bootstrap, the draft prompt and the award board, as the app
 * runs them against the server.
 */
public class LaunchJobsTest extends AppTest {

    /**
     * A new user gets the onboarding's five pages; "login" on the last one closes it, and
     * the main screen opens the sign-in screen once.
     */
    @Test
    public void onboardingLoginOpensSignInOnce() throws Exception {
        launch(SplashActivity.class);
        assertTrue(top() instanceof BoardActivity);
        ViewPager pager = top().findViewById(R.id.board_vp);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        settle();
        click(R.id.login);

        assertTrue("on screen: " + top(), top() instanceof AuthActivity);
        assertFalse(PreferencesUtil.getInstans(app).getBoolean("is_board_login", true));
        top().finish();
        settle();
        assertTrue(top() instanceof MainActivity);

        // The next start goes to the feed without the onboarding or the sign-in screen.
        top().finish();
        settle();
        launch(SplashActivity.class);
        assertTrue("on screen: " + top(), top() instanceof MainActivity);
    }

    /**
     * The city list the first start stored is kept for a week; a start after that loads it
     * again from the server.
     */
    @Test
    public void cityListIsLoadedAgainAfterAWeek() throws Exception {
        startApp();
        assertEquals(8, ORMHelper.getProjectList().size());
        JsonObject city = store.all("projects").get(0).deepCopy();
        city.addProperty("name", "Тула");
        store.insert("projects", city);

        top().finish();
        settle();
        launch(SplashActivity.class);
        assertTrue(top() instanceof MainActivity);
        assertEquals(8, ORMHelper.getProjectList().size());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("last_update_project",
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)).apply();
        top().finish();
        settle();
        launch(SplashActivity.class);
        assertTrue(top() instanceof MainActivity);
        assertEquals(9, ORMHelper.getProjectList().size());
        assertNotNull(ORMHelper.getProject(Store.num(city, "id")));
    }

    /**
     * The city list with the server out of reach: the cities come from the app's
     * assets/projects.json and the first of them (Novosibirsk, id 1) is the search city; the main
     * screen opens.
     */
    @Test
    public void withoutTheServerTheCitiesComeFromTheAssets() throws Exception {
        server.stop();
        startApp();
        assertEquals(8, ORMHelper.getProjectList().size());
        assertEquals(1, SessionCache.searchProjectID);
        assertEquals("Новосибирск", SessionCache.searchProjectName);
    }

    /**
     * A review begun and left is offered at the next start: "not now" keeps it without
     * asking again; "continue" opens it with its text and stars; "delete" drops it.
     */
    @Test
    public void draftPromptAtStart() throws Exception {
        startApp();
        signIn("anna@example.org", "anna-secret");
        String cafe = "Сырники хорошие, допишу позже";
        writeReview("104", "Ромашка, кафе", cafe);
        top().finish();
        settle();

        launch(SplashActivity.class);
        MaterialDialog prompt = prompt();
        assertTrue(prompt.getContentView().getText().toString().contains("\"Ромашка, кафе\""));
        prompt.getActionButton(DialogAction.NEUTRAL).performClick();
        settle();
        launch(SplashActivity.class);
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertFalse(prompt.isShowing());
        assertEquals(cafe, DraftUtil.getSaveTextDraft(app, "104"));

        String bar = "Вечер пятницы, пишу потом";
        writeReview("107", "Вечер, бар", bar);
        top().finish();
        settle();
        launch(SplashActivity.class);
        prompt().getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        OverviewFragment draft = (OverviewFragment) ((OverviewActivity) top()).getFragment();
        assertEquals("107", draft.getFilialId());
        assertEquals(bar, draft.getContentET().getText().toString());
        assertEquals(4, draft.getRatingOR().getRating());
        top().finish();
        settle();

        launch(SplashActivity.class);
        prompt().getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertEquals("", DraftUtil.getSaveTextDraft(app, "107"));
        assertEquals("", DraftUtil.isShowDraft(app));
    }

    /**
     * Vera's fifth review earns the "Критик" award; the server records it, and back on the
     * main screen the award board shows it once, with its page indicator; "route award" opens
     * the award.
     */
    @Test
    public void awardBoardAfterAReview() throws Exception {
        startApp();
        signIn("vera@example.org", "vera-secret");
        int grants = store.all("grants").size();
        StringBuilder text = new StringBuilder();
        while (text.length() < 120) {
            text.append("Тихо, уютно, коктейли вкусные. ");
        }
        writeReview("107", "Вечер, бар", text.toString());
        ((Toolbar) top().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.send, 0);
        settle();

        assertTrue("on screen: " + top(), top() instanceof MainActivity);
        assertEquals(grants + 1, store.all("grants").size());
        JsonObject grant = store.all("grants").get(grants);
        assertEquals(3, Store.num(grant, "user_id"));
        assertEquals(2, Store.num(grant, "award_id"));
        JsonObject review = store.find("reviews", Store.num(grant, "review_id"));
        assertEquals(text.toString().trim(), Store.str(review, "text"));
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        assertEquals(1, ((ViewPager) board.findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(board.findViewById(R.id.indicator_background).isShown());
        assertEquals("Новый уровень критика!", ((TextView) board.findViewById(R.id.description)).getText().toString());
        board.findViewById(R.id.route_award).performClick();
        settle();
        assertFalse(board.isShowing());
        assertTrue(((MainActivity) top()).getFragment() instanceof AwardFragment);
        assertNotNull(findText("Публикуйте отзывы: 5, 10, 25 и 50"));

        // Shown once: the next start has no board.
        launch(SplashActivity.class);
        assertSame(board, ShadowDialog.getLatestDialog());
    }

    /**
     * Opens the review form for a filial as its page does, gives four stars and types the text.
     */
    private void writeReview(String filialId, String filialName, String text) throws Exception {
        launch(new Intent(app, OverviewActivity.class).putExtra("filial_name", filialName).putExtra("filial_id", filialId));
        click(R.id.four_rb);
        ((EditText) top().findViewById(R.id.write_field_met)).setText(text);
        settle();
    }

    /**
     * The draft prompt on screen.
     */
    private MaterialDialog prompt() {
        assertTrue("on screen: " + top(), top() instanceof MainActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog && dialog.isShowing());
        return (MaterialDialog) dialog;
    }
}
