package com.sellenia.mobile.model;

/**
 * A named counter of a user or a filial; the screens pick counters by name.
 */
public class AdditionalCounterModel {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
