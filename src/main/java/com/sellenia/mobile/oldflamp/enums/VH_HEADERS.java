/*
 * Numbers header kinds from 0 to 5 with no repeats; NONE is 0 even though it is declared after
 * START_SEARCH_HEADER.
 */
package com.sellenia.mobile.oldflamp.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VH_HEADERS {
    int START_SEARCH_HEADER = 1;
    int NONE = 0;
    int FILIAL_HEADER = 2;
    int FLAMPER_HEADER = 3;
    int REVIEW_HEADER = 4;
    int DISCUSSION_HEADER = 5;
}
