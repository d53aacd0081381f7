// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.annotation;

import android.database.sqlite.SQLiteDatabase;

/**
 * What SQLite does when a write meets an existing key.
 */
public enum ConflictAction {
    REPLACE(SQLiteDatabase.CONFLICT_REPLACE),
    IGNORE(SQLiteDatabase.CONFLICT_IGNORE);

    private final int mAlgorithm;

    ConflictAction(int algorithm) {
        mAlgorithm = algorithm;
    }

    /**
     * The matching SQLiteDatabase.CONFLICT_* constant.
     */
    public int getAlgorithm() {
        return mAlgorithm;
    }
}
