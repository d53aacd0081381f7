/*
 * Robolectric tests of the session lifecycle, checked on three sides: the UI, the server's store
 * and the app's saved state. Most tests open the sign-in screen through openFromMoreMenu, fill
 * AuthFragment's fields through its getters, press its button and settle. They then check the
 * store's users and tokens, SessionCache, and the default shared preferences. A token whose userId
 * is null in the store is the guest token. A token carrying a userId is a signed-in session.
 */
package com.sellenia.mobile.view.fragments;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.FacebookActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.helper.AuthHelper;
import com.sellenia.mobile.service.PoolingService;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Collections;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in as the user does it, against the server: sign-in, registration, password reset,
 * social sign-in, push registration, keeping the session and log out.
 */
public class AuthJobsTest extends AppTest {

    @Test
    public void signInWithEmailAndPassword() throws Exception {
        startApp();
        // The sign-in menu item opens AuthActivity, so the helper returns its AuthFragment.
        AuthFragment auth = openFromMoreMenu(R.id.sign_in_menu);

        // A wrong password: the server's error on the password field, the guest session kept.
        auth.getLoginET().setText("anna@example.org");
        auth.getPasswordET().setText("wrong");
        auth.getAuthBtn().performClick();
        settle();
        // The error text comes from the server's refusal and is set on the password layout, not
        // the field.
        assertEquals("Неверный пароль", auth.getPswdTIET().getError().toString());
        assertTrue(top() instanceof AuthActivity);
        // The current token is still the guest one: its userId is null.
        assertNull(store.token(SessionCache.currentToken).userId);

        auth.getPasswordET().setText("anna-secret");
        auth.getAuthBtn().performClick();
        settle();
        assertTrue("the screen closes", top() instanceof MainActivity);
        Store.Token token = store.token(SessionCache.currentToken);
        // userId is an Integer, so the expected value is boxed for assertEquals(Object, Object).
        assertEquals(Integer.valueOf(1), token.userId);
        JsonObject anna = store.find("users", 1);
        assertEquals(str(anna, "name"), SessionCache.userName);
        // Only the ending is compared, since the stored avatar may carry a prefix before the
        // user's image path.
        assertTrue(SessionCache.avatar.endsWith(str(anna, "image")));
        assertEquals(num(anna, "project_id"), SessionCache.userProjectID);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The user id and both tokens are persisted in the default preferences, so the session
        // outlives the process.
        assertEquals("1", prefs.getString("pref_user_id", ""));
        assertEquals(token.access, prefs.getString("pref_user_current_token", ""));
        assertEquals(token.refresh, prefs.getString("pref_user_refresh_token", ""));
        // Signing in starts the long-poll service.
        assertEquals(PoolingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void registerWithEmail() throws Exception {
        startApp();
        AuthFragment auth = openFromMoreMenu(R.id.sign_in_menu);
        // Switches the form to registration, which uses the repeat field and the agreement box
        // below.
        click(R.id.registration_tb);
        // The user count taken now shows that refusals add no record and locates the new user at
        // index users.
        int users = store.all("users").size();

        // The repeat doesn't match: the form says so and sends nothing.
        auth.getLoginET().setText("anna@example.org");
        auth.getPasswordET().setText("new-secret");
        // The two passwords differ only in letter case, so the check must be case-sensitive to
        // catch it.
        auth.getRePasswordET().setText("new-secreT");
        auth.getAgreementCB().setChecked(true);
        auth.getAuthBtn().performClick();
        settle();
        assertEquals("Пароли не совпадают", auth.getRePswdTIET().getError().toString());

        // A taken e-mail: the server refuses it.
        auth.getRePasswordET().setText("new-secret");
        auth.getAuthBtn().performClick();
        settle();
        assertEquals("Этот адрес электронной почты уже занят", auth.getEmailTIET().getError().toString());
        // An unchanged count proves the refused request created no user.
        assertEquals(users, store.all("users").size());

        // The plus sign must reach the server intact, as the stored e-mail below checks.
        auth.getLoginET().setText("yana+bar@example.org");
        auth.getAuthBtn().performClick();
        settle();
        assertTrue("the screen closes", top() instanceof MainActivity);
        assertEquals("На адрес yana+bar@example.org отправлено письмо для подтверждения регистрации",
                ShadowToast.getTextOfLatestToast());
        // The new user is appended, so it sits at the index equal to the old count.
        JsonObject yana = store.all("users").get(users);
        assertEquals("yana+bar@example.org", str(yana, "email"));
        assertEquals("new-secret", str(yana, "password"));
        // Registration leaves the guest session in place until the address is confirmed and the
        // user signs in.
        assertFalse("not signed in", AuthHelper.isUserToken(app));

        // Her first review shows in the feed like anyone else's.
        signIn("yana+bar@example.org", "new-secret");
        // Signing in later doesn't repeat the confirmation toast.
        assertEquals("the message shows once", 1, ShadowToast.shownToastCount());
        String text = "Первый отзыв: уютно, тихо, кофе варят хорошо, сырники свежие, официанты вежливые, обязательно вернусь ещё.";
        // The review is posted on the server as the new user, not through the UI; URLEncoder keeps
        // the text valid in the form body.
        as(num(yana, "id"), "POST", "reviews", "filial_id=104&rating=5&text=" + URLEncoder.encode(text, "UTF-8"));
        // The pull gesture reloads the feed from the server so the new review can appear.
        pullToRefresh(top().findViewById(R.id.swipe_srl));
        assertNotNull(texts().toString(), findText(text));
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        startApp();
        AuthFragment auth = openFromMoreMenu(R.id.sign_in_menu);
        auth.getForgetPswdFTV().performClick();
        // The forgotten-password link opens a dialog holding an e-mail field.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email_et)).setText("anna@example.org");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // The server's answer is shown as on-screen text.
        assertNotNull(findText("Инструкции по восстановлению пароля отправлены на адрес anna@example.org"));
    }

    @Test
    public void signInWithVk() throws Exception {
        startApp();
        AuthFragment auth = openFromMoreMenu(R.id.sign_in_menu);
        auth.getVkontakteBtn().performClick();
        settle();
        // The VK user id passed is one the server links to user 1, as the checks below show.
        allowVk("100001");

        assertTrue("the screen closes", top() instanceof MainActivity);
        assertEquals(Integer.valueOf(1), store.token(SessionCache.currentToken).userId);
        assertEquals("Анна Смирнова", SessionCache.userName);
    }

    @Test
    public void signInWithFacebook() throws Exception {
        startApp();
        AuthFragment auth = openFromMoreMenu(R.id.sign_in_menu);
        auth.getFacebookBtn().performClick();
        settle();
        // Facebook's own screen shows its sign-in page (Facebook can't be reached here); the user
        // goes back from it to the sign-in screen, not signed in.
        assertTrue(top() instanceof FacebookActivity);
        // The Facebook sign-in page is shown in a dialog; pressing back on it cancels the sign-in.
        ShadowDialog.getLatestDialog().onBackPressed();
        settle();
        assertTrue(top() instanceof AuthActivity);
        assertFalse(AuthHelper.isUserToken(app));
    }

    @Test
    public void signInRegistersTheDeviceForPushes() throws Exception {
        startApp();
        signIn("anna@example.org", "anna-secret");
        // The device's Firebase token is the one the app must have sent with the user's push
        // settings.
        String token = FirebaseInstanceId.getInstance().getToken();
        JsonObject push = store.find("users", 1).getAsJsonObject("push");
        assertEquals(token, str(push, "token"));
        assertEquals("Android", str(push, "device_os"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The flag and the saved token record that the registration reached the server.
        assertTrue(prefs.getBoolean("gcm_sentTokenToServer", false));
        assertEquals(token, prefs.getString("gcm_registration_token", ""));
    }

    @Test
    public void anEndedTokenIsRefreshedThenTheUserIsLoggedOut() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        String first = SessionCache.currentToken;
        // The server now refuses the access token the app holds.
        store.expire(first);

        // The feed's filter asks again: refused, refreshed, asked again with the new token.
        findText("Хорошие").performClick();
        settle();
        assertEquals(Integer.valueOf(1), store.token(SessionCache.currentToken).userId);
        // The old token is gone from the store, so the request succeeded with a new one.
        assertNull(store.token(first));
        assertNotNull(findText("Завтраки до полудня"));

        // The session ends on the server (its refresh token too): after the third refusal the
        // app logs out and takes a guest token.
        store.refresh(SessionCache.refreshToken);
        // Each tap sends a request that the server refuses; the loop gives three taps to reach the
        // third refusal.
        for (int i = 0; i < 3; i++) {
            findText("Хорошие").performClick();
            settle();
        }
        assertFalse(AuthHelper.isUserToken(app));
        // The current token is now a new guest token.
        assertNull(store.token(SessionCache.currentToken).userId);
        assertTrue(main.getFragment() instanceof MainFragment);
    }

    @Test
    public void logOutFromSettings() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        // The shadowed ActivityManager reports PoolingService as running, so log out sees it and
        // stops it, as the stopped-service check below requires.
        ActivityManager.RunningServiceInfo polling = new ActivityManager.RunningServiceInfo();
        polling.service = new ComponentName(app, PoolingService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(polling));
        openFromMoreMenu(R.id.settings_menu);
        RecyclerView list = ((SettingsFragment) main.getFragment()).getContentRV();
        // The log-out item is last in the list; scrolling makes the RecyclerView bind it so
        // findText can reach it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();

        findText("Выйти").performClick();
        settle();
        assertFalse(AuthHelper.isUserToken(app));
        // Log out clears the saved session to empty strings rather than removing the keys, so the
        // null default isn't returned.
        assertEquals("", SessionCache.refreshToken);
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_user_id", null));
        assertEquals(PoolingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull("a guest token", store.token(SessionCache.currentToken).userId);
        assertTrue(main.getFragment() instanceof MainFragment);
    }

    /**
     * Taps the More tab and an item of its menu, then settles; the sign-in screen when it opens.
     */
    private AuthFragment openFromMoreMenu(int item) throws Exception {
        ((WindowFragment) ((MainActivity) top()).getFragment()).getBottomNavigationView().setCurrentItem(4);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the chosen item, as a tap on it would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        settle();
        // Items that don't open the sign-in screen, such as settings, return null.
        return top() instanceof AuthActivity ? (AuthFragment) ((AuthActivity) top()).getFragment() : null;
    }
}
