/*
 * Opens a SQLite database through SQLiteOpenHelper, holding two search history tables chosen by an
 * int selector that getNameTable turns into a table name. getInstance lazily creates one shared
 * helper under the class lock, though the public constructor can still create separate instances.
 * Reads return stored queries newest first, inserts add one query text at a time, and deletion
 * clears a whole table. Any version change drops both tables and rebuilds them, so stored history
 * does not survive an upgrade.
 */
package com.sellenia.mobile.data.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain SQLiteOpenHelper for the two search history tables in sellenia.db. Each table stores query
 * strings under an autoincrement _id.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = DatabaseHelper.class.getSimpleName();

    static final String DATABASE_NAME = "sellenia.db";
    /**
     * Raising this value calls onUpgrade on existing installs, which discards both history tables.
     */
    private static final int DATABASE_VERSION = 2;

    public static final int HISTORY = 0;
    public static final int PROJECTS = 1;
    public static final int TYPE_SEARCH_FILIAL = 0;
    public static final int TYPE_SEARCH_FLAMPER = 1;

    private static DatabaseHelper mHelper;

    /**
     * Synchronized so that two threads making the first call at the same time share a single
     * helper.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (mHelper == null) {
            mHelper = new DatabaseHelper(context);
        }
        return mHelper;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(HistorySearch.CREATE_FILIAL);
        db.execSQL(HistorySearch.CREATE_FLAMPER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops run for any version pair, and onCreate then rebuilds empty tables.
        db.execSQL(String.format("DROP TABLE %1$s", HistorySearch.NAME_FILIAL));
        db.execSQL(String.format("DROP TABLE %1$s", HistorySearch.NAME_FLAMPER));
        onCreate(db);
    }

    public int getSessionCount(int table) {
        // Stays -1 only if the cursor has no first row; COUNT(*) returns a single row, so an empty
        // table gives 0.
        int count = -1;
        Cursor cursor = getReadableDatabase().rawQuery(String.format("SELECT COUNT(*) FROM %1$s", getNameTable(table)), null);
        if (cursor.moveToFirst()) count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    private String getNameTable(int type){
        String nameTable="";
        // Selector 0 maps to the filial history table and selector 1 to the flamper history table.
        if (type==TYPE_SEARCH_FILIAL)nameTable=HistorySearch.NAME_FILIAL;
        else if (type==TYPE_SEARCH_FLAMPER)nameTable=HistorySearch.NAME_FLAMPER;
        return nameTable;
    }

    public List<String> getHistoryListFromDB(int type) {
        List<String> sessions = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Rows come back in ascending _id order, which is insertion order, and are reversed below.
        // For example, queries inserted as a, b, c are returned as [c, b, a]. Column index 1 is
        // QUERY_TEXT because of the order in COLS.
        Cursor cursor = db.query(getNameTable(type), HistorySearch.COLS, null, null, null, null, "_id", null);
        try {
            while (cursor.moveToNext()) {
                String session = cursor.getString(1);
                sessions.add(session);
            }
        } finally {
            cursor.close();
        }

        Collections.reverse(sessions);
        return sessions;
    }

    public void deleteItemOutOfDB(int table) {
        SQLiteDatabase db = getWritableDatabase();
        // The null where clause deletes every row in the chosen table, not a single item.
        db.delete(getNameTable(table), null, null);
    }

    public void insertToDB(int table, String queryText) throws SQLException {
        Log.e(TAG,"insert to "+getNameTable(table)+" "+queryText);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(HistorySearch.QUERY_TEXT, queryText);
        // insertOrThrow raises SQLException on failure instead of returning -1, so callers must
        // handle the exception.
        db.insertOrThrow(getNameTable(table), null, values);
    }

    static final class HistorySearch implements BaseColumns {
        static final String NAME_FILIAL = "history_search";
        static final String NAME_FLAMPER = "history_flamper";
        static final String QUERY_TEXT = "query_text";

        /**
         * This order fixes column 1 as the query text that getHistoryListFromDB reads.
         */
        static final String[] COLS = {_ID, QUERY_TEXT};
        static final String CREATE_FILIAL = String.format("CREATE TABLE %1$s ( %2$s INTEGER PRIMARY KEY AUTOINCREMENT,%3$s TEXT)", NAME_FILIAL, _ID, QUERY_TEXT);
        static final String CREATE_FLAMPER = String.format("CREATE TABLE %1$s ( %2$s INTEGER PRIMARY KEY AUTOINCREMENT,%3$s TEXT)", NAME_FLAMPER, _ID, QUERY_TEXT);
    }

}
