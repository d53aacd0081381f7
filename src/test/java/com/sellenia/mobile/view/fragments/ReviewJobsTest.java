/*
 * Drives the review page end to end through MainRouter and checks what the screen shows and what
 * the store holds after each action. Each test starts the app into mMain and then works through
 * the helpers: open navigates to a review and returns its ReviewFragment, row scrolls the comment
 * list to a row found by its text, commentMenu picks from that row's popup, send types into the
 * comment box and taps send, comment looks a stored comment up by its text, and menu fires a
 * toolbar action. Store assertions follow the UI steps, so a change that is drawn but never
 * written fails.
 */
package com.sellenia.mobile.view.fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.PopupMenu;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.view.activities.AuthActivity;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.components.CommentView;
import com.sellenia.mobile.view.components.PhotoSlider;
import com.sellenia.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The review page against the server: the review with its photos, official answer
 * and comments; commenting, replying, deleting a comment; the official answer; the page's actions.
 */
public class ReviewJobsTest extends AppTest {

    /**
     * Assigned by startApp at the top of every test; open, menu and all the fragment checks read
     * it, so it must be set before any helper runs.
     */
    private MainActivity mMain;

    /**
     * Builds RouterData with the review id and the comment to scroll to, navigates and settles. It
     * returns null instead of throwing when the current fragment isn't a ReviewFragment, so a
     * review that fails to open can still be observed. The tests pass 403 to land on that comment
     * and -2 where no particular comment is wanted.
     */
    private ReviewFragment open(String id, int scrollToComment) throws Exception {
        RouterData data = new RouterData();
        data.id = id;
        data.scrollToComment = scrollToComment;
        new MainRouter().navigateToReview(mMain, data);
        settle();
        return mMain.getFragment() instanceof ReviewFragment ? (ReviewFragment) mMain.getFragment() : null;
    }

