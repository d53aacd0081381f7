/*
 * Exercises the settings screen for a signed-in user and checks each change in up to three places:
 * the server's store row, the local ORMHelper settings and SessionCache. openSettings signs in and
 * opens the screen through the bottom navigation's popup menu. The other helpers drive its parts:
 * scrollTo brings a section of the settings list into view, tapAvatar picks from the avatar's menu
 * window, emailDialog and passwordDialog fill the change dialogs, and subscriptions and find read
 * the results. The avatar test reuses WriteReviewJobsTest's media provider and adds Shared, a
 * provider that hands over a picture only as a stream.
 */
package com.sellenia.mobile.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellenia.mobile.AppTest;
import com.sellenia.mobile.R;
import com.sellenia.mobile.data.cache.SessionCache;
import com.sellenia.mobile.data.cache.db.ORMHelper;
import com.sellenia.mobile.data.cache.db.Subscription;
import com.sellenia.mobile.view.activities.MainActivity;
import com.sellenia.server.Png;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.sellenia.server.Store.num;
import static com.sellenia.server.Store.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings as the user uses them, against the server: the profile, the avatar, social
 * networks, e-mail and password, notification subscriptions and the footer.
 */
public class SettingsJobsTest extends AppTest {

    @Test
    public void editTheProfile() throws Exception {
        // Each edit is checked on the store row, and the name and project also on ORMHelper's
        // settings, so a value saved on only one side fails.
        SettingsFragment settings = openSettings();
        JsonObject anna = store.find("users", 1);
        EditText name = (EditText) top().findViewById(R.id.my_name_et);
        assertEquals("Анна Смирнова", name.getText().toString());
        assertNotNull(findText("14 мая 1990"));
        assertNotNull(findText("Москва"));
        assertTrue(top().findViewById(R.id.female_rb).isSelected());

        // A name with &, + and % checks that it survives the request's encoding unchanged.
        name.setText("Анна & Co +1 100%");
        click(R.id.save_change_name_iv);
        assertEquals("Анна & Co +1 100%", str(anna, "name"));
        assertEquals("Анна & Co +1 100%", ORMHelper.getSettings().getName());

        click(R.id.male_rb);
        // Picking male leaves sex 1 on the store row and moves the selection between the two radio
        // buttons.
        assertEquals(1, num(anna, "sex"));
        assertTrue(top().findViewById(R.id.male_rb).isSelected());
        assertFalse(top().findViewById(R.id.female_rb).isSelected());

        click(R.id.my_birthday_ftv);
        // The picker is found by its tag in the fragment's child manager. onDayOfMonthSelected
        // takes a zero-based month, so (1991, 2, 7) is 7 March and is stored as 1991-03-07.
        CalendarDatePickerDialogFragment picker = (CalendarDatePickerDialogFragment)
                settings.getChildFragmentManager().findFragmentByTag("birthday_picker");
        picker.onDayOfMonthSelected(1991, 2, 7);
        picker.getView().findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
        settle();
        assertEquals("1991-03-07", str(anna, "birthdate"));
        assertNotNull(findText("7 марта 1991"));

        click(R.id.my_project_ftv);
        assertTrue(((MainActivity) top()).getFragment() instanceof ProjectListFragment);
        ((View) findText("Новосибирск").getParent()).performClick();
        // The city row is tapped through its label's parent view, and the screen returns to
        // SettingsFragment.
        settle();
        assertTrue(((MainActivity) top()).getFragment() instanceof SettingsFragment);
        // Project 1 must reach the store, the ORM settings and SessionCache.userProjectID alike.
        assertEquals(1, num(anna, "project_id"));
        assertNotNull(findText("Новосибирск"));
        assertEquals(1, ORMHelper.getSettings().getProjectId());
        assertEquals(1, SessionCache.userProjectID);
    }

