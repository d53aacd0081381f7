// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Finds the databases and adapters of the app's generated code. init(Context) loads the generated
 * holder, com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder; each database file is opened
 * (created or upgraded) on its first use.
 */
public final class FlowManager {

    private static final String HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static volatile DatabaseHolder sHolder;
    private static volatile Context sContext;

    private FlowManager() {
    }

    /**
     * Called again, it closes the databases opened so far and starts over with this context.
     */
    public static synchronized void init(Context context) {
        if (sHolder != null) {
            for (DatabaseDefinition definition : sHolder.mDatabaseForClass.values()) {
                definition.close();
            }
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            sHolder = (DatabaseHolder) Class.forName(HOLDER).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The generated database holder " + HOLDER + " can't be loaded", e);
        }
    }

    static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return sContext;
    }

    private static DatabaseHolder getHolder() {
        if (sHolder == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return sHolder;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition definition = getHolder().mDatabaseForClass.get(databaseClass);
        if (definition == null) {
            throw new IllegalArgumentException("No database registered for " + databaseClass.getName());
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = getHolder().mDatabaseForTable.get(table);
        if (definition == null) {
            throw new IllegalArgumentException("No database holds the table " + table.getName());
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = getDatabaseForTable(table).getModelAdapterForTable(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No adapter registered for " + table.getName());
        }
        return adapter;
    }

    public static ModelAdapter getInstanceAdapter(Class<?> modelClass) {
        return getModelAdapter(modelClass);
    }

    /**
     * The table's name as it appears in SQL, backquoted.
     */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
