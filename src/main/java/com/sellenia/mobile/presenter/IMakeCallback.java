/*
 * Contract for a type that can supply a filial ID as a string.
 */
package com.sellenia.mobile.presenter;

public interface IMakeCallback {
    String getFilialID();
}
