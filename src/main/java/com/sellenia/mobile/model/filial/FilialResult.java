/*
 * Wraps a single Filial object from the review package.
 */
package com.sellenia.mobile.model.filial;

import com.sellenia.mobile.model.review.Filial;

public class FilialResult {

    private Filial filial;

    public Filial getFilial() {
        return filial;
    }
}
