/*
 * Holds one metarubric record as public fields and lets Android move it between components as a
 * Parcel. writeToParcel writes every field in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The Parcel carries no field names,
 * so the two must always change together. A boolean travels as one byte, and the best_filials list
 * is preceded by a presence byte so that a null list survives the round trip.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

import java.util.ArrayList;

public class Metarubric extends ApiModel {

    public int                  id;
    public String               name;
    public String               alias;
    public String               description_search;
    public String               description_theme;
    public boolean              is_show_desktop;
    public int                  order_desktop;
    public String               desktop_image;
    public String               desktop_image_hover;
    public String               desktop_image_main;
    /**
     * Elements are read back with Filial's class loader, so the list is expected to hold Filial
     * objects.
     */
    public ArrayList<Filial>    best_filials;
    public String               collection_link;
    public String               self_link;

    public Metarubric() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.description_search);
        dest.writeString(this.description_theme);
        dest.writeByte(this.is_show_desktop ? (byte) 1 : (byte) 0);
        dest.writeInt(this.order_desktop);
        dest.writeString(this.desktop_image);
        dest.writeString(this.desktop_image_hover);
        dest.writeString(this.desktop_image_main);
        // Flag byte 0 means null and nothing more follows; 1 means a list follows. An empty list
        // is written with flag 1 and comes back empty, not null.
        if (best_filials == null) {
            dest.writeByte((byte) 0); //False
        } else {
            dest.writeByte((byte) 1); //True
            dest.writeList(best_filials);
        }
        dest.writeString(this.collection_link);
        dest.writeString(this.self_link);
    }

    protected Metarubric(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.alias = in.readString();
        this.description_search = in.readString();
        this.description_theme = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written by writeToParcel.
        this.is_show_desktop = in.readByte() != 0;
        this.order_desktop = in.readInt();
        this.desktop_image = in.readString();
        this.desktop_image_hover = in.readString();
        this.desktop_image_main = in.readString();
        if (in.readByte() == 1) { //True
            best_filials = new ArrayList<>();
            in.readList(best_filials, Filial.class.getClassLoader());
        } else { //False
            best_filials = null;
        }
        this.collection_link = in.readString();
        this.self_link = in.readString();
    }

    public static final Parcelable.Creator<Metarubric> CREATOR = new Parcelable.Creator<Metarubric>() {
        @Override
        public Metarubric createFromParcel(Parcel source) {
            return new Metarubric(source);
        }

        @Override
        public Metarubric[] newArray(int size) {
            return new Metarubric[size];
        }
    };
}
