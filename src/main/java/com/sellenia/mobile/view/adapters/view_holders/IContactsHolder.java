/*
 * Contract for a holder that displays a list of Contacts rows.
 */
package com.sellenia.mobile.view.adapters.view_holders;

import com.sellenia.mobile.data.cache.db.Contacts;

import java.util.List;

public interface IContactsHolder {
    void fill(List<Contacts> items);
}
