/*
 * Caches Dialog objects as JSON files in the app's cache directory, one file per id, named with
 * the dialog_ prefix. put serializes a dialog, hands the file write to the thread executor and
 * records the time in preferences. isExpired compares that stored time against a ten-minute window
 * and queues a clear of the cache directory once the window has passed. get reads and deserializes
 * the file only when subscribed, then emits the dialog or a NotFoundException.
 */
package com.sellenia.mobile.data.cache.dialog_cache;

import android.content.Context;

import com.sellenia.mobile.data.cache.FileManager;
import com.sellenia.mobile.data.cache.serializer.JsonSerializer;
import com.sellenia.mobile.data.exception.NotFoundException;
import com.sellenia.mobile.domain.executor.ThreadExecutor;
import com.sellenia.mobile.oldflamp.pojo.Dialog;

import java.io.File;

import javax.inject.Inject;

import rx.Observable;

public class DialogCacheImpl implements IDialogCache {

    private final Context context;
    private final File cacheDir;
    private final JsonSerializer serializer;
    private final FileManager fileManager;
    private final ThreadExecutor threadExecutor;

    private static final String SETTINGS_FILE_NAME = "com.sellenia.mobile.DIALOGS";

    private static final String SETTINGS_KEY_LAST_CACHE_UPDATE = "last_cache_update";

    private static final String DEFAULT_FILE_NAME = "dialog_";

    /**
     * 60 * 10 * 1000 = 600,000 ms, which is ten minutes.
     */
    private static final long EXPIRATION_TIME = 60 * 10 * 1000;

    @Inject
    public DialogCacheImpl(Context context, JsonSerializer dialogCacheSerializer,
                           FileManager fileManager, ThreadExecutor executor) {
        if (context == null || dialogCacheSerializer == null ||
                fileManager == null || executor == null) {
            throw new IllegalArgumentException("Invalid null parameter");
        }
        // Only the application context is kept, and the cache directory is taken from it.
        this.context = context.getApplicationContext();
        this.cacheDir = this.context.getCacheDir();
        this.serializer = dialogCacheSerializer;
        this.fileManager = fileManager;
        this.threadExecutor = executor;
    }

    @Override
    public Observable<Dialog> get(final int dialogId) {
        // Nothing is read until a subscriber subscribes, and the read happens on the thread doing
        // the subscribing.
        return Observable.create(subscriber -> {
            File dialogEntityFile = DialogCacheImpl.this.buildFile(String.valueOf(dialogId));
            String fileContent = DialogCacheImpl.this.fileManager.readFileContent(dialogEntityFile);
            Dialog dialogEntity =
                    (Dialog) DialogCacheImpl.this.serializer.deserialize(fileContent, Dialog.class);

            // A null result from deserialize emits NotFoundException and no item.
            if (dialogEntity != null) {
                subscriber.onNext(dialogEntity);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new NotFoundException());
            }
        });
    }

    @Override
    public void put(final Dialog dialogEntity) {
        if (dialogEntity != null) {
            File dialogEntityFile = DialogCacheImpl.this.buildFile(dialogEntity.contact_id);
            // An existing file is never overwritten, so a changed dialog with the same contact_id
            // keeps its old content until eviction. The timestamp also moves only when a write is
            // queued.
            if (!DialogCacheImpl.this.isCached(dialogEntity.contact_id)) {
                String jsonString = this.serializer.serialize(dialogEntity);
                // The write runs on the executor, so an isCached call right after put may still
                // return false.
                DialogCacheImpl.this.executeAsynchronously(new CacheWriter(this.fileManager,
                        dialogEntityFile, jsonString));
                // The time is recorded when the write is queued, not when it finishes.
                setLastCacheUpdateTimeMillis();
            }
        }
    }

    @Override
    public boolean isCached(String dialogId) {
        File dialogEntityFile = DialogCacheImpl.this.buildFile(dialogId);
        return DialogCacheImpl.this.fileManager.exists(dialogEntityFile);
    }

    @Override
    public boolean isExpired() {
        long currentTime = System.currentTimeMillis();
        long lastUpdateTime = getLastCacheUpdateTimeMillis();

        // Example: with the last update at 1,000,000 ms and now at 1,600,001 ms, the difference of
        // 600,001 exceeds 600,000, so the cache is expired. A difference of exactly 600,000 is
        // not.
        boolean expired = ((currentTime - lastUpdateTime) > EXPIRATION_TIME);

        if (expired) {
            // Eviction is only queued, so files may still exist when this returns true.
            this.evictAll();
        }

        return expired;
    }

    @Override
    public void evictAll() {
        // The whole application cache directory is passed to clearDirectory, not just the dialog_
        // files.
        this.executeAsynchronously(new CacheEvictor(this.fileManager, this.cacheDir));
    }

    /**
     * Example: id "42" gives <cacheDir>/dialog_42. get turns its int id into the same form with
     * String.valueOf.
     */
    private File buildFile(String dialogId) {
        StringBuilder fileNameBuilder = new StringBuilder();
        fileNameBuilder.append(this.cacheDir.getPath());
        fileNameBuilder.append(File.separator);
        fileNameBuilder.append(DEFAULT_FILE_NAME);
        fileNameBuilder.append(dialogId);
        return new File(fileNameBuilder.toString());
    }

    private void setLastCacheUpdateTimeMillis() {
        long currentMillis = System.currentTimeMillis();
        this.fileManager.writeToPreferences(this.context, SETTINGS_FILE_NAME,
                SETTINGS_KEY_LAST_CACHE_UPDATE, currentMillis);
    }

    private long getLastCacheUpdateTimeMillis() {
        return this.fileManager.getFromPreferences(this.context,
                SETTINGS_FILE_NAME, SETTINGS_KEY_LAST_CACHE_UPDATE);
    }

    private void executeAsynchronously(Runnable runnable) {
        threadExecutor.execute(runnable);
    }

    private static class CacheWriter implements Runnable {
        private final FileManager fileManager;
        private final File fileToWrite;
        private final String fileContent;

        CacheWriter(FileManager fileManager, File fileToWrite, String fileContent) {
            this.fileManager = fileManager;
            this.fileToWrite = fileToWrite;
            this.fileContent = fileContent;
        }

        @Override
        public void run() {
            this.fileManager.writeToFile(fileToWrite, fileContent);
        }
    }

    private static class CacheEvictor implements Runnable {
        private final FileManager fileManager;
        private final File cacheDir;

        CacheEvictor(FileManager fileManager, File cacheDir) {
            this.fileManager = fileManager;
            this.cacheDir = cacheDir;
        }

        @Override
        public void run() {
            this.fileManager.clearDirectory(this.cacheDir);
        }
    }
}
