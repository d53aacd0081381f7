package com.sellenia.mobile.domain.dto;

/**
 * A named counter of a user or a filial (FilialDTO.AdditionalCounterDTO is this shape bound to
 * its filial).
 */
public class AdditionalCounterDTO {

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
