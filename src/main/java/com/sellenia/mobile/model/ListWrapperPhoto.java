/*
 * Wraps one list of PhotoModel objects, stored and returned by reference with no copying.
 */
package com.sellenia.mobile.model;

import java.util.List;

public class ListWrapperPhoto {
    private List<PhotoModel> list;

    public void setList(List<PhotoModel> list) {
        this.list = list;
    }

    public List<PhotoModel> getList() {
        return list;
    }
}
