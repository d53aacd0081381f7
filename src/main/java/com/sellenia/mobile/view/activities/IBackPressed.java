/*
 * BaseActivity asks isShowing() first and calls onBackPressed() only when it returns true.
 */
package com.sellenia.mobile.view.activities;

public interface IBackPressed {
    void onBackPressed();
    boolean isShowing();
}
