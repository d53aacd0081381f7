// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One database: its tables' adapters and its migrations, filled by the generated subclass's
 * constructor, and the SQLite file, named getDatabaseName() + ".db".
 * A new file gets every table from the adapters' creation queries. An older file is upgraded
 * from its stored version v: the creation queries run (they create only missing tables), then
 * each migration list whose key k has v < k <= getDatabaseVersion(), in ascending k.
 */
public abstract class DatabaseDefinition {

    protected final Map<Integer, List<Migration>> migrationMap = new HashMap<>();
    protected final List<Class<?>> models = new ArrayList<>();
    protected final Map<String, Class<?>> modelTableNames = new HashMap<>();
    protected final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();

    private OpenHelper mHelper;
    private DatabaseWrapper mWrapper;

    public DatabaseDefinition() {
    }

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    @SuppressWarnings("unchecked")
    <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    /**
     * The open database, created or upgraded on the first call.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (mWrapper == null) {
            mHelper = new OpenHelper(isInMemory() ? null : getDatabaseName() + ".db", getDatabaseVersion());
            mWrapper = new DatabaseWrapper(mHelper.getWritableDatabase());
        }
        return mWrapper;
    }

    /**
     * Runs the work in one transaction, on the calling thread; an exception rolls it back and is
     * thrown on.
     */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper wrapper = getWritableDatabase();
        wrapper.beginTransaction();
        try {
            transaction.execute(wrapper);
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    synchronized void close() {
        if (mHelper != null) {
            mHelper.close();
        }
        mHelper = null;
        mWrapper = null;
    }

    private class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(String fileName, int version) {
            super(FlowManager.getContext(), fileName, null, version);
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(new DatabaseWrapper(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DatabaseWrapper wrapper = new DatabaseWrapper(db);
            createTables(wrapper);
            for (Map.Entry<Integer, List<Migration>> entry : new TreeMap<>(migrationMap).entrySet()) {
                if (entry.getKey() > oldVersion && entry.getKey() <= newVersion) {
                    for (Migration migration : entry.getValue()) {
                        migration.onPreMigrate();
                        migration.migrate(wrapper);
                        migration.onPostMigrate();
                    }
                }
            }
        }

        private void createTables(DatabaseWrapper wrapper) {
            for (ModelAdapter adapter : modelAdapters.values()) {
                wrapper.execSQL(adapter.getCreationQuery());
            }
        }
    }
}
