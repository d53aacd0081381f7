/*
 * Holds one result batch as a collection of any BaseModel subtype plus a nextLink string, both set
 * and read back as given, with no checks.
 */
package com.sellenia.mobile.model;

import java.util.Collection;

public class ResponseModel {

    private Collection<? extends BaseModel> list;
    private String nextLink;

    public Collection<? extends BaseModel> getList() {
        return list;
    }

    public void setList(Collection<? extends BaseModel> list) {
        this.list = list;
    }

    public String getNextLink() {
        return nextLink;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }
}
