// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql;

/**
 * Column types a migration can add.
 */
public enum SQLiteType {
    INTEGER,
    TEXT
}
