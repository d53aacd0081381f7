/*
 * Pairs a name with a list of InnerContactModel entries, both held by reference. Setters replace
 * them, and getters return the stored objects, possibly null.
 */
package com.sellenia.mobile.model;

import java.util.ArrayList;

public class GroupContactsModel extends BaseModel {
    private String name;
    private ArrayList<InnerContactModel> contacts;

    public void setName(String name) {
        this.name = name;
    }

    public void setContacts(ArrayList<InnerContactModel> contacts) {
        this.contacts = contacts;
    }

    public String getName() {
        return name;
    }

    public ArrayList<InnerContactModel> getContacts() {
        return contacts;
    }
}
