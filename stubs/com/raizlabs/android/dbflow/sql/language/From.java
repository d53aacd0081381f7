// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A SELECT, COUNT or DELETE on one table, before its WHERE.
 */
public class From<T> {

    static final int SELECT = 0;
    static final int COUNT = 1;
    static final int DELETE = 2;

    final Class<T> mTable;
    final int mKind;

    From(Class<T> table, int kind) {
        mTable = table;
        mKind = kind;
    }

    public Where<T> where() {
        return new Where<>(this);
    }

    public Where<T> where(SQLCondition... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public void execute() {
        where().execute();
    }

    public AsyncQuery<T> async() {
        return where().async();
    }
}
