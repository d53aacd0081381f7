// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public abstract class BaseProperty implements IProperty {

    protected final Class<?> mTable;
    protected final String mColumnName;

    protected BaseProperty(Class<?> table, String columnName) {
        mTable = table;
        mColumnName = columnName;
    }

    @Override
    public String getColumnName() {
        return mColumnName;
    }

    protected Condition is(Object dbValue) {
        return new Condition(mColumnName, dbValue);
    }
}
