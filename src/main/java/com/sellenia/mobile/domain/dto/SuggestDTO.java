/*
 * Wraps a list of suggestion strings. The list is stored and returned by reference and stays null
 * until it is set.
 */
package com.sellenia.mobile.domain.dto;

import java.util.List;

/**
 * Suggestions for a search text.
 */
public class SuggestDTO extends BaseDTO {

    private List<String> suggests;

    public List<String> getSuggests() {
        return suggests;
    }

    public void setSuggests(List<String> suggests) {
        this.suggests = suggests;
    }
}
