// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column whose model type V is stored as T through a TypeConverter. The converter is asked for
 * when a condition is built, because the adapter that holds it exists only after FlowManager.init.
 */
public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean mConvertToDB;
    private final TypeConverterGetter mGetter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, columnName);
        mConvertToDB = convertToDB;
        mGetter = getter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Condition eq(V value) {
        Object dbValue = value;
        if (mConvertToDB && value != null) {
            dbValue = mGetter.getTypeConverter(mTable).getDBValue(value);
        }
        return is(dbValue);
    }
}
