// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.converter;

/**
 * Converts a model field of type M to the value of type DB stored in its column, and back.
 */
public abstract class TypeConverter<DB, M> {

    public abstract DB getDBValue(M model);

    public abstract M getModelValue(DB data);
}
