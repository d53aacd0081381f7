package com.sellenia.mobile.data.cache;

import java.io.Serializable;

/**
 * The search filter: the sort ("rating", "distance" or "name") and the four switches. A new
 * object holds the defaults. FilterHelper parcels it with writeValue.
 */
public class FilterData implements Serializable {
    public String sort = "rating";
    public boolean timeNow;
    public boolean defaultHasReviews;
    public boolean defaultHasSite;
    public boolean generalPaymentTypeCard;
}
