package com.sellenia.mobile.model;

/**
 * Text of the "about company" block of a filial.
 */
public class AboutCompanyModel {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
