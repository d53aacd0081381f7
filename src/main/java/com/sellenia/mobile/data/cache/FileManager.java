package com.sellenia.mobile.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.crashlytics.android.Crashlytics;
import com.sellenia.mobile.util.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Files and preferences of the disk caches. Each call blocks: the caches run the writes on their
 * executor.
 */
@Singleton
public class FileManager {
    private static final String TAG = FileManager.class.getSimpleName();

    @Inject
    public FileManager() {
    }

    /**
     * Writes the content to the file, replacing what it held.
     */
    public void writeToFile(File file, String fileContent) {
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(fileContent);
        } catch (IOException e) {
            Logger.e(TAG, "writeToFile " + e.toString());
            Crashlytics.logException(e);
        } finally {
            close(writer);
        }
    }

    /**
     * The content of the file, or "" when it doesn't exist or can't be read.
     */
    public String readFileContent(File file) {
        StringBuilder fileContentBuilder = new StringBuilder();
        if (file.exists()) {
            Reader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                char[] buffer = new char[4096];
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    fileContentBuilder.append(buffer, 0, read);
                }
            } catch (IOException e) {
                Logger.e(TAG, "readFileContent " + e.toString());
                Crashlytics.logException(e);
            } finally {
                close(reader);
            }
        }
        return fileContentBuilder.toString();
    }

    public boolean exists(File file) {
        return file.exists();
    }

    /**
     * Deletes the files directly in the directory; the directory itself stays.
     */
    public boolean clearDirectory(File directory) {
        return clearDirectory(directory, "");
    }

    /**
     * Deletes the files directly in the directory whose names start with the prefix.
     */
    public boolean clearDirectory(File directory, String prefix) {
        boolean result = false;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(prefix))
                    result = file.delete();
            }
        }
        return result;
    }

    public void writeToPreferences(Context context, String preferenceFileName, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(key, value).apply();
    }

    /**
     * The stored value, 0 when none was written.
     */
    public long getFromPreferences(Context context, String preferenceFileName, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFileName,
                Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, 0);
    }

    private void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.e(TAG, "close " + e.toString());
            }
        }
    }
}