    /**
     * The comment row of the given text, scrolled into view.
     */
    private View row(ReviewFragment review, String text) throws Exception {
        // Position 0 holds the review itself, not a comment: with one comment left,
        // deleteOwnComment counts 2 items. That is why the loop starts at 1.
        RecyclerView list = review.getContentRV();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and settled before the lookup, because
            // findViewHolderForAdapterPosition gives null for a row that isn't laid out.
            list.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // endsWith lets a row match even when its shown text carries something in front of the
            // comment's own words.
            if (holder != null && ((TextView) holder.itemView.findViewById(R.id.content_ft))
                    .getText().toString().endsWith(text)) {
                return holder.itemView;
            }
        }
        // Throwing instead of returning null fails the test at once and puts the missing text in
        // the message.
        throw new AssertionError("no comment " + text);
    }

    /**
     * Picks an item of the comment row's menu; false when the menu doesn't show it.
     */
    private boolean commentMenu(View row, int item) throws Exception {
        // The newest popup from ShadowPopupMenu is read right after the click, so no other popup
        // may open in between.
        row.findViewById(R.id.menu_ib).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // An item hidden for this user returns false without a click; deleteOwnComment uses this
        // to check that another user's comment can't be removed.
        if (!menu.getMenu().findItem(item).isVisible()) {
            return false;
        }
        // The listener is invoked directly with the menu item, as a tap delivers it, and the
        // method settles before returning.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        settle();
        return true;
    }

    /**
     * The text is appended, not set, so a mention that the reply action already put in the box
     * stays in front of the typed words.
     */
    private void send(String text) throws Exception {
        ((CommentView) top().findViewById(R.id.comment_cet)).append(text);
        click(R.id.send_comment_iv);
    }

    /**
     * A linear search over every stored comment by exact text that returns the first match or
     * null, so texts used by the tests must be unique in the store.
     */
    private JsonObject comment(String text) {
        for (JsonObject c : store.all("comments")) {
            if (text.equals(str(c, "text"))) {
                return c;
            }
        }
        return null;
    }

    /**
     * The official answer for review 1 is inserted before the page opens, so the page has to load
     * it from the store.
     */
    @Test
    public void openReviewWithPhotosOfficialAnswerAndComments() throws Exception {
        mMain = startApp();
        JsonObject answer = new JsonObject();
        answer.addProperty("review_id", 1);
        answer.addProperty("business_account_id", 301);
        answer.addProperty("text", "Рады, что вам понравилось!");
        answer.addProperty("date_created", "2018-03-01T15:00:00+0300");
        answer.addProperty("is_official_answer", true);
        store.insert("comments", answer);

        ReviewFragment review = open("1", 403);

        assertNotNull(findText("Лучший флэт уайт в центре"));
        assertNotNull(findText("И выпечка тоже!"));
        // The page was opened scrolled to comment 403, so the header parts (toolbar title,
        // official answer, photo slider) are checked only after scrolling back to the top.
        review.getContentRV().scrollToPosition(0);
        settle();
        assertEquals("Зерно, кофейня", review.getToolbar().getTitle());
        assertNotNull(findText("Рады, что вам понравилось!"));
        assertNotNull(findText("Кофейня «Зерно»"));
        PhotoSlider photos = top().findViewById(R.id.photo_container);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // One page in the slider, matching the single photo the edit test also finds on review 1.
        assertEquals(1, photos.getAdapter().getCount());
        assertNotNull(row(review, "Согласен, флэт уайт там отличный."));
    }

    /**
     * Only a comment id is given, as searchText with type COMMENT_TO_COMMENT_REVIEW. The check on
     * getRouterData().id shows that the page resolved the owning review, 1, and filled it in.
     */
    @Test
    public void openReviewFromACommentId() throws Exception {
        mMain = startApp();
        RouterData data = new RouterData();
        data.type = ReviewFragment.COMMENT_TO_COMMENT_REVIEW;
        data.searchText = "403";
        data.scrollToComment = 403;
        new MainRouter().navigateToReview(mMain, data);
        settle();

        assertEquals("1", ((ReviewFragment) mMain.getFragment()).getRouterData().id);
        assertNotNull(findText("Лучший флэт уайт в центре"));
        assertNotNull(findText("И выпечка тоже!"));
    }

    /**
     * Review 2 is removed and recorded in deleted_reviews, while 999 was never stored. The first
     * shows the error_review_deleted string and the second the not-found text, and both leave
     * MainFragment on top.
     */
    @Test
    public void aDeletedOrUnknownReviewToastsAndCloses() throws Exception {
        mMain = startApp();
        store.remove("reviews", 2);
        JsonObject deleted = new JsonObject();
        deleted.addProperty("review_id", 2);
        store.insert("deleted_reviews", deleted);

        open("2", -2);
        assertEquals(app.getString(R.string.error_review_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(mMain.getFragment() instanceof MainFragment);

        open("999", -2);
        assertEquals("Отзыв не найден", ShadowToast.getTextOfLatestToast());
        assertTrue(mMain.getFragment() instanceof MainFragment);
    }

    @Test
    public void commentAndReply() throws Exception {
        mMain = startApp();
        open("1", -2);
        // Tapped as a guest, the bottom panel opens AuthActivity instead of the comment box; that
        // activity is finished before signing in.
        click(R.id.bottomPanel_fl);
        assertTrue("a guest is sent to sign in", top() instanceof AuthActivity);
        top().finish();
        settle();

        signIn("vera@example.org", "vera-secret");
        ReviewFragment review = open("1", -2);
        click(R.id.bottomPanel_fl);
        send("Зайду на выходных.");
        JsonObject mine = comment("Зайду на выходных.");
        // user_id 3 and review_id 1 show that the comment went out for the signed-in user and for
        // the review that was opened.
        assertEquals(3, num(mine, "user_id"));
        assertEquals(1, num(mine, "review_id"));
        assertNotNull(findText("Зайду на выходных."));

        // Answering the other comment fills the box with a mention of its author. The 200 ms idle
        // lets that delayed fill-in run before the box is read.
        assertTrue(commentMenu(row(review, "Согласен, флэт уайт там отличный."), R.id.answer_comment));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
        assertEquals("@Борис Петров, ", ((CommentView) top().findViewById(R.id.comment_cet)).getText().toString());
        send("И сырники!");
        JsonObject reply = comment("И сырники!");
        // parent_id 402 ties the reply to the comment that was answered.
        assertEquals(402, num(reply, "parent_id"));
        assertNotNull(row(review, "И сырники!"));
    }

    @Test
    public void deleteOwnComment() throws Exception {
        mMain = startApp();
        signIn("anna@example.org", "anna-secret");
        ReviewFragment review = open("1", -2);
        // The remove item is hidden on a comment this user didn't write, so commentMenu returns
        // false and nothing is sent.
        assertFalse("not hers", commentMenu(row(review, "Согласен, флэт уайт там отличный."), R.id.remove_comment));
        assertTrue(commentMenu(row(review, "И выпечка тоже!"), R.id.remove_comment));
        // Removing asks first; only the dialog's positive button carries the delete through.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        settle();

        // The comment is kept with is_hidden set rather than removed, which is why it is still
        // found by id 403.
        assertTrue(bool(store.find("comments", 403), "is_hidden"));
        review.getContentRV().scrollToPosition(0);
        settle();
        // Two items are left, the review header and one comment, and the header's counter reads 1.
        assertEquals(2, review.getContentRV().getAdapter().getItemCount());
        assertEquals("1", ((TextView) top().findViewById(R.id.comments_count_ftv)).getText().toString());
    }

    @Test
    public void markAndUnmarkTheOfficialAnswer() throws Exception {
        mMain = startApp();
        signIn("gleb@example.org", "gleb-secret");
        ReviewFragment review = open("1", -2);
        // off_answer_s is switched off before sending, so the comment is stored as a plain one and
        // the menu has to mark it afterwards.
        click(R.id.bottomPanel_fl);
        ((android.widget.CompoundButton) top().findViewById(R.id.off_answer_s)).setChecked(false);
        send("Спасибо, ждём снова.");
        JsonObject answer = comment("Спасибо, ждём снова.");
        // business_account_id 301 is the same account as the official answer in the first test.
        assertEquals(301, num(answer, "business_account_id"));
        assertFalse(bool(answer, "is_official_answer"));

        // add_official shows only while the comment isn't official. Picking it sets the flag and
        // makes the header's off_answer_ftv visible; remove_official reverses both.
        assertTrue(commentMenu(row(review, "Спасибо, ждём снова."), R.id.add_official));
        assertTrue(bool(answer, "is_official_answer"));
        review.getContentRV().scrollToPosition(0);
        settle();
        assertEquals(View.VISIBLE, top().findViewById(R.id.off_answer_ftv).getVisibility());

        assertTrue(commentMenu(row(review, "Спасибо, ждём снова."), R.id.remove_official));
        assertFalse(bool(answer, "is_official_answer"));
        review.getContentRV().scrollToPosition(0);
        settle();
        assertEquals(View.GONE, top().findViewById(R.id.off_answer_ftv).getVisibility());
    }

    /**
     * Picks an item of the review page's menu as a tap does; it must be shown.
     */
    private void menu(ReviewFragment review, int item) throws Exception {
        // Visibility is asserted first so the test never fires an action the user couldn't see;
        // performIdentifierAction then runs it as the toolbar would.
        assertTrue(review.getToolbar().getMenu().findItem(item).isVisible());
        review.getToolbar().getMenu().performIdentifierAction(item, 0);
        settle();
    }

    @Test
    public void theReviewPagesActions() throws Exception {
        mMain = startApp();
        signIn("darya@example.org", "darya-secret");
        ReviewFragment review = open("5", -2);
        JsonObject five = store.find("reviews", 5);

        // The like adds user 5 to review 5's likes, and the counter then reads 1.
        click(R.id.text_like_ftv);
        assertTrue(Store.ids(five, "likes").contains(5));
        assertEquals("1", ((TextView) top().findViewById(R.id.text_like_ftv)).getText().toString());

        // Both reflamp toggles are confirmed with the dialog's NEGATIVE button, and that button
        // carries the change through. Id 5 is added to shares and then removed, while the menu
        // title flips between the two labels.
        click(R.id.text_reflamp_ftv);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertTrue(Store.ids(five, "shares").contains(5));
        assertEquals("Отменить рефламп", review.getToolbar().getMenu().findItem(R.id.reflamp_review).getTitle());
        menu(review, R.id.reflamp_review);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertFalse(Store.ids(five, "shares").contains(5));
        assertEquals("Сделать рефламп", review.getToolbar().getMenu().findItem(R.id.reflamp_review).getTitle());

        // The share intent lands in the external list, and its text ends with the review's path
        // for id 5.
        click(R.id.share_icon);
        Intent share = external.get(external.size() - 1);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/review-5"));

        // For this user on review 5, edit stays hidden while abuse opens WrongInfoFragment.
        assertFalse(review.getToolbar().getMenu().findItem(R.id.edit_review).isVisible());
        menu(review, R.id.abuse_review);
        WrongInfoFragment complaint = (WrongInfoFragment) mMain.getFragment();
        // A complaint with %, & and + checks that the text reaches the store unchanged.
        complaint.getContentET().setText("100% реклама & +1 к спаму");
        complaint.getToolbar().getMenu().performIdentifierAction(R.id.send, 0);
        settle();
        JsonObject sent = store.all("complaints").get(0);
        assertEquals(5, num(sent, "review_id"));
        assertEquals("100% реклама & +1 к спаму", str(sent, "text"));
        // Sending the complaint returns to the very same ReviewFragment instance, not a new one.
        assertSame(review, mMain.getFragment());

        // The official name opens the filial page, and that page shows filial 101's stored
        // address.
        click(R.id.official_name_ftv);
        assertTrue(mMain.getFragment() instanceof FilialFragment);
        assertNotNull(findText(str(store.find("filials", 101), "address")));
    }

    @Test
    public void deleteOwnReview() throws Exception {
        mMain = startApp();
        signIn("anna@example.org", "anna-secret");
        ReviewFragment review = open("4", -2);
        // Unlike a comment, a deleted review is gone from the store entirely. The page then toasts
        // review_deleted and returns to MainFragment.
        menu(review, R.id.remove_review);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();

        assertNull(store.find("reviews", 4));
        assertEquals(app.getString(R.string.review_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(mMain.getFragment() instanceof MainFragment);
    }
}
