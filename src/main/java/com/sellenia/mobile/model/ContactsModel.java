/*
 * Groups the contacts under one id. getGroups returns the stored list itself, so a caller that
 * adds to it changes this model, and the list is null until setGroups runs.
 */
package com.sellenia.mobile.model;

import java.util.ArrayList;

/**
 * Contacts of a filial, in groups.
 */
public class ContactsModel {

    private String id;
    private ArrayList<GroupContactsModel> groups;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<GroupContactsModel> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<GroupContactsModel> groups) {
        this.groups = groups;
    }
}
