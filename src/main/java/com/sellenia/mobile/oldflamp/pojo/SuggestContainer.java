/*
 * Keeps a list of suggestion strings and copies it through a Parcel with writeStringList. The
 * constructor that CREATOR calls rebuilds it with createStringArrayList.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.List;

/**
 * All suggestion strings of one search-suggest answer.
 */
public class SuggestContainer extends ApiModel {

    public List<String> suggests;

    public SuggestContainer() {
    }

    protected SuggestContainer(Parcel in) {
        // createStringArrayList returns a new ArrayList, or null where a null list was written, so
        // null survives without a separate presence byte.
        this.suggests = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.suggests);
    }

    public static final Parcelable.Creator<SuggestContainer> CREATOR = new Parcelable.Creator<SuggestContainer>() {
        @Override
        public SuggestContainer createFromParcel(Parcel source) {
            return new SuggestContainer(source);
        }

        @Override
        public SuggestContainer[] newArray(int size) {
            return new SuggestContainer[size];
        }
    };
}