    @Test
    public void changeTheAvatarFromTheCameraAndTheGalleryThenDeleteIt() throws Exception {
        SettingsFragment settings = openSettings();
        JsonObject anna = store.find("users", 1);
        // Permissions are granted, storage is mounted and Pictures is registered under
        // MediaStore's authority, so both the camera flow and the gallery flow find a media store.
        // FILES is static and is cleared first so that rows from other tests don't remain.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WriteReviewJobsTest.Pictures.FILES.clear();
        Robolectric.setupContentProvider(WriteReviewJobsTest.Pictures.class, MediaStore.AUTHORITY);

        // The camera writes its photo where the app asked, and answers OK.
        tapAvatar("Сделать фото");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, external.get(external.size() - 1).getAction());
        // The PNG is written at the path the presenter gave the camera. The camera's answer
        // carries no data, so the app has to read that path.
        WriteReviewJobsTest.picture(new File(settings.getSettingsPresenter().getPhotoPath()));
        answer(Activity.RESULT_OK, null);
        settleImages();
        String fromCamera = str(anna, "image");
        // The server names the upload static/avatars/user-1-<digits>.jpg, and the local settings
        // and SessionCache hold that name prefixed with the server's base URL.
        assertTrue(fromCamera, fromCamera.matches("static/avatars/user-1-\\d+\\.jpg"));
        assertEquals(server.getBaseUrl() + fromCamera, ORMHelper.getSettings().getImage());
        assertEquals(ORMHelper.getSettings().getImage(), SessionCache.avatar);

