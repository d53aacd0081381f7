/*
 * Gives every model two public flags, both false until assigned directly.
 */
package com.sellenia.mobile.model;

public class BaseModel {
    public boolean isLoader = false;
    public boolean isHeader = false;
}
