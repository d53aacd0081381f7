/*
 * Declares one callback that refreshes content for a given type string.
 */
package com.sellenia.mobile.view.fragments;

public interface IBackStackListener {
    void refreshContent(String type);
}
