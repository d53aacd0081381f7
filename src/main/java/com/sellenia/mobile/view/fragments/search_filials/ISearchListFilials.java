/*
 * Callbacks a filial list screen offers its presenter: set up the adapter, clear items, toggle
 * progress and receive results.
 */
package com.sellenia.mobile.view.fragments.search_filials;

import com.sellenia.mobile.model.FilialModel;

import java.util.Collection;

public interface ISearchListFilials {

    void initAdapter();

    void removeFilialItems();

    void showProgressState();

    void hideProgressState();

    void handleRequest(final Collection<FilialModel> items);
}
