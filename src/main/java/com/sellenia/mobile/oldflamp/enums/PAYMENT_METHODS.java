/*
 * Holds lowercase payment method strings with no spaces. Several values differ from their constant
 * names, for example MAESTRO is "maestrocard" and UNION is "unioncard", so comparisons must use
 * the values.
 */
package com.sellenia.mobile.oldflamp.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PAYMENT_METHODS {
    String CASH = "cash";
    String NONCASH = "noncash";
    String AMERICAN_EXPRESS = "americanexpress";
    String DINERS_CLUB = "dinersclub";
    String INTERNET = "internet";
    String MAESTRO = "maestrocard";
    String MASTERCARD = "mastercard";
    String GOLD_CROWN = "goldcrown";
    String UNION = "unioncard";
    String VISA = "visa";
}
