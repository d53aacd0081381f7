package com.sellenia.mobile.oldflamp.model.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of every JSON pojo in oldflamp.pojo. A subclass that travels in a Parcel overrides
 * writeToParcel with its own fields and holds its own CREATOR; Meta and PoolingData do neither and
 * write nothing.
 */
public abstract class ApiModel implements Parcelable {

    public ApiModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
