package com.sellenia.mobile.constant;

/**
 * Kinds of the view holders of a content list (IContentListView.render).
 */
public enum VH_TYPES {
}
