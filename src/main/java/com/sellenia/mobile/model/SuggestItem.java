/*
 * Pairs a content string, read back through getQuery, with an int suggest type read through
 * getType; no values are checked.
 */
package com.sellenia.mobile.model;

public class SuggestItem {
	private String mContent;
	private int mSuggestType;
	
	public SuggestItem() {}
	
	public int getType(){ return mSuggestType; }
	public String getQuery(){ return mContent; }
	public void setSuggestType(int suggestType) {
		mSuggestType = suggestType;
	}
	public void setContent(String name) {
		mContent = name;
	}
}
