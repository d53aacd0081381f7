/*
 * Each test drives the blog screens and then checks two things: what the views show, and what
 * `store` holds for users, blogs, projects and comments. The helper `more` opens the feed from the
 * popup of the fifth bottom-navigation item. `commentMenu` opens a comment's popup, and `row`
 * climbs from a view to its nearest ancestor that listens to clicks. A `settle` call follows each
 * action before anything is checked, so requests and their answers have finished.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.ids;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city's blog against the server: the feed of posts (BlogListFragment) from the More menu,
 * and a post (BlogFragment) with its comments. Moscow's blog has posts 901-903 (pages of two);
 * Анна is subscribed and likes 901; 901 has Борис's comment 404 and Вера's reply 405.
 */
public class BlogJobsTest extends AppTest {

    @Test
    public void blogFeedPagedSubscribeLikeAndOpen() throws Exception {
        // Anna starts subscribed, so the switch is shown in its "on" text.
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        more(main);
        assertTrue(main.getFragment() instanceof BlogListFragment);
        assertNotNull(findText("Где выпить кофе в центре"));
        assertNotNull(findText(app.getString(R.string.blog_switcher_on)));

        // Unsubscribing and subscribing again.
        SwitchCompat switcher = main.findViewById(R.id.switchCompat);
        // The first tap unsubscribes. The store's user 1 is then left with an empty
        // `blog_subscriptions` list.
        switcher.performClick();
        settle();
        assertTrue(ids(store.find("users", 1), "blog_subscriptions").isEmpty());
        assertNotNull(findText(app.getString(R.string.blog_switcher_off)));
        switcher.performClick();
        settle();
        // Subscribing again restores the single city id 32, the same project that the guest test
        // later edits.
        assertEquals("[32]", ids(store.find("users", 1), "blog_subscriptions").toString());
        assertEquals(app.getString(R.string.blog_subscription_success), ShadowToast.getTextOfLatestToast());

        // The next page comes as the list scrolls; liking 903 there.
        RecyclerView list = main.findViewById(R.id.content_fcv);
        // Ten scrolls of 400 px let the list reach its end and ask for the next page. The `settle`
        // after each scroll lets that page arrive before the next scroll.
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 400);
            settle();
        }
        // The three posts 901-903 plus one more item.
        assertEquals(1 + 3, list.getAdapter().getItemCount());
        // A second tap, before or after the answer, sends no second like.
        View row = row(findText("Итоги февраля"));
        // Two taps go in before the answer and one comes after it. The store must still hold user
        // 1 in 903's likes, and the shown count must read 2.
        row.findViewById(R.id.like_icon).performClick();
        row.findViewById(R.id.like_count).performClick();
        settle();
        row.findViewById(R.id.like_icon).performClick();
        settle();
        assertTrue(ids(store.find("blogs", 903), "likes").contains(1));
        assertEquals("2", ((TextView) row.findViewById(R.id.like_count)).getText().toString());

        // Tapping the row itself opens the post.
        row.performClick();
        settle();
        assertTrue(main.getFragment() instanceof BlogFragment);
        assertNotNull(findText("Итоги февраля"));
    }

    @Test
    public void guestsAreSentToSignInAndACityWithoutABlogClosesTheScreen() throws Exception {
        MainActivity main = startApp();
        more(main);
        // As a guest, the switch sends the user to sign in instead of subscribing.
        main.findViewById(R.id.switchCompat).performClick();
        settle();
        assertTrue(top() instanceof AuthActivity);
        top().finish();
        settle();
        // Coming back from sign-in without signing in leaves the switch unchecked.
        assertFalse(((SwitchCompat) main.findViewById(R.id.switchCompat)).isChecked());
        row(findText("Где выпить кофе в центре")).findViewById(R.id.like_icon).performClick();
        settle();
        assertTrue(top() instanceof AuthActivity);
        top().finish();
        settle();
        // The guest's like tap adds nothing, so 901 keeps its two likes.
        assertEquals("[1,2]", store.find("blogs", 901).get("likes").toString());

        // With the city's blog turned off in the store, opening the blog again must finish the
        // activity.
        store.find("projects", 32).addProperty("is_blog_enabled", false);
        main.onBackPressed();
        settle();
        more(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void postWithCommentsReplyDeleteLikeAndOpenACommenter() throws Exception {
        MainActivity main = startApp();
        signIn("vera@example.org", "vera-secret");
        // A link to the post opens it straight away, with Вера signed in as user 3.
        main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sellenia.ru/blog/901"), app, MainActivity.class));
        assertTrue(main.getFragment() instanceof BlogFragment);
        assertNotNull(findText("Где выпить кофе в центре"));
        assertNotNull(findText("Зерно на Покровке тоже хорошее."));
        String html = shadowOf((WebView) main.findViewById(R.id.webViewContent)).getLastLoadDataWithBaseURL().data;
        JsonObject post = store.find("blogs", 901);
        // The WebView gets a document whose body is the post's preview followed by its text, right
        // after the closing style and head tags.
        assertTrue(html, html.contains("</style></head><body>" + str(post, "preview") + str(post, "text") + "</body>"));

        // Liking the post from its screen.
        click(R.id.like_count);
        // Vera's like appends her id 3 to the post's likes.
        assertEquals("[1,2,3]", post.get("likes").toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.like_count)).getText().toString());

        // A reply to Борис's comment, then a comment of one's own.
        RecyclerView comments = main.findViewById(R.id.content_fcv);
        // Child 1 is Борис's comment, as the later tap on its author name shows. Since the comment
        // is not hers, the remove item is hidden.
        PopupMenu menu = commentMenu(comments, 1);
        assertFalse(menu.getMenu().findItem(R.id.remove_comment).isVisible());
        menu.getMenu().performIdentifierAction(R.id.answer_comment, 0);
        // Advances the main looper clock by 100 ms so that work delayed up to that long runs
        // before `settle`.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        settle();
        EditText field = main.findViewById(R.id.comment_cet);
        // Answering prefills the field with a mention of the comment's author.
        assertEquals("@Борис Петров, ", field.getText().toString());
        field.append("И кофе там отличный!");
        click(R.id.send_comment_iv);
        // The newest comment in the store is the reply, and its `parent_id` points at Борис's
        // comment 404.
        JsonObject reply = store.all("comments").get(store.all("comments").size() - 1);
        assertEquals("И кофе там отличный!", str(reply, "text"));
        assertEquals(404, num(reply, "parent_id"));
        assertNotNull(findText("@Борис Петров, И кофе там отличный!"));
        // `setText` replaces the field's content, so this second comment carries no mention.
        field.setText("Добавлю: там есть альтернатива.");
        click(R.id.send_comment_iv);
        assertNotNull(findText("Добавлю: там есть альтернатива."));

        // Deleting one's own comment 405.
        menu = commentMenu(comments, 2);
        menu.getMenu().performIdentifierAction(R.id.remove_comment, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // Removal sets `is_hidden` on the stored comment instead of deleting the record.
        assertTrue(bool(store.find("comments", 405), "is_hidden"));
        assertNull(findText("Согласна, там уютно."));

        // A commenter's name opens the profile.
        comments.getChildAt(1).findViewById(R.id.user_name_ftv).performClick();
        settle();
        assertTrue(main.getFragment() instanceof UserFragment);
        assertNotNull(findText("Борис Петров"));
    }

    /**
     * Item 4 is the fifth tab. Its popup's listener is called directly with the blog item, as a
     * tap on it would.
     */
    private void more(MainActivity main) throws Exception {
        ((WindowFragment) main.getFragment()).getBottomNavigationView().setCurrentItem(4);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.blog_menu));
        settle();
    }

    private PopupMenu commentMenu(RecyclerView comments, int position) throws Exception {
        // `position` is an index among the list's laid-out child views, not an adapter position.
        comments.getChildAt(position).findViewById(R.id.menu_ib).performClick();
        settle();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    /**
     * The row of a list holding the view: its nearest parent that listens to clicks.
     */
    private View row(View view) {
        // The starting view counts if it already listens to clicks itself.
        assertNotNull(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
