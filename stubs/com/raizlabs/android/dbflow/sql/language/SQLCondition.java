// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A WHERE term: appends its SQL with ? placeholders and adds the values to bind, in order.
 */
public interface SQLCondition {
    void appendTo(StringBuilder query, List<String> args);
}
