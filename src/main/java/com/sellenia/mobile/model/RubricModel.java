/*
 * Four string properties, each null until set and accepted without checks.
 */
package com.sellenia.mobile.model;

/**
 * A rubric of a filial.
 */
public class RubricModel {

    private String id;
    private String name;
    private String alias;
    /**
     * Points to another rubric by alias rather than by object. Nothing here resolves it, and it
     * may be null.
     */
    private String parent_alias;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getParent_alias() {
        return parent_alias;
    }

    public void setParent_alias(String parent_alias) {
        this.parent_alias = parent_alias;
    }
}
