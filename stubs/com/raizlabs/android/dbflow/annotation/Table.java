// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served: written from this app's
// calls and its generated code, over android.database.sqlite.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a model stored in the given database. Only read by the annotation processor, which is not
 * run here: the generated adapters are kept in the tree.
 */
@Target(ElementType.TYPE)
public @interface Table {
    Class<?> database();
}
