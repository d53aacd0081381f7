package com.sellenia.mobile.domain.dto;

public abstract class BaseDTO {

    /**
     * Ссылка на следующую порцию для пагинации
     */
    private String nextLink = "";

    /**
     * Holds an empty string, not null, until setNextLink is called. The setter also accepts null.
     */
    public String getNextLink() {
        return nextLink;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }
}
