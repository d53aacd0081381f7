/*
 * Checks the dialog disk cache in Robolectric. setUp builds a fresh cache over one FileManager
 * with a task runner that runs each task on the calling thread, so writes and evictions finish
 * before the next assertion. Expiry is driven by writing the shared timestamp straight into
 * preferences.
 */
package com.sellenia.mobile.data.cache.dialog_cache;

import android.content.Context;

import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.data.cache.user_cache.UserCacheImpl;
import com.sellenia.mobile.data.exception.NotFoundException;
import com.sellenia.mobile.oldflamp.pojo.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The dialog disk cache: one file per contact, one shared timestamp, ten minutes to expiry, and
 * an expired cache evicted, while another cache's expiry leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogCacheImplTest {

    /**
     * 60 * 10 * 1000 = 600000 ms.
     */
    private static final long TEN_MINUTES = 60 * 10 * 1000;

    private Context mContext;
    private FileManager mFileManager;
    private DialogCacheImpl mCache;

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mFileManager = new FileManager();
        // Runs the writes and the eviction at once, in order.
        mCache = new DialogCacheImpl(mContext, new JsonSerializer(), mFileManager, Runnable::run);
    }

    @Test
    public void putDialogIsReadBackAndNeverOverwritten() {
        // No timestamp has been written yet, so a fresh cache counts as expired.
        assertTrue("no timestamp yet", mCache.isExpired());
        mCache.put(dialog("42", "Анна"));
        assertTrue(mCache.isCached("42"));
        // Each dialog gets its own file, named from the contact id.
        assertTrue(new File(mContext.getCacheDir(), "dialog_42").exists());
        assertFalse(mCache.isExpired());

        // A second put for the same contact is ignored; the read below still finds the first name.
        mCache.put(dialog("42", "Борис"));
        List<Dialog> read = new ArrayList<>();
        // The list is checked right after subscribe, so get must emit synchronously.
        mCache.get(42).subscribe(read::add);
        assertEquals(1, read.size());
        assertEquals("42", read.get(0).contact_id);
        assertEquals("Анна", read.get(0).contact_name);
    }

    @Test
    public void cacheOlderThanTenMinutesExpiresAndIsEvicted() {
        mCache.put(dialog("7", "Вера"));
        long now = System.currentTimeMillis();
        // 5000 ms inside the window, so the cache is still fresh.
        mFileManager.writeToPreferences(mContext, "com.sellenia.mobile.DIALOGS", "last_cache_update",
                now - TEN_MINUTES + 5000);
        assertFalse(mCache.isExpired());
        assertTrue(mCache.isCached("7"));

        // 1 ms past the window: isExpired reports true and evicts, so the file is gone and get
        // fails with NotFoundException.
        mFileManager.writeToPreferences(mContext, "com.sellenia.mobile.DIALOGS", "last_cache_update",
                now - TEN_MINUTES - 1);
        assertTrue(mCache.isExpired());
        assertFalse(mCache.isCached("7"));

        List<Throwable> errors = new ArrayList<>();
        mCache.get(7).subscribe(dialog -> { }, errors::add);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof NotFoundException);
    }

    @Test
    public void anotherCacheExpiringLeavesTheDialogs() {
        mCache.put(dialog("7", "Вера"));
        // A user cache over the same FileManager; its expiry check must leave the dialog files in
        // place.
        UserCacheImpl users = new UserCacheImpl(mContext, new JsonSerializer(), mFileManager, Runnable::run);
        assertTrue("never written", users.isExpired());
        assertTrue(mCache.isCached("7"));
    }

    private static Dialog dialog(String contactId, String name) {
        Dialog dialog = new Dialog();
        dialog.contact_id = contactId;
        dialog.contact_name = name;
        return dialog;
    }
}
