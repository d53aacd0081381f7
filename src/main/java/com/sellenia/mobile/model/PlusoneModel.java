/*
 * Four string properties with plain getters and setters; each is null until set and none is
 * checked.
 */
package com.sellenia.mobile.model;

/**
 * An extra action block of a filial (type, caption, value and the business sign-up url).
 */
public class PlusoneModel {

    private String type;
    private String caption;
    private String value;
    /**
     * Stored as given; this class checks neither that it is a well-formed url nor that the type
     * calls for one.
     */
    private String register_bc_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRegister_bc_url() {
        return register_bc_url;
    }

    public void setRegister_bc_url(String register_bc_url) {
        this.register_bc_url = register_bc_url;
    }
}
