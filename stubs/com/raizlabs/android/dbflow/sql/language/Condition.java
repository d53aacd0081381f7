// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

/**
 * column = value, the value bound as an argument; a null value matches NULL.
 */
public class Condition implements SQLCondition {

    private final String mColumnName;
    private final Object mValue;

    /**
     * value is the database value: converters have already run.
     */
    public Condition(String columnName, Object value) {
        mColumnName = columnName;
        mValue = value;
    }

    @Override
    public void appendTo(StringBuilder query, List<String> args) {
        query.append(QueryBuilder.quoteIfNeeded(mColumnName));
        if (mValue == null) {
            query.append(" IS NULL");
        } else {
            query.append("=?");
            args.add(mValue instanceof Boolean ? ((Boolean) mValue ? "1" : "0") : String.valueOf(mValue));
        }
    }
}
