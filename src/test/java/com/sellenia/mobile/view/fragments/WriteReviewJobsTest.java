/*
 * Exercises the review writing screen, OverviewActivity with its OverviewFragment, from opening to
 * sending. The tests check the store, DraftUtil's drafts, toasts and dialogs. write opens a filial
 * page and its write_review item, send fires the toolbar's send action, newest reads the last
 * stored review, and texts with collect gathers every TextView text in a dialog. Pictures is a
 * content provider registered under MediaStore's authority so the photo picker and camera find a
 * media store. picture writes PNGs whose colour follows the path, which lets uploads be matched
 * back to their files; SettingsJobsTest reuses both.
 */
package com.sellenia.mobile.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.domain.dto.RouterData;
import com.sellenia.mobile.router.MainRouter;
import com.sellenia.mobile.util.DraftUtil;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.mobile.view.activities.OverviewActivity;
import com.sellenia.mobile.view.dialogs.ChoicePhotoDialog;
import com.sellenia.server.Png;
import com.sellenia.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.sellenia.server.Store.bool;
import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing reviews against the server: a new review from the filial page with its
 * stars, text rule, draft, rules link, flagged-word preview and awards; editing one from the
 * review page; attaching photos from the picker and the camera; leaving the screen.
 */
public class WriteReviewJobsTest extends AppTest {

    /**
     * Long enough to pass the length rule and holding one word the preview flags; tests that must
     * skip the preview replace that word.
     */
    private static final String TEXT = "Хорошее кафе, сырники вкусные, официанты вежливые, "
            + "но счёт несут долго, а соседи по залу жулики и шумят до ночи.";

    private MainActivity mMain;

    /**
     * The phone's pictures as MediaStore lists them (the picker's cursor).
     */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so it is shared by every instance and by SettingsJobsTest; tests clear it before
         * registering the provider. A file's list position plus one is its id in both query and
         * insert.
         */
        static final List<String> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns all files with _ID counted from 1, whatever the projection or
            // selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < FILES.size(); i++) {
                cursor.addRow(new Object[]{i + 1, FILES.get(i)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            FILES.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The returned Uri ends with the new size, which is the row's 1-based id, so the first
            // insert gives …/1.
            return Uri.withAppendedPath(uri, String.valueOf(FILES.size()));
        }

        /**
         * The media scan the framework asks for a file named in an intent (the camera's output).
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Every scan answers with id 0 under EXTERNAL_CONTENT_URI, whichever file was named.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0"));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes and updates change nothing and both report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The writing screen for a filial, opened from the filial page's menu.
     */
    private OverviewFragment write(String filialId) throws Exception {
        // Opens the filial through the router and then clicks its write_review menu item; the
        // assert fails if OverviewActivity isn't on top.
        RouterData data = new RouterData();
        data.id = filialId;
        new MainRouter().navigateToFilial(mMain, data);
        settle();
        shadowOf(mMain).clickMenuItem(R.id.write_review);
        settle();
        assertTrue(top() instanceof OverviewActivity);
        return (OverviewFragment) ((OverviewActivity) top()).getFragment();
    }

    private void send(OverviewFragment form) throws Exception {
        form.getToolbar().getMenu().performIdentifierAction(R.id.send, 0);
        settle();
    }

    /**
     * Walks the dialog's decor view so that any text anywhere in the dialog can be matched.
     */
    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // Recurses into every child in order, so nested texts are collected too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * A picture the camera or the user saved in this file: a solid colour of its path.
     */
    static File picture(File file) throws Exception {
        // Writes the PNG that Png.forPath makes from the path, and try-with-resources closes the
        // stream even if the write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Png.forPath(file.getPath()));
        }
        return file;
    }

    private JsonObject newest() {
        // Takes the last element in store.all's order; an empty list throws.
        List<JsonObject> reviews = store.all("reviews");
        return reviews.get(reviews.size() - 1);
    }

