/*
 * Holds an account's id, firm, name, image, filial count, premium flag and a nested Project, and
 * copies all seven through a Parcel in one fixed order. The nested Project goes through writeValue
 * and readValue, and CREATOR rebuilds the account from the Parcel.
 */
package com.sellenia.mobile.oldflamp.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.sellenia.mobile.oldflamp.model.api.ApiModel;

/**
 * Business account of a firm that answers on behalf of its filials.
 */
public class BusinessAccount extends ApiModel {

    public int id;
    public String firm_id;
    public String name;
    public String image;
    public int filials_count;
    public boolean is_premium;
    public Project project;

    public BusinessAccount() {
    }

    protected BusinessAccount(Parcel in) {
        this.id = in.readInt();
        this.firm_id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.filials_count = in.readInt();
        this.is_premium = in.readByte() != 0;
        // readValue needs a class loader that can find the stored object's class, and Project's
        // own loader lets it rebuild the nested project. A null project comes back as null because
        // writeValue tags a null value as such.
        this.project = (Project) in.readValue(Project.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.firm_id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeInt(this.filials_count);
        dest.writeByte((byte) (this.is_premium ? 1 : 0));
        dest.writeValue(this.project);
    }

    public static final Parcelable.Creator<BusinessAccount> CREATOR = new Parcelable.Creator<BusinessAccount>() {
        @Override
        public BusinessAccount createFromParcel(Parcel source) {
            return new BusinessAccount(source);
        }

        @Override
        public BusinessAccount[] newArray(int size) {
            return new BusinessAccount[size];
        }
    };
}
