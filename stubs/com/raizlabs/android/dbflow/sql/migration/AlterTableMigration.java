// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adds the columns queued by addColumn (in onPreMigrate) to the table with ALTER TABLE. The
 * upgrade first creates the tables missing from the file with all their columns, so a column the
 * table already has is left as it is.
 */
public class AlterTableMigration<T> implements Migration {

    private final Class<T> mTable;
    private final List<String> mColumnNames = new ArrayList<>();
    private final List<SQLiteType> mColumnTypes = new ArrayList<>();

    public AlterTableMigration(Class<T> table) {
        mTable = table;
    }

    @Override
    public void onPreMigrate() {
    }

    public AlterTableMigration<T> addColumn(SQLiteType type, String name) {
        mColumnTypes.add(type);
        mColumnNames.add(name);
        return this;
    }

    @Override
    public void migrate(DatabaseWrapper database) {
        String table = FlowManager.getTableName(mTable);
        Set<String> existing = new HashSet<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        for (int i = 0; i < mColumnNames.size(); i++) {
            if (!existing.contains(mColumnNames.get(i))) {
                database.execSQL("ALTER TABLE " + table + " ADD COLUMN "
                        + QueryBuilder.quoteIfNeeded(mColumnNames.get(i)) + " " + mColumnTypes.get(i).name());
            }
        }
    }

    @Override
    public void onPostMigrate() {
        mColumnNames.clear();
        mColumnTypes.clear();
    }
}
