/*
 * Declares no members; an instance carries only what BaseModel provides.
 */
package com.sellenia.mobile.model;

public class LoaderModel extends BaseModel{

}
