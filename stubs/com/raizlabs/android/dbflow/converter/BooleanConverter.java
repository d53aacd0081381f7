// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.converter;

/**
 * Stores a Boolean as 1 or 0; null stays null both ways.
 */
public class BooleanConverter extends TypeConverter<Integer, Boolean> {

    @Override
    public Integer getDBValue(Boolean model) {
        return model == null ? null : (model ? 1 : 0);
    }

    @Override
    public Boolean getModelValue(Integer data) {
        return data == null ? null : data == 1;
    }
}
