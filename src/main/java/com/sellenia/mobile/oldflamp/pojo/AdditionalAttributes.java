/*
 * Carries a name, a list of attributes, a list of rubric ids and a collection link, and flattens
 * them into an Android Parcel and back. Each list is preceded by a one-byte marker, 0x01 when the
 * list exists, so a null list and an empty list stay different after the round trip. Read and
 * write orders must stay identical: name, attributes marker and list, rubric_ids marker and list,
 * collection_link.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;

/**
 * ApiModel for additional attributes of filial
 */
public class AdditionalAttributes extends ApiModel {

    public String name;
    public ArrayList<Attributes> attributes;
    public ArrayList<String> rubric_ids;
    public String collection_link;

    public AdditionalAttributes() {
    }

    protected AdditionalAttributes(Parcel in) {
        this.name = in.readString();
        // Any byte other than 0x01 leaves the list null, so the writer's 0x00 and any unexpected
        // value both read as absent.
        if (in.readByte() == 0x01) {
            this.attributes = new ArrayList<Attributes>();
            in.readList(this.attributes, Attributes.class.getClassLoader());
        } else {
            this.attributes = null;
        }
        if (in.readByte() == 0x01) {
            this.rubric_ids = new ArrayList<String>();
            // readList appends into an existing list, which is why the list is allocated just
            // before this call.
            in.readList(this.rubric_ids, String.class.getClassLoader());
        } else {
            this.rubric_ids = null;
        }
        this.collection_link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        if (this.attributes == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.attributes);
        }
        if (this.rubric_ids == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.rubric_ids);
        }
        dest.writeString(this.collection_link);
    }

    public static final Parcelable.Creator<AdditionalAttributes> CREATOR = new Parcelable.Creator<AdditionalAttributes>() {
        @Override
        public AdditionalAttributes createFromParcel(Parcel source) {
            return new AdditionalAttributes(source);
        }

        @Override
        public AdditionalAttributes[] newArray(int size) {
            return new AdditionalAttributes[size];
        }
    };
}
