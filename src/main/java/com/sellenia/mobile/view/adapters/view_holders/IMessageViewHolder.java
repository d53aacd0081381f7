/*
 * Passes a message holder a boolean flag about sharing a contact.
 */
package com.sellenia.mobile.view.adapters.view_holders;

public interface IMessageViewHolder {

    void hasSameContact(boolean value);
}
