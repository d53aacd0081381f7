/*
 * Drives the More tab of the bottom navigation end to end. openMore taps tab index 4 and returns
 * the popup that the tap leaves as Robolectric's latest one. choose then acts on that same latest
 * popup, so every choose has to come after an openMore. The results are checked on the screen now
 * on top, on intents collected in external, and on session state that the app start fills in.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.widget.PopupMenu;

import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The More tab as the user uses it, against the server: the More menu, reporting a problem and
 * the server setting the app reads at start.
 */
public class MoreJobsTest extends AppTest {

    @Test
    public void theMoreMenuForAGuestAndForAUser() throws Exception {
        MainActivity main = startApp();
        Menu menu = openMore().getMenu();
        assertTrue(menu.findItem(R.id.sign_in_menu).isVisible());
        assertFalse(menu.findItem(R.id.username_menu).isVisible());
        assertFalse(menu.findItem(R.id.settings_menu).isVisible());
        assertTrue(menu.findItem(R.id.blog_menu).isVisible());
        assertTrue(menu.findItem(R.id.abuse_menu).isVisible());
        choose(R.id.sign_in_menu);
        assertTrue(top() instanceof AuthActivity);
        // The sign-in screen is finished by hand so that the following steps act on the main
        // activity again.
        top().finish();
        settle();

        signIn("anna@example.org", "anna-secret");
        menu = openMore().getMenu();
        assertFalse(menu.findItem(R.id.sign_in_menu).isVisible());
        assertTrue(menu.findItem(R.id.username_menu).isVisible());
        // Once a session exists, the name entry's title is the signed-in user's full name, so the
        // check reads the title as well as the visibility.
        assertEquals("Анна Смирнова", menu.findItem(R.id.username_menu).getTitle().toString());
        assertTrue(menu.findItem(R.id.settings_menu).isVisible());
        choose(R.id.username_menu);
        assertTrue(main.getFragment() instanceof UserFragment);
        assertNotNull(findText("Анна Смирнова"));
        // openMore casts the current fragment to WindowFragment, so each pushed screen is left
        // with back before the menu is opened again.
        main.onBackPressed();
        settle();

        openMore();
        choose(R.id.settings_menu);
        assertTrue(main.getFragment() instanceof SettingsFragment);
        main.onBackPressed();
        settle();

        openMore();
        choose(R.id.blog_menu);
        assertTrue(main.getFragment() instanceof BlogListFragment);
    }

    @Test
    public void reportAProblemByEmail() throws Exception {
        startApp();
        signIn("anna@example.org", "anna-secret");
        // The phone has a mail app.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        String recipient = app.getString(R.string.recipient_email);
        // The lookup entry is keyed on a SENDTO intent with a mailto URI of the configured
        // recipient, so it matches only that exact intent; the component named here is the one the
        // send intent must then target.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null)), mail);

        openMore();
        choose(R.id.abuse_menu);
        // The newest entry in external is the chooser, and the real mail intent travels inside it
        // as EXTRA_INTENT.
        Intent chooser = external.get(external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("org.example.mail.Compose", email.getComponent().getClassName());
        assertArrayEquals(new String[]{recipient}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(app.getString(R.string.subject_email), email.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The body must hold the user id line with the signed-in account's id, 1, and a model
        // line; the text is passed as the failure message so that a mismatch shows it.
        assertTrue(text, text.contains(app.getString(R.string.user_id_info_email) + " 1\n"));
        assertTrue(text, text.contains(app.getString(R.string.model_info_email) + " "));
        Uri attachment = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(attachment.getPath()).isFile());
    }

    @Test
    public void theStartReadsTheServerSetting() throws Exception {
        // A new process: the session has no address until the start reads the app's setting.
        SessionCache.domen = null;
        // Calling onCreate directly reruns the start step within the test, after which domen must
        // equal the test server's base URL.
        app.onCreate();
        assertEquals(server.getBaseUrl(), SessionCache.domen);
        startApp();
        assertNotNull("the token is this server's", store.token(SessionCache.currentToken));

        Menu menu = openMore().getMenu();
        // Both server entries are hidden, yet the current-server entry's title still holds the
        // address read at start.
        assertFalse(menu.findItem(R.id.change_server_menu).isVisible());
        assertFalse(menu.findItem(R.id.current_server_menu).isVisible());
        assertEquals(server.getBaseUrl(), menu.findItem(R.id.current_server_menu).getTitle().toString());
    }

    /**
     * Taps the More tab of the screen on top.
     */
    private PopupMenu openMore() throws Exception {
        ((WindowFragment) ((MainActivity) top()).getFragment()).getBottomNavigationView().setCurrentItem(4);
        // Index 4 is the More tab; the tap is expected to show a popup, which is then fetched as
        // the latest one.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * Calling the popup's registered listener directly stands in for tapping the entry; an id that
     * is not in the menu would hand the listener null from findItem.
     */
    private void choose(int item) throws Exception {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        settle();
    }
}
