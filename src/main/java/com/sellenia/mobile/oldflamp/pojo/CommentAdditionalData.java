/*
 * Stores two per-user flags for a comment and copies them through an Android Parcel as one byte
 * each. The flags say whether the comment is the user's own and whether the user liked it. The
 * constructor must read is_my before is_liked, matching the write order, or the two flags swap.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * ApiModel for additional data object (from data)
 */
public class CommentAdditionalData extends ApiModel {

    public boolean is_my;
    public boolean is_liked;

    public CommentAdditionalData() {
    }

    protected CommentAdditionalData(Parcel in) {
        this.is_my = in.readByte() != 0;
        this.is_liked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as 1 for true and 0 for false; on reading, any nonzero byte becomes
        // true.
        dest.writeByte((byte) (this.is_my ? 1 : 0));
        dest.writeByte((byte) (this.is_liked ? 1 : 0));
    }

    public static final Parcelable.Creator<CommentAdditionalData> CREATOR = new Parcelable.Creator<CommentAdditionalData>() {
        @Override
        public CommentAdditionalData createFromParcel(Parcel source) {
            return new CommentAdditionalData(source);
        }

        @Override
        public CommentAdditionalData[] newArray(int size) {
            return new CommentAdditionalData[size];
        }
    };
}
