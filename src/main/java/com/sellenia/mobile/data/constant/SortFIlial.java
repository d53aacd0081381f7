/*
 * Integer codes for filial sort options: NONE is -1, and 0 to 5 name the other options.
 */
package com.sellenia.mobile.data.constant;

public class SortFIlial {
    public static final int NONE = -1;
    public static final int NAME = 0;
    public static final int RATING = 1;
    public static final int DISTANCE = 2;
    public static final int RELEVANCE = 3;
    public static final int CREATION_TIME = 4;
    public static final int EVERYWHERE = 5;
}
