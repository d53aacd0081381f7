/*
 * Holds basic attribute values (payment types, wifi, average price, office, business lunch and a
 * collection link) and copies them through an Android Parcel. writeToParcel and the Parcel
 * constructor must list the fields in the same order. They start with the payment_type presence
 * byte and list and end with collection_link.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;

public class BasicAttributes extends ApiModel {

    public ArrayList<String> payment_type;
    public boolean wifi;
    public int avg_price;
    public String office;
    public boolean business_lunch;
    public String collection_link;

    public BasicAttributes() {
    }

    protected BasicAttributes(Parcel in) {
        // Payment types come first, preceded by a byte that is 0x01 only when the list is
        // non-null, so null and empty stay distinct.
        if (in.readByte() == 0x01) {
            this.payment_type = new ArrayList<String>();
            in.readList(this.payment_type, String.class.getClassLoader());
        } else {
            this.payment_type = null;
        }
        this.wifi = in.readByte() != 0;
        // Primitive fields have no null form: avg_price and the two booleans always take fixed
        // slots in the parcel.
        this.avg_price = in.readInt();
        this.office = in.readString();
        this.business_lunch = in.readByte() != 0;
        this.collection_link = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.payment_type == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.payment_type);
        }
        dest.writeByte((byte) (this.wifi ? 1 : 0));
        dest.writeInt(this.avg_price);
        dest.writeString(this.office);
        dest.writeByte((byte) (this.business_lunch ? 1 : 0));
        dest.writeString(this.collection_link);
    }

    public static final Parcelable.Creator<BasicAttributes> CREATOR = new Parcelable.Creator<BasicAttributes>() {
        @Override
        public BasicAttributes createFromParcel(Parcel source) {
            return new BasicAttributes(source);
        }

        @Override
        public BasicAttributes[] newArray(int size) {
            return new BasicAttributes[size];
        }
    };
}
