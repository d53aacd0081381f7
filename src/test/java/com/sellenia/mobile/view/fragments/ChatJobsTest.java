/*
 * The chat list and a single chat are driven with Anna signed in. Other users act through `as`,
 * called with their user id, an HTTP method, a route and a URL-encoded form body. `poll` and
 * `pullToRefresh` bring their changes to the screen. Checks read the shown rows and count messages
 * in `store`. `row` scrolls to an adapter position and returns its item view, `rowTexts` joins
 * chosen texts of a row for a single `assertEquals`, and `choose` picks a dialog item by its exact
 * text through `find`.
 */
package com.sellenia.mobile.view.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.view.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Tab 1, the conversations, and a conversation against the server, Anna signed in;
 * other users write to her through the server, and their messages reach her by the long poll.
 */
public class ChatJobsTest extends AppTest {

    /**
     * The tail of a message body addressed to user 1. Callers put `sender_id=` before it and the
     * message after it. That message must be URL-encoded: at 426, `%2C+` arrives as ", ".
     */
    private static final String TO_ANNA = "&sender_type=user&recipient_id=1&recipient_type=user&message=";

    @Test
    public void myConversationsArePagedRefreshedByPullAndPollAndOpenTheChat() throws Exception {
        // Twelve new contacts write to Anna: with Boris's, 13 conversations, two pages.
        for (int i = 1; i <= 12; i++) {
            JsonObject contact = new JsonObject();
            contact.addProperty("name", "Контакт " + i);
            contact.addProperty("alias", "contact" + i);
            contact.addProperty("project_id", 32);
            // `insert` returns the stored object with its new id, which becomes the contact's
            // sender id.
            int id = num(store.insert("users", contact), "id");
            as(id, "POST", "messages", "sender_id=" + id + TO_ANNA + "Привет");
        }
        startApp();
        signIn("anna@example.org", "anna-secret");
        tab(1);
        RecyclerView list = ((ChatlistFragment) ((MainActivity) top()).getFragment()).getContentRV();
        // The first page holds 12 conversations. Scrolling to the last one loads the 13th.
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
        // The oldest, Boris's, with its last message and its unread mark.
        assertEquals("[Борис Петров, Спасибо, завтра зайду., 1]", rowTexts(list, 12, R.id.user_name_ftv,
                R.id.last_message_ftv, R.id.unread_count_ftv));

        as(3, "POST", "messages", "sender_id=3" + TO_ANNA + "Добрый вечер");
        // A refresh reloads only the first page, so the count drops back to 12, with Вера's new
        // message on top.
        pullToRefresh(((ChatlistFragment) ((MainActivity) top()).getFragment()).getSwipeSRL());
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("[Вера Иванова, Добрый вечер]", rowTexts(list, 0, R.id.user_name_ftv, R.id.last_message_ftv));

        as(2, "POST", "messages", "sender_id=2" + TO_ANNA + "Буду в 10");
        // The poll delivers Борис's message, which lifts his row to the top. His unread count goes
        // from 1 to 2.
        poll();
        assertEquals("[Борис Петров, Буду в 10, 2]", rowTexts(list, 0, R.id.user_name_ftv,
                R.id.last_message_ftv, R.id.unread_count_ftv));

        row(list, 0).performClick();
        settle();
        assertTrue(((MainActivity) top()).getFragment() instanceof ChatFragment);
        assertNotNull(findText("Спасибо, завтра зайду."));
        assertNotNull(findText("Буду в 10"));
        // Opening it is the read receipt.
        assertEquals(0, store.count("messages", m -> num(m, "recipient_id") == 1 && num(m, "sender_id") == 2
                && "unread".equals(str(m, "recipient_status"))));
    }