    @Test
    public void writeANewReview() throws Exception {
        mMain = startApp();
        signIn("anna@example.org", "anna-secret");
        // The count is taken first so later checks can tell whether a review was added.
        int before = store.all("reviews").size();
        OverviewFragment form = write("104");
        assertEquals("Ромашка", form.getToolbar().getTitle());

        // The suggester opens the rules page through an external intent.
        click(R.id.suggester);
        assertEquals(Uri.parse("http://team.sellenia.ru/rules"), external.get(external.size() - 1).getData());

        click(R.id.four_rb);
        assertNotNull(findText("Хорошо"));
        // Stars and text are saved as a draft under filial 104 as soon as they are set, before
        // anything is sent.
        form.getContentET().setText(TEXT);
        assertNotNull(findText(TEXT.length() + " символов: уже можно отправлять"));
        assertEquals(TEXT, DraftUtil.getSaveTextDraft(app, "104"));
        assertEquals(4, DraftUtil.getSaveStarsDraft(app, "104"));

        // The first send only previews. The flagged word gets one BackgroundColorSpan starting at
        // its index in TEXT, and the review count is unchanged.
        send(form);
        MaterialDialog preview = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.write_preview_bad_words), preview.getContentView().getText().toString());
        BackgroundColorSpan[] marks = ((Spanned) form.getContentET().getText()).getSpans(0, TEXT.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(TEXT.indexOf("жулики"), ((Spanned) form.getContentET().getText()).getSpanStart(marks[0]));
        assertEquals(before, store.all("reviews").size());

        // The preview's NEGATIVE button publishes anyway, storing user 1, filial 104, rating 4 and
        // the text.
        preview.getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        JsonObject review = newest();
        assertEquals(before + 1, store.all("reviews").size());
        assertEquals(1, num(review, "user_id"));
        assertEquals(104, num(review, "filial_id"));
        assertEquals(4, num(review, "rating"));
        assertEquals(TEXT, str(review, "text"));
        assertEquals("Отзыв успешно опубликован", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof MainActivity);
        // Back on the filial page, the review just published is on its list.
        RecyclerView list = ((FilialFragment) mMain.getFragment()).getContentRV();
        boolean shown = false;
        // Scrolls one position at a time until the text appears, since only laid-out rows can be
        // found.
        for (int i = 0; i < list.getAdapter().getItemCount() && !shown; i++) {
            list.scrollToPosition(i);
            settle();
            shown = findText(TEXT) != null;
        }
        assertTrue(shown);
        assertEquals("", DraftUtil.getSaveTextDraft(app, "104"));
        // The award the review earned (her fifth: "Критик") shows on the award board.
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains(str(store.find("awards", 2), "greeting_message")));
    }

    @Test
    public void aTextTooShortOrNoStarsIsNotSent() throws Exception {
        mMain = startApp();
        signIn("anna@example.org", "anna-secret");
        int before = store.all("reviews").size();
        OverviewFragment form = write("104");
        form.getContentET().setText(TEXT);
        // Text without stars: the form asks for a rating and sends nothing.
        send(form);
        assertNotNull(findText("Поставьте оценку"));

        click(R.id.two_rb);
        // Trailing spaces don't count: 8 characters, 92 to go.
        form.getContentET().setText("Коротко.          ");
        send(form);
        assertNotNull(findText("Напишите ещё 92 символа, чтобы отправить отзыв"));
        // Neither attempt stored a review, and the writing screen stays open.
        assertEquals(before, store.all("reviews").size());
        assertTrue(top() instanceof OverviewActivity);
    }

    @Test
    public void theServersDailyLimitKeepsTheScreenAndTheDraft() throws Exception {
        mMain = startApp();
        signIn("boris@example.org", "boris-secret");
        // Five reviews by user 2 dated now fill the daily quota, so the server refuses the next
        // one.
        for (int i = 0; i < 5; i++) {
            JsonObject today = new JsonObject();
            today.addProperty("filial_id", 103);
            today.addProperty("user_id", 2);
            today.addProperty("date_created", Store.now());
            store.insert("reviews", today);
        }
        OverviewFragment form = write("104");
        click(R.id.five_rb);
        // The flagged word is replaced so no preview appears and the request goes straight to the
        // server.
        form.getContentET().setText(TEXT.replace("жулики", "дети"));
        send(form);

        assertNotNull(findText("Можно опубликовать не больше 5 отзывов в день"));
        assertTrue(top() instanceof OverviewActivity);
        assertEquals(TEXT.replace("жулики", "дети"), DraftUtil.getSaveTextDraft(app, "104"));

        // Without the server, the lost connection is shown; the screen and the draft stay.
        server.stop();
        // Stopping the server makes the request fail on the connection, a different path from the
        // refusal above.
        send(form);
        assertNotNull(findText(app.getString(R.string.connection_error)));
        assertTrue(top() instanceof OverviewActivity);
        assertEquals(TEXT.replace("жулики", "дети"), DraftUtil.getSaveTextDraft(app, "104"));
    }

    @Test
    public void editAReviewFromItsPage() throws Exception {
        mMain = startApp();
        signIn("anna@example.org", "anna-secret");
        RouterData data = new RouterData();
        data.id = "1";
        new MainRouter().navigateToReview(mMain, data);
        settle();
        ReviewFragment page = (ReviewFragment) mMain.getFragment();
        // Edit on the review page opens the same writing screen, filled with the old text, rating
        // 5 and one photo.
        page.getToolbar().getMenu().performIdentifierAction(R.id.edit_review, 0);
        settle();

        OverviewFragment form = (OverviewFragment) ((OverviewActivity) top()).getFragment();
        String old = str(store.find("reviews", 1), "text");
        assertEquals(old, form.getContentET().getText().toString());
        assertEquals(5, form.getRatingOR().getRating());
        assertEquals(1, form.getPhotosRV().getAdapter().getItemCount());

        click(R.id.three_rb);
        String text = old + " Правда, в выходные мест нет совсем, приходится ждать у двери минут двадцать.";
        form.getContentET().setText(text);
        send(form);

        JsonObject review = store.find("reviews", 1);
        assertEquals(text, str(review, "text"));
        assertEquals(3, num(review, "rating"));
        // Photo 201 stays attached to review 1 after the edit.
        assertEquals(1, num(store.find("photos", 201), "review_id"));
        assertEquals("Отзыв успешно отредактирован", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof MainActivity);
        // The review page shows the new text.
        assertSame(page, mMain.getFragment());
        assertNotNull(findText(" Правда, в выходные мест нет совсем"));
    }

    @Test
    public void attachPhotosFromThePickerAndTheCamera() throws Exception {
        mMain = startApp();
        signIn("anna@example.org", "anna-secret");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Pictures.FILES.clear();
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // Eleven pictures are inserted, one more than the form takes, so the picker offers all
        // eleven.
        for (int i = 0; i < 11; i++) {
            File picture = picture(new File(app.getExternalFilesDir(null), "picture-" + i + ".png"));
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, picture.getPath());
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        OverviewFragment form = write("104");

        click(R.id.bind_photos_ib);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.gallery));
        settle();
        Dialog picker = ((ChoicePhotoDialog) form.getChildFragmentManager().findFragmentByTag(ChoicePhotoDialog.TAG)).getDialog();
        RecyclerView grid = picker.findViewById(R.id.photo_rv);
        assertEquals(11, grid.getAdapter().getItemCount());
        // All eleven are tapped, but the panel then holds 10, the form's limit.
        for (int i = 0; i < 11; i++) {
            grid.scrollToPosition(i);
            settle();
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        picker.findViewById(R.id.load_btn).performClick();
        settleImages();
        RecyclerView panel = form.getPhotosRV();
        assertEquals(10, panel.getAdapter().getItemCount());
        // The writing screen's toolbar is the action bar again.
        assertEquals(form.getToolbar().getTitle(), ((OverviewActivity) top()).getSupportActionBar().getTitle());

        // An eleventh from the camera is refused; after removing one it is taken.
        click(R.id.bind_photos_ib);
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.camera));
        // The shot is written at getCameraPath before the RESULT_OK answer, so the refusal comes
        // from the count and not from a missing file.
        File shot = picture(new File(form.getCameraPath()));
        answer(Activity.RESULT_OK, null);
        assertNotNull(findText("За раз можно добавить не более 10 фотографий"));
        // A tap on a photo asks first; the photo goes once that is confirmed.
        panel.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        // Still 10, because the tap alone removed nothing.
        assertEquals(10, panel.getAdapter().getItemCount());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        click(R.id.bind_photos_ib);
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.camera));
        // After the confirmed removal the panel held 9, so this shot is taken and the count is
        // back at 10.
        shot = picture(new File(form.getCameraPath()));
        answer(Activity.RESULT_OK, null);
        settleImages();
        assertEquals(10, panel.getAdapter().getItemCount());

        click(R.id.five_rb);
        form.getContentET().setText(TEXT.replace("жулики", "дети"));
        send(form);
        JsonObject review = newest();
        assertEquals(TEXT.replace("жулики", "дети"), str(review, "text"));
        // The new review's photos are found by review_id; all ten are no longer temporary and
        // carry filial 104.
        List<JsonObject> photos = store.where("photos", ph -> num(ph, "review_id") == num(review, "id"));
        assertEquals(10, photos.size());
        // Expected colours come from every file in the provider plus the camera shot. Each served
        // photo must be near one of them, because the test doesn't pin down which of the eleven
        // were kept.
        List<Integer> sent = new ArrayList<>();
        for (String picture : Pictures.FILES) {
            sent.add(colour(Png.forPath(picture)));
        }
        sent.add(colour(Png.forPath(shot.getPath())));
        for (JsonObject photo : photos) {
            assertFalse(bool(photo, "is_temp"));
            assertEquals(104, num(photo, "filial_id"));
            // Its address serves the picture that was sent.
            int shown = colourAt(str(photo, "image"));
            // On failure, the message shows the served colour in hex.
            assertTrue(Integer.toHexString(shown), sent.stream().anyMatch(c -> near(c, shown)));
        }
    }

    @Test
    public void leaveTheWritingScreen() throws Exception {
        mMain = startApp();
        signIn("anna@example.org", "anna-secret");
        // Untouched, the screen closes on back at once; once text is typed, back asks first with
        // close_own_review_confirm_new.
        write("104");
        top().onBackPressed();
        settle();
        assertTrue("nothing changed: closed at once", top() instanceof MainActivity);

        OverviewFragment form = write("104");
        form.getContentET().setText(TEXT);
        top().onBackPressed();
        settle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.close_own_review_confirm_new), confirm.getContentView().getText().toString());
        // Confirming closes the screen, clears the text draft and turns isShowDraft off for filial
        // 104.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertTrue(top() instanceof MainActivity);
        assertEquals("", DraftUtil.getSaveTextDraft(app, "104"));
        assertFalse(DraftUtil.isShowDraft(app, "104"));
    }
}
