package com.sellenia.mobile.view.activities;

import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.view.fragments.MainFragment;
import com.sellenia.server.Store;

import org.junit.Test;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The start as the app runs it, against the server: the splash screen gets a guest token, loads
 * the cities into the database, takes the server's city for the client, and opens the main
 * screen on the feed of that city's reviews.
 */
public class SplashActivityTest extends AppTest {

    @Test
    public void firstStartOpensTheFeedOfTheServersCity() throws Exception {
        launch(SplashActivity.class);
        // The first start shows the onboarding; closing it brings the splash screen back.
        assertTrue(top() instanceof BoardActivity);
        click(R.id.close);

        Store.Token token = store.token(SessionCache.currentToken);
        assertNotNull("no token the server issued", token);
        assertNull("not a guest token", token.userId);
        assertEquals(store.all("projects").size(), ORMHelper.getProjectList().size());
        int city = num(store.settings(), "default_project");
        assertEquals(city, SessionCache.searchProjectID);

        assertTrue(top() instanceof MainActivity);
        assertTrue(((MainActivity) top()).getFragment() instanceof MainFragment);
        JsonObject newest = null;
        for (JsonObject review : store.all("reviews")) {
            if (!bool(review, "is_hidden") && num(store.find("filials", num(review, "filial_id")), "project_id") == city
                    && (newest == null || str(review, "date_created").compareTo(str(newest, "date_created")) > 0)) {
                newest = review;
            }
        }
        assertNotNull(findText(str(newest, "text")));
        assertNotNull(findText(SessionCache.searchProjectName));
    }
}