    @Test
    public void aRowsActionsDeleteTheConversationAndBlockTheContact() throws Exception {
        // Вера writes first, so she is row 0 and Борис is row 1.
        as(3, "POST", "messages", "sender_id=3" + TO_ANNA + "Добрый вечер");
        startApp();
        signIn("anna@example.org", "anna-secret");
        tab(1);
        RecyclerView list = ((ChatlistFragment) ((MainActivity) top()).getFragment()).getContentRV();
        assertEquals("[Борис Петров]", rowTexts(list, 1, R.id.user_name_ftv));

        row(list, 1).performLongClick();
        choose("Удалить диалог");
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting a conversation marks three stored messages as hidden for `user:1` rather than
        // removing them.
        assertEquals(3, store.count("messages", m -> m.has("hidden_for")
                && m.getAsJsonArray("hidden_for").toString().contains("user:1")));

        row(list, 0).performLongClick();
        choose("Заблокировать");
        assertEquals(0, list.getAdapter().getItemCount());
        // Blocking Вера (user 3) removes her row and adds her to Anna's blacklist.
        assertTrue(store.find("users", 1).getAsJsonArray("blacklist").toString().contains("user:3"));

        // After a refresh the server still returns neither conversation.
        pullToRefresh(((ChatlistFragment) ((MainActivity) top()).getFragment()).getSwipeSRL());
        assertNull(findText("Вера Иванова"));
        assertNull(findText("Борис Петров"));
    }

    @Test
    public void aChatOpenedByItsIdSendsReceivesAndShowsTheRefusal() throws Exception {
        startApp();
        signIn("anna@example.org", "anna-secret");
        // The push of Boris's message 803 opens his conversation.
        Intent push = new Intent(app, MainActivity.class);
        // These extras act like a new-message notification whose linked id, 803, leads to the
        // chat.
        push.putExtra("notification_key", true);
        push.putExtra("type", "newMessage");
        push.putExtra("linked_id", "803");
        launch(push);
        ChatFragment chat = (ChatFragment) ((MainActivity) top()).getFragment();
        assertNotNull(findText("Спасибо, завтра зайду."));
        assertEquals("read", str(store.find("messages", 803), "recipient_status"));

        // The ampersand, percent sign and plus sign all have meanings in a form body, yet the
        // store must hold exactly one message with this exact text.
        String text = "Кофе & выпечка: 100% +1";
        chat.getMessageCV().setText(text);
        chat.getSendMessageIV().performClick();
        // Checked before `settle`: the sent message is already in the adapter before the server
        // answers.
        assertEquals(4, chat.getContentRV().getAdapter().getItemCount());
        settle();
        assertNotNull(findText(text));
        assertEquals(1, store.count("messages", m -> num(m, "sender_id") == 1 && text.equals(str(m, "message"))));

        as(2, "POST", "messages", "sender_id=2" + TO_ANNA + "Договорились%2C+до+встречи");
        poll();
        assertNotNull(findText("Договорились, до встречи"));
        // Messages that arrive by poll while the chat is open are marked read.
        assertEquals(0, store.count("messages", m -> num(m, "recipient_id") == 1
                && "unread".equals(str(m, "recipient_status"))));

        // Борис blacklists Anna, so her next message is refused and the refusal text is shown.
        as(2, "POST", "messages/blacklist", "contact_id=1&contact_type=user");
        chat.getMessageCV().setText("Ау?");
        chat.getSendMessageIV().performClick();
        settle();
        assertNotNull(findText("Пользователь не принимает ваши сообщения"));
    }

    /**
     * The row at this position, scrolled to.
     */
    private View row(RecyclerView list, int position) throws Exception {
        // Scrolling and then settling lays out the holder. Without that,
        // `findViewHolderForAdapterPosition` can return null for a row off screen.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * For example, position 0 with the name and last-message ids gives "[Вера Иванова, Добрый
     * вечер]".
     */
    private String rowTexts(RecyclerView list, int position, int... ids) throws Exception {
        View row = row(list, position);
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(texts.length() == 0 ? "" : ", ").append(((TextView) row.findViewById(id)).getText());
        }
        return "[" + texts + "]";
    }

    /**
     * Picks the item of the list dialog on screen.
     */
    private void choose(String item) throws Exception {
        // Settling first lets the long click's dialog show before it is read.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), item);
        assertNotNull("no item " + item, view);
        // The matched text view may not take clicks itself, so the climb goes up to its clickable
        // row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /**
     * A depth-first search that returns the first view in child order whose whole text equals
     * `text`, or null if there is none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
