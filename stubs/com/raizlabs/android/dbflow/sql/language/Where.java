// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The query with its WHERE conditions; runs it. Rows are loaded by the table's ModelAdapter, in
 * SQLite's order (no ORDER BY is added).
 */
public class Where<T> {

    private final From<T> mFrom;
    private final ConditionGroup mConditions = ConditionGroup.clause();

    Where(From<T> from) {
        mFrom = from;
    }

    public Where<T> and(SQLCondition condition) {
        mConditions.and(condition);
        return this;
    }

    /**
     * Every row that matches, as an ArrayList.
     */
    public List<T> queryList() {
        return load(getDefaultWrapper(), "");
    }

    /**
     * The first row that matches, or null.
     */
    public T querySingle() {
        List<T> list = load(getDefaultWrapper(), " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * For a COUNT, true when the count is above 0; for a SELECT, true when a row matches.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        String sql = build(args);
        Cursor cursor = wrapper.rawQuery(sql, args.toArray(new String[args.size()]));
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return mFrom.mKind != From.COUNT || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs a DELETE.
     */
    public void execute() {
        List<String> args = new ArrayList<>();
        String sql = build(args);
        getDefaultWrapper().execSQL(sql, args.toArray());
    }

    public AsyncQuery<T> async() {
        return new AsyncQuery<>(this);
    }

    boolean isDelete() {
        return mFrom.mKind == From.DELETE;
    }

    private DatabaseWrapper getDefaultWrapper() {
        return FlowManager.getDatabaseForTable(mFrom.mTable).getWritableDatabase();
    }

    private String build(List<String> args) {
        StringBuilder query = new StringBuilder();
        switch (mFrom.mKind) {
            case From.COUNT:
                query.append("SELECT COUNT(*) FROM ");
                break;
            case From.DELETE:
                query.append("DELETE FROM ");
                break;
            default:
                query.append("SELECT * FROM ");
        }
        query.append(FlowManager.getTableName(mFrom.mTable));
        if (!mConditions.isEmpty()) {
            query.append(" WHERE ");
            mConditions.appendTo(query, args);
        }
        return query.toString();
    }

    private List<T> load(DatabaseWrapper wrapper, String tail) {
        List<String> args = new ArrayList<>();
        String sql = build(args) + tail;
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(mFrom.mTable);
        ArrayList<T> models = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(sql, args.toArray(new String[args.size()]));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
