/*
 * Joins an optional extension and description into one label and capitalises the first letter,
 * treating null, empty, "null" and "Null" as missing. For example, "kg" and "fresh" give "Kg.
 * fresh", and a missing extension with "apple" gives "Apple".
 */
package com.sellenia.mobile.helper;

import android.text.TextUtils;

public class TextHelper {

    public static String getNameDescription(String extension, String description) {
        boolean isDescription = (!(TextUtils.isEmpty(description) || "null".equals(description) || "Null".equals(description)));
        boolean isExtension = (!(TextUtils.isEmpty(extension) || "null".equals(extension) || "Null".equals(extension)));

        String nameExt = "" + (isExtension ? extension : "");
        nameExt = nameExt + (TextUtils.isEmpty(nameExt) || !isDescription ? "" : ". ") + (!isDescription ? "" : description);
        nameExt = TextUtils.isEmpty(nameExt) ? "" : nameExt.substring(0, 1).toUpperCase() + nameExt.substring(1);
        return nameExt;
    }
}