        // The gallery answers with the picked picture's address in the media store.
        tapAvatar("Выбрать из галереи");
        assertEquals(Intent.ACTION_PICK, external.get(external.size() - 1).getAction());
        File picked = new File(app.getExternalFilesDir(null), "picked.png");
        WriteReviewJobsTest.picture(picked);
        // The picked file is inserted into the provider with its path in DATA. The returned
        // content Uri is the gallery's answer, so the app has to resolve it through the provider.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, picked.getPath());
        answer(Activity.RESULT_OK, new Intent().setData(
                app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row)));
        settleImages();
        assertNotEquals(fromCamera, str(anna, "image"));
        assertEquals(server.getBaseUrl() + str(anna, "image"), SessionCache.avatar);
        // The uploaded image is compared by colour with the picked file's PNG.
        assertTrue(near(colour(Png.forPath(picked.getPath())), colourAt(str(anna, "image"))));

        // From an app that shares the picture without a file path: it is sent, and the phone's
        // gallery gets no copy of it.
        Shared.file = WriteReviewJobsTest.picture(new File(app.getExternalFilesDir(null), "shared.png"));
        // Shared answers queries with null and only opens the file, so the app has to read the
        // bytes from the stream. The unchanged FILES count afterwards shows that nothing was
        // inserted into the media provider.
        Robolectric.setupContentProvider(Shared.class, "com.sellenia.test.shared");
        int pictures = WriteReviewJobsTest.Pictures.FILES.size();
        String fromGallery = str(anna, "image");
        tapAvatar("Выбрать из галереи");
        answer(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.sellenia.test.shared/shared.png")));
        settleImages();
        assertNotEquals(fromGallery, str(anna, "image"));
        assertTrue(near(colour(Png.forPath(Shared.file.getPath())), colourAt(str(anna, "image"))));
        assertEquals(pictures, WriteReviewJobsTest.Pictures.FILES.size());

        tapAvatar("Удалить фото");
        // Deleting sets the stored image to static/avatars/new.png, which the ORM settings mirror
        // with the base URL in front.
        assertEquals("static/avatars/new.png", str(anna, "image"));
        assertEquals(server.getBaseUrl() + "static/avatars/new.png", ORMHelper.getSettings().getImage());
    }

    @Test
    public void unlinkThenLinkVk() throws Exception {
        openSettings();
        JsonObject anna = store.find("users", 1);
        // The vk_cb selection shows whether a VK account is linked.
        assertTrue(top().findViewById(R.id.vk_cb).isSelected());

        // Unlinking asks first.
        click(R.id.vk_field_rl);
        // Unlinking waits for the positive button; after it, the user's accounts array is empty
        // and the box is unselected.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertFalse(anna.getAsJsonArray("accounts").size() > 0);
        assertFalse(top().findViewById(R.id.vk_cb).isSelected());

        // Linking runs VK's sign-in, where the user allows access.
        click(R.id.vk_field_rl);
        // allowVk completes VK's sign-in with id 100001. The linked account then sits on the store
        // row with provider vkontakte and in the ORM settings.
        allowVk("100001");
        assertTrue(top() instanceof MainActivity);
        JsonObject vk = anna.getAsJsonArray("accounts").get(0).getAsJsonObject();
        assertEquals("vkontakte", str(vk, "provider"));
        assertEquals("100001", str(vk, "id"));
        assertTrue(top().findViewById(R.id.vk_cb).isSelected());
        assertEquals("100001", ORMHelper.getSettings().getAccounts().get(0).getSocial_network_id());
    }

    @Test
    public void addAnEmailAndChangeThePassword() throws Exception {
        openSettings();
        JsonObject anna = store.find("users", 1);
        // Row 3 of the settings list holds the e-mail and password entries.
        scrollTo(3);

        // A wrong current password: the server refuses both, and its answer is shown.
        MaterialDialog email = emailDialog("anna+new@example.org", "wrong");
        email.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertNotNull(findText("Неверный текущий пароль"));
        // The message is the str value and the assertion is on the raw element, which must be
        // null.
        assertNull(str(anna, "new_email"), anna.get("new_email"));
        MaterialDialog password = passwordDialog("wrong", "n3w&pa+ss%");
        password.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals("anna-secret", str(anna, "password"));

        // A taken address: the app's own message.
        emailDialog("boris@example.org", "anna-secret").getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        // An address another user already has gets the app's change_password_error_mail text
        // instead of the server's answer.
        assertNotNull(findText(app.getString(R.string.change_password_error_mail)));

        // A good change doesn't replace the address at once. It is kept as new_email, and the
        // new_email_notif_ftv notice becomes visible.
        emailDialog("anna+new@example.org", "anna-secret").getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals("anna+new@example.org", str(anna, "new_email"));
        assertNotNull(findText(String.format(app.getString(R.string.settings_change_email_success), "anna+new@example.org")));
        assertEquals(View.VISIBLE, top().findViewById(R.id.new_email_notif_ftv).getVisibility());

        // The new password holds &, + and %, so a change in encoding would show up as a different
        // stored password.
        passwordDialog("anna-secret", "n3w&pa+ss%").getActionButton(DialogAction.POSITIVE).performClick();
        settle();
        assertEquals("n3w&pa+ss%", str(anna, "password"));
    }

    @Test
    public void switchNotificationSubscriptions() throws Exception {
        openSettings();
        JsonObject anna = store.find("users", 1);
        // Row 2 holds the notification boxes: the three in on start checked, and friends-by-phone
        // starts unchecked.
        scrollTo(2);
        CheckBox[] on = {(CheckBox) top().findViewById(R.id.private_messages_mail_notif),
                (CheckBox) top().findViewById(R.id.private_messages_phone_notif),
                (CheckBox) top().findViewById(R.id.answers_phone_notif)};
        CheckBox friendsByPhone = (CheckBox) top().findViewById(R.id.add_friends_phone_notif);
        assertFalse(friendsByPhone.isChecked());

        // Every subscription switched off: none left, on the server or in the database.
        for (CheckBox box : on) {
            // Each box is clicked and settled in turn, so each switch is its own request, and
            // after the third the store and the ORM list are both empty.
            assertTrue(box.isChecked());
            box.performClick();
            settle();
            assertFalse(box.isChecked());
        }
        assertEquals(0, anna.getAsJsonArray("subscriptions").size());
        assertEquals(0, ORMHelper.getSettings().getSubscriptions().size());

        friendsByPhone.performClick();
        settle();
        // Turning friends-by-phone on gives exactly one subscription, type NewFriends with target
        // notification, in both places.
        assertEquals("[NewFriends notification]", subscriptions(anna).toString());
        Subscription stored = ORMHelper.getSettings().getSubscriptions().get(0);
        assertEquals("NewFriends notification", stored.getSubscriptionType() + " " + stored.getTarget());
        assertEquals(1, ORMHelper.getSettings().getSubscriptions().size());
        assertTrue(friendsByPhone.isChecked());
    }

    @Test
    public void theFooterShowsTheAppVersion() throws Exception {
        openSettings();
        scrollTo(4);
        // The expected text is built from the package's own versionName and versionCode, so it
        // holds for any build.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertNotNull(findText("Sellenia ver. " + info.versionName + " rev. " + info.versionCode));
        assertNotNull(findText("Выйти"));
    }

    /**
     * Signs anna in and opens More → Settings.
     */
    private SettingsFragment openSettings() throws Exception {
        MainActivity main = startApp();
        signIn("anna@example.org", "anna-secret");
        ((WindowFragment) main.getFragment()).getBottomNavigationView().setCurrentItem(4);
        // Item 4 of the bottom navigation opens a popup menu, not a page, and its settings_menu
        // item is picked through the listener.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.settings_menu));
        settle();
        // The cast fails the test if the settings screen didn't open.
        return (SettingsFragment) main.getFragment();
    }

    /**
     * Scrolls the settings list of whichever MainActivity is on top and settles, so that section's
     * views exist before they are looked up.
     */
    private void scrollTo(int row) throws Exception {
        RecyclerView list = ((SettingsFragment) ((MainActivity) top()).getFragment()).getContentRV();
        list.scrollToPosition(row);
        settle();
    }

    /**
     * An app that shares one picture by its address alone, with no file path for it.
     */
    public static class Shared extends WriteReviewJobsTest.Pictures {
        /**
         * Static because Robolectric creates the provider instance, so the test sets the file
         * before registering Shared.
         */
        static File file;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No cursor means no DATA path to read, which leaves openFile as the only way in.
            return null;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The file is opened read-only, and a missing file throws FileNotFoundException to the
            // caller.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /**
     * Taps the avatar, then the item of its menu with this title.
     */
    private void tapAvatar(String item) throws Exception {
        // The avatar takes one tap a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(R.id.user_logo_iv);
        // The avatar menu is a separate window; the last view in ShadowWindowManagerImpl's list is
        // the newest, and its ListView is searched.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(top().getWindowManager())).getViews();
        ListView list = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every item whose title matches is clicked. With no match nothing is clicked, and the
            // test fails later on its own assertions.
            if (item.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) {
                // performItemClick with a null view and i as both position and id fires the list's
                // item listener.
                list.performItemClick(null, i, i);
            }
        }
        settle();
    }

    /**
     * Returns the filled dialog without confirming it, so the caller chooses which button to
     * press; passwordDialog works the same way.
     */
    private MaterialDialog emailDialog(String email, String password) throws Exception {
        click(R.id.change_mail_ftv);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email_et)).setText(email);
        ((EditText) dialog.findViewById(R.id.pswd_et)).setText(password);
        return dialog;
    }

    private MaterialDialog passwordDialog(String current, String next) throws Exception {
        click(R.id.change_pswd_ftv);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.old_pwd_et)).setText(current);
        ((EditText) dialog.findViewById(R.id.new_pwd_et)).setText(next);
        return dialog;
    }

    /**
     * Joins type and target with a space for each entry, giving strings such as NewFriends
     * notification that match the ORM Subscription form.
     */
    private static List<String> subscriptions(JsonObject user) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("subscriptions")) {
            list.add(str(e.getAsJsonObject(), "type") + " " + str(e.getAsJsonObject(), "target"));
        }
        return list;
    }

    /**
     * Depth-first: the view itself if it matches, otherwise the first match among its children in
     * order, and null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
