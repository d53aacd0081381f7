/*
 * Holds one name string, returned as stored and null unless filled.
 */
package com.sellenia.mobile.model.user;

public class Project {
    private String name;

    public String getName() {
        return name;
    }
}
