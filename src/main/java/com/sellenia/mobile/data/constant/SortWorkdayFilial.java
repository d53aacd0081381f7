/*
 * Integer codes 0 to 2 for the workday option when listing filials.
 */
package com.sellenia.mobile.data.constant;

public class SortWorkdayFilial {
    public static final int DEFAULT = 0;
    public static final int NOW = 1;
    public static final int ALLTIME = 2;
}
