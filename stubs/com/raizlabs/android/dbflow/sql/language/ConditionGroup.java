// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined with AND.
 */
public class ConditionGroup implements SQLCondition {

    private final List<SQLCondition> mConditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        mConditions.add(condition);
        return this;
    }

    public boolean isEmpty() {
        return mConditions.isEmpty();
    }

    @Override
    public void appendTo(StringBuilder query, List<String> args) {
        boolean nested = mConditions.size() > 1;
        if (nested) {
            query.append('(');
        }
        for (int i = 0; i < mConditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            mConditions.get(i).appendTo(query, args);
        }
        if (nested) {
            query.append(')');
        }
    }
}
