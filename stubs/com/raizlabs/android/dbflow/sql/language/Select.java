// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

/**
 * SELECT * (or COUNT(*)) of one table's rows.
 */
public class Select {

    private final boolean mCount;

    public Select() {
        this(false);
    }

    Select(boolean count) {
        mCount = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, mCount ? From.COUNT : From.SELECT);
    }
}
