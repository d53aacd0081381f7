// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Entry points of the query chains.
 */
public class SQLite {

    public static Select select() {
        return new Select();
    }

    /**
     * SELECT COUNT(*): ends with hasData, true when the count is above 0.
     */
    public static Select selectCountOf() {
        return new Select(true);
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(table, From.DELETE);
    }
}
