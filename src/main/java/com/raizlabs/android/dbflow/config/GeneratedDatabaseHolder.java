package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.SqlDateConverter;

/**
 * This is generated code. Please do not modify and instead, rebuild your project.
 * (Written by hand in the processor's form: this build runs no annotation processing.)
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // The converters go in first: the *_Table constructors run by the database class below look
    // them up by field type.
    typeConverters.put(Boolean.class, new BooleanConverter());
    typeConverters.put(java.util.Date.class, new DateConverter());
    typeConverters.put(java.sql.Date.class, new SqlDateConverter());
    new SelleniaDatabaseSelleniaDatabase_Database(this);
  }
}
