/*
 * Single-method callback that receives a Query through onInnerSearch.
 */
package com.sellenia.mobile.view.dialogs;

import com.sellenia.mobile.model.Query;

public interface IInnerSearch {
    void onInnerSearch(Query params);
}
