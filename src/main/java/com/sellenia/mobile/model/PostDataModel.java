/*
 * Holds one string-to-string map by reference; it is null until setStringMap stores one.
 */
package com.sellenia.mobile.model;

import java.util.Map;

public class PostDataModel {

    private Map<String, String> mStringMap;

    public PostDataModel() {
    }

    public Map<String, String> getStringMap() {
        return mStringMap;
    }

    public void setStringMap(Map<String, String> stringMap) {
        mStringMap = stringMap;
    }
}
